package com.evriVan.huiwanSdk.huiwan.log;

/**
 * A log destination. destory releases whatever the destination holds open.
 */
public interface ILog
{
  public void d(String tag, String msg);

  public void i(String tag, String msg);

  public void w(String tag, String msg);

  public void w(String tag, String msg, Throwable tr);

  public void e(String tag, String msg);

  public void e(String tag, String msg, Throwable tr);

  public void destory();
}
