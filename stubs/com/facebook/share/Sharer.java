/* Stand-in for the Facebook SDK's Sharer: only the share result type
   (plain replacement, not the real SDK). */
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
