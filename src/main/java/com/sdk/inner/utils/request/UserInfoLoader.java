/*
 * Submits ExtraData through UserService on a background thread via CallbackTask, then reports the
 * outcome to PlatformManager: onExtraDataSubmitted when the reply's state code is 1, otherwise
 * reportError with -5 and the localized userinfo_error message.
 */
package com.sdk.inner.utils.request;

import android.content.Context;

import com.sdk.R;
import com.sdk.inner.base.ExtraData;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.service.UserService;
import com.sdk.inner.utils.StringHelper;

public class UserInfoLoader {

	/**
	 * Used only to look up the error message string.
	 */
	private Context context;

	public UserInfoLoader(Context context) {
		this.context = context;
	}

	public void submitExtraData(final ExtraData extraData) {
		CallbackTask task = new CallbackTask(new TaskCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onResult(SdkResponse result) {
				try {
					// A null state, a missing "code" or a code other than 1 throws, which routes the
					// result to the failure path with -5.
					if (result.state.getInt("code") != 1) {
						throw new IllegalStateException(result.state.optString("msg"));
					}
					PlatformManager.getInstance().onExtraDataSubmitted();
				} catch (Exception e) {
					e.printStackTrace();
					PlatformManager.getInstance().reportError(
							-5,
							StringHelper.getStr(context,
									R.string.userinfo_error));
				}
			}

			@Override
			public void onProgress(int progress) {

			}

			@Override
			public SdkResponse doInBackground() {
				// Runs on the AsyncTask worker thread; its return value becomes the result passed
				// to onResult.
				return new UserService().submitExtraData(extraData);
			}
		});
		// An AsyncTask runs only once, so each call to submitExtraData builds a new task.
		task.execute();
	}
}
