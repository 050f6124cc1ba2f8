/*
 * HuiWanServiceVerify.parseToken builds this token in one of two shapes. The four-string
 * constructor sets suc to true. The one-string constructor sets suc to false and leaves every id
 * null.
 */
package com.evriVan.huiwanSdk.huiwan.verify;

/**
 * The aggregate server's answer to a login: the game's user id, the channel's user id and name,
 * or the error when verification failed.
 */
public class HuiWanLoginToken {

    /**
     * Read isSuc first. On failure every id getter returns null and only getErrorMsg holds text;
     * on success errorMsg is null.
     */
    private boolean suc;
    private String userID;
    private String sdkUserID;
    private String sdkUsername;
    private String extension;
    private String errorMsg;

    public HuiWanLoginToken(String userID, String sdkUserID, String sdkUsername, String extension) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.sdkUsername = sdkUsername;
        this.extension = extension;
    }

    public HuiWanLoginToken(String errorMsg) {
        this.suc = false;
        this.errorMsg = errorMsg;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public String getExtension() {
        return extension;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // extension is left out of this text, and on a successful token errorMsg prints as 'null'.
        return "HuiWanLoginToken{suc=" + suc + ", userID='" + userID + "', sdkUserID='" + sdkUserID
                + "', sdkUsername='" + sdkUsername + "', errorMsg='" + errorMsg + "'}";
    }
}
