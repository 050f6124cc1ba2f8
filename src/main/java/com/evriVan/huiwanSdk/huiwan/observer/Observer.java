/*
 * Single-method callback interface; implementers supply onFinsh for observables to call.
 */
package com.evriVan.huiwanSdk.huiwan.observer;

public  interface Observer
{
  public abstract void onFinsh();
}
