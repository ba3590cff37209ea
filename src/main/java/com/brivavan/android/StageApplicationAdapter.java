package com.brivavan.android;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The libGDX listener that the game extends: a world camera and a HUD camera, one Graphics batch
 * for each pass, and input routed to the p* methods.
 * <p>
 * Graphics draws y-down screen coordinates flipped against Global.scrHeight, so both cameras are
 * y-up ortho cameras: the HUD camera is fixed at the HUD resolution, the world camera (whose
 * position is in that flipped space) pans with a drag and zooms with a pinch or the mouse wheel
 * while pinch zoom is enabled. World touches arrive in map coordinates (y-down), HUD touches in
 * HUD coordinates (y-down), the HUD event of a touch first.
 */
public abstract class StageApplicationAdapter implements ApplicationListener {
	public static StageApplicationAdapter instance;
	public OrthographicCamera camera;
	private OrthographicCamera hudCamera;
	private Graphics g, hudG;
	/** Magnification of the world: the camera shows the screen size divided by it. */
	public float targetPinchZoom = 1;
	public float minPinchZoom = 1;
	private float maxPinchZoom = 1, zoomStep;
	private float pinchStartZoom;
	private boolean enablePinchZoom;
	/** The map rectangle the camera's view is kept inside; null when none is set. */
	private float[] worldRect;
	private int winWidth = 800, winHeight = 480;
	private long frameMillis, lastFrame;

	public StageApplicationAdapter() {
		instance = this;
	}

