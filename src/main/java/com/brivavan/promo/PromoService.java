/*
 * Starts the promotion loader and its notifications whenever the service is started with no
 * intent, with an intent that has no extras, or with extras whose "op" is 1. onStartCommand hands
 * off to the default implementation, which calls onStart, where the choice is made. Binding is not
 * offered.
 */
package com.brivavan.promo;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class PromoService extends Service {
    private static final String TAG = "PromoService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.v(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.v(TAG, "onStart");
        // Starting at 1 means a null intent, as the system gives when it restarts a sticky
        // service, always takes the notification path.
        int iAction = 1;
        if (intent == null) {
            switch (iAction) {
                case 1:
                    startNotificationPromote();
                    break;
            }
            System.out.println("PromoService.onStart()");
        } else {
            Bundle b = intent.getExtras();
            if (b != null) {
                // A missing "op" reads as 0, so such extras start nothing.
                iAction = b.getInt("op");
                String packageName = getApplicationContext().getPackageName();
                boolean isFreeGame = b.getBoolean("free");
                if (iAction == 1) startNotificationPromote();
            } else {
                // An intent with no extras at all is treated like op 1.
                startNotificationPromote();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    /**
     * The loader is set up with this app's package name before the notifications are set up.
     */
    public void startNotificationPromote() {
        String packageName = getApplicationContext().getPackageName();
        PromoteLoader.init(getApplicationContext(), packageName, true, false);
        PromoteNotification.init(this.getApplicationContext());
    }
}
