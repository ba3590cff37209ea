package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Sys;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The contents of one sprite file: its images, frames and actions. The file is plain text, one
 * statement a line ("img", "frame", "mod", "area", "action"; "#" starts a comment). Textures are
 * loaded through TextureManager when first drawn, or at once when a GL context exists, so the
 * logic works without GL.
 */
public class AnimationGroup {
	/** The sprite's path, always ending in ".bin". */
	public String path;
	public Frame[] frames = new Frame[0];
	public Action[] actions = new Action[0];

	private String[] imgs = new String[0];
	private Texture[] textures = new Texture[0];
	private TextureFilter min, mag;

	public AnimationGroup() {
	}

	/**
	 * Reads the sprite file name, given with or without ".bin".
	 */
	AnimationGroup(String name) {
		path = name.endsWith(".bin") ? name : name + ".bin";
		ArrayList<String> il = new ArrayList<String>();
		ArrayList<Frame> fl = new ArrayList<Frame>();
		ArrayList<String[]> al = new ArrayList<String[]>();
		BufferedReader r = new BufferedReader(CatFileReader.read(path).reader("UTF-8"));
		Frame f = null;
		try {
			for (String line; (line = r.readLine()) != null;) {
				int c = line.indexOf('#');
				String[] t = (c < 0 ? line : line.substring(0, c)).trim().split("\\s+");
				if (t[0].equals("img")) {
					put(il, parseInt(t[1]), t[2]);
				} else if (t[0].equals("frame")) {
					put(fl, parseInt(t[1]), f = new Frame());
				} else if (t[0].equals("mod")) {
					f.addModule(new Module(this, parseInt(t[1]), parseFloat(t[4]), parseFloat(t[5])), parseFloat(t[2]), parseFloat(t[3]), t.length > 6 ? parseFloat(t[6]) : 0);
				} else if (t[0].equals("area")) {
					f.addArea(Frame.area(parseFloat(t[1]), parseFloat(t[2]), parseFloat(t[3]), parseFloat(t[4])));
				} else if (t[0].equals("action")) {
					put(al, parseInt(t[1]), t);
				}
			}
			r.close();
		} catch (IOException e) {
			throw new RuntimeException(path, e);
		}
		imgs = il.toArray(imgs);
		textures = new Texture[imgs.length];
		frames = fl.toArray(frames);
		actions = new Action[al.size()];
		for (int a = 0; a < actions.length; a++) {
			String[] t = al.get(a);
			actions[a] = new Action();
			actions[a].frames = new Frame[t.length - 2];
			for (int k = 2; k < t.length; k++) {
				actions[a].frames[k - 2] = frames[parseInt(t[k])];
			}
		}
		// With GL up, bind at once: callers such as BulletLine draw a module's region directly.
		if (Gdx.gl != null) {
			for (Frame fr : frames) {
				for (Module m : fr.modules) {
					m.bind();
				}
			}
		}
	}

	private static <T> void put(ArrayList<T> l, int i, T v) {
		while (l.size() <= i) {
			l.add(null);
		}
		l.set(i, v);
	}

	private static int parseInt(String s) {
		return Integer.parseInt(s);
	}

	private static float parseFloat(String s) {
		return Float.parseFloat(s);
	}

	/**
	 * The texture of image i, loaded on first use.
	 */
	Texture texture(int i) {
		if (textures[i] == null) {
			textures[i] = TextureManager.loadTexture(Sys.spriteRoot + imgs[i]);
			if (min != null) {
				textures[i].setFilter(min, mag);
			}
		}
		return textures[i];
	}

	void setFilter(TextureFilter min, TextureFilter mag) {
		this.min = min;
		this.mag = mag;
		for (Texture t : textures) {
			if (t != null) {
				t.setFilter(min, mag);
			}
		}
	}

	/**
	 * Releases each loaded texture once; calling it again does nothing.
	 */
	void clear() {
		for (int i = 0; i < textures.length; i++) {
			if (textures[i] != null) {
				TextureManager.unloadTexture(textures[i]);
				textures[i] = null;
			}
		}
	}

	public boolean withCollisionBlock(int aniType) {
		return false;
	}

	public boolean withHurtBlock(int aniType) {
		return false;
	}
}
