/*
 * A non-cancelable spinner dialog: the back key cannot close it, so code must dismiss it.
 */
package com.pay;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * @description 加载中对话框
 */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Activity activity) {
		super(activity, R.style.MyDialog);
		setContentView(new ProgressBar(activity));
		setCancelable(false);
	}
}
