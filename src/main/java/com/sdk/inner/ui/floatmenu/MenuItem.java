/*
 * Describes one entry of the floating menu. The constructor takes a TYPE value and sets a fixed
 * tag string and a display title from it, and it keeps the click listener that FloatMenuService
 * passes in. FAQ and CAFE get literal titles; the other types read a string resource through the
 * PlatformManager context, so that context must exist before items are built. setClickListener can
 * replace the listener later.
 */
package com.sdk.inner.ui.floatmenu;

import android.view.View;

import com.sdk.R;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.StringHelper;

public class MenuItem {
	
	/**
	 * The declaration order here does not set the on-screen order; that comes from the sequence of
	 * addItem calls in FloatMenuService.
	 */
	public enum TYPE {NEWS, SERVICE, GIFT, GAME, USER, FAQ, CAFE, LOGOUT};
	
	private TYPE type;
	/**
	 * A fixed identifier per type, such as "game_menu_news", kept separate from the localized
	 * title.
	 */
	private String tag;
	private String title;
	private View.OnClickListener clickListener;
	/**
	 * Starts at 50 for every item, and no method in this class changes it.
	 */
	private int order = 50;
	
	public MenuItem(TYPE menu, View.OnClickListener clickListener){
		this.type = menu;
		this.clickListener = clickListener;
		// Switching on a null enum throws NullPointerException, so a type is required.
		switch (menu){
			case NEWS: 
				this.tag = "game_menu_news"; 
				this.title = StringHelper.getStr(PlatformManager.getInstance().getContext(), R.string.announcement); 
				break;
			case SERVICE: 
				this.tag = "game_menu_service"; 
				this.title = StringHelper.getStr(PlatformManager.getInstance().getContext(), R.string.service); 
				break;
			case GIFT: 
				this.tag = "game_menu_gift"; 
				this.title = StringHelper.getStr(PlatformManager.getInstance().getContext(), R.string.gifts); 
				break;
			case GAME: 
				this.tag = "game_menu_game"; 
				this.title = StringHelper.getStr(PlatformManager.getInstance().getContext(), R.string.games); 
				break;	
			case USER: 
				this.tag = "game_menu_user"; 
				this.title = StringHelper.getStr(PlatformManager.getInstance().getContext(), R.string.user); 
				break;				
			case FAQ: 
				this.tag = "game_menu_faq"; 
				this.title = "FAQ"; 
				break;		
			case CAFE: 
				this.tag = "game_menu_cafe"; 
				this.title = "Cafe"; 
				break;		
			case LOGOUT: 
				this.tag = "game_menu_logout"; 
				this.title = StringHelper.getStr(PlatformManager.getInstance().getContext(), R.string.user_logout); 
				break;					
		}
	}
	
	public TYPE getType(){
		return type;
	}
	
	public String getTag(){
		return tag;
	}
	
	public String getTitle() {
		return title;
	}
	
	public View.OnClickListener getClickListener() {
		return clickListener;
	}
	
	public void setClickListener(View.OnClickListener clickListener){
		this.clickListener = clickListener;
	}
}
