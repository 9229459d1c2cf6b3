/*
 * Order bean the game fills before calling JJ_GameCenter.pay. Fields have plain getters and
 * setters without checks, so unset strings stay null and total_fee stays 0.
 */
package com.pay.entity;

/**
 * @description 订单信息，由游戏填写
 */
public class OrderInfo {
	/**
	 * BasePayment sends only appid and total_fee from this order to the billing SDK.
	 */
	private String appid;
	private String version;
	/**
	 * In the tests, values 1, 2 and 3 route the SMS row to CMCC, CUCC and CTCC, while 4 routes to
	 * none.
	 */
	private String p_sptype;
	private String channel_id;
	private String player_id;
	private String trade_desc;
	/** 金额，单位元 */
	private double total_fee;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getP_sptype() {
		return p_sptype;
	}

	public void setP_sptype(String p_sptype) {
		this.p_sptype = p_sptype;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public String getTrade_desc() {
		return trade_desc;
	}

	public void setTrade_desc(String trade_desc) {
		this.trade_desc = trade_desc;
	}

	public double getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}
}
