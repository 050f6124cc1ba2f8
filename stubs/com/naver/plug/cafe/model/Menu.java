/* Stand-in for the Naver cafe SDK's Menu: a cafe menu (board) picked on the search screen
   (plain replacement, not the real SDK). */
package com.naver.plug.cafe.model;

public class Menu {
}
