package com.sdk.inner.utils;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The device language sent to the server, e.g. "en_US".
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }
}
