/* Stand-in for the Naver cafe SDK's board-posts loader a_2: only its result callback type
   (plain replacement, not the real SDK). */
package com.naver.plug.moot.ui.b;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;

public class a_2 {

    /** Told when board posts were loaded, or failed to load. */
    public interface c {
        void a(MootResponses.MootBoardPostsResponse response, PlugError error);
    }
}
