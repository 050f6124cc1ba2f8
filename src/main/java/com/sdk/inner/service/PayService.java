/*
 * Builds signed payment requests for a backend and turns its JSON replies into SdkResponse
 * objects. Each request method reads shared settings from the AppConfig held by the
 * PlatformManager singleton and puts call-specific fields into a JSONObject. It signs that object
 * with AccountStorage.sign under a service name, sends the same name as the "service" form field,
 * and posts the form through the HttpPoster singleton. The reply's "state" and "data" objects are
 * copied onto a new SdkResponse, and any exception leaves the response as constructed.
 * getOrderInfo, getWeChatInfo and postPayUrl read config.payParam, so it must be set before they
 * are called.
 */
package com.sdk.inner.service;

import android.text.TextUtils;
import android.webkit.WebView;

import com.sdk.inner.base.AppConfig;
import com.sdk.inner.base.PayParam;
import com.sdk.inner.http.BasePayService;
import com.sdk.inner.http.HttpPoster;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.AccountStorage;
import com.sdk.inner.utils.LanguageUtil;
import com.sdk.inner.utils.StringHelper;
import com.sdk.inner.utils.data.PurchaseDomain;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayService extends BasePayService {

	/**
	 * 获取订单号接口
	 */
	@Override
	public SdkResponse createH5Order(PayParam mPayParam) {
		// The response is created before the try block so that callers get a non-null object even
		// when an exception is thrown.
		SdkResponse response = new SdkResponse();
		AppConfig config = PlatformManager.getInstance().getConfig();
		String channel = config.channel;
		String appKey = config.appKey;
		String appId = config.appId;
		String udid = config.udid;
		String sid = config.session;
		JSONObject params = new JSONObject();
		try {
			params.put("username", mPayParam.getUserName());
			params.put("channel", channel);
			params.put("udid", udid);
			params.put("sid", sid);
			params.put("goodsName", mPayParam.getGoodsName());
			params.put("goodsID", mPayParam.getGoodsID());
			params.put("role", mPayParam.getRoleID());
			params.put("extends", mPayParam.getExtendstr());
			// sign receives the service name and the finished params object, so every data field
			// must be added before this call, and the same service string must be posted below.
			String sign = AccountStorage.sign("sdk.pay.fororder", appId, appKey, params);
			SdkLog.logDebug("SIGN:" + sign);

			Map<String, String> httpParams = new HashMap<>();
			httpParams.put("service", "sdk.pay.fororder");
			httpParams.put("appid", appId);
			httpParams.put("androidId", config.androidId);
			httpParams.put("data", params.toString());
			httpParams.put("sign", sign);
			// The reply body is parsed as JSON. A null or non-JSON body throws inside the try
			// block and ends in the catch below.
			String result = HttpPoster.getInstance().postRequest("http://pay.example", httpParams);
			SdkLog.logDebug("getH5OrderId:" + result);
			JSONObject json = new JSONObject(result);
			// optJSONObject yields null when the key is absent or is not an object, so callers
			// must null-check both state and data.
			response.state = json.optJSONObject("state");
			response.data = json.optJSONObject("data");

		} catch (Exception e) {
			// errors are ignored; the empty response is returned
		}
		return response;
	}

	@Override
	public SdkResponse getPayState(PayParam mPayParam) {
		SdkResponse response = new SdkResponse();
		AppConfig config = PlatformManager.getInstance().getConfig();
		String appId = config.appId;
		String appKey = config.appKey;

		JSONObject params = new JSONObject();
		try {
			params.put("username", mPayParam.getUserName());
			// The udid field here comes from PayParam.getUid, not from config.udid as in
			// createH5Order.
			params.put("udid", mPayParam.getUid());
			params.put("channel", config.channel);
			params.put("price", mPayParam.getPrice());
			String sign = AccountStorage.sign("sdk.pay.getPayState", appId, appKey,
					params);
			SdkLog.logDebug("sign:" + sign);
			Map<String, String> httpParams = new HashMap<String, String>();
			httpParams.put("service", "sdk.pay.getPayState");
			httpParams.put("appid", appId);
			httpParams.put("androidId", config.androidId);
			// Price is sent twice: inside the signed data and as a plain form field outside it.
			httpParams.put("price", mPayParam.getPrice());
			httpParams.put("data", params.toString());
			httpParams.put("sign", sign);
			String result = HttpPoster.getInstance().postRequest("http://pay.example", httpParams);
			JSONObject json = new JSONObject(result);
			response.state = json.optJSONObject("state");
			response.data = json.optJSONObject("data");
			SdkLog.logDebug("getPayState:" + json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public SdkResponse getOrderInfo(String payChannel) {
		SdkResponse response = new SdkResponse();
		AppConfig config = PlatformManager.getInstance().getConfig();
		// If payParam has not been stored in the config yet, the first getter call below throws
		// inside the try block, and the response comes back without state or data.
		PayParam params = config.payParam;
		String appId = config.appId;
		String appKey = config.appKey;

		JSONObject data = new JSONObject();
		try {
			data.put("username", params.getUserName());
			data.put("udid", params.getUid());
			data.put("price", params.getPrice());
			data.put("channel", config.channel);
			data.put("payChannel", payChannel);
			data.put("serverName", params.getServerName());
			data.put("serverId", params.getServerId());
			data.put("roleName", params.getRoleName());
			data.put("roleID", params.getRoleID());
			data.put("roleLevel", params.getRoleLevel());
			data.put("goodsName", params.getGoodsName());
			data.put("goodsID", params.getGoodsID());
			data.put("cpOrder", params.getCpOrder());
			data.put("extends", params.getExtendstr());
			// Apart from lang_type, this advertising id is the only difference from the request
			// built by getWeChatInfo.
			data.put("advertising_id", config.advertisingId); //google广告id
			SdkLog.logDebug("data: " + data.toString());
			String sign = AccountStorage.sign("sdk.pay.getAppOrder", appId,
					appKey, data);
			SdkLog.logDebug("sign: " + sign);

			Map<String, String> httpParams = new HashMap<String, String>();
			httpParams.put("service", "sdk.pay.getAppOrder");
			httpParams.put("appid", appId);
			httpParams.put("androidId", config.androidId);
			httpParams.put("data", data.toString());
			// lang_type is sent as a form field outside the signed data, so it is not part of the
			// sign input.
			httpParams.put("lang_type", LanguageUtil.getLocale());
			httpParams.put("sign", sign);
			String result = HttpPoster.getInstance().postRequest("http://pay.example", httpParams);
			SdkLog.logDebug("getOrderInfo:" + result);
			JSONObject json = new JSONObject(result);
			response.state = json.optJSONObject("state");
			response.data = json.optJSONObject("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public SdkResponse getWeChatInfo(String payChannel) {
		// This builds the same "sdk.pay.getAppOrder" request as getOrderInfo, but without
		// advertising_id in data and without lang_type in the form.
		SdkResponse response = new SdkResponse();
		AppConfig config = PlatformManager.getInstance().getConfig();
		String appId = config.appId;
		String appKey = config.appKey;
		PayParam params = config.payParam;

		JSONObject data = new JSONObject();
		try {
			data.put("username", params.getUserName());
			data.put("udid", params.getUid());
			data.put("price", params.getPrice());
			data.put("channel", config.channel);
			data.put("payChannel", payChannel);
			data.put("serverName", params.getServerName());
			data.put("serverId", params.getServerId());
			data.put("roleName", params.getRoleName());
			data.put("roleID", params.getRoleID());
			data.put("roleLevel", params.getRoleLevel());
			data.put("goodsName", params.getGoodsName());
			data.put("goodsID", params.getGoodsID());
			data.put("cpOrder", params.getCpOrder());
			data.put("extends", params.getExtendstr());
			String sign = AccountStorage.sign("sdk.pay.getAppOrder", appId,
					appKey, data);

			Map<String, String> httpParams = new HashMap<String, String>();
			httpParams.put("service", "sdk.pay.getAppOrder");
			httpParams.put("appid", appId);
			httpParams.put("androidId", config.androidId);
			httpParams.put("data", data.toString());
			httpParams.put("sign", sign);
			String result = HttpPoster.getInstance().postRequest("http://pay.example", httpParams);
			JSONObject json = new JSONObject(result);
			response.state = json.optJSONObject("state");
			response.data = json.optJSONObject("data");
			SdkLog.logDebug("getWeChatInfo: " + json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public SdkResponse checkPayResult(String orderId) {
		SdkResponse response = new SdkResponse();
		AppConfig config = PlatformManager.getInstance().getConfig();
		String appId = config.appId;
		String appKey = config.appKey;

		JSONObject data = new JSONObject();
		try {
			// Only the order id and channel are signed. No user or price fields go into this
			// query.
			data.put("order_id", orderId);
			data.put("channel", config.channel);
			String sign = AccountStorage.sign("sdk.pay.query", appId, appKey,
					data);

			Map<String, String> httpParams = new HashMap<String, String>();
			httpParams.put("service", "sdk.pay.query");
			httpParams.put("appid", appId);
			httpParams.put("androidId", config.androidId);
			httpParams.put("data", data.toString());
			httpParams.put("sign", sign);
			String result = HttpPoster.getInstance().postRequest("http://pay.example", httpParams);
			JSONObject json = new JSONObject(result);
			response.state = json.optJSONObject("state");
			response.data = json.optJSONObject("data");
			SdkLog.logDebug("checkPayResult: " + json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public void postPayUrl(WebView webView) {
		try {
			AppConfig config = PlatformManager.getInstance().getConfig();
			// getPrice yields a String here, so a null price becomes the text "null". For example,
			// a price of "6" produces the body "&money=6".
			String money = String.valueOf(config.payParam.getPrice());
			String postData = "&money=" + money;
			// postUrl sends the bytes as the POST body to payParam's pay URL. The bytes come from
			// the platform default charset, which is UTF-8 on Android.
			webView.postUrl(config.payParam.getPayUrl(), postData.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public SdkResponse checkGooglePay(PurchaseDomain mPurchase) {
		SdkResponse response = new SdkResponse();
		AppConfig config = PlatformManager.getInstance().getConfig();
		String appId = config.appId;
		String appKey = config.appKey;
		JSONObject data = new JSONObject();
		try {
			data.put("orderid", mPurchase.getOrderId());
			data.put("channel", config.channel);
			// COIN_TYPE is read from the app's metadata. When it is missing or empty the currency
			// falls back to "CNY"; for example, a value of "USD" is sent unchanged.
			if (!TextUtils.isEmpty(StringHelper.getMetaData(
					PlatformManager.getInstance().getContext(), "COIN_TYPE")))
				data.put("currencytype", StringHelper.getMetaData(
						PlatformManager.getInstance().getContext(), "COIN_TYPE"));
			else
				data.put("currencytype", "CNY");

			data.put("androidid", config.androidId);
			data.put("username", mPurchase.getUserName());
			data.put("currencyamount", mPurchase.getGamePrice());
			// paymenttype is a fixed string placed inside the signed data, so the server receives
			// it as part of the sign input.
			data.put("paymenttype", "谷歌支付");
			String sign = AccountStorage.sign("sdk.pay.google", appId,
					appKey, data);
			Map<String, String> httpParams = new HashMap<String, String>();
			httpParams.put("service", "sdk.pay.google");
			// The purchase's original JSON, developer payload, sku and signature travel as
			// separate form fields beside the signed data, not inside it.
			httpParams.put("mOriginalJson", mPurchase.getOriginalJson());
			httpParams.put("mDeveloperPayload", mPurchase.getDeveloperPayload());
			httpParams.put("mSku", mPurchase.getSku());
			String isTest = StringHelper.getMetaData(
					PlatformManager.getInstance().getContext(), "IS_PAY_TEST");
			
			// When IS_PAY_TEST metadata is absent or empty, "0" is sent, so a missing entry is
			// treated the same as an explicit "0".
			if (TextUtils.isEmpty(isTest)) {
				isTest = "0";
			}
            
			SdkLog.logInfo("isTest:" + isTest);
			httpParams.put("isTest", isTest);
			httpParams.put("data", data.toString());
			httpParams.put("appid", appId);
			httpParams.put("sign", sign);
			httpParams.put("mSignature", mPurchase.getSignature());
			httpParams.put("lang_type", LanguageUtil.getLocale());
			String result = HttpPoster.getInstance().postRequest("http://pay.example", httpParams);

			JSONObject json = new JSONObject(result);
			response.state = json.optJSONObject("state");
			response.data = json.optJSONObject("data");
			SdkLog.logDebug("checkPayResult: " + json.toString());
		} catch (Exception e) {
			// Unlike the other methods, this one logs only the exception message, without a stack
			// trace, before returning the unfilled response.
			SdkLog.logError("checkGooglePayResult:" + e.getMessage());
		}
		return response;
	}

}
