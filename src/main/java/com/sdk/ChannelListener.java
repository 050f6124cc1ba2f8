package com.sdk;

import com.sdk.inner.base.LoginResult;

/**
 * The channel SDK's callbacks. onResult carries the channel's codes: -1 init failed, -2 login
 * failed or cancelled, -3 pay failed, -5 role data not accepted, -8 pay cancelled, -9 shared,
 * -10 share failed, -11 share cancelled.
 */
public interface ChannelListener {

    void onInit();

    void onLoginResult(LoginResult result);

    void onLogout();

    void onResult(int stateCode, String code);

    void onPayResult(String orderId);

    void onIDVerification();

    void onEnterGameResult();
}
