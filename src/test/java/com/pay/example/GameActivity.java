/*
 * Sample game screen that, when created, fills an order for appid 1002 at 6 yuan and starts
 * payment through the JJ_GameCenter singleton. It prints each result code and message to standard
 * output.
 */
package com.pay.example;

import android.app.Activity;
import android.os.Bundle;

import com.pay.JJ_GameCenter;
import com.pay.entity.OrderInfo;
import com.pay.entity.SDKCallback;

/**
 * @description 示例：游戏发起一笔支付
 */
public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OrderInfo order = new OrderInfo();
		order.setAppid("1002");
		order.setVersion("1.0");
		order.setP_sptype("1");
		order.setChannel_id("1");
		order.setPlayer_id("42");
		order.setTrade_desc("100金币");
		order.setTotal_fee(6);
		JJ_GameCenter.getInstance().pay(this, order, new SDKCallback() {
			@Override
			public void onPayCallback(int code, String msg) {
				System.out.println("支付结果: " + code + " " + msg);
			}
		});
	}
}
