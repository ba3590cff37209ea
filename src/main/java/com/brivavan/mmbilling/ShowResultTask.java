package com.brivavan.mmbilling;

import com.brivavan.common.RewardHandler;

/**
 * Applies an order's result on the UI thread: keeps the SDK's code in app.result and, when the
 * order was paid (102 or 104), gives the pack being ordered its points (itemPrices) through the
 * application's RewardHandler, once.
 */
public class ShowResultTask implements Runnable {
	private CatMMAndroidApplication app;
	private int result;

	public ShowResultTask(CatMMAndroidApplication app, int result) {
		this.app = app;
		this.result = result;
	}

	public void run() {
		app.result = result;
		if ((result == 102 || result == 104) && app.mmRequestCode >= 0 && app instanceof RewardHandler) {
			((RewardHandler) app).addRewardPoints(app.itemPrices[app.mmRequestCode]);
		}
		app.mmRequestCode = -1;
	}
}
