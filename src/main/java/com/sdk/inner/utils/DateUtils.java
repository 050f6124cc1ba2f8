/*
 * Parses date text with a pattern the caller gives, usually DEFAULT_PATTERN, using the US locale
 * so that parsing does not follow the device language.
 */
package com.sdk.inner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }
}
