package com.evriVan.huiwanSdk.huiwan;

/**
 * Common base of every plugin kind. Callers ask before calling an optional method.
 */
public interface IPlugin {

    public boolean isSupportMethod(String methodName);
}
