/*
 * Checks SoundPlayer, MusicPlayer and TextureManager without native libraries. Gdx.files reads
 * real files through LwjglFiles. Gdx.audio is a dynamic proxy that logs every call and returns
 * further recording proxies for each Sound or Music it creates. Tests then count or match the
 * logged calls.
 */
package com.brivavan.android.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The sound, music and texture managers over Gdx's audio and files, without natives: the audio records what is asked of it. */
public class ResourceManagersTest {
	/** The calls made on the audio and on what it made, as "method arg". */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		Gdx.files = new LwjglFiles();
		Gdx.audio = recorder(Audio.class);
	}

	@After
	public void tearDown() {
		// Clears the static audio and sound switch so they do not carry into other tests.
		Gdx.audio = null;
		Global.enableSound = false;
	}

	private <T> T recorder(Class<T> c) {
		return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// An argument is logged only for one-argument calls, so setVolume(0.5f) logs
				// "setVolume 0.5" and play() logs just "play".
				calls.add(m.getName() + (a != null && a.length == 1 ? " " + a[0] : ""));
				Class<?> r = m.getReturnType();
				// A long result returns 0L because returning null for a primitive return type
				// makes the proxy call throw.
				return r == Sound.class || r == Music.class ? recorder(r) : r == long.class ? 0L : null;
			}
		}));
	}

	@Test
	public void eachSoundIsLoadedOnce() {
		// Two distinct files should yield exactly two newSound calls.
		SoundPlayer.init(new String[] { Sys.soundRoot + "bomb_drop.ogg", Sys.soundRoot + "explo0.ogg" });
		int loaded = 0;
		for (String c : calls)
			loaded += c.startsWith("newSound") ? 1 : 0;
		assertEquals(2, loaded);
	}

	@Test
	public void aTrackPlayedWithoutLoopPlaysOnce() {
		MusicPlayer.init(new String[] { Sys.soundRoot + "main.ogg" }, new boolean[] { true });
		Global.enableSound = true;
		// Drops the calls made while loading so only those caused by play are compared.
		calls.clear();
		MusicPlayer.play(0, 0.5f, false);
		assertEquals("[setVolume 0.5, setLooping false, play]", calls.toString());
	}

	@Test
	public void aMissingTextureIsNotCached() throws Exception {
		assertNull(TextureManager.loadTexture("ls/rpg/img/none.png"));
		// Reads the private static textures list by reflection to confirm the failed load left no
		// null entry.
		Field f = TextureManager.class.getDeclaredField("textures");
		f.setAccessible(true);
		assertFalse(((List<?>) f.get(null)).contains(null));
	}
}
