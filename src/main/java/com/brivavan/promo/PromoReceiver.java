/*
 * Forwards a broadcast to this app's own service action and copies every extra across. The service
 * starts only when the "op" extra is 1, so a broadcast without extras, or without "op", which
 * reads as 0, starts nothing.
 */
package com.brivavan.promo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PromoReceiver extends BroadcastReceiver 
{
	private static final String TAG = "PromoReceiver";

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Log.d(TAG, "onReceive");

		Intent serviceIntent = new Intent("org.brivavan.promo.PromoService");
		// This keeps the service intent inside this app's package.
		serviceIntent.setPackage(context.getPackageName());

		Bundle pBundle = intent.getExtras() ;

		if (pBundle!=null)
		{
			serviceIntent.putExtras(pBundle);
			int iOperation = pBundle.getInt("op");
			if (iOperation==1)
			{
				context.startService(serviceIntent);				
			}
		}
	}
}
