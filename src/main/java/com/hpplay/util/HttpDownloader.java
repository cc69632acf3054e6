/*
 * Performs blocking HTTP requests: httpGet and httpPost return the body of a 200 response as a
 * String, and downloadBytes returns a body as raw bytes; any failure becomes null. Both string
 * methods are static synchronized, so they share the class lock and run one at a time.
 */
package com.hpplay.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP访问实现类
 */
public class HttpDownloader {
	/**
	 * GET 方式获取
	 */
	public static synchronized String httpGet(Context context, String url) {
		String result = null;
		try {
			URL weatherUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) weatherUrl.openConnection();
			// Only a connect timeout is set here; the read timeout keeps HttpURLConnection's
			// default.
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Charset", "UTF-8");
			// 获得服务器响应码
			int code = connection.getResponseCode();
			// 判断响应码是否为200
			if (code != 200) {
				// Any status but 200, including other 2xx codes, gives null, the same as an
				// exception.
				return null;
			}
			// 获得输入流
			InputStream in = connection.getInputStream();
			// 用一个StringBuffer对象去接收
			StringBuffer sb = new StringBuffer();
			/*
			 * 循环读取
			 */
			byte[] data = new byte[1024 * 4];
			int len = 0;
			while ((len = in.read(data)) != -1) {
				// Each chunk is decoded on its own with the platform default charset.
				sb.append(new String(data, 0, len));
			}
			result = sb.toString();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * POST 方式获取
	 */
	public static synchronized String httpPost(Context context, String url) {
		String result = null;
		try {
			URL weatherUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) weatherUrl.openConnection();
			connection.setRequestMethod("POST");
			// Half of httpGet's connect timeout.
			connection.setConnectTimeout(5000);
			connection.setRequestProperty("Charset", "UTF-8");
			// 获得服务器响应码
			int code = connection.getResponseCode();
			// 判断响应码是否为200
			if (code != 200) {
				return null;
			}
			// 获得输入流
			InputStream in = connection.getInputStream();
			// 用一个StringBuffer对象去接收
			StringBuffer sb = new StringBuffer();
			/*
			 * 循环读取
			 */
			byte[] data = new byte[1024 * 4];
			int len = 0;
			while ((len = in.read(data)) != -1) {
				sb.append(new String(data, 0, len));
			}
			result = sb.toString();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Not synchronized and checks no status; for a status of 400 or above getInputStream throws,
	 * which also ends in null.
	 */
	public static byte[] downloadBytes(String url) {
		byte[] result = null;

		InputStream inputStream = null;
		HttpURLConnection conn = null;
		ByteArrayOutputStream baos = null;
		byte[] buf = new byte[100];
		int len = 0;
		try {
			URL mURL = new URL(url);
			conn = (HttpURLConnection) mURL.openConnection();
			conn.setConnectTimeout(3000);
			conn.setDoInput(true);
			conn.setReadTimeout(5000);
			conn.connect();
			inputStream = conn.getInputStream();
			baos = new ByteArrayOutputStream();
			// Reads up to 100 bytes at a time until read returns -1 at the end of the stream.
			while ((len = inputStream.read(buf, 0, 100)) > 0) {
				baos.write(buf, 0, len);
			}
			result = baos.toByteArray();

			baos.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

}
