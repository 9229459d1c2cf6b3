/*
 * Builds an init request from R.string.init_url plus the collected parameters and fetches it on a
 * new thread. The whole body is posted as MSG_INIT, or an IOException posts a network-error
 * MSG_RESULT failure instead.
 */
package com.pay.payment;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import com.pay.JJ_GameCenter;
import com.pay.R;
import com.pay.entity.SDKCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * @description 向支付服务器初始化，取回配置
 */
public class InitSDK {
	private final Uri.Builder params = new Uri.Builder();

	/**
	 * 添加请求参数
	 */
	public void putParam(String key, String value) {
		// Parameters must be added before init; a repeated key is appended again, not replaced.
		params.appendQueryParameter(key, value);
	}

	/**
	 * 在后台线程请求配置，JSON交给handler；网络出错则交给handler失败结果
	 * @param activity Activity
	 * @param handler 接收配置或结果
	 */
	public void init(Activity activity, final Handler handler) {
		final String url = activity.getString(R.string.init_url) + "?" + params.build().getEncodedQuery();
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					// The \\A delimiter matches only at the start of input, so next() reads the
					// whole body as one token.
					handler.obtainMessage(JJ_GameCenter.MSG_INIT, new Scanner(in, "UTF-8").useDelimiter("\\A").next()).sendToTarget();
				} catch (IOException e) {
					handler.obtainMessage(JJ_GameCenter.MSG_RESULT, SDKCallback.PAY_FAILED, 0, "网络错误").sendToTarget();
				}
			}
		}.start();
	}
}
