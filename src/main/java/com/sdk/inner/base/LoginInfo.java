package com.sdk.inner.base;

/**
 * One saved account: its name (u) and password (p).
 */
public class LoginInfo {

    private String u;
    private String p;

    public LoginInfo(String u, String p) {
        this.u = u;
        this.p = p;
    }

    public String getU() {
        return u;
    }

    public String getP() {
        return p;
    }
}
