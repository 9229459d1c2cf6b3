/*
 * Holds the configuration the server sends: contact and mode settings plus a list of
 * PaymentTactics. Fields are plain values without checks. getTactics_list returns the stored
 * ArrayList itself, so a caller's edits change this object.
 */
package com.pay.entity;

import java.util.ArrayList;

/**
 * @description 服务端下发的SDK配置
 */
public class SDKSetting {
	private int limit;
	private String cus_phone;
	private String cus_qq;
	private int sms_type;
	private int pay_mode;
	private int pay_filter;
	/**
	 * Null until setTactics_list is called, so readers must allow for null.
	 */
	private ArrayList<PaymentTactics> tactics_list;

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getCus_phone() {
		return cus_phone;
	}

	public void setCus_phone(String cus_phone) {
		this.cus_phone = cus_phone;
	}

	public void setCus_qq(String cus_qq) {
		this.cus_qq = cus_qq;
	}

	public void setSms_type(int sms_type) {
		this.sms_type = sms_type;
	}

	public void setPay_mode(int pay_mode) {
		this.pay_mode = pay_mode;
	}

	public int getPay_filter() {
		return pay_filter;
	}

	public void setPay_filter(int pay_filter) {
		this.pay_filter = pay_filter;
	}

	public ArrayList<PaymentTactics> getTactics_list() {
		return tactics_list;
	}

	public void setTactics_list(ArrayList<PaymentTactics> tactics_list) {
		this.tactics_list = tactics_list;
	}
}
