/* Stand-in for the Facebook SDK's LoginManager (plain replacement, not the real SDK). It does not
   contact Facebook: logging in starts an activity for the "com.facebook.LOGIN" intent, and the
   outcome is read from the result the host hands to CallbackManager.onActivityResult: extra
   "user_id" (required), or "error". */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.ResultReader<LoginResult>() {
            @Override
            public LoginResult read(Intent data) {
                String userId = data == null ? null : data.getStringExtra("user_id");
                if (userId == null || userId.isEmpty()) {
                    throw new FacebookException("no user id");
                }
                return new LoginResult(new AccessToken(userId));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }
}
