package com.evriVan.huiwanSdk.huiwan.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One log entry: level label, tag, message and the throwable if one was given.
 */
public class ULog
{
  private final String level;
  private final String tag;
  private final String msg;
  private final Throwable tr;

  public ULog(String level, String tag, String msg) {
    this(level, tag, msg, null);
  }

  public ULog(String level, String tag, String msg, Throwable tr) {
    this.level = level;
    this.tag = tag;
    this.msg = msg;
    this.tr = tr;
  }

  /**
   * "LEVEL tag: message", followed by the stack trace when there is a throwable.
   */
  @Override
  public String toString() {
    String text = level + " " + tag + ": " + msg;
    if (tr != null) {
      StringWriter trace = new StringWriter();
      tr.printStackTrace(new PrintWriter(trace));
      text += "\n" + trace.toString().trim();
    }
    return text;
  }
}
