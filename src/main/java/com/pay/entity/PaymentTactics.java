/*
 * Bean for one server-sent tactic, pairing a payment method code with a tag status as plain ints
 * without validation.
 */
package com.pay.entity;

/**
 * @description 支付策略：哪种支付方式显示，带什么标签
 */
public class PaymentTactics {
	/** 1004短信，1002支付宝，1001银联 */
	private int op_id;
	/** 2热门，3推荐 */
	private int status;

	public int getOp_id() {
		return op_id;
	}

	public void setOp_id(int op_id) {
		this.op_id = op_id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
