/*
 * Covers both ways into the promotion UI. One is NotificationActivity showing a PromoteItem passed
 * as an intent extra. The other is PromoReceiver starting PromoService, whose start command hands
 * the application context to PromoteLoader and PromoteNotification.
 */
package com.brivavan.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brivavan.vendor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
	@Test
	public void notificationActivityShowsTheItemAndOpensItsLink() {
		PromoteItem item = new PromoteItem("Epic", "A defense game", "", "market://details?id=com.example.epic",
				"none.png", "none.png", "FREE", 400, 0, 1, 2, 0, 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class).putExtra("promoteItem", item);
		NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
		assertEquals("Epic", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());

		// The download button opens the item's url with ACTION_VIEW and then finishes the
		// activity.
		activity.findViewById(R.id.btndownload).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse(item.url), opened.getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void receiverStartsTheServiceWhichSetsUpLoaderAndNotification() {
		Application app = RuntimeEnvironment.getApplication();
		new PromoReceiver().onReceive(app, new Intent().putExtra("op", 1));
		Intent started = shadowOf(app).getNextStartedService();
		// Resolving through the package manager checks the target whether the receiver built an
		// explicit or an implicit intent.
		assertEquals(PromoService.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);

		// The service runs with the same intent the receiver started, so the extras it reads are
		// the receiver's.
		Robolectric.buildService(PromoService.class, started).create().startCommand(0, 1);
		assertSame(app, PromoteLoader.context);
		assertSame(app, PromoteNotification.context);
	}
}