	/**
	 * Runs initGameSettings first: it sets the resolutions and font flags that the batches and the
	 * game read.
	 */
	public void create() {
		initGameSettings();
		// much of the art is not sized in powers of two, which libGDX refuses under GL 1.x unless told
		Texture.setEnforcePotImages(false);
		winWidth = Gdx.graphics.getWidth();
		winHeight = Gdx.graphics.getHeight();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Global.scrWidth, Global.scrHeight);
		hudCamera = new OrthographicCamera();
		hudCamera.setToOrtho(false, Global.HUDWidth, Global.HUDHeight);
		g = new Graphics();
		hudG = new Graphics();
		Gdx.input.setInputProcessor(new InputMultiplexer(input, new GestureDetector(gestures)));
	}

	public abstract void initGameSettings();

	/** The world pass; g is not begun. */
	public abstract void render(Graphics g);

	/** The HUD pass, after the world pass; g is not begun. */
	public abstract void renderHUD(Graphics g);

	public void setFps(int fps) {
		frameMillis = 1000 / fps;
	}

	/** Also gates panning the camera by a drag. */
	public void setEnablePinchZoom(boolean enable) {
		enablePinchZoom = enable;
	}

	/**
	 * @param step the zoom change per mouse wheel notch
	 */
	public void setPinchZoomSettings(float min, float max, float step) {
		minPinchZoom = min;
		maxPinchZoom = max;
		zoomStep = step;
	}

	/**
	 * Keeps the camera's view inside the map rectangle (map coordinates, y-down) and sets
	 * minPinchZoom to the zoom at which the view just fits inside it.
	 */
	public void setWorldRect(float x, float y, float w, float h) {
		worldRect = new float[] { x, y, w, h };
		minPinchZoom = Math.max(Global.scrWidth / w, Global.scrHeight / h);
	}

	/** x, y: the camera position, as getCameraPos returns it. */
	public void setCameraPos(float x, float y) {
		camera.position.set(x, y, 0);
	}

	public Vector2 getCameraPos() {
		return new Vector2(camera.position.x, camera.position.y);
	}

	/**
	 * @return the HUD point (y-down) where the world point (map coordinates, y-down) is drawn
	 */
	public Vector2 convertPt2HUD(float worldX, float worldY) {
		float x = (worldX - camera.position.x) / camera.zoom + Global.scrWidth / 2f;
		float y = Global.scrHeight / 2f - (Global.scrHeight - worldY - camera.position.y) / camera.zoom;
		return new Vector2(x * Global.HUDWidth / Global.scrWidth, y * Global.HUDHeight / Global.scrHeight);
	}

	/** @return true when the touch is used up, so it neither pans nor zooms */
	public boolean pTouchDown(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchDragged(float x, float y, int pointer) {
		return false;
	}

	public boolean pTouchUp(float x, float y, int pointer) {
		return false;
	}

	public void pHUDTouchDown(float x, float y, int pointer) {
	}

	public void pHUDTouchDragged(float x, float y, int pointer) {
	}

	public void pHUDTouchUp(float x, float y, int pointer) {
	}

	/** libGDX key codes. */
	public void pKeyDown(int keycode) {
	}

	public void pKeyUp(int keycode) {
	}

	public void pKeyTyped(char key) {
	}

	private float hudX(int screenX) {
		return (float) screenX * Global.HUDWidth / winWidth;
	}

	private float hudY(int screenY) {
		return (float) screenY * Global.HUDHeight / winHeight;
	}

	private float worldX(int screenX) {
		return camera.position.x + ((float) screenX * Global.scrWidth / winWidth - Global.scrWidth / 2f) * camera.zoom;
	}

	private float worldY(int screenY) {
		return Global.scrHeight - camera.position.y - (Global.scrHeight / 2f - (float) screenY * Global.scrHeight / winHeight) * camera.zoom;
	}

	/** Screen events (window pixels, y-down) to the p* methods. */
	final InputProcessor input = new InputAdapter() {
		// The game's back key is Android's; on the desktop Escape stands for it.
		public boolean keyDown(int keycode) {
			pKeyDown(keycode == Keys.ESCAPE ? Keys.BACK : keycode);
			return true;
		}

		public boolean keyUp(int keycode) {
			pKeyUp(keycode == Keys.ESCAPE ? Keys.BACK : keycode);
			return true;
		}

		public boolean keyTyped(char character) {
			pKeyTyped(character);
			return true;
		}

		public boolean touchDown(int x, int y, int pointer, int button) {
			pHUDTouchDown(hudX(x), hudY(y), pointer);
			return pTouchDown(worldX(x), worldY(y), pointer);
		}

		public boolean touchDragged(int x, int y, int pointer) {
			pHUDTouchDragged(hudX(x), hudY(y), pointer);
			return pTouchDragged(worldX(x), worldY(y), pointer);
		}

		public boolean touchUp(int x, int y, int pointer, int button) {
			pHUDTouchUp(hudX(x), hudY(y), pointer);
			return pTouchUp(worldX(x), worldY(y), pointer);
		}

		public boolean scrolled(int amount) {
			if (enablePinchZoom)
				targetPinchZoom = clampZoom(targetPinchZoom - amount * zoomStep);
			return enablePinchZoom;
		}
	};

	private final GestureAdapter gestures = new GestureAdapter() {
		public boolean touchDown(float x, float y, int pointer, int button) {
			pinchStartZoom = 0;
			return false;
		}

		public boolean pan(float x, float y, float deltaX, float deltaY) {
			if (enablePinchZoom)
				camera.translate(-deltaX * Global.scrWidth / winWidth * camera.zoom, deltaY * Global.scrHeight / winHeight * camera.zoom);
			return enablePinchZoom;
		}

		public boolean zoom(float initialDistance, float distance) {
			if (enablePinchZoom) {
				if (pinchStartZoom == 0)
					pinchStartZoom = targetPinchZoom;
				targetPinchZoom = clampZoom(pinchStartZoom * distance / initialDistance);
			}
			return enablePinchZoom;
		}
	};

	private float clampZoom(float z) {
		return Math.max(minPinchZoom, Math.min(maxPinchZoom, z));
	}

	/**
	 * Applies the zoom and keeps the view inside the world rectangle, if one is set.
	 */
	void updateCamera() {
		camera.zoom = 1 / targetPinchZoom;
		if (worldRect != null) {
			float hw = Global.scrWidth / 2f * camera.zoom, hh = Global.scrHeight / 2f * camera.zoom;
			// the rectangle in the camera's y-up space
			float top = Global.scrHeight - worldRect[1], bottom = top - worldRect[3];
			camera.position.x = clamp(camera.position.x, worldRect[0] + hw, worldRect[0] + worldRect[2] - hw);
			camera.position.y = clamp(camera.position.y, bottom + hh, top - hh);
		}
	}

	/** v kept within [min, max], or their middle when max < min. */
	private static float clamp(float v, float min, float max) {
		return max < min ? (min + max) / 2 : Math.max(min, Math.min(max, v));
	}

	public void render() {
		long wait = lastFrame + frameMillis - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
			}
		}
		lastFrame = System.currentTimeMillis();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// GLFieldRenderer draws shapes through the GL10 matrices, the batch through its own
		updateCamera();
		camera.update();
		camera.apply(Gdx.gl10);
		g.setProjectionMatrix(camera.combined);
		render(g);
		hudCamera.apply(Gdx.gl10);
		hudG.setProjectionMatrix(hudCamera.combined);
		renderHUD(hudG);
	}

	public void resize(int width, int height) {
		winWidth = width;
		winHeight = height;
		Global.setDevSize(width, height);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		g.dispose();
		hudG.dispose();
	}
}
