/*
 * Sets up carrier in-app billing for this application: configure stores the app credentials and
 * the item code and price tables, builds a progress dialog and a purchase listener, then gets the
 * shared Purchase instance and initializes it. showResult hands a result code to the UI thread.
 */
package com.brivavan.mmbilling;

import android.app.ProgressDialog;
import android.content.Context;

import com.brivavan.littlesoldiersmm.R;
import com.brivavan.util.CatAndroidApplication;

import mm.purchasesdk.Purchase;

public abstract class CatMMAndroidApplication extends CatAndroidApplication {

	private ProgressDialog progressDialog;
	Context context;
	IAPListener purchaseListener;
	public static Purchase purchase;
	public static boolean initialized;

	private static String appId = "APPID";
	private static String appKey = "APPKEY";

	public int result;

	/**
	 * Index of the pack being ordered, -1 when none.
	 */
	public int mmRequestCode = -1;

	public String itemCodes[] = { "PAYCODE_01", "PAYCODE_02",
			"PAYCODE_03", "PAYCODE_04", "PAYCODE_05",
			"PAYCODE_06" };

	/**
	 * Matched to itemCodes by index, so both arrays must stay the same length.
	 */
	public int itemPrices[] = { 3000, 10000, 20000, 45000, 72000, 100000 };

	public final void configure(String appId, String appKey, String itemCodes[],
			int itemPrices[]) {
		CatMMAndroidApplication.appId = appId;
		CatMMAndroidApplication.appKey = appKey;
		this.itemCodes = itemCodes;
		this.itemPrices = itemPrices;

		setTitle(getResources().getString(R.string.app_name) + "(APPID:" + appId
				+ ")");

		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("请稍候...");

		context = this;
		purchaseListener = new IAPListener(this, new IAPHandler(this));
		purchase = Purchase.getInstance();

		// App info is set before init, and each step's exception is only printed so configure
		// still finishes.
		try {
			purchase.setAppInfo(appId, appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			purchase.init(context, purchaseListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showResult(int result) {
		// Posting to the UI thread lets this be called from a background thread.
		runOnUiThread(new ShowResultTask(this, result));
	}
}
