/* Stand-in for Google Sign-In's GoogleSignInClient (plain replacement, not the real library).
   It does not contact Google: the sign-in intent is an activity request whose result the host
   hands back to GoogleSignIn.getSignedInAccountFromIntent. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
