/*
 * Holds a response's state and data JSON objects and renders them as one JSON text, with state
 * first.
 */
package com.sdk.inner.http;

import org.json.JSONObject;

public class SdkResponse {
    public JSONObject data;
    public JSONObject state;

    @Override
    public String toString() {
        // If either part is missing, both are printed as null.
        if (this.state == null || this.data == null) {
            return "{\"state\":null,\"data\":null}";
        }
        return "{\"state\":" + this.state.toString() + ",\"data\":" + this.data.toString() + "}";
    }
}
