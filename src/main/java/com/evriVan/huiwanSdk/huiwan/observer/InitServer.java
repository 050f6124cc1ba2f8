package com.evriVan.huiwanSdk.huiwan.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of work waiting for init. notifyObserver runs everything queued so far, in order, and
 * empties the queue.
 */
public class InitServer
  implements Observerable
{
  private final List<Observer> observers = new ArrayList<Observer>();

  @Override
  public void addObserver(Observer observer) {
    observers.add(observer);
  }

  @Override
  public void deleteObserver(Observer observer) {
    observers.remove(observer);
  }

  @Override
  public void notifyObserver() {
    List<Observer> waiting = new ArrayList<Observer>(observers);
    observers.clear();
    for (Observer observer : waiting) {
      observer.onFinsh();
    }
  }
}
