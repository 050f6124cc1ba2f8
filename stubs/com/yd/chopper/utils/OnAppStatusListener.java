/* Stand-in for the Chopper SDK's OnAppStatusListener: told when the app comes to the foreground
   or goes to the background (plain replacement, not the real SDK). */
package com.yd.chopper.utils;

public interface OnAppStatusListener {

    void onFront();

    void onBack();
}
