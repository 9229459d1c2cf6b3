/*
 * Pays one order through one BillingSdk. pay calls the SDK synchronously on the caller's thread,
 * then posts MSG_RESULT to the handler with a success or failure code and fixed text.
 */
package com.pay.payment;

import android.app.Activity;
import android.os.Handler;

import com.pay.JJ_GameCenter;
import com.pay.entity.OrderInfo;
import com.pay.entity.SDKCallback;

import billing.BillingSdk;

/**
 * @description 支付方式基类
 */
public abstract class BasePayment {
	private final OrderInfo orderInfo;
	/** 这种支付方式的计费SDK */
	private final BillingSdk sdk;

	public BasePayment(OrderInfo orderInfo, BillingSdk sdk) {
		this.orderInfo = orderInfo;
		this.sdk = sdk;
	}

	/**
	 * 把订单交给计费SDK，结果交给handler
	 * @param activity Activity
	 * @param handler 接收结果
	 */
	public void pay(Activity activity, Handler handler) {
		// Only appid and total_fee leave the order here.
		boolean paid = sdk.pay(activity, orderInfo.getAppid(), orderInfo.getTotal_fee());
		handler.obtainMessage(JJ_GameCenter.MSG_RESULT, paid ? SDKCallback.PAY_SUCCESS : SDKCallback.PAY_FAILED, 0, paid ? "支付成功" : "支付失败").sendToTarget();
	}
}
