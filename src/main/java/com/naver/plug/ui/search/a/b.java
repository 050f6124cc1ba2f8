/*
 * Adapts the owner to ArticlesAdapter.a. The static factory wraps an owner instance, and each
 * a(int, Responses.c, PlugError) call is passed unchanged, with that owner, to a.access$4100.
 */
package com.naver.plug.ui.search.a;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.core.api.PlugError;

final class b implements ArticlesAdapter.a {
    private final a a_4;

    private b(a owner) {
        this.a_4 = owner;
    }

    public static ArticlesAdapter.a a(a owner) {
        return new b(owner);
    }

    @Override
    public void a(int i, Responses.c response, PlugError e) {
        a.access$4100(a_4, i, response, e);
    }
}
