/* Stand-in for the Naver cafe SDK's PlugError: an error handed to screen callbacks
   (plain replacement, not the real SDK). */
package com.naver.plug.core.api;

public class PlugError {
}
