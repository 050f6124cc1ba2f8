package com.sdk.inner.service;

import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.utils.request.ApiClient;

import java.util.HashMap;

public class RegisterService {

    /**
     * Creates the account on the channel server; data holds its uid and user_name.
     */
    public SdkResponse register(String username, String password) {
        HashMap<String, Object> params = UserService.device();
        params.put("username", username);
        params.put("password", password);
        return new ApiClient().post("sdk.user.register", params);
    }
}
