/* Stand-in for the Facebook SDK's AccessToken: the user id read from a login result
   (plain replacement, not the real SDK). */
package com.facebook;

public class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "AccessToken{userId=" + userId + "}";
    }
}
