/*
 * Implements the platform handler with most calls doing nothing and queries returning fixed
 * answers: not lite, not inited, comments off, language 0 and channel CHANNEL_GOOGLE. Only a few
 * methods act: exitGame shuts the application down through libGDX, buy credits points straight to
 * the cover screen, and showConfirmDialog, checkinSDK and showEnterShopDialog print to standard
 * output.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Gdx;

public class ILSDefenseHandlerAdapter implements ILSDefenseHandler {

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public void shareGame() {

	}

	@Override
	public String getVersionName() {

		return "1.0.0";
	}

	@Override
	public void openFeint() {

	}

	@Override
	public int getSystemLanguage() {

		return 0;
	}

	@Override
	public void showLeaderBoards() {

	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void buy(int index) {
		// The index picks a packet size from this table and adds it to
		// LSDefenseCover.instance.point with no store involved; for example, index 2 adds 18000.
		// Valid indexes are 0 to 5, and the cover screen instance must already exist.
		int creditsPacket[] = {3000, 10000, 18000, 35000, 52000, 100000};
		LSDefenseCover.instance.point += creditsPacket[index];
	}

	@Override
	public void init() {

	}

	@Override
	public boolean dailyAvailable(int index) {

		// Every daily reward index is reported as available.
		return true;
	}

	@Override
	public void showDailyDialog() {

	}

	@Override
	public void laterInit() {

	}

	@Override
	public boolean isInited() {

		return false;
	}

	@Override
	public void getLiteVersion() {

	}

	@Override
	public void getFullVersion() {

	}

	@Override
	public void showPromoteDialog() {

	}

	@Override
	public void notifyEvents(String... events) {

	}

	@Override
	public boolean enableComment() {

		return false;
	}

	@Override
	public void showRate() {

	}

	@Override
	public void showDetails(String pkgName) {

	}

	@Override
	public void showConfirmDialog(String... msgs) {
		for (int i = 0; i < msgs.length; i++) {
			System.out.println(msgs[i]);
		}
	}

	@Override
	public void showVendor() {

	}

	@Override
	public boolean isLiteVersion() {

		return false;
	}

	@Override
	public void setEnableAdRequest(boolean b) {

	}

	@Override
	public String getModel() {

		return "GT-I9100";
	}

	@Override
	public void showRewardView() {

	}

	@Override
	public void achievement(int id) {

	}

	@Override
	public void achievement(int id, float progress, int mode) {

	}

	@Override
	public void makeScreenShot(String fname) {

	}

	@Override
	public void checkVendor() {

	}

	@Override
	public void checkinSDK(int APPID) {
		System.out.println("ITowerDefenseHandlerAdapter.checkinSDK()");
	}

	@Override
	public void enterTapJoyOffers() {

	}

	@Override
	public int getChannel() {

		return CHANNEL_GOOGLE;
	}

	@Override
	public void showEnterShopDialog(String pkgName) {
		System.out.println("enter shop " + pkgName);
	}
}
