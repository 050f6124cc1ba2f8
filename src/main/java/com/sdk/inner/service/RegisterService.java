package com.sdk.inner.service;

import com.sdk.inner.base.AppConfig;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.request.ApiClient;

import java.util.HashMap;

public class RegisterService {

    /**
     * Creates the account on the channel server; data holds its uid and user_name.
     */
    public SdkResponse register(String username, String password) {
        AppConfig config = PlatformManager.getInstance().getConfig();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("password", password);
        params.put("udid", config.udid);
        params.put("channel", config.channel);
        return new ApiClient().post("sdk.user.register", params);
    }
}
