/*
 * Shows a confirmation box as soon as an ExitDialog is constructed. Confirming dismisses the pay
 * dialog and reports PAY_CANCEL with the localized cancel text. The cancel button has no listener,
 * so it only closes the box and leaves the payment open.
 */
package com.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.pay.entity.SDKCallback;

/**
 * @description 放弃支付确认框
 */
public class ExitDialog {
	/**
	 * 显示确认框：确定则关闭支付页面并回调取消，取消则留在支付页面
	 * @param activity Activity
	 * @param payDialog 支付页面
	 */
	public ExitDialog(final Activity activity, final Dialog payDialog) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.exit_msg)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						payDialog.dismiss();
						// The callback is whatever the most recent JJ_GameCenter.pay call stored.
						JJ_GameCenter.getInstance().getSdkCallback().onPayCallback(SDKCallback.PAY_CANCEL, activity.getString(R.string.pay_cancel));
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
