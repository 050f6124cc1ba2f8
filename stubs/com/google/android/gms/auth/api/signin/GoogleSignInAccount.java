/* Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in account's id
   (plain replacement, not the real library). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
