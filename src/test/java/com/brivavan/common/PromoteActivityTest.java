/*
 * Runs the reward view end to end under Robolectric. A real LSActivity starts, PromoteLoader's
 * list is replaced by one download promotion worth 400 points, and PromoteActivity is built from
 * the intent the game started. The test then clicks the item and confirms going to the market. One
 * test fakes installing the package and resumes the screen, expecting the points in cover.point
 * and a toast. The other resumes without installing and expects the screen's watcher threads to
 * end once the screen finishes.
 */
package com.brivavan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiersmm.LSActivity;
import com.brivavan.promo.PromoteItem;
import com.brivavan.promo.PromoteLoader;
import com.brivavan.vendor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoteActivityTest {
	/** Where Storage keeps which promotions were taken. */
	private final File taken = new File("/sdcard/brivavan/comments/brivavan");

	@Before
	public void setUp() {
		// Lets the activity start without loading libGDX's native libraries.
		GdxNativesLoader.disableNativesLoading = true;
		// Deleting the taken-promotions file before and after each test keeps a promotion taken
		// earlier from blocking the reward.
		taken.delete();
	}

	@After
	public void tearDown() {
		taken.delete();
	}

	private LSDefenseCover cover;

	/** The game's reward view with one download promotion, "Epic", whose item the player has clicked and gone to the market for. */
	private ActivityController<PromoteActivity> clickedTheDownload() throws InterruptedException {
		// Reset so the wait below sees the init started by this activity's onCreate.
		PromoteLoader.initFinished = false;
		LSActivity game = Robolectric.buildActivity(LSActivity.class).setup().get();
		cover = new LSDefenseCover(null);
		// Waits up to 500 x 10 ms = 5 s for the loader to finish, so its results cannot overwrite
		// the list set up next.
		for (int i = 0; i < 500 && !PromoteLoader.initFinished; i++) {
			Thread.sleep(10);
		}
		PromoteLoader.promoteItems.clear();
		PromoteLoader.promoteItems.add(new PromoteItem("Epic", "", "", "market://details?id=com.example.epic",
				"", "", "FREE", 400, 0, 0, 2, 0, 0));
		game.showRewardView();
		ActivityController<PromoteActivity> controller = Robolectric.buildActivity(PromoteActivity.class,
				shadowOf(game).getNextStartedActivity()).setup();
		PromoteActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// The single promotion appears as three rows, and the promotion itself is at position 2.
		assertEquals(3, list.getAdapter().getCount());

		shadowOf(list).performItemClick(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the dialog click before the started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=com.example.epic"), shadowOf(activity).getNextStartedActivity().getData());
		return controller;
	}

	@Test
	public void listsThePromotionsAndRewardsATakenOne() throws InterruptedException {
		ActivityController<PromoteActivity> controller = clickedTheDownload();
		PromoteActivity activity = controller.get();

		// The player installs the game and comes back.
		ComponentName installed = new ComponentName("com.example.epic", "com.example.epic.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering a launcher activity for the package makes it look installed.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(installed);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(installed, launcher);
		// Returning to the screen triggers the check that grants the reward.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// The cover starts with 50 points, and the promotion adds its 400.
		assertEquals(50 + 400, cover.point, 0);
		assertEquals("You got 400 upgrade points!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDownloadNotInstalledIsWatchedOnlyUntilTheScreenCloses() throws InterruptedException {
		ActivityController<PromoteActivity> controller = clickedTheDownload();
		// back without installing: the screen watches for the game
		controller.pause().resume();
		List<Thread> watching = new ArrayList<Thread>();
		// Polls up to 100 x 10 ms for any thread whose stack runs inside a nested class of
		// PromoteActivity, which is taken to be the install watcher.
		for (int i = 0; i < 100 && watching.isEmpty(); i++) {
			Thread.sleep(10);
			for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
				for (StackTraceElement e : t.getValue()) {
					if (e.getClassName().startsWith(PromoteActivity.class.getName() + "$")) {
						watching.add(t.getKey());
						break;
					}
				}
			}
		}
		assertFalse(watching.isEmpty());
		// After the screen finishes, each watcher must end within 8 s.
		controller.get().finish();
		for (Thread t : watching) {
			t.join(8000);
			assertFalse(t.isAlive());
		}
	}
}
