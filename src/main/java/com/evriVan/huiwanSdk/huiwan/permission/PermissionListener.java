/*
 * Callback with one method for each outcome of a permission request.
 */
package com.evriVan.huiwanSdk.huiwan.permission;

public interface PermissionListener {
    //允许权限通过
    void onSucceed();
    //无法获取权限
    void onNoRequest();
    //权限被禁止
    void onFiled();
}
