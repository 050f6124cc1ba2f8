/*
 * Each show call builds a fresh indeterminate spinner progress dialog with the localized
 * pay-running text and keeps it in a static field. getInstance returns the latest one, or null
 * before the first call.
 */
package com.sdk.inner.ui.dialog2;

import android.app.ProgressDialog;
import android.content.Context;

import com.sdk.R;
import com.sdk.inner.utils.StringHelper;

public class PayProgressDialog extends ProgressDialog {
	
	private static PayProgressDialog instance;

	private PayProgressDialog(Context ctx) {
		super(ctx);
	}
	
	public static void show(Context ctx) {
		instance = new PayProgressDialog(ctx);
		instance.setMessage(StringHelper.getStr(ctx, R.string.pay_running));
		instance.setProgressStyle(STYLE_SPINNER);
		instance.setIndeterminate(true);
	}

	public static PayProgressDialog getInstance() {
		return instance;
	}
}
