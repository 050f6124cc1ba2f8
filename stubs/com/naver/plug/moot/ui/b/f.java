/* Stand-in for the Naver cafe SDK's board chooser f: only its selection callback type
   (plain replacement, not the real SDK). */
package com.naver.plug.moot.ui.b;

import com.naver.plug.moot.model.lounge.Board;

public class f {

    /** Told which board was chosen. */
    public interface a {
        void a(Board board);
    }
}
