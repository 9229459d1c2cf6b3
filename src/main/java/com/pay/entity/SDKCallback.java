package com.pay.entity;

/**
 * @description 支付结果回调，由游戏实现
 */
public interface SDKCallback {
	/** 支付成功 */
	int PAY_SUCCESS = 0;
	/** 支付失败 */
	int PAY_FAILED = 1;
	/** 支付取消 */
	int PAY_CANCEL = 2;

	/**
	 * 支付结果
	 * @param code 结果码
	 * @param msg 说明
	 */
	void onPayCallback(int code, String msg);
}
