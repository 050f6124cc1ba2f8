/*
 * Package-private contract for a subject that adds, removes and notifies Observer instances.
 */
package com.evriVan.huiwanSdk.huiwan.observer;

interface Observerable
{
  public abstract void addObserver(Observer observer);

  public abstract void deleteObserver(Observer observer);

  public abstract void notifyObserver();
}
