/*
 * Tests StageApplicationAdapter's input routing and camera. A stub subclass logs HUD touches,
 * world touches and key releases as strings in events, so each test drives adapter.input and
 * compares the log. setUp gives the adapter a fresh camera and a 1600x960 screen, so screen points
 * come out halved in HUD coordinates.
 */
package com.brivavan.android;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.j2me.lcdui.Graphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StageApplicationAdapterTest {
	private List<String> events = new ArrayList<String>();
	private StageApplicationAdapter adapter = new StageApplicationAdapter() {
		public void initGameSettings() {}
		public void render(Graphics g) {}
		public void renderHUD(Graphics g) {}

		public void pHUDTouchDown(float x, float y, int pointer) {
			events.add("hud " + x + "," + y);
		}

		public void pKeyUp(int keycode) {
			events.add("key " + keycode);
		}

		public boolean pTouchDown(float x, float y, int pointer) {
			events.add("world " + x + "," + y);
			return false;
		}
	};

	@Before
	public void setUp() {
		adapter.camera = new OrthographicCamera();
		// At twice 800x480, a screen touch at 200,100 lands at 100,50.
		adapter.resize(1600, 960);
	}

	@After
	public void tearDown() {
		// Puts the screen size back to 800x480 after each test.
		adapter.resize(800, 480);
	}

	@Test
	public void aTouchGoesToTheHUDThenToTheWorld() {
		// With the camera at 400,240 and zoom 1, the world point equals the HUD point, and the HUD
		// handler is logged first.
		adapter.camera.position.set(400, 240, 0);
		adapter.input.touchDown(200, 100, 0, 0);
		assertEquals("[hud 100.0,50.0, world 100.0,50.0]", events.toString());
	}

	@Test
	public void escapeIsTheBackKey() {
		// The escape key reaches pKeyUp as the back key.
		adapter.input.keyUp(Keys.ESCAPE);
		assertEquals("[key " + Keys.BACK + "]", events.toString());
	}

	@Test
	public void worldTouchesFollowTheCameraAndConvertBackToTheHUD() {
		// At zoom 0.5 the HUD origin maps to world x 600 - 400*0.5 = 400. convertPt2HUD must
		// invert that mapping.
		adapter.camera.position.set(600, 100, 0);
		adapter.camera.zoom = 0.5f;
		adapter.input.touchDown(0, 0, 0, 0);
		assertEquals("[hud 0.0,0.0, world 400.0,260.0]", events.toString());
		Vector2 hud = adapter.convertPt2HUD(400, 260);
		assertEquals(0, hud.x, 1e-3);
		assertEquals(0, hud.y, 1e-3);
		hud = adapter.convertPt2HUD(600, 380);
		assertEquals(400, hud.x, 1e-3);
		assertEquals(240, hud.y, 1e-3);
	}

	@Test
	public void theViewStaysInsideTheWorldRect() {
		// A 1920x960 world allows a minimum pinch zoom of 0.5. After updating toward it, the
		// requested x of 400 is pushed to 800 so the view stays inside the world.
		adapter.setWorldRect(0, 0, 1920, 960);
		assertEquals(0.5f, adapter.minPinchZoom, 0);
		adapter.targetPinchZoom = adapter.minPinchZoom;
		adapter.setCameraPos(400, 0);
		adapter.updateCamera();
		assertEquals(2, adapter.camera.zoom, 0);
		assertEquals(800, adapter.getCameraPos().x, 0);
		assertEquals(0, adapter.getCameraPos().y, 0);
	}
}
