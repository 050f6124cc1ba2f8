package com.evriVan.huiwanSdk.huiwan.log;

import android.util.Log;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends log entries over TCP to host:port, one entry per line, from its own worker thread. print
 * only queues; stop lets the worker send what is queued and then close the connection.
 */
public class URemoteLogPrinter
  implements Runnable
{
  private static final ULog STOP = new ULog("", "", "");

  private final String host;
  private final int port;
  private final LinkedBlockingQueue<ULog> logs = new LinkedBlockingQueue<ULog>();
  private volatile boolean running = true;

  public URemoteLogPrinter(String host, int port) {
    this.host = host;
    this.port = port;
    new Thread(this, "URemoteLogPrinter").start();
  }

  public void print(ULog log) {
    if (running) {
      logs.offer(log);
    }
  }

  public void stop() {
    running = false;
    logs.offer(STOP);
  }

  @Override
  public void run() {
    try (Socket socket = new Socket(host, port);
         Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8")) {
      for (ULog log = logs.take(); log != STOP; log = logs.take()) {
        out.write(log + "\n");
        out.flush();
      }
    } catch (Exception e) {
      running = false;
      Log.e("URemoteLogPrinter", "remote log " + host + ":" + port + " failed: " + e);
    }
  }
}
