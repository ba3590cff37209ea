/*
 * Runs PromoteLoader.init against a local PromoServer reached through the JVM's HTTP proxy
 * properties. It then checks the sorted item list, the cache file, the downloaded images and the
 * rows PromoteActivity shows. A second test points the proxy at a closed port and expects the
 * built-in list. The loader works on background threads, so the tests poll its static fields with
 * short sleeps.
 */
package com.brivavan.promo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.brivavan.common.PromoteActivity;
import com.brivavan.vendor.R;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import promoserver.PromoServer;

/**
 * PromoteLoader against the promotion server stand-in, whose fixed host names the JVM's HTTP proxy
 * settings send to this machine. The loader's files are host paths here (/sdcard/...); the tests
 * remove them.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoteLoaderTest {
	/**
	 * The folder the server serves: items.txt plus the image files it names; the downloaded copies
	 * are compared byte for byte with these.
	 */
	private static final File EXAMPLE = new File("stubs/promoserver/example");
	private static final File FOLDER = new File("/sdcard/Android/data/org.brivavan.promo");
	private static final File TAKEN = new File("/sdcard/brivavan/comments/brivavan");

	/**
	 * Captured per test instance so tearDown can put back whatever the JVM had, including no value
	 * at all.
	 */
	private final String proxyHost = System.getProperty("http.proxyHost");
	private final String proxyPort = System.getProperty("http.proxyPort");
	private HttpServer server;

	@Before
	public void setUp() {
		clean();
		GdxNativesLoader.disableNativesLoading = true;
		// Reset so that load() waits for this run's init, not a finish flag left over from an
		// earlier test.
		PromoteLoader.initFinished = false;
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
		restore("http.proxyHost", proxyHost);
		restore("http.proxyPort", proxyPort);
		clean();
	}

	@Test
	public void loadsTheServersListAndImagesAndPromoteActivityListsThem() throws Exception {
		server = PromoServer.start(EXAMPLE, 0);
		// Port 0 let the server pick a free port; the proxy is pointed at that port.
		useProxyPort(server.getAddress().getPort());
		load();

		// sorted by viewPosition: "Two" has 0, "One" 1
		assertEquals(2, PromoteLoader.promoteItems.size());
		PromoteItem two = PromoteLoader.promoteItems.get(0);
		PromoteItem one = PromoteLoader.promoteItems.get(1);
		assertEquals("Example Game Two", two.name);
		assertEquals("market://details?id=com.example.gameone", one.url);
		assertEquals(500, one.rewardpts);
		assertEquals(21, two.gameID);

		DataInputStream cache = new DataInputStream(new FileInputStream(new File(FOLDER, "cache")));
		assertEquals(2, cache.readInt());
		PromoteItem cached = new PromoteItem();
		// The cache's first record is One while the sorted list starts with Two, so the cache does
		// not keep the list's sorted order.
		cached.readPreview(cache);
		assertEquals("Example Game One", cached.name);
		cache.close();

		// Images arrive after init reports finished; this waits up to about 10 s (1000 × 10 ms)
		// for all four bitmaps.
		for (int i = 0; i < 1000 && (one.iconBitmap == null || one.thumbBitmap == null
				|| two.iconBitmap == null || two.thumbBitmap == null); i++) {
			Thread.sleep(10);
		}
		assertNotNull(one.iconBitmap);
		assertNotNull(two.thumbBitmap);
		assertArrayEquals(bytes(new File(EXAMPLE, "one_icon.png")), bytes(new File(FOLDER, "one_icon.png")));
		assertArrayEquals(bytes(new File(EXAMPLE, "one_thumb.png")), bytes(new File(FOLDER, "one_thumb.png")));

		// rows: the TapJoy and comment entries, then the loader's items
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoteActivity.class).putExtra("app_key", "");
		PromoteActivity activity = Robolectric.buildActivity(PromoteActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Two fixed entries come first, so the loader's items sit at rows 2 and 3, each shown as
		// its name followed by its price in parentheses.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Example Game Two($0.99)", rowName(list, 2));
		assertEquals("Example Game One(FREE)", rowName(list, 3));
	}

	@Test
	public void keepsTheBuiltInListWhenNoServerAnswers() throws Exception {
		// Binding port 0 and then closing it yields a port that nothing listens on, so every
		// request sent through the proxy fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		useProxyPort(closed.getLocalPort());
		load();

		assertEquals(11, PromoteLoader.promoteItems.size());
		assertEquals("Soldiers of Glory: World War 2", PromoteLoader.promoteItems.get(0).name);
		assertNotNull(PromoteLoader.promoteItems.get(0).iconBitmap);
		// With no answer from a server, no cache file is written.
		assertFalse(new File(FOLDER, "cache").exists());
	}

	private void load() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		PromoteLoader.init(app, app.getPackageName(), true);
		// Polls up to about 10 s for init to report finished; the assertion then fails if it never
		// did.
		for (int i = 0; i < 1000 && !PromoteLoader.initFinished; i++) {
			Thread.sleep(10);
		}
		assertEquals(true, PromoteLoader.initFinished);
	}

	private static String rowName(ListView list, int row) {
		// Passing null as the recycled view makes the adapter build a fresh row.
		return ((TextView) list.getAdapter().getView(row, null, list)
				.findViewById(R.id.txtfavname)).getText().toString();
	}

	private static byte[] bytes(File f) throws Exception {
		return Files.readAllBytes(f.toPath());
	}

	private static void useProxyPort(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	private static void restore(String key, String value) {
		// System.setProperty rejects a null value, so a property that was absent is cleared
		// instead.
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	/** Removes the loader's folder and Storage's file, and the folders above them left empty. */
	private static void clean() {
		File[] files = FOLDER.listFiles();
		// listFiles gives null when the folder does not exist, for example on the first run.
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
		TAKEN.delete();
		// Folders are deleted from deepest to shallowest; a folder that still holds anything else
		// fails to delete and stays, so other content under /sdcard is left in place.
		for (File d : new File[] { FOLDER, FOLDER.getParentFile(), new File("/sdcard/Android"), TAKEN.getParentFile(),
				new File("/sdcard/brivavan"), new File("/sdcard") }) {
			d.delete();
		}
	}
}
