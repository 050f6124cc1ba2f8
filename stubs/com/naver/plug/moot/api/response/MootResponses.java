/* Stand-in for the Naver cafe SDK's MootResponses: only the nested board-posts response
   (plain replacement, not the real SDK). */
package com.naver.plug.moot.api.response;

public class MootResponses {

    public static class MootBoardPostsResponse {
    }
}
