package com.brivavan.mmbilling;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Brings IAPListener's results to the UI thread: 10000 init, 10001 order (arg1 the SDK's code),
 * 10002 query. The result text is shown to the player; an order's code goes on to the
 * application.
 */
public class IAPHandler extends Handler {
	private CatMMAndroidApplication app;

	public IAPHandler(CatMMAndroidApplication app) {
		super(app.getMainLooper());
		this.app = app;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			Toast.makeText(app, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}
		if (msg.what == 10001) {
			app.showResult(msg.arg1);
		}
	}
}
