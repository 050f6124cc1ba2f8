/* Stand-in for the Naver cafe SDK's menu chooser d: only its selection callback type
   (plain replacement, not the real SDK). */
package com.naver.plug.cafe.ui.articles;

import com.naver.plug.cafe.model.Menu;

public class d {

    /** Told which menu was chosen. */
    public interface a {
        void a(Menu menu);
    }
}
