/*
 * An ILog that wraps each call in a ULog record labelled DEBUG, INFO, WARNING or ERROR, and hands
 * it to one URemoteLogPrinter built for the given host and port.
 */
package com.evriVan.huiwanSdk.huiwan.log;

public class URemoteLog
  implements ILog
{
  private URemoteLogPrinter printer;

  /**
   * One printer is created per instance, and every level method goes through it.
   */
  public URemoteLog(String host, int port)
  {
    this.printer = new URemoteLogPrinter(host, port);
  }

  @Override
  public void d(String tag, String msg)
  {
    this.printer.print(new ULog("DEBUG", tag, msg));
  }

  @Override
  public void i(String tag, String msg)
  {
    this.printer.print(new ULog("INFO", tag, msg));
  }

  @Override
  public void w(String tag, String msg) {
    this.printer.print(new ULog("WARNING", tag, msg));
  }

  @Override
  public void w(String tag, String msg, Throwable tr) {
    this.printer.print(new ULog("WARNING", tag, msg, tr));
  }

  @Override
  public void e(String tag, String msg) {
    this.printer.print(new ULog("ERROR", tag, msg));
  }

  @Override
  public void e(String tag, String msg, Throwable tr)
  {
    this.printer.print(new ULog("ERROR", tag, msg, tr));
  }

  /**
   * Stops the printer but does not replace or clear the field, so later calls still reach the
   * stopped printer.
   */
  @Override
  public void destory() {
    this.printer.stop();
  }
}
