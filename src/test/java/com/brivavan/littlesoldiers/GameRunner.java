package com.brivavan.littlesoldiers;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.brivavan.engine.SimpleGame;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the desktop game once per test JVM, as LittleSoldierDefenseDesktop.main does but with
 * forceExit off, and runs code on its GL thread between frames. The game's first exception stops
 * it and fails the next call here. At JVM exit the game is exited and its thread awaited, so that
 * the window and the OpenAL device are closed before the process ends. Needs a display (xvfb-run).
 * With no sound device OpenAL prints an error and the game runs silent (ALSOFT_DRIVERS=null gives
 * it a null device).
 */
public class GameRunner implements ApplicationListener {
	public static LSDefenseMain main;
	private static volatile Throwable error;
	private static volatile int frames;
	private static Thread glThread;

	public static synchronized LSDefenseMain start() {
		if (main == null) {
			LwjglApplicationConfiguration c = new LwjglApplicationConfiguration();
			c.title = "Little Soldiers";
			c.width = 800;
			c.height = 480;
			c.forceExit = false;
			main = new LSDefenseMain(new LittleSoldierDefenseDesktop());
			new LwjglApplication(new GameRunner(), c);
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					Gdx.app.exit();
					try {
						glThread.join(60000);
					} catch (InterruptedException e) {
					}
				}
			});
			frames(1);
		}
		return main;
	}

	/**
	 * Brings the game to a known state, as at a new start: a new cover at state (LOGO, or
	 * MAIN_MENU as past the logo) in place of the screen shown, with the records deleted first
	 * unless keepRecords. Settings kept in Statics and Global stay as they are.
	 */
	public static void restart(final boolean keepRecords, final int state) {
		start();
		run(new Runnable() {
			public void run() {
				if (!keepRecords)
					Gdx.files.external(LSDefenseMain.REC_PATH).deleteDirectory();
				SimpleGame.showLoading = false;
				SimpleGame.loadingProgress = 100;
				SimpleGame.loadingStop = 0;
				LSDefenseGame g = main.game;
				boolean inGame = g.currSubSys != g.cover;
				g.cover = new LSDefenseCover(g);
				g.cover.state = state;
				g.setCurrSys(g.cover, -1, inGame, true, false);
				// a map manager that knows the new cover
				g.mm = new LSDefenseMapManager(g);
			}
		});
		frames(1);
	}

	/** Waits until n more frames have been drawn. */
	public static void frames(int n) {
		int end = frames + n;
		long deadline = System.currentTimeMillis() + 60000;
		while (frames < end && error == null && System.currentTimeMillis() < deadline) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
			}
		}
		check();
		if (frames < end)
			throw new AssertionError("the game drew " + (n - end + frames) + " of " + n + " frames in 60 s");
	}

	/** Runs r on the GL thread before the next frame and waits for it. */
	public static void run(final Runnable r) {
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					error = t;
				}
				done.countDown();
			}
		});
		if (!await(done))
			throw new AssertionError("the GL thread did not run the code in 60 s");
		check();
	}

	private static boolean await(CountDownLatch l) {
		try {
			return l.await(60, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			return false;
		}
	}

	private static void check() {
		if (error != null)
			throw new AssertionError("the game threw " + error, error);
	}

	public void create() {
		glThread = Thread.currentThread();
		try {
			main.create();
		} catch (Throwable t) {
			error = t;
		}
	}

	public void render() {
		if (error != null)
			return;
		try {
			main.render();
			frames++;
		} catch (Throwable t) {
			error = t;
		}
	}

	public void resize(int width, int height) {
		main.resize(width, height);
	}

	public void pause() {
		main.pause();
	}

	public void resume() {
		main.resume();
	}

	public void dispose() {
		main.dispose();
	}
}
