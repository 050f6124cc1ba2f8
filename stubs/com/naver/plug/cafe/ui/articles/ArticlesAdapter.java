/* Stand-in for the Naver cafe SDK's ArticlesAdapter: only its sort orders and its load callback
   type (plain replacement, not the real SDK). */
package com.naver.plug.cafe.ui.articles;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.PlugError;

public class ArticlesAdapter {

    public enum SORT_BY {
        NEWEST,
        ACC
    }

    /** Told when a page of articles was loaded, or failed to load. */
    public interface a {
        void a(int page, Responses.c response, PlugError error);
    }
}
