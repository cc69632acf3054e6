package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页：extra "url"（以 / 开头时接在服务器地址后）与 "title"
 */
public class WebViewActivity extends BaseTitleHeadActivity {

    WebView webView;
    FrameLayout pp;

    @Override
    public int setLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        String url = getIntent().getStringExtra("url");
        // A url that starts with "/" is a path on the server, so "/help" becomes server_base_url
        // followed by "/help". Any other url, including null, is passed to loadUrl unchanged.
        if (url != null && url.startsWith("/")) {
            url = getString(R.string.server_base_url) + url;
        }
        // pp holds the loading indicator until the page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pp.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still alive.
        webView.destroy();
        super.onDestroy();
    }
}
