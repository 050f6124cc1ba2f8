package com.sdk.inner.utils;

import android.util.Base64;

/**
 * Base64 text of bytes and back. Line breaks in the text, as in RsaUtils.PUBLIC_KEY, are skipped.
 */
public class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
