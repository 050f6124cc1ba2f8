/* Stand-in for Google Sign-In's GoogleSignIn (plain replacement, not the real library). It does
   not contact Google: the account is read from the result intent the host hands back, extras
   "id" (required), or "error". */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final int STATUS_INTERNAL_ERROR = 8;
    public static final int STATUS_SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Task.forException(new ApiException(STATUS_SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        String error = data.getStringExtra("error");
        if (error != null) {
            return Task.forException(new ApiException(STATUS_INTERNAL_ERROR, error));
        }
        String id = data.getStringExtra("id");
        if (id == null || id.isEmpty()) {
            return Task.forException(new ApiException(STATUS_SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        return Task.forResult(new GoogleSignInAccount(id));
    }
}
