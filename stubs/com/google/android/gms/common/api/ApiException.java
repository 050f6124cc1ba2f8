/* Stand-in for Google Play services' ApiException: a failed call with a status code
   (plain replacement, not the real library). */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
