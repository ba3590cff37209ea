/*
 * Declares the services the game asks of its host platform: exiting, sharing, dialogs and toasts,
 * purchases, leaderboards and achievements, version and lite-edition queries, ad and offer hooks,
 * screenshots and device details. LSDefenseMain receives an implementation in its constructor,
 * calls init and checkVendor on it there, and reads isLiteVersion once afterwards.
 */
package com.brivavan.littlesoldiers;

public interface ILSDefenseHandler {
	/**
	 * These are the values getChannel may report; the adapter always reports CHANNEL_GOOGLE.
	 */
	public static int CHANNEL_GOOGLE = 0;
	public static int CHANNEL_AMAZON = 1;

	public static int MODE_ADD = 0;
	public static int MODE_SET = 1;

	public int getChannel();

	public void exitGame();

	public void shareGame();

	public String getVersionName();

	public void openFeint();

	public int getSystemLanguage();

	public void showLeaderBoards();

	public void showToast(String msg);

	public void buy(int index);

	public void init();

	public boolean dailyAvailable(int index);

	public void showDailyDialog();

	public void laterInit();

	public boolean isInited();

	public void getLiteVersion();

	public void getFullVersion();

	public void showPromoteDialog();

	public void notifyEvents(String... events);

	public boolean enableComment();

	public void showRate();

	public void showDetails(String pkgName);

	public void showConfirmDialog(String... strings);

	public void showVendor();

	public boolean isLiteVersion();

	public void setEnableAdRequest(boolean b);

	public String getModel();

	public void showRewardView();

	public void achievement(int id);

	public void achievement(int id, float progress, int mode);

	public void makeScreenShot(String fname);

	public void checkVendor();

	public void checkinSDK(int APPID);

	public void enterTapJoyOffers();

	public void showEnterShopDialog(String pkgName);

}
