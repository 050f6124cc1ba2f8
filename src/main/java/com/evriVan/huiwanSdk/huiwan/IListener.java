package com.evriVan.huiwanSdk.huiwan;

import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;

/**
 * The game's callbacks. Codes passed to onResult are listed in param.ReturnCode.
 */
public interface IListener {

    public void onResult(int code, String msg);

    public void onInit();

    public void onLoginResult(HuiWanLoginToken token);

    public void onLogout();

    public void onPayResult(String orderId);

    public void onExit();

    public void onCafeResult(int code, String message);
}
