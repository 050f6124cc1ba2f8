/*
 * Implements com.naver.plug.moot.ui.b.f.a by passing each Board it receives, together with the
 * wrapped owner, to a.access$4600.
 */
package com.naver.plug.ui.search.b;

import com.naver.plug.moot.model.lounge.Board;

final class h implements com.naver.plug.moot.ui.b.f.a {
    private final a a_4;

    private h(a owner) {
        this.a_4 = owner;
    }

    public static com.naver.plug.moot.ui.b.f.a a(a owner) {
        return new h(owner);
    }

    @Override
    public void a(Board board) {
        a.access$4600(a_4, board);
    }
}
