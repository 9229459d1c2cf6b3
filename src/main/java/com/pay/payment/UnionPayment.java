/*
 * Pays through BillingSdk.UNIONPAY, reusing BasePayment's billing call and result posting as is.
 */
package com.pay.payment;

import com.pay.entity.OrderInfo;

import billing.BillingSdk;

/**
 * @description 银联支付
 */
public class UnionPayment extends BasePayment {
	public UnionPayment(OrderInfo orderInfo) {
		super(orderInfo, BillingSdk.UNIONPAY);
	}
}
