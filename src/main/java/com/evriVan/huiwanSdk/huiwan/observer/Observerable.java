package com.evriVan.huiwanSdk.huiwan.observer;

/**
 * Package-private, so only types in this package can implement it.
 */
interface Observerable
{
  public abstract void addObserver(Observer paramObserver);

  public abstract void deleteObserver(Observer paramObserver);

  public abstract void notifyObserver();
}
