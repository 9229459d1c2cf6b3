/*
 * Single entry point for a payment: pay stores the order and callback for later getter reads, then
 * creates a PayDialog wired to a main-thread Handler and shows its loading view. Each message
 * first hides loading. MSG_INIT hands its JSON to initView, and any other message ends the dialog
 * with arg1 as the code and obj as the text.
 */
package com.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pay.entity.OrderInfo;
import com.pay.entity.SDKCallback;

/**
 * @description SDK入口，游戏由此发起支付
 */
public class JJ_GameCenter {
	/** 消息：服务端配置，obj为JSON */
	public static final int MSG_INIT = 1;
	/** 消息：支付结果，arg1为结果码，obj为说明 */
	public static final int MSG_RESULT = 2;
	private static JJ_GameCenter instance;
	private OrderInfo orderInfo;
	private SDKCallback sdkCallback;
	private PayDialog payDialog;

	public static synchronized JJ_GameCenter getInstance() {
		if (instance == null) {
			instance = new JJ_GameCenter();
		}
		return instance;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public SDKCallback getSdkCallback() {
		return sdkCallback;
	}

	/**
	 * 发起支付
	 * @param activity 游戏的Activity
	 * @param orderInfo 订单
	 * @param sdkCallback 结果回调
	 */
	public void pay(Activity activity, OrderInfo orderInfo, SDKCallback sdkCallback) {
		this.orderInfo = orderInfo;
		this.sdkCallback = sdkCallback;
		// The main looper makes handleMessage run on the UI thread even when messages are sent
		// from another thread.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				payDialog.dismissLoading();
				if (msg.what == MSG_INIT) {
					payDialog.initView((String) msg.obj);
				} else {
					payDialog.exit(msg.arg1, (String) msg.obj);
				}
			}
		};
		payDialog = new PayDialog(activity, handler);
		payDialog.showLoading();
	}
}
