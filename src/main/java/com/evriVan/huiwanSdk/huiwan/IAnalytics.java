/*
 * Contract for an analytics plugin that records level and task progress, spending, item use,
 * bonuses and account events. As an IPlugin it also answers isSupportMethod.
 */
package com.evriVan.huiwanSdk.huiwan;

public interface IAnalytics extends IPlugin {

    public void startLevel(String level);

    public void failLevel(String level);

    public void finishLevel(String level);

    public void startTask(String taskId, String taskName);

    public void failTask(String taskId);

    public void finishTask(String taskId);

    /**
     * Here totalMoney is a double and totalCGold an int, while buy, use and bonus take their CGold
     * totals as doubles.
     */
    public void pay(double totalMoney, int totalCGold);

    public void buy(String itemId, int itemCount, double totalPayCGold);

    public void use(String itemId, int itemCount, double totalCGold);

    public void bonus(String itemId, int itemCount, double bonusCGold, int bonusType);

    public void login(String accountId);

    public void logout();

    public void levelup(int level);
}
