/* Stand-in for the Naver cafe SDK's article search screen a, the owner of the small classes in
   this package (plain replacement, not the real SDK).
   It keeps the current query and sort order, counts the reloads it is asked for, and records the
   last event its listeners hand it so a run can see that a click or callback reached it. show()
   opens the screen with the query field and sort label that the search's listeners serve. */
package com.naver.plug.ui.search.a;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.parent.PlugScreen;
import com.naver.plug.core.api.PlugError;

public class a {
    public final PlugScreen a_4;
    /** Current sort order. */
    public ArticlesAdapter.SORT_BY h_2 = ArticlesAdapter.SORT_BY.NEWEST;
    /** Current query. */
    public String c_3 = "";

    /** Number of reloads asked for. */
    public int loadCount;

    /** Name of the last access method a listener called, and the arguments it passed. */
    public String lastEvent;
    public Object[] lastArgs;

    private final Context context;

    public a(Context context) {
        this.context = context;
        a_4 = new PlugScreen(context);
    }

    /** Shows the search screen over the activity and searches the query in the current order. */
    public void show(String query) {
        LinearLayout screen = new LinearLayout(context);
        EditText field = new EditText(context);
        field.setText(query);
        field.setSingleLine();
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener(g.a(this));
        screen.addView(field, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView sort = new TextView(context);
        sort.setText(a_4.c(R.string.search_recent));
        sort.setOnClickListener(new a$6(this, sort));
        screen.addView(sort);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(screen);
        dialog.show();
        load(query, h_2);
    }

    protected void record(String event, Object... args) {
        lastEvent = event;
        lastArgs = args;
    }

    /** Reloads the search for the query in the order. */
    protected void load(String query, ArticlesAdapter.SORT_BY order) {
        c_3 = query;
        h_2 = order;
        loadCount++;
    }

    static void access$3000(a owner, String query, ArticlesAdapter.SORT_BY order) {
        owner.load(query, order);
    }

    static void access$4100(a owner, int page, Responses.c response, PlugError error) {
        owner.record("access$4100", page, response, error);
    }

    static void access$4200(a owner) {
        owner.record("access$4200");
    }

    static void access$4300(a owner, EditText text) {
        owner.record("access$4300", text);
    }

    static void access$4400(a owner, View view) {
        owner.record("access$4400", view);
    }

    static void access$4500(a owner, View view) {
        owner.record("access$4500", view);
    }

    /** The search key reloads with the typed text and counts as handled; other actions do not. */
    protected boolean searchKey(TextView view, int actionId) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        load(view.getText().toString(), h_2);
        return true;
    }

    static boolean access$4600(a owner, TextView view, int actionId, KeyEvent event) {
        owner.record("access$4600", view, actionId, event);
        return owner.searchKey(view, actionId);
    }

    static void access$4700(a owner, View view) {
        owner.record("access$4700", view);
    }

    static void access$4800(a owner, Menu menu) {
        owner.record("access$4800", menu);
    }
}
