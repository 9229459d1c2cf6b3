/*
 * Ties BasePayment to BillingSdk.CUCC without overriding any inherited step.
 */
package com.pay.payment;

import com.pay.entity.OrderInfo;

import billing.BillingSdk;

/**
 * @description 中国联通短信支付
 */
public class CUCCPayment extends BasePayment {
	public CUCCPayment(OrderInfo orderInfo) {
		super(orderInfo, BillingSdk.CUCC);
	}
}
