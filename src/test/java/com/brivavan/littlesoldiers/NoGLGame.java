package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.TextureData.TextureDataType;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.map.perspective.PMap;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The desktop game without a window or GL, for tests: LSDefenseMain with the desktop handler, its
 * settings and a camera, then LSDefenseGame with its cover past the logo. It is muted, Gdx.input
 * presses no key, and the records go to the folder given instead of the user's home. The map art
 * (ls/rpg/img) is put in TextureManager's cache as textures with the files' sizes and no pixels,
 * so maps load from their files; sprites bind no texture while Gdx.gl is null.
 */
public class NoGLGame {
	public static LSDefenseGame start(final File home) throws Exception {
		final Files files = new LwjglFiles();
		Gdx.files = stub(Files.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Throwable {
				return m.getName().equals("external") ? files.absolute(home + "/" + a[0]) : m.invoke(files, a);
			}
		});
		Gdx.input = stub(Input.class, null);
		seedMapArt();
		LSDefenseMain main = new LSDefenseMain(new LittleSoldierDefenseDesktop());
		main.camera = new OrthographicCamera();
		main.initGameSettings();
		// muted: no sound, no music tracks
		Global.enableSound = false;
		MusicPlayer.musicResStr = new String[0];
		// a new run shows no loading screen
		SimpleGame.loadingProgress = 100;
		SimpleGame.showLoading = false;
		LSDefenseGame game = main.game = new LSDefenseGame();
		// past the logo, as after its 200 frames
		game.cover.state = LSDefenseCover.MAIN_MENU;
		game.cover.init();
		return game;
	}

	/**
	 * A level started as the player starts it: the cover at mode select with the (open) level and
	 * the difficulty chosen, a press and release on the mode's area, then the loading screen.
	 */
	public static LSDefenseMapManager play(LSDefenseGame game, int level, int mode, int diff) throws Exception {
		LSDefenseCover cover = game.cover;
		cover.levelOpen[level] = true;
		cover.selectedLevel = level;
		cover.diff = diff;
		cover.setState(LSDefenseCover.MODE_SELECT);
		tap(game, cover, "modeArea", mode);
		loadingScreen(game);
		return game.mm;
	}

	/** The loading screen's frames, without drawing: progress climbs to loadingStop, loading a resource every 5. */
	public static void loadingScreen(LSDefenseGame game) {
		while (SimpleGame.loadingProgress < SimpleGame.loadingStop) {
			if (++SimpleGame.loadingProgress % 5 == 0) {
				game.mm.loadResource();
			}
		}
	}

	public static void ticks(LSDefenseGame game, int n) {
		for (int i = 0; i < n; i++) {
			game.logic();
		}
	}

	/** A press and release on the HUD at the middle of sys's area field[i]. */
	public static void tap(LSDefenseGame game, Object sys, String field, int i) throws Exception {
		CollisionArea a = area(sys, field, i);
		game.HUDPointerPressed(a.centerX(), a.centerY(), 0);
		game.HUDPointerReleased(a.centerX(), a.centerY(), 0);
	}

	/** Drags the tower bar's slot onto tile (tx, ty), as a player builds. */
	public static void build(LSDefenseGame game, int slot, int tx, int ty) throws Exception {
		CollisionArea a = area(game.mm, "towerArea", slot);
		game.HUDPointerPressed(a.centerX(), a.centerY(), 0);
		game.pointerDragged((tx + 0.5f) * PMap.tileWH, (ty + 0.5f) * PMap.tileWH, 0);
		game.pointerReleased((tx + 0.5f) * PMap.tileWH, (ty + 0.5f) * PMap.tileWH, 0);
	}

	/** Taps the tower on tile (tx, ty), then the button of its menu on side -1 (upgrade) or 1 (sell). */
	public static void towerMenu(LSDefenseGame game, int tx, int ty, int side) {
		float x = (tx + 0.5f) * PMap.tileWH, y = (ty + 0.5f) * PMap.tileWH;
		tapMap(game, x, y);
		// the buttons are UPGRADEMENU_SIZE (60) at the map's zoom beside the tower
		tapMap(game, x + side * 60 / StageApplicationAdapter.instance.targetPinchZoom, y);
	}

	public static void tapMap(LSDefenseGame game, float x, float y) {
		game.pointerPressed(x, y, 0);
		game.pointerReleased(x, y, 0);
	}

	public static CollisionArea area(Object sys, String field, int i) throws Exception {
		for (Class<?> c = sys.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				Object v = f.get(sys);
				return v instanceof CollisionArea ? (CollisionArea) v : ((CollisionArea[]) v)[i];
			} catch (NoSuchFieldException e) {
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void seedMapArt() throws Exception {
		List<String> names = (List<String>) cache("texturesName");
		List<Texture> textures = (List<Texture>) cache("textures");
		List<Integer> sums = (List<Integer>) cache("texturesSum");
		Gdx.gl = Gdx.gl20 = stub(GL20.class, null);
		for (File f : new File("assets/ls/rpg/img").listFiles()) {
			String name = "ls/rpg/img/" + f.getName();
			if (name.endsWith(".png") && !names.contains(name)) {
				names.add(name);
				textures.add(new Texture(sizeOnly(f)));
				sums.add(Integer.MAX_VALUE / 2);
			}
		}
		Gdx.gl = Gdx.gl20 = null;
	}

	private static Object cache(String name) throws Exception {
		Field f = TextureManager.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** Texture data with the size in the PNG's header and nothing to upload. */
	private static TextureData sizeOnly(File png) throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(png));
		in.skipBytes(16);
		final Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("getWidth", in.readInt());
		answers.put("getHeight", in.readInt());
		in.close();
		answers.put("getType", TextureDataType.Compressed);
		answers.put("isPrepared", true);
		return stub(TextureData.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				return answers.get(m.getName());
			}
		});
	}

	/** An object of interface c answering h's values, or 0, false or null where h is null or answers null. */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> c, final InvocationHandler h) {
		return (T) Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Throwable {
				Object v = h == null ? null : h.invoke(p, m, a);
				Class<?> r = m.getReturnType();
				return v != null || !r.isPrimitive() || r == void.class ? v : Array.get(Array.newInstance(r, 1), 0);
			}
		});
	}
}
