/*
 * Singleton facade that forwards game analytics events (levels, tasks, currency income, purchases
 * and use, bonuses, login, logout and level-ups) to an IAnalytics plugin taken from
 * HuiWanPluginFactory. init must run first, because until it stores a non-null plugin every
 * forwarding method returns silently and isSupport reports false. Each forwarder writes a debug
 * log line and then delegates with its arguments unchanged. The instance is created lazily by
 * getInstance.
 */
package com.evriVan.huiwanSdk.huiwan.plugin;

import com.evriVan.huiwanSdk.huiwan.HuiWanPluginFactory;
import com.evriVan.huiwanSdk.huiwan.IAnalytics;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;

public class plgAnalytics {
	
	/**
	 * Created on the first getInstance call; the private constructor leaves that as the only way
	 * to get one.
	 */
	private static plgAnalytics _inst = null;
	/**
	 * Null until init runs, and stays null if the factory returns null, which turns every
	 * forwarder into a no-op.
	 */
	private IAnalytics analyticsPlugin = null;
	private plgAnalytics() {
	}
	
	public static plgAnalytics getInstance() {
		if (_inst == null) 
			_inst = new plgAnalytics();
		
		return _inst;
	}
	
	public void init () {
		// Asks the factory for plugin id 5 and casts it; a result of another type would throw
		// ClassCastException here, and calling init again replaces the current plugin.
		analyticsPlugin = (IAnalytics) HuiWanPluginFactory.getInstance().initPlugin(5);
		LogUtil.d("init plgAnalytics");
	}
	
	/**
	 * Lets callers check a method name before calling it; false whenever init has not produced a
	 * plugin.
	 */
	public boolean isSupport(String methodName) {
		if(analyticsPlugin == null)
			return false;
		
		return analyticsPlugin.isSupportMethod(methodName);
	}
	public void startLevel(String level){
		// The same guard opens every forwarder below: without a plugin the event is dropped and
		// nothing is logged.
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics startLevel");
		analyticsPlugin.startLevel(level);
	}
	public void failLevel(String level){
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics failLevel");
		analyticsPlugin.failLevel(level);
	}
	public void finishLevel(String level){
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics finishLevel");
		analyticsPlugin.finishLevel(level);
	}
	
	public void startTask(String taskId, String taskName){
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics startTask");
		analyticsPlugin.startTask(taskId, taskName);
	}
	public void failTask(String taskId){
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics failTask");
		analyticsPlugin.failTask(taskId);
	}
	public void finishTask(String taskId){
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics finishTask");
		analyticsPlugin.finishTask(taskId);
	}
	
	/**
	 * 现金收入
	 */
	public void pay(double totalMoney, int totalCGold) {
		// Cash income is passed with the virtual-currency amount it bought; neither value is
		// checked for zero or negative here.
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics pay");
		analyticsPlugin.pay(totalMoney, totalCGold);
	}
	/**
	 * 虚拟币支出
	 */
	public void buy(String itemId, int itemCount, double totalPayCGold) {
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics buy");
		// Item id, count and currency total reach the plugin as given.
		analyticsPlugin.buy(itemId, itemCount, totalPayCGold);
	}
	/**
	 * 虚拟币玩法消费。
	 */
	public void use(String itemId, int itemCount, double totalCGold) {
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics use");
		analyticsPlugin.use(itemId, itemCount, totalCGold);
	}
	/**
	 * 现金赠送。
	 */
	public void bonus(String itemId, int itemCount, double bonusCGold, int bonusType) {
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics bonus");
		// bonusType is not interpreted here; the plugin decides what it means.
		analyticsPlugin.bonus(itemId, itemCount, bonusCGold, bonusType);
	}
	/**
	 * 登录
	 */
	public void login(String accountId) {
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics login");
		analyticsPlugin.login(accountId);
	}
	/**
	 * 登出
	 */
	public void logout() {
		// Like the others, logout does nothing before a successful init.
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics logout");
		analyticsPlugin.logout();
	}
	/**
	 * 升级
	 */
	public void levelup(int level) {
		if(analyticsPlugin == null)
			return;
		
		LogUtil.d("plgAnalytics levelup");
		// The level number is forwarded unchanged, with no range check.
		analyticsPlugin.levelup(level);
	}
}
