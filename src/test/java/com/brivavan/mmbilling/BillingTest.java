/*
 * Drives the game's billing path in Robolectric. Billing callbacks reach the activity through the
 * main looper, so each test idles that looper before it checks the toast text, the points and the
 * saved shop record. The static Purchase.paid flag decides whether an order succeeds, so tearDown
 * resets it and removes the record that a paid order leaves.
 */
package com.brivavan.mmbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiersmm.LSActivity;

import java.io.File;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private LSActivity activity;
	private LSDefenseCover cover;

	@Before
	public void setUp() {
		// Lets the libGDX-based activity start on the JVM without loading native libraries.
		GdxNativesLoader.disableNativesLoading = true;
		// Cleared so that initResultReachesTheApp can only pass if this run's init callback sets
		// it.
		CatMMAndroidApplication.initialized = false;
		activity = Robolectric.buildActivity(LSActivity.class).setup().get();
		cover = new LSDefenseCover(null);
	}

	@After
	public void tearDown() {
		Purchase.paid = false;
		// the purchase record IAPListener keeps for a paid order
		new File("/sdcard/brivavan/billing/mm/2").delete();
	}

	@Test
	public void initResultReachesTheApp() {
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CatMMAndroidApplication.initialized);
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidOrderLeavesThePointsAndShowsTheFailure() {
		activity.buy(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Points are read through a separate LSDefenseCover that must see the activity's
		// purchases; 50 is the starting balance, and a failed order leaves it unchanged.
		assertEquals(50, cover.point, 0);
		assertEquals("订购结果：" + Purchase.getReason(Purchase.NOT_PAID), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void paidOrderAddsItsPackOnce() {
		// Mounted storage lets the paid order write its purchase record.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Purchase.paid = true;
		activity.buy(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Showing the result again must not credit the pack a second time: pack 2 gives 50 +
		// 18000, not 50 + 36000.
		activity.showResult(Purchase.ORDER_OK);
		assertEquals(50 + 18000, cover.point, 0);
		assertFalse(activity.isFinishing());
		// A fresh cover that loads the shop record proves the credit was saved, not just held in
		// memory.
		LSDefenseCover saved = new LSDefenseCover(null);
		saved.loadShopRMS();
		assertEquals(50 + 18000, saved.point, 0);
	}
}
