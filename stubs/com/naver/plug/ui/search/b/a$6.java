/* Stand-in for the Naver cafe SDK's sort-order click listener a$6 of the board search screen, the
   twin of the article search screen's a$6 (plain replacement, not the real SDK). A click offers
   the two sort orders; the chosen one relabels the view, stores the order on the owner and
   reloads through it. */
package com.naver.plug.ui.search.b;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.util.ab;

import java.util.ArrayList;
import java.util.List;

class a$6 extends ab {
    final a this$0;
    final TextView val$a;

    a$6(a owner, TextView textView) {
        this$0 = owner;
        val$a = textView;
    }

    @Override
    public void a(View v) {
        List<Pair<String, Runnable>> menus = new ArrayList<>();
        menus.add(new Pair<>(this$0.a_4.c(R.string.search_recent), i.a(this, val$a)));
        menus.add(new Pair<>(this$0.a_4.c(R.string.search_correct), j.a(this, val$a)));
        this$0.a_4.a("Sort", menus);
    }

    /** Newest-first choice. */
    static void access$2800(a$6 listener, TextView view) {
        choose(listener, view, R.string.search_recent, ArticlesAdapter.SORT_BY.NEWEST);
    }

    /** Most-relevant choice. */
    static void access$2900(a$6 listener, TextView view) {
        choose(listener, view, R.string.search_correct, ArticlesAdapter.SORT_BY.ACC);
    }

    private static void choose(a$6 listener, TextView view, int labelId, ArticlesAdapter.SORT_BY order) {
        view.setText(listener.this$0.a_4.c(labelId));
        a owner = listener.this$0;
        owner.h_2 = order;
        a.access$3000(owner, owner.c_3, owner.h_2);
    }
}
