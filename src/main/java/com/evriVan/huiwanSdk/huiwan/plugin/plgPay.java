/*
 * Singleton holder for the payment plugin. init picks the implementation: gamePay 2 builds
 * Channel_gamePay directly, and any other value asks HuiWanPluginFactory for plugin id 2 and falls
 * back to Channel_gamePay when none comes back. pay forwards PayParams, and is skipped before
 * init.
 */
package com.evriVan.huiwanSdk.huiwan.plugin;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanPluginFactory;
import com.evriVan.huiwanSdk.huiwan.IPay;
import com.evriVan.huiwanSdk.huiwan.impl.Channel_gamePay;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;

public class plgPay {
	
	private static plgPay _inst = null;
	private IPay payPlugin = null;	
	private plgPay() {
	}
	
	public static plgPay getInstance() {
		if (_inst == null) 
			_inst = new plgPay();
		
		return _inst;
	}
	
	public void init (int gamePay) {
		LogUtil.d("init plgPay");
		if(gamePay==2){
			LogUtil.d("payPlugin:"+gamePay);
				payPlugin=new Channel_gamePay(HuiWanMainSDK.getInstance().getContext());
		}else{
			payPlugin = (IPay) HuiWanPluginFactory.getInstance().initPlugin(2);
			// Because of this fallback, once init returns the field is non-null, so pay and
			// isSupport skip only when init was never called.
			if(payPlugin==null){
				payPlugin=new Channel_gamePay(HuiWanMainSDK.getInstance().getContext());
			}
		}
	}
	
	public boolean isSupport(String methodName) {
		if(payPlugin == null)
			return false;
		
		return payPlugin.isSupportMethod(methodName);
	}

	public void pay(PayParams params) {
		if(payPlugin == null)
			return;
		
		LogUtil.d("pay");
		LogUtil.d("PayParams:" + params);
		payPlugin.pay(params);
	}
}
