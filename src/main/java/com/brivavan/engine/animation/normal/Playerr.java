package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Global;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Plays the actions of one sprite file, Sys.spriteRoot + NAME + ".bin". A new player shows
 * action 0, looping. The current action is looked up through currActionId each time, so a
 * caller may switch it by writing the field.
 */
public class Playerr {
	public AnimationGroup ag;
	public int currActionId;
	/** Position within the current action. */
	public int currentFrameID;

	/** -1 repeats forever, n plays the action n times. */
	private int loops = -1;
	private boolean end;
	private float scaleX = 1, scaleY = 1, rotate;

	/**
	 * @param name the sprite file, with or without ".bin"
	 */
	public Playerr(String name) {
		ag = new AnimationGroup(name);
	}

	/**
	 * The flags change no index or geometry; they are taken and ignored.
	 */
	public Playerr(String name, boolean a, boolean b) {
		this(name);
	}

	/**
	 * @return frame index of the whole sprite, the instance the player draws
	 */
	public Frame getFrame(int index) {
		return ag.frames[index];
	}

	public Frame getCurrFrame() {
		return getAction(currActionId).frames[currentFrameID];
	}

	public Action getAction(int id) {
		return ag.actions[id];
	}

	/**
	 * Starts action at its first frame; loops -1 repeats it forever.
	 */
	public void setAction(int action, int loops) {
		currActionId = action;
		currentFrameID = 0;
		this.loops = loops;
		end = false;
	}

	public void setAction(int action) {
		setAction(action, -1);
	}

	/**
	 * Advances one step. A finite action stays on its last frame once played out, and isEnd()
	 * turns true.
	 */
	public void playAction() {
		if (end) {
			return;
		}
		int n = getAction(currActionId).frames.length;
		if (++currentFrameID >= n) {
			if (loops == -1 || --loops > 0) {
				currentFrameID = 0;
			} else {
				currentFrameID = n - 1;
				end = true;
			}
		}
	}

	/**
	 * Called every tick: switches only when action differs from the current one, then advances.
	 */
	public void playAction(int action, int loops) {
		if (action != currActionId) {
			setAction(action, loops);
		}
		playAction();
	}

	public boolean isEnd() {
		return end;
	}

	public void paint(Graphics g, float x, float y) {
		getCurrFrame().paintFrame(g, x, y, rotate, false, scaleX, scaleY);
	}

	public void paint(Graphics g) {
		paint(g, Global.halfScrW, Global.halfScrH);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	/**
	 * Degrees, counter-clockwise on screen, about the origin.
	 */
	public void setRotate(float deg) {
		rotate = deg;
	}

	public void setFilter(Texture.TextureFilter min, Texture.TextureFilter mag) {
		ag.setFilter(min, mag);
	}

	/**
	 * Releases the sprite's textures; safe to call more than once.
	 */
	public void clear() {
		ag.clear();
	}

	public void save(DataBase db) {
		db.putShort(currActionId);
		db.putShort(currentFrameID);
		db.putShort(loops);
		db.putBool(end);
	}

	public void load(DataInputStream dis) throws IOException {
		currActionId = dis.readShort();
		currentFrameID = dis.readShort();
		loops = dis.readShort();
		end = dis.readBoolean();
	}
}
