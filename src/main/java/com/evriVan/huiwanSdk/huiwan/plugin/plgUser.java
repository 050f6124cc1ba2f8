/*
 * Lazily creates one shared plgUser and forwards the game's account calls to the IUser that init
 * picks. When init builds the fallback, it reads the Android context from HuiWanMainSDK. Calls
 * made before init are dropped rather than kept for later, and isSupport reports false until then.
 */
package com.evriVan.huiwanSdk.huiwan.plugin;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanPluginFactory;
import com.evriVan.huiwanSdk.huiwan.IUser;
import com.evriVan.huiwanSdk.huiwan.impl.Channel_gameUser;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;

/**
 * Singleton holding the user plugin chosen by init. Every call does nothing before init.
 */
public class plgUser {

	private static plgUser _inst = null;
	private IUser userPlugin = null;
	private plgUser() {
	}

	public static plgUser getInstance() {
		if (_inst == null)
			_inst = new plgUser();

		return _inst;
	}

	/**
	 * Like plgPay: 2 always uses Channel_gameUser, any other value tries the factory first.
	 */
	public void init(int gameUser) {
		LogUtil.d("init plgUser");
		if (gameUser == 2) {
			userPlugin = new Channel_gameUser(HuiWanMainSDK.getInstance().getContext());
		} else {
			// The initPlugin(1) result is cast to IUser. A null result leaves the fallback below
			// to run.
			userPlugin = (IUser) HuiWanPluginFactory.getInstance().initPlugin(1);
			// With no plugin from the factory, init falls back to Channel_gameUser, so userPlugin
			// is non-null once init returns. For example, init(0) with no factory plugin ends with
			// Channel_gameUser, the same as init(2).
			if (userPlugin == null) {
				userPlugin = new Channel_gameUser(HuiWanMainSDK.getInstance().getContext());
			}
		}
	}

	public boolean isSupport(String methodName) {
		if (userPlugin == null)
			return false;

		return userPlugin.isSupportMethod(methodName);
	}

	public void login() {
		if (userPlugin == null)
			return;

		userPlugin.login();
	}

	/**
	 * This overload of login forwards to loginCustom and passes the game's text unchanged.
	 */
	public void login(String customData) {
		if (userPlugin == null)
			return;

		userPlugin.loginCustom(customData);
	}

	public void switchLogin() {
		if (userPlugin == null)
			return;

		userPlugin.switchLogin();
	}

	public void logout() {
		if (userPlugin == null)
			return;

		userPlugin.logout();
	}

	public void realNameRegister() {
		if (userPlugin == null)
			return;

		userPlugin.realNameRegister();
	}

	public void submitExtraData(UserGameData extraData) {
		if (userPlugin == null)
			return;

		userPlugin.submitExtraData(extraData);
	}

	/**
	 * The plugin's boolean answer is discarded, so callers cannot tell whether an account center
	 * opened.
	 */
	public void showAccountCenter() {
		if (userPlugin == null)
			return;

		userPlugin.showAccountCenter();
	}

	public void exit() {
		if (userPlugin == null)
			return;

		userPlugin.exit();
	}

	public void postGiftCode(String code) {
		if (userPlugin == null)
			return;

		userPlugin.postGiftCode(code);
	}

	public void queryAntiAddiction() {
		if (userPlugin == null)
			return;

		userPlugin.queryAntiAddiction();
	}
}
