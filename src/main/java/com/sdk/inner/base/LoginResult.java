package com.sdk.inner.base;

/**
 * The logged-in channel user. extension is the JSON text the aggregate server verifies.
 */
public class LoginResult {

    private String uuid;
    private String username;
    private String extension;

    public LoginResult(String uuid, String username, String extension) {
        this.uuid = uuid;
        this.username = username;
        this.extension = extension;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getExtension() {
        return extension;
    }
}
