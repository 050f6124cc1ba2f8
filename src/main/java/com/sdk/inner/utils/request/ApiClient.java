/*
 * Sends one signed service call. Each entry of params is copied into a JSON data object, then
 * AccountStorage.sign computes a signature from the service name, the configured app id and key,
 * and that data. The service, appid, data and sign are posted as form fields through HttpPoster.
 * The reply's state and data objects are copied into an SdkResponse. Any exception is swallowed,
 * so callers always get a response object whose fields may remain unset.
 */
package com.sdk.inner.utils.request;

import com.sdk.inner.base.AppConfig;
import com.sdk.inner.http.HttpPoster;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.AccountStorage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiClient {

    public SdkResponse post(String service, HashMap<String, Object> params) {

        AppConfig appConfig = PlatformManager.getInstance().getConfig();
        String appid = appConfig.appId;
        String secret = appConfig.appKey;
        JSONObject data = new JSONObject();
        SdkResponse result = new SdkResponse();

        try {

            for (String key : params.keySet()) {
                Object value = params.get(key);
                data.put(key, value);
            }

            // The signature covers the same data object that is sent as text just below, so data
            // must not change between signing and sending.
            String sign = AccountStorage.sign(service, appid, secret, data);
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("service", service);
            requestParams.put("appid", appid);
            requestParams.put("data", data.toString());
            requestParams.put("sign", sign);

            String resultText = HttpPoster.getInstance().postRequest("https://api.sdk.example", requestParams);
            JSONObject entity = new JSONObject(resultText);
            // state is copied only when the reply holds a JSON object under "state".
            if (entity.optJSONObject("state") != null) {
                result.state = entity.optJSONObject("state");
            }

            // For sdk.info.checkPwd only state is copied and data is left unset.
            if (!"sdk.info.checkPwd".equals(service)) {
                result.data = entity.optJSONObject("data");
            }
            SdkLog.logDebug("postData: " + result.toString());
        } catch (Exception e) {

        }

        return result;

    }
}
