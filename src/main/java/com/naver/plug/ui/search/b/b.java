/*
 * Adapts the owner to a_2.c. Each MootBoardPostsResponse and PlugError pair it receives is passed,
 * with the owner, to a.access$4000. The a here is this package's own class.
 */
package com.naver.plug.ui.search.b;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.ui.b.a_2;

final class b implements a_2.c {
    private final a a_4;

    private b(a owner) {
        this.a_4 = owner;
    }

    public static a_2.c a(a owner) {
        return new b(owner);
    }

    @Override
    public void a(MootResponses.MootBoardPostsResponse response, PlugError e) {
        a.access$4000(a_4, response, e);
    }
}
