/*
 * Gives IListener's onCafeResult an empty body, so subclasses need not handle cafe results.
 */
package com.evriVan.huiwanSdk;

import com.evriVan.huiwanSdk.huiwan.IListener;

public abstract  class HuiWanSDKListener implements IListener {
        @Override
        public void onCafeResult(int code, String message) {}
}
