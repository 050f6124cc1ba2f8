/* Stand-in for the Naver cafe SDK's Responses: only the nested response type c that the search
   screen's callback carries (plain replacement, not the real SDK). */
package com.naver.plug.cafe.api;

public class Responses {

    public static class c {
    }
}
