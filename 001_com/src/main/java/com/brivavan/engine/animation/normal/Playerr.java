package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

import java.io.DataInputStream;
import java.io.IOException;

public class Playerr {
	public AnimationGroup ag = new AnimationGroup();
	public int currActionId;
	public int currentFrameID;

	public Playerr(String name) {
	}

	public Playerr(String name, boolean a, boolean b) {
	}

	public Frame getFrame(int index) {
		return new Frame();
	}

	public Frame getCurrFrame() {
		return new Frame();
	}

	public Action getAction(int id) {
		return new Action();
	}

	public void setAction(int action, int loops) {
	}

	public void setAction(int action) {
	}

	public void playAction() {
	}

	public void playAction(int action, int loops) {
	}

	public boolean isEnd() {
		return false;
	}

	public void paint(Graphics g, float x, float y) {
	}

	public void paint(Graphics g) {
	}

	public void setScale(float sx, float sy) {
	}

	public void setRotate(float deg) {
	}

	public void setFilter(Texture.TextureFilter min, Texture.TextureFilter mag) {
	}

	public void clear() {
	}

	public void save(DataBase db) {
	}

	public void load(DataInputStream dis) throws IOException {
	}
}
