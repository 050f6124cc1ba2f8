/* Stand-in for the Naver cafe SDK's board search screen a, the owner of the small classes in
   this package (plain replacement, not the real SDK).
   It keeps the current query and sort order, counts the reloads it is asked for, and records the
   last event its listeners hand it so a run can see that a click or callback reached it. */
package com.naver.plug.ui.search.b;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.lounge.Board;

/**
 * Shares the article search owner's state and records; only the events it is handed differ.
 */
public class a extends com.naver.plug.ui.search.a.a {

    public a(Context context) {
        super(context);
    }

    /** Reloads the board search for the query in the order. */
    static void access$3000(a owner, String query, ArticlesAdapter.SORT_BY order) {
        owner.load(query, order);
    }

    static void access$4000(a owner, MootResponses.MootBoardPostsResponse response, PlugError error) {
        owner.record("access$4000", response, error);
    }

    static void access$4100(a owner, EditText text) {
        owner.record("access$4100", text);
    }

    static void access$4200(a owner, View view) {
        owner.record("access$4200", view);
    }

    static void access$4300(a owner, View view) {
        owner.record("access$4300", view);
    }

    static boolean access$4400(a owner, TextView view, int actionId, KeyEvent event) {
        owner.record("access$4400", view, actionId, event);
        return owner.searchKey(view, actionId);
    }

    static void access$4500(a owner, View view) {
        owner.record("access$4500", view);
    }

    static void access$4600(a owner, Board board) {
        owner.record("access$4600", board);
    }
}
