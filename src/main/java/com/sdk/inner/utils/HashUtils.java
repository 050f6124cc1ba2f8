/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and returns the digest as
 * lowercase hex. md5 and sha both go through one private digest routine, which turns blank input
 * or any failure into null.
 */
package com.sdk.inner.utils;

import java.security.MessageDigest;

/**
 * 哈希加密算法
 */
public class HashUtils {

    public static String md5(String s) {
        return digest(s, "md5");
    }

    public static String sha(String s) {
        return digest(s, "sha");
    }

    private static String digest(String strSrc, String encName) {
        // Null, empty or whitespace-only input returns null before any hashing.
        if (strSrc == null || strSrc.trim().length() == 0) {
            return null;
        }
        String strDes = null;

        try {
            if (encName == null || encName.trim().length() == 0) {
                encName = "MD5";
            }
            MessageDigest md = MessageDigest.getInstance(encName);
            md.reset();
            md.update(strSrc.getBytes("UTF-8"));

            strDes = toHexString(md.digest()); //to HexString
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDes;
    }

    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded pair:
            // byte 0x0A gives 0x10A, then "10a", then "0a".
            sb.append(Integer.toHexString(b[i] & 0xFF | 0x100).substring(1, 3));
        }
        return sb.toString();
    }
}
