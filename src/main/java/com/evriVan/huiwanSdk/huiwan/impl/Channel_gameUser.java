/*
 * User plugin over the shared Channel_gameSDK: building it initializes that SDK with the given
 * activity. Login, account switch, logout, real-name and extra-data calls are passed on to it,
 * while custom login, exit, gift codes and anti-addiction do nothing.
 */
package com.evriVan.huiwanSdk.huiwan.impl;

import android.app.Activity;

import com.evriVan.huiwanSdk.huiwan.IUser;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.utils.Arrays;

public class Channel_gameUser implements IUser {

	private Activity context;

	/**
	 * isSupportMethod looks the requested name up in this list through Arrays.contain.
	 */
	private String[] supportedMethods = {"login", "submitExtraData", "logout"};

	public Channel_gameUser(Activity activity) {

		context = activity;
		LogUtil.d("Channel_gameSDK");
		// Channel init runs here, when the plugin is constructed, not in login.
		Channel_gameSDK.getInstance().init(context);
	}

	@Override
	public void login() {

		Channel_gameSDK.getInstance().login();
	}

	@Override
	public void loginCustom(String loginCustom) {
		//暂无
	}

	@Override
	public void switchLogin() {

		Channel_gameSDK.getInstance().switchLogin();
	}

	@Override
	public void logout() {

		Channel_gameSDK.getInstance().logout();
	}

	@Override
	public void realNameRegister() {

		Channel_gameSDK.getInstance().realNameRegister();
	}

	@Override
	public void submitExtraData(UserGameData userDataInfo) {

		Channel_gameSDK.getInstance().submitExtendData(userDataInfo);
	}

	@Override
	public void exit(){
		//暂无
	}

	@Override
	public boolean showAccountCenter() {

		// Returns false and opens nothing.
		return false;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void postGiftCode(String gcode) {}

	@Override
	public void queryAntiAddiction() {}

}
