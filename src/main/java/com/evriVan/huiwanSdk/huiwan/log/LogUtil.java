/*
 * Static helpers that send a message to Android's log under the fixed tag "huiwanSDK", only while
 * the SDK singleton reports debug mode; otherwise each call does nothing.
 */
package com.evriVan.huiwanSdk.huiwan.log;

import android.util.Log;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;

public class LogUtil
{
  public static void v(String message)
  {
    // The debug flag is read on every call, not cached, so a change to it applies to the next
    // message.
    if (HuiWanMainSDK.getInstance().isDebug()) Log.v("huiwanSDK", message);
  }

  public static void d(String message) {
    if (HuiWanMainSDK.getInstance().isDebug()) Log.d("huiwanSDK", message);
  }

  public static void i(String message) {
    if (HuiWanMainSDK.getInstance().isDebug()) Log.i("huiwanSDK", message);
  }

  public static void w(String message) {
    if (HuiWanMainSDK.getInstance().isDebug()) Log.w("huiwanSDK", message);
  }

  public static void e(String message) {
    if (HuiWanMainSDK.getInstance().isDebug()) Log.e("huiwanSDK", message);
  }
}
