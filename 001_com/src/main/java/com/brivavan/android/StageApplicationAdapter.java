package com.brivavan.android;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The libGDX listener that the game extends: a world camera and a HUD camera, one Graphics batch
 * for each pass, and input routed to the p* methods.
 */
public abstract class StageApplicationAdapter implements ApplicationListener {
	public static StageApplicationAdapter instance;
	public OrthographicCamera camera;
	public float targetPinchZoom = 1;
	public float minPinchZoom = 1;

	public StageApplicationAdapter() {
		instance = this;
	}

	public void create() {
		initGameSettings();
	}

	public abstract void initGameSettings();

	public abstract void render(Graphics g);

	public abstract void renderHUD(Graphics g);

	public void setFps(int fps) {
	}

	public void setEnablePinchZoom(boolean enable) {
	}

	public void setPinchZoomSettings(float min, float max, float step) {
	}

	public void setCameraPos(float x, float y) {
	}

	public Vector2 getCameraPos() {
		return new Vector2();
	}

	public Vector2 convertPt2HUD(float x, float y) {
		return new Vector2(x, y);
	}

	public boolean pTouchDown(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchDragged(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchUp(float x, float y, int pointer) {
		return false;
	}

	public void pHUDToucDown(float x, float y, int pointer) {
	}

	public void pHUDTouchDragged(float x, float y, int pointer) {
	}

	public void pHUDTouchUp(float x, float y, int pointer) {
	}

	public void pKeyDown(int keycode) {
	}

	public void pKeyUp(int keycode) {
	}

	public void pKeyTyped(char key) {
	}

	public void render() {
	}

	public void resize(int width, int height) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
