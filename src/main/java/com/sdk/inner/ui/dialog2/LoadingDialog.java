/*
 * Shows a modal loading panel that the user cannot cancel, built entirely in code: an image column
 * on the left and, on the right, a title above a spinning image next to a grey message. onCreate
 * records the start time, builds the views and then starts the spinner, which buildLayout must
 * have created first. Subclasses call waitMinimumTime after their work so the panel stays up for
 * at least 800 ms.
 */
package com.sdk.inner.ui.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.inner.base.ViewUtils;
import com.sdk.inner.ui.BaseDialog;
import com.sdk.inner.ui.uiUtils;

public class LoadingDialog extends BaseDialog {
	
	protected Context context;
	protected String title;
	protected String message;
	protected ImageView spinner;
	/**
	 * Wall-clock milliseconds from when onCreate ran; waitMinimumTime measures against it.
	 */
	protected long startTime;
	
	public LoadingDialog(Context context, String title, String message) {
		super(BaseDialog.TYPE.LOADING_DIALOG, context);
		this.context = context;
		this.title = title;
		this.message = message;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();
		setContentView(buildLayout(context));
		// spinner is only assigned inside buildLayout, so this call must come after
		// setContentView(buildLayout(...)).
		ViewUtils.startSpinning(spinner);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	
	/**
	 * Sleeps the calling thread for whatever remains of 800 ms since startTime. For example, with
	 * a start of 1000 and a current time of 1300 it sleeps 500 ms; if 800 ms or more have passed
	 * it returns at once. RegisterThread calls it on its own background thread.
	 */
	protected void waitMinimumTime() {
		long curTime = System.currentTimeMillis();
		if (curTime - startTime < 800) {
			SystemClock.sleep(800 - curTime + startTime);
		}
	}
	
	/**
	 * Builds the layout in code instead of xml:
	 * ----------------------------------------
	 *  _                          | Title
	 * | | (game_loading_user)     | Message
	 * | |_____________________
	 * |___________
	 */
	private LinearLayout buildLayout(Context ctx) {
		
		LinearLayout ll = uiUtils.createLayout(uiUtils.LAYOUT.LOADING_BG, ctx);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout left = createImageLayout("game_loading_user", 9, ctx);
		LinearLayout right = new LinearLayout(ctx);
		right.setOrientation(LinearLayout.VERTICAL);

		LinearLayout rUp = new LinearLayout(ctx);
		rUp.setOrientation(LinearLayout.VERTICAL);
		rUp.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			TextView vTitle = new TextView(ctx);
			vTitle.setText(title);
			vTitle.setTextSize(16);
			vTitle.setTextColor(Color.BLACK);
			rUp.addView(vTitle);

		LinearLayout rDw = new LinearLayout(ctx);
		rDw.setOrientation(LinearLayout.HORIZONTAL);
		rDw.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			LinearLayout spin = new LinearLayout(ctx);
			spin.setOrientation(LinearLayout.VERTICAL);
			spin.setGravity(Gravity.CENTER_VERTICAL);
			spin.setWeightSum(12);
				// Stored in the field so onCreate can start it spinning once the layout is set.
				spinner = new ImageView(ctx);
				spinner.setImageBitmap(uiUtils.getBitmap("game_loading_spinner"));
				spin.addView(spinner, columnParams(6));
			LinearLayout text = new LinearLayout(ctx);
			text.setOrientation(LinearLayout.VERTICAL);
			text.setGravity(Gravity.CENTER_VERTICAL);
				TextView vMessage = new TextView(ctx);
				vMessage.setText(message);
				vMessage.setTextSize(14);
				// ARGB value for black at half alpha, so the message reads as grey under the black
				// title.
				vMessage.setTextColor(0x80000000);
				text.addView(vMessage);
			rDw.addView(spin, rowParams(1));
			rDw.addView(text, rowParams(7));

		right.addView(rUp, columnParams(3));
		right.addView(rDw, columnParams(2));
		ll.addView(left, rowParams(1));
		ll.addView(right, rowParams(2));
		return ll;
	}
}
