/*
 * Runs LSActivity under Robolectric and checks what it shows or starts. It checks that the
 * activity hosts LSDefenseMain with itself as handler, and that exiting shows a dialog listing the
 * promoted games and finishes on yes. It also checks the promotion list activity, a promoted game
 * dialog, a share chooser, the shop dialog's message, and the language number on a Taiwan Chinese
 * device.
 */
package com.brivavan.littlesoldiersmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.brivavan.common.PromoteActivity;
import com.brivavan.littlesoldiers.LSDefenseMain;
import com.brivavan.promo.PromoteLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LSActivityTest {
	private LSActivity activity;

	@Before
	public void setUp() throws InterruptedException {
		// Stops libGDX from loading its native libraries, which the JVM test run does not use.
		GdxNativesLoader.disableNativesLoading = true;
		// Reset so the wait below sees this setup's load finish, not a previous test's.
		PromoteLoader.initFinished = false;
		activity = Robolectric.buildActivity(LSActivity.class).setup().get();
		// The promotion list loads on its own thread (its server is unreachable here).
		for (int i = 0; i < 500 && !PromoteLoader.initFinished; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void hostsTheGameWithItselfAsHandler() {
		assertSame(LSDefenseMain.instance, activity.getApplicationListener());
		assertSame(activity, LSDefenseMain.instance.handler);
	}

	@Test
	public void exitGameAsksWithThePromotedGamesAndLeavesOnYes() {
		activity.exitGame();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView games = (ListView) dialog.findViewById(R.id.exitPromoList);
		// One row for each loaded promotion item, whatever number the load produced.
		assertEquals(PromoteLoader.promoteItems.size(), games.getAdapter().getCount());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work queued by the click before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showRewardViewOpensThePromotionList() {
		activity.showRewardView();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PromoteActivity.class.getName(), started.getComponent().getClassName());
		// The started activity must carry an app_key extra.
		assertTrue(started.hasExtra("app_key"));
	}

	@Test
	public void showPromoteDialogShowsAPromotedGame() {
		activity.showPromoteDialog();
		// Idling runs the queued work that shows the dialog before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String title = ((TextView) dialog.findViewById(R.id.dlg_txttitle)).getText().toString();
		// Either of two titles is accepted, so the test does not depend on which promoted game is
		// picked.
		assertTrue(title, title.startsWith("Soldiers of Glory") || title.startsWith("Epic Defense"));
	}

	@Test
	public void shareGameStartsAChooserNamingTheMarketPage() {
		activity.shareGame();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text must include the store page link built from the package name.
		assertTrue(text, text.contains("market://details?id=" + activity.getPackageName()));
	}

	@Test
	public void showEnterShopDialogShowsTheMessage() {
		activity.showEnterShopDialog("Need more points");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Need more points", shadowOf(dialog).getMessage().toString());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void getSystemLanguageFollowsTheDevice() {
		assertEquals(2, activity.getSystemLanguage());
	}
}
