/*
 * Push plugin contract, type 3, for starting and stopping push, managing tags and aliases, and
 * scheduling notifications.
 */
package com.evriVan.huiwanSdk.huiwan;

public interface IPush extends IPlugin {

    public static final int PLUGIN_TYPE = 3;

    public void startPush();

    public void stopPush();

    public void addTags(String... tags);

    public void removeTags(String... tags);

    public void addAlias(String aliasName);

    public void removeAlias(String aliasName);

    public void scheduleNotification(String cpparam);

}
