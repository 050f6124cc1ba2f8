/*
 * An ILog that writes each tagged message straight to Android's log at the matching level. The
 * Throwable overloads pass the exception through so its stack trace is logged. It holds nothing to
 * release, so destory is empty.
 */
package com.evriVan.huiwanSdk.huiwan.log;

import android.util.Log;

public class ULocalLog
  implements ILog
{
  @Override
  public void d(String tag, String msg)
  {
    Log.d(tag, msg);
  }

  @Override
  public void i(String tag, String msg)
  {
    Log.i(tag, msg);
  }

  @Override
  public void w(String tag, String msg)
  {
    Log.w(tag, msg);
  }

  @Override
  public void e(String tag, String msg)
  {
    Log.e(tag, msg);
  }

  @Override
  public void w(String tag, String msg, Throwable tr)
  {
    Log.w(tag, msg, tr);
  }

  @Override
  public void e(String tag, String msg, Throwable tr)
  {
    Log.e(tag, msg, tr);
  }

  @Override
  public void destory()
  {
  }
}
