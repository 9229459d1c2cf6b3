/*
 * A BasePayment fixed to BillingSdk.CMCC that adds no behaviour of its own.
 */
package com.pay.payment;

import com.pay.entity.OrderInfo;

import billing.BillingSdk;

/**
 * @description 中国移动短信支付
 */
public class CMCCPayment extends BasePayment {
	public CMCCPayment(OrderInfo orderInfo) {
		super(orderInfo, BillingSdk.CMCC);
	}
}
