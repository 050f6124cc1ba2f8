/*
 * Shows a full-screen WebView for the page named by the launch extras, routes the page's non-web
 * links to other apps, and asks PlatformManager to check the current order when the page is
 * closed. The extras give "url" and "type", bindViews finds the views, and initWebView sets up the
 * WebView before loading the URL. JavaScript on the page can call PayJsBridge.paySuccess through
 * the name "AndroidWebView". The header back button, the hardware back key and paySuccess each
 * call checkOrder with the order id taken from the platform config's payParam.
 */
package com.sdk.inner.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sdk.R;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.PlatformManager;

public class HWWebActivity extends Activity implements View.OnClickListener {

    /**
     * The message code onProgressChanged posts when a page reaches 100% progress; it only has to
     * match the case label in handler.
     */
    private static final int progressDoneWhat = 22;
    private WebView webView;
    private LinearLayout backButton;
    private LinearLayout headerLayout;
    private String url = "";
    private int pageType;

    private Boolean openingExternal = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * messages posted from onProgressChanged are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case progressDoneWhat:

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the framework throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The caller must put the "url" and "type" extras on the Intent. getExtras returns null
        // when the Intent carries no extras, and the getString call below would then throw.
        Bundle bundle = this.getIntent().getExtras();
        // The layout is looked up by name in this app's package at run time rather than through a
        // compiled R id.
        setContentView(
                getResources().getIdentifier("hwrecharge_web_land", "layout", this.getPackageName()));
        url = bundle.getString("url");
        pageType = bundle.getInt("type");

        // bindViews must run first, because initWebView and loadPage use the webView field it
        // assigns.
        bindViews();
        initWebView();
    }

    private void initWebView() {

        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // Page scripts reach the bridge as window.AndroidWebView. Only methods marked
        // @JavascriptInterface are exposed to them.
        webView.addJavascriptInterface(new PayJsBridge(), "AndroidWebView");

        // 设置 通过onCreateWindow打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.requestFocus(View.FOCUS_DOWN);
        // Taps give the WebView focus again so that page inputs can take keyboard input. Returning
        // false lets the WebView still handle the touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // cancel() refuses the connection with the bad certificate. The dialog only tells
                // the user, and its button just dismisses it.
                handler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(HWWebActivity.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URI_INTENT_SCHEME parses the whole intent from the link. The BROWSABLE category
                // and the cleared component and selector mean only activities that accept
                // browsable links can receive it. Any parse or launch exception is only logged.
                if (url.startsWith("intent://") || url.startsWith("alipays://")) {
                    try {
                        openingExternal = true;
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivityIfNeeded(intent, -1);
                    } catch (Exception e) {
                        SdkLog.logError("shouldOverrideUrlLoading:" + e.getMessage());
                    }
                    // Returning true stops the WebView from trying to load the non-web scheme
                    // itself.
                    return true;
                }

                if (openingExternal) {
                    view.loadUrl(url);
                    return true;
                }

                // A parse or launch failure here shows a toast and is logged, and the WebView
                // still does not load the link.
                if (url.startsWith("weixin://wap/pay")) {
                    try {

                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(HWWebActivity.this, "请安装微信", Toast.LENGTH_LONG).show();
                        SdkLog.logError("shouldOverrideUrlLoading:" + e.getMessage());
                    }
                    return true;
                } else if (!url.startsWith("weixin://wap/pay") && !url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {

                    // For http and https links the default returns false, so the WebView loads
                    // them in place.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    Message message = new Message();
                    message.what = progressDoneWhat;
                    handler.sendMessage(message);
                }
            }
        });

        loadPage(url);
    }

    /**
     * Load failures are logged rather than thrown, so onCreate still completes.
     */
    private void loadPage(String url) {

        try {

            webView.loadUrl(url);
        } catch (Exception e) {
            SdkLog.logError("webhtml:" + e.getMessage());
        }
    }

    private void bindViews() {

        webView =
                (WebView) this.findViewById(getResources().getIdentifier("webview", "id", getPackageName()));

        backButton =
                (LinearLayout) this.findViewById(getResources().getIdentifier("web_backbtn", "id", this
                        .getPackageName()));
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked id is compared with the back button id resolved by name, the same lookup
        // that bindViews uses.
        if (v.getId() ==
                getResources().getIdentifier("web_backbtn", "id", this.getPackageName())) {

            // checkOrder runs before finish(), so the order is checked whether or not the page
            // reported success.
            PlatformManager.getInstance().checkOrder(PlatformManager.getInstance().getConfig().payParam.getOrderId());

            finish();
        }
    }

    /**
     * Puts a fixed message under "result" and returns it with the given status code. A caller only
     * receives it in onActivityResult if it started this activity for a result.
     */
    private void setPayResult(int statusCode) {

        Intent data = new Intent();
        data.putExtra("result", "支付页面关闭，支付结果请查看订单记录!");
        setResult(statusCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order check runs before the default back handling, which closes the activity; the
        // WebView's own history is not walked back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PlatformManager.getInstance().checkOrder(PlatformManager.getInstance().getConfig().payParam.getOrderId());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebView calls bridge methods on its own background thread, not on the UI thread. paySuccess
     * logs the JSON and order id, checks the order, shows the JSON in a toast and closes the
     * activity.
     */
    class PayJsBridge {
        @JavascriptInterface
        public void paySuccess(String jsonString) {

            SdkLog.logDebug(jsonString);

            SdkLog.logDebug("订单号" + PlatformManager.getInstance().getConfig().payParam.getOrderId());

            PlatformManager.getInstance().checkOrder(PlatformManager.getInstance().getConfig().payParam.getOrderId());

            Toast.makeText(HWWebActivity.this, jsonString, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
