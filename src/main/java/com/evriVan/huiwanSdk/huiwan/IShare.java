/*
 * Contract for the share plugin: one share call with ShareParams, plus IPlugin's support check.
 */
package com.evriVan.huiwanSdk.huiwan;

import com.evriVan.huiwanSdk.huiwan.param.ShareParams;

public interface IShare extends IPlugin {

    public void share(ShareParams shareInfo);
}
