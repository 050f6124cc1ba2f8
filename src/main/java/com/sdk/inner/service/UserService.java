/*
 * Builds the parameter map for init, login, third-party login and role data, and posts each map to
 * its method name through ApiClient, returning the SdkResponse. Three of the four calls start from
 * device(), the udid, channel and androidId in AppConfig, and PlatformManager.init sets udid and
 * androidId before its own init request. submitExtraData sends the login's uid and username
 * instead and leaves them out when nobody is logged in.
 */
package com.sdk.inner.service;

import android.os.Build;

import com.sdk.SdkBuildConfig;
import com.sdk.inner.base.AppConfig;
import com.sdk.inner.base.ExtraData;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.request.ApiClient;

import java.util.HashMap;

/**
 * Init, login and role data calls to the channel server.
 */
public class UserService {

    /**
     * data holds floatConfig, the page urls and, when there is one, the notice.
     */
    public SdkResponse init() {
        HashMap<String, Object> params = device();
        // init adds the device model and SDK version to the device ids.
        params.put("model", Build.MODEL);
        params.put("version", SdkBuildConfig.VERSION_NAME);
        return new ApiClient().post("sdk.game.init", params);
    }

    /**
     * data holds uid, user_name and the session token.
     */
    public SdkResponse login(String username, String password) {
        HashMap<String, Object> params = device();
        params.put("username", username);
        params.put("password", password);
        return new ApiClient().post("sdk.user.login", params);
    }

    /**
     * Logs in with a Google (type 1) or Facebook (type 2) account id; data as for login.
     */
    public SdkResponse loginThirdParty(String platform, String openId, int type) {
        HashMap<String, Object> params = device();
        params.put("platform", platform);
        params.put("openid", openId);
        // type goes as an int: 1 for Google, 2 for Facebook.
        params.put("type", type);
        return new ApiClient().post("sdk.user.thirdLogin", params);
    }

    public SdkResponse submitExtraData(ExtraData extraData) {
        AppConfig config = PlatformManager.getInstance().getConfig();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Without a login the uid and username keys are left out, not sent empty.
        if (config.userInfo != null) {
            params.put("uid", config.userInfo.getUuid());
            params.put("username", config.userInfo.getUsername());
        }
        params.put("dataType", extraData.dataType);
        params.put("serverId", extraData.serverId);
        params.put("serverName", extraData.serverName);
        params.put("roleId", extraData.roleId);
        params.put("roleName", extraData.roleName);
        params.put("roleLevel", extraData.roleLevel);
        params.put("vip", extraData.vip);
        params.put("extension", extraData.extension);
        return new ApiClient().post("sdk.user.extraData", params);
    }

    /**
     * Package-private so RegisterService can share it. Each call returns a new map, so callers can
     * add their own keys.
     */
    static HashMap<String, Object> device() {
        AppConfig config = PlatformManager.getInstance().getConfig();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("udid", config.udid);
        params.put("channel", config.channel);
        params.put("androidId", config.androidId);
        return params;
    }
}
