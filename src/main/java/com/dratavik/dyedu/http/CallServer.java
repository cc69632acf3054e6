package com.dratavik.dyedu.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.SmsBean;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.utils.LogUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：表单在后台线程提交，结果回到主线程。
 * 请求地址的协议与主机换成 R.string.server_base_url 的设置。
 */
public class CallServer {

    /**
     * Created on first use; getInstance is synchronized so two threads cannot create two
     * instances.
     */
    private static CallServer instance;

    /**
     * Cached pool: each request starts a thread at once, with no cap on how many run together.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Results are posted here so listeners run on the main thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized CallServer getInstance() {
        if (instance == null) {
            instance = new CallServer();
        }
        return instance;
    }

    public void getSMS(SmsBean smsBean, HttpResponseListener listener, Context context) {
        // Only the path of this address is used; toServerUrl puts it under server_base_url.
        HttpRequest request = new HttpRequest("https://service.example/api/sms/send");
        request.add("mobile", smsBean.getMobile());
        request.add("event", smsBean.getEvent());
        request.add("areaCode", smsBean.getAreaCode());
        postRequest("发送验证码", request, listener, context);
    }

    /**
     * A reply for a screen that has been destroyed is dropped, as its views are gone.
     */
    public void postRequest(final String what, final HttpRequest request, final HttpResponseListener listener, final Context context) {
        // Base URL and token are read on the calling thread before queuing, so a later sign-in
        // leaves this request unchanged.
        final String url = toServerUrl(request.getUrl(), context.getString(R.string.server_base_url));
        // The signed-in user's token goes with every request, as the server knows users by it.
        final String token = CacheUtils.getToken();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception, including a non-200 status or timeout, goes to onFailed
                    // instead.
                    final String body = post(url, token, request.getParams());
                    LogUtil.i(what + " " + url + " -> " + body);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the main thread just before delivery, since the activity
                            // may be destroyed while the request runs.
                            if (!isDestroyed(context)) {
                                // The raw body is passed unparsed, with the shared Gson for the
                                // listener to parse it.
                                listener.onSucceed(body, gson);
                            }
                        }
                    });
                } catch (final Exception e) {
                    LogUtil.i(what + " " + url + " failed: " + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed(context)) {
                                listener.onFailed(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Saves the file at the URL (its host replaced like every request) and reports its path.
     */
    public void download(final String url, final File file, final HttpResponseListener listener, final Context context) {
        // A path starting with "/" is first made a full URL so it parses; its host is then
        // replaced by server_base_url.
        final String serverUrl = toServerUrl(url.startsWith("/") ? "http://files.example" + url : url, context.getString(R.string.server_base_url));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Exception failure = null;
                try {
                    // Creates missing folders. A file with no parent folder throws here, and that
                    // is reported through onFailed.
                    file.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("HTTP " + connection.getResponseCode());
                    }
                    // An existing file at this path is overwritten.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] chunk = new byte[4096];
                        int n;
                        while ((n = in.read(chunk)) != -1) {
                            out.write(chunk, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    failure = e;
                }
                // Copied to a final local so the main-thread Runnable can read it.
                final Exception result = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed(context)) {
                            return;
                        }
                        if (result == null) {
                            listener.onSucceed(file.getPath(), gson);
                        } else {
                            listener.onFailed(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only an Activity can be reported destroyed; any other Context always gets its result.
     */
    private static boolean isDestroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /**
     * Keeps the path and query of the written URL and puts them under the configured server.
     */
    public static String toServerUrl(String url, String baseUrl) {
        // Keeps path and query and drops the fragment: "/api/sms/send?x=1" under base B becomes B
        // + "/api/sms/send?x=1". A base ending in "/" yields a double slash.
        try {
            URL u = new URL(url);
            String file = u.getFile();
            return baseUrl + (file.isEmpty() ? "/" : file);
        } catch (Exception e) {
            // An unparsable URL is returned unchanged, so it keeps its own host.
            return url;
        }
    }

    private static String post(String url, String token, Map<String, String> params) throws Exception {
        // Pairs are joined by "&" with key and value UTF-8 encoded, so a space becomes "+"; no
        // params sends an empty body.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 s to connect and 20 s per read; exceeding either throws, which reaches onFailed.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // Sent even when empty, as when nobody is signed in.
        connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // Any status but 200 fails, other 2xx codes included, and the body is then not read.
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + status);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            // The body is decoded as UTF-8, whatever charset the server declares.
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
