/*
 * Single shared holder for channel ids and device details (Android version, manufacturer, model).
 * All of them start as empty strings and are filled through setters. getInstance creates the
 * object on first use and returns the same one after that. getSystemProperty reads a device
 * property by running getprop in a child process. isEmui builds on it to tell whether the device
 * reports an EMUI version.
 */
package com.sdk.inner.base;

import android.text.TextUtils;

import java.io.IOException;

/**
 * InitInfo数据
 */

public class InitInfo {

    private String channelId = ""; // CP号
    private String logicChannel = "";// 渠道号
    private String u8OldChannel = "";// 老渠道号
    // 用户上报的信息
    private String androidVersion = "";   //安卓版本号
    private String manufacturer = "";     //生产商
    private String model = "";            //产品名
    /**
     * Set by the first getInstance call and reused afterwards.
     */
    private static InitInfo instance;

    public static InitInfo getInstance() {
        if (instance == null) {
            instance = new InitInfo();
        }
        return instance;
    }

    private InitInfo() {

    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLogicChannel() {
        return logicChannel;
    }

    public void setLogicChannel(String logicChannel) {
        this.logicChannel = logicChannel;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * 获取系统属性
     *
     * @param property 属性名
     * @return 属性值，读取失败时为 null
     */
    public String getSystemProperty(String property) {
        java.io.BufferedReader reader = null;
        Process p = null;
        try {
            // Only the first line the command prints is returned. readLine gives null if the
            // process prints nothing.
            p = Runtime.getRuntime().exec("getprop " + property);
            reader = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()), 1024);
            String line = reader.readLine();
            // The reader is closed again in finally, and the process is destroyed there. That
            // cleanup runs on both the return path and the IOException path.
            reader.close();
            return line;
        } catch (java.io.IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
    }

    public String getU8OldChannel() {
        return u8OldChannel;
    }

    public void setU8OldChannel(String u8OldChannel) {
        this.u8OldChannel = u8OldChannel;
    }

    public boolean isEmui() {
        // A null or empty result, including a failed getprop run, means false; any non-empty value
        // means true.
        String emui = getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(emui)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // channelId is printed under the label channel_ID.
        return "InitInfo{" +
                "channel_ID='" + channelId + '\'' +
                ", logicChannel='" + logicChannel + '\'' +
                ", u8OldChannel='" + u8OldChannel + '\'' +
                ", androidVersion='" + androidVersion + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
