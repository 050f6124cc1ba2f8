/* Stand-in for the AppsFlyer SDK's AppsFlyerConversionListener: the four attribution callbacks
   the project implements (plain replacement, not the real SDK). */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
