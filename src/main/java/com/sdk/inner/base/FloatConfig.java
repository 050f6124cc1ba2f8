/*
 * Reads four flags once from the init answer's JSON and exposes them read-only. optBoolean makes
 * each missing key false, so an empty object hides every optional item.
 */
package com.sdk.inner.base;

import org.json.JSONObject;

/**
 * Which optional float-menu items the init answer allows.
 */
public class FloatConfig {

    /**
     * The fields are final, so a new init answer needs a new FloatConfig.
     */
    private final boolean showAllFloat;
    private final boolean showCafe;
    private final boolean showGifts;
    private final boolean showKf;

    public FloatConfig(JSONObject json) {
        showAllFloat = json.optBoolean("showAllFloat");
        showCafe = json.optBoolean("showCafe");
        showGifts = json.optBoolean("showGifts");
        showKf = json.optBoolean("showKf");
    }

    public boolean isShowAllFloat() {
        return showAllFloat;
    }

    public boolean isShowCafe() {
        return showCafe;
    }

    public boolean isShowGifts() {
        return showGifts;
    }

    public boolean isShowKf() {
        return showKf;
    }
}
