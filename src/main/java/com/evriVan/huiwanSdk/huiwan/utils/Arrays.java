/*
 * Linear equals scan for an exact match. A null value yields false, and a null entry throws.
 */
package com.evriVan.huiwanSdk.huiwan.utils;

public class Arrays {

    public static boolean contain(String[] values, String value) {
        for (String item : values) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
