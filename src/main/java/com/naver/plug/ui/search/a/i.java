/*
 * Implements com.naver.plug.cafe.ui.articles.d.a by passing each Menu it receives, together with
 * the wrapped owner, to a.access$4800.
 */
package com.naver.plug.ui.search.a;

import com.naver.plug.cafe.model.Menu;

final class i implements com.naver.plug.cafe.ui.articles.d.a {
    private final a a_4;

    private i(a owner) {
        this.a_4 = owner;
    }

    public static com.naver.plug.cafe.ui.articles.d.a a(a owner) {
        return new i(owner);
    }

    @Override
    public void a(Menu menu) {
        a.access$4800(a_4, menu);
    }
}
