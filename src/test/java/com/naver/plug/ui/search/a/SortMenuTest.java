/*
 * Robolectric tests that open the sort menu as a real AlertDialog, pick rows from it and check the
 * owner's label, order and load count. They also call the listener factories on g, e, b and i, and
 * read the name each call leaves in the owner's lastEvent and lastArgs.
 */
package com.naver.plug.ui.search.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.naver.plug.cafe.ui.articles.ArticlesAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The cafe search's sort menu (a$6) and the small classes that reach its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class SortMenuTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up Activity, used
     * only as the Context for views and dialogs.
     */
    private final android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();

    @Test
    public void choosingAnOrderRelabelsStoresItAndReloadsTheCurrentQuery() {
        a owner = new a(activity);
        owner.c_3 = "raid";
        TextView label = new TextView(activity);
        a$6 menu = new a$6(owner, label);

        menu.onClick(label);
        // clickOnItem(1) picks the second row of the newest dialog, which the assertions below
        // expect to be the relevance order ACC.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Most relevant", label.getText().toString());
        assertEquals(ArticlesAdapter.SORT_BY.ACC, owner.h_2);
        // The query set before the menu opened must survive the reorder unchanged.
        assertEquals(Arrays.asList("raid", ArticlesAdapter.SORT_BY.ACC), Arrays.asList(owner.c_3, owner.h_2));

        menu.onClick(label);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Newest", label.getText().toString());
        assertEquals(ArticlesAdapter.SORT_BY.NEWEST, owner.h_2);
        // From a fresh owner, two picks give two loads, so each pick reloads once.
        assertEquals(2, owner.loadCount);
    }

    @Test
    public void searchKeyClicksAndResultsReachTheOwner() {
        a owner = new a(activity);
        EditText query = new EditText(activity);
        query.setText("boss");
        // Only IME_ACTION_SEARCH is consumed and copies the text into c_3; the DONE action below
        // returns false.
        assertTrue(g.a(owner).onEditorAction(query, EditorInfo.IME_ACTION_SEARCH, null));
        assertEquals("boss", owner.c_3);
        assertEquals(false, g.a(owner).onEditorAction(query, EditorInfo.IME_ACTION_DONE, null));

        e.a(owner).onClick(query);
        assertEquals("access$4400", owner.lastEvent);
        // The first argument, 2, must reach lastArgs unchanged, and the null arguments must be
        // accepted.
        b.a(owner).a(2, null, null);
        assertEquals(Arrays.asList("access$4100", 2), Arrays.asList(owner.lastEvent, owner.lastArgs[0]));
        i.a(owner).a(null);
        assertEquals("access$4800", owner.lastEvent);
    }
}
