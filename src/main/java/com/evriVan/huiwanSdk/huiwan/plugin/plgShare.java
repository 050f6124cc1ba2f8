/*
 * Singleton holder for the share plugin, looked up in the private constructor, so the first
 * getInstance call already runs init. The plugin is taken from factory id 4, with
 * Channel_gameShare as fallback, so the field is set after construction.
 */
package com.evriVan.huiwanSdk.huiwan.plugin;

import android.util.Log;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanPluginFactory;
import com.evriVan.huiwanSdk.huiwan.IShare;
import com.evriVan.huiwanSdk.huiwan.impl.Channel_gameShare;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;

public class plgShare {
	private static plgShare instance = null;
	private IShare sharePlugin = null;

	private plgShare() {
		init();
	}

	public static plgShare getInstance() {
		if (instance == null) {
			instance = new plgShare();
		}
		return instance;
	}

	public void init() {
		sharePlugin = (IShare) HuiWanPluginFactory.getInstance().initPlugin(4);
		if (sharePlugin==null)
			sharePlugin=new Channel_gameShare(HuiWanMainSDK.getInstance().getContext());
		LogUtil.d("init plgShare");
	}
	
	public boolean isSupport(String methodName) {
		if (isPluginInited())
			return sharePlugin.isSupportMethod(methodName);
		
		return false;
	}

	/**
	 * Unlike isSupport, share does no null check and relies on init having set the plugin.
	 */
	public void share(ShareParams params) {
		LogUtil.d("share");
		sharePlugin.share(params);
	}
	
	/**
	 * Reports a missing plugin by logging an error under the tag huiwanSDK before returning false.
	 */
	private boolean isPluginInited() {
		if (sharePlugin == null) {
			Log.e("huiwanSDK", "The share plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}
}
