/*
 * Plain data holder for the result of an app update check: the new version, download URL, app
 * name, change log, size, a notice text, an extra string and an update type. Three constants name
 * the update types: none, optional and forced. No field is checked or converted here; callers fill
 * it through setters and read it back.
 */
package com.sdk.inner.base;

public class NewAppVersionInfo {

    /**
     * 不需要升级
     */
    public static final int UPDATE_TYPE_NONE = 0;
    /**
     * 可选升级
     */
    public static final int UPDATE_TYPE_OPTIONAL = 1;
    /**
     * 强制升级
     */
    public static final int UPDATE_TYPE_FORCE = 2;

    private String newVersion;
    private String newVersionUrl;
    private String appName;
    private String updateLog;
    /**
     * Stays -1 until setSoftSize is called.
     */
    private int softSize = -1;
    /**
     * Starts at 0, which equals UPDATE_TYPE_NONE. The setter takes any int without checking it
     * against the three constants.
     */
    private int updateType;
    private String notify;
    private String extraInfo;

    @Override
    public String toString() {
        // extraInfo is printed under the label k.
        return "NewAppVersionInfo [updateType=" + updateType + ", newVersion=" + newVersion + ", newVersionUrl="
                + newVersionUrl + ", appName=" + appName + ", updateLog=" + updateLog + ", softSize=" + softSize
                + ", notify=" + notify + ", k=" + extraInfo + "]";
    }


    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }

    public int getSoftSize() {
        return softSize;
    }

    public void setSoftSize(int softSize) {
        this.softSize = softSize;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
