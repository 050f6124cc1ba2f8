package com.naver.plug.ui.search.b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.naver.plug.cafe.ui.articles.ArticlesAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The board search's twin of the cafe search sort menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardSortMenuTest {

    private final android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();

    @Test
    public void theBoardSearchTwinSortsTheSameWay() {
        a owner = new a(activity);
        owner.c_3 = "guild";
        TextView label = new TextView(activity);
        label.setOnClickListener(new a$6(owner, label));

        label.performClick();
        shadowOf(owner.a_4.dialog).clickOnItem(1);
        assertEquals("Most relevant", label.getText().toString());
        assertEquals(Arrays.asList("guild", ArticlesAdapter.SORT_BY.ACC), Arrays.asList(owner.loadedQuery, owner.loadedOrder));
    }
}
