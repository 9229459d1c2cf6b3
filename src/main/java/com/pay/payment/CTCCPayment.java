/*
 * Ties BasePayment to BillingSdk.CTCC; every other step is inherited unchanged.
 */
package com.pay.payment;

import com.pay.entity.OrderInfo;

import billing.BillingSdk;

/**
 * @description 中国电信短信支付
 */
public class CTCCPayment extends BasePayment {
	public CTCCPayment(OrderInfo orderInfo) {
		super(orderInfo, BillingSdk.CTCC);
	}
}
