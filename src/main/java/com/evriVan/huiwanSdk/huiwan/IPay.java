/*
 * Contract for the pay plugin: one pay call that takes the game's PayParams.
 */
package com.evriVan.huiwanSdk.huiwan;

import com.evriVan.huiwanSdk.huiwan.param.PayParams;

public interface IPay extends IPlugin {

    public void pay(PayParams payInfo);
}
