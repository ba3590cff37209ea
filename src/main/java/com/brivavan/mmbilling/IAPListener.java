/*
 * Receives callbacks from the purchase SDK's listener interface and turns billing, init and query
 * results into status text. Billing and init results go to the IAPHandler as messages with what
 * 10001 and 10000. A successful order also creates an empty marker file named after the
 * application's mmRequestCode. Init completion sets the application's static initialized flag. The
 * apply and download callbacks do nothing.
 */
package com.brivavan.mmbilling;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG = "IAPListener";
	private CatMMAndroidApplication context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The cast means any Context other than CatMMAndroidApplication throws ClassCastException
		// at construction.
		this.context = (CatMMAndroidApplication) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		// The message is obtained before the branch so both outcomes send it, with the status code
		// in arg1; for example, code 104 gives arg1 = 104.
		Message msg = iapHandler.obtainMessage(10001, code, 0);
		// 102 and 104 are the successful order codes
		if (code == 102 || code == 104) {
			
			if (null != arg1) {
				String value = (String) arg1.get("LeftDay");
				// Each extra field is appended only when present and non-blank. If arg1 is null,
				// the base success text is sent and no marker file is made.
				if (null != value && 0 != value.trim().length()) {
					result += ",剩余时间 ： " + value;
				}

				value = (String) arg1.get("OrderId");
				if (null != value && 0 != value.trim().length()) {
					result += ",OrderID ： " + value;
				}
				value = (String) arg1.get("Paycode");
				if (null != value && 0 != value.trim().length()) {
					result += ",Paycode:" + value;
				}
				value = (String) arg1.get("TradeID");
				if (null != value && 0 != value.trim().length()) {
					result += ",tradeID:" + value;
				}
				
				// Marker file recording the completed purchase
				File purchaseFile=new File("/sdcard/brivavan/billing/mm/"+context.mmRequestCode);
				if (!purchaseFile.getParentFile().exists()){
					purchaseFile.getParentFile().mkdirs();
				}
				try {
					purchaseFile.createNewFile();
				} catch (IOException e) {
					// A failed create is only printed, so the handler still gets the success
					// message.
					e.printStackTrace();
				}
				System.out.println("IAPListener.onBillingFinish()"+"+"+"BrivaVan_Billing_MM.purchaseFinished=true;");
				
			}
		} else {
			result = "订购结果：" + Purchase.getReason(code);
		}
		System.out.println(result);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();
		// The flag is set for any init code, failures included, and only after the message is
		// sent.
		CatMMAndroidApplication.initialized = true;
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// 101 means the item is licensed
		if (code != 101) {
			// Here the result is only printed and never sent to the handler.
			result = "查询结果：" + Purchase.getReason(code);
		} else if (null != arg1) {
			String value = (String) arg1.get("LeftDay");
			if (null != value && 0 != value.trim().length()) {
				result += ",剩余时间 ： " + value;
			}
			value = (String) arg1.get("OrderId");
			if (null != value && 0 != value.trim().length()) {
				result += ",OrderID ： " + value;
			}
			value = (String) arg1.get("Paycode");
			if (null != value && 0 != value.trim().length()) {
				result += ",Paycode:" + value;
			}
		}
		System.out.println(result);
	}

}
