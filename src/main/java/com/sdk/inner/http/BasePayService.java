/*
 * Declares the calls a pay service makes to the channel server. Because each call blocks, callers
 * run them in a background task's doInBackground. PlatformManager does this for createH5Order and
 * checkPayResult.
 */
package com.sdk.inner.http;

import android.webkit.WebView;

import com.sdk.inner.base.PayParam;
import com.sdk.inner.utils.data.PurchaseDomain;

/**
 * The pay calls to the channel server. Each blocks until the answer arrives.
 */
public abstract class BasePayService {

    public abstract SdkResponse createH5Order(PayParam mPayParam);

    public abstract SdkResponse getPayState(PayParam mPayParam);

    public abstract SdkResponse getOrderInfo(String payChannel);

    public abstract SdkResponse getWeChatInfo(String payChannel);

    public abstract SdkResponse checkPayResult(String orderId);

    public abstract void postPayUrl(WebView webView);

    public abstract SdkResponse checkGooglePay(PurchaseDomain mPurchase);
}
