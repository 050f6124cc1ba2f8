/* Stand-in for the Naver cafe SDK's lounge Board: a board picked on the board-search screen
   (plain replacement, not the real SDK). */
package com.naver.plug.moot.model.lounge;

public class Board {
}
