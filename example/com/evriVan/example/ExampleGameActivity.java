/*
 * A minimal game activity that shows one label and registers an SDK listener. The listener records
 * every callback in callbacks and prints it. The activity then initialises the SDK with APP_ID and
 * APP_KEY. Each lifecycle method, onActivityResult and onNewIntent is passed on to the matching
 * HuiWanSDK method after super, except onDestroy, which informs the SDK before super.
 */
package com.evriVan.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a game: it starts the SDK, prints (and keeps) every callback and passes its
 * activity events on.
 */
public class ExampleGameActivity extends Activity {

    /**
     * The same id and key the Driver passes to GameServer.start, so the server and the SDK agree.
     */
    public static final String APP_ID = "1001";
    public static final String APP_KEY = "example-key";

    /**
     * Every callback in arrival order as its name followed by its arguments, so a run can read
     * them back after the fact.
     */
    public final List<String> callbacks = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Example game");
        setContentView(view);
        // The listener is set before init, so callbacks raised during init already reach it.
        HuiWanSDK.getInstance().setListener(new HuiWanSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                callback("onResult " + code + " " + msg);
            }

            @Override
            public void onInit() {
                callback("onInit");
            }

            @Override
            public void onLoginResult(HuiWanLoginToken token) {
                // Records the three token fields a run checks after login.
                callback("onLoginResult userID=" + token.getUserID() + " sdkUserID=" + token.getSdkUserID()
                        + " name=" + token.getSdkUsername());
            }

            @Override
            public void onLogout() {
                callback("onLogout");
            }

            @Override
            public void onPayResult(String orderId) {
                callback("onPayResult " + orderId);
            }

            @Override
            public void onExit() {
                callback("onExit");
            }

            @Override
            public void onCafeResult(int code, String message) {
                callback("onCafeResult " + code + " " + message);
            }
        });
        HuiWanSDK.getInstance().init(this, true, APP_ID, APP_KEY);
    }

    private void callback(String text) {
        callbacks.add(text);
        System.out.println("callback: " + text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on, including the ones Driver.result delivers for activities the SDK
        // started.
        HuiWanSDK.getInstance().sdkonActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HuiWanSDK.getInstance().sdkonStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HuiWanSDK.getInstance().sdkonResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HuiWanSDK.getInstance().sdkonPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        HuiWanSDK.getInstance().sdkonStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HuiWanSDK.getInstance().sdkonRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HuiWanSDK.getInstance().sdkonNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The SDK is informed before super.onDestroy, while the activity is still whole.
        HuiWanSDK.getInstance().sdkonDestroy(this);
        super.onDestroy();
    }
}
