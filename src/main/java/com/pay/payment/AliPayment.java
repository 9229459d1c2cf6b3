/*
 * Binds BasePayment to the shared BillingSdk.ALIPAY instance; all paying is inherited.
 */
package com.pay.payment;

import com.pay.entity.OrderInfo;

import billing.BillingSdk;

/**
 * @description 支付宝支付
 */
public class AliPayment extends BasePayment {
	public AliPayment(OrderInfo orderInfo) {
		super(orderInfo, BillingSdk.ALIPAY);
	}
}
