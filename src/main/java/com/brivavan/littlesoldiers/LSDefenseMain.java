/*
 * Wires the platform handler to the game and routes libGDX lifecycle, input and drawing into
 * LSDefenseGame. The constructor takes the handler and records the lite flag, initGameSettings
 * fixes the 800x480 logical screen and frame timing and stores the purchase record, and create
 * registers images, music and sounds before building the game. Each frame, render runs game logic
 * and then draws the world, while renderHUD draws the HUD layer; touches and keys are forwarded to
 * the game or to its current subsystem.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.j2me.lcdui.Graphics;

public class LSDefenseMain extends StageApplicationAdapter {
	public ILSDefenseHandler handler;
	public LSDefenseGame game;
	public static LSDefenseMain instance;
	protected int lastTouchX;
	protected int lastTouchY;
	public boolean liteVersion;

	public LSDefenseMain(ILSDefenseHandler h) {
		this.handler = h;
		handler.init();
		handler.checkVendor();
		// The lite flag is read only after init and checkVendor have run on the handler, and is
		// mirrored into Statics.liteVersion.
		liteVersion = handler.isLiteVersion();
		Statics.liteVersion = liteVersion;
		instance = this;

	}

	/**
	 * Writes one boolean record under REC_PATH, true when the handler does not report a lite
	 * edition; it asks the handler again rather than using the liteVersion field.
	 */
	private void recFullVersion() {
		DataBase db = new DataBase(REC_PATH, "littlesoldier_payment");
		db.putBool(handler.isLiteVersion() ? false : true);
		db.storeRec();
	}

	@Override
	public void create() {
		super.create();

		ImageRegion.set(Region.paths, Region.widths, Region.heights);
		// Passes the real window size to Global, while initGameSettings sets the 800x480 logical
		// resolution.
		Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		MusicPlayer.init(new String[] { Sys.soundRoot + "main.ogg", Sys.soundRoot + "bomber_alert.ogg" }, new boolean[] { true, false });
		MusicPlayer.setVolume(0, 0.3f);
		SoundPlayer.init(new String[] { Sys.soundRoot + "airmissile0.ogg", Sys.soundRoot + "airmissile1.ogg", Sys.soundRoot + "airmissile2.ogg", Sys.soundRoot + "bomb_drop.ogg",
				Sys.soundRoot + "bomb_explo.ogg", Sys.soundRoot + "bomber.ogg", Sys.soundRoot + "btn.ogg", Sys.soundRoot + "cannon_explo0.ogg", Sys.soundRoot + "cannon_explo1.ogg",
				Sys.soundRoot + "cannon_explo2.ogg", Sys.soundRoot + "cannon0.ogg", Sys.soundRoot + "cannon1.ogg", Sys.soundRoot + "cannon2.ogg", Sys.soundRoot + "die0.ogg",
				Sys.soundRoot + "die1.ogg", Sys.soundRoot + "enter_jeep.ogg", Sys.soundRoot + "enter_kirov.ogg", Sys.soundRoot + "enter_moto.ogg", Sys.soundRoot + "enter_plane0.ogg",
				Sys.soundRoot + "enter_plane1.ogg", Sys.soundRoot + "enter_run_city.ogg", Sys.soundRoot + "enter_run_grass.ogg", Sys.soundRoot + "enter_run_snow.ogg",
				Sys.soundRoot + "enter_tank0.ogg", Sys.soundRoot + "enter_tank1.ogg", Sys.soundRoot + "enter_tank2.ogg", Sys.soundRoot + "enter_truck.ogg", Sys.soundRoot + "explo0.ogg",
				Sys.soundRoot + "logo.ogg", Sys.soundRoot + "mgun0.ogg", Sys.soundRoot + "mgun1.ogg", Sys.soundRoot + "mgun2.ogg", Sys.soundRoot + "missile0.ogg",
				Sys.soundRoot + "missile1.ogg", Sys.soundRoot + "missile2.ogg", Sys.soundRoot + "pass.ogg", Sys.soundRoot + "smoker.ogg", Sys.soundRoot + "start.ogg",
				Sys.soundRoot + "upgrade0.ogg", Sys.soundRoot + "upgrade1.ogg", Sys.soundRoot + "victory.ogg" });
		// One length per sound, in the same order as the 41 paths above.
		SoundPlayer.setSndLength(new long[] { 1323, 1811, 1811, 4109, 2043, 15487, 650, 1021, 3186, 1834, 1834, 5735, 3831, 1091, 1811, 2577, 2972, 2182, 4318, 4272, 4133, 3157, 3390, 3482,
				8382, 4318, 3413, 2229, 441, 348, 603, 650, 1323, 952, 1346, 1068, 580, 4806, 487, 952, 10704 });
		SoundPlayer.setMaxSndSum(8);
		// The loop starts at 2, so the first two sounds keep their existing minDivide values;
		// every sound then gets a multi-sum of 2.
		for (int i = 2; i < SoundPlayer.minDivide.length; i++) {
			SoundPlayer.minDivide[i] = 350;
		}
		for (int i = 0; i < SoundPlayer.minDivide.length; i++) {
			SoundPlayer.setMultiSum(i, 2);
		}
		// These lines must follow both loops, which would otherwise overwrite them: index 28 is
		// logo.ogg and gets minDivide 0 and a multi-sum of 6.
		SoundPlayer.minDivide[28] = 0;
		SoundPlayer.setMultiSum(28, 6);// logo

		// Creating the game here first initialises LSDefenseGame, so its static block loads the
		// definition data at this point, after audio setup.
		game = new LSDefenseGame();
	}

	public static final String REC_PATH = "brivavan/littlesoldier/";

	@Override
	public void initGameSettings() {
		Gdx.input.setCatchBackKey(true);
		Global.setScreenResolution(800, 480);
		Global.setHUDResolution(800, 480);

		Global.needItalicFont = true;
		Global.needBoldFont = true;
		setFps(30);
		Global.setFrameDuration(50);
		setEnablePinchZoom(true);

		// The purchase record is rewritten every time the settings are initialised.
		recFullVersion();
	}

	@Override
	public void pHUDTouchDown(float x, float y, int pointer) {
		game.HUDPointerPressed(x, y, pointer);
	}

	@Override
	public void pHUDTouchDragged(float x, float y, int pointer) {
		game.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public void pHUDTouchUp(float x, float y, int pointer) {
		game.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void pKeyDown(int key) {
		// Keys go to whichever subsystem the game currently has active.
		game.currSubSys.keyDown(key);
	}

	@Override
	public void pKeyTyped(char key) {
		game.currSubSys.keyTyped(key);
		super.pKeyTyped(key);
	}

	@Override
	public void pKeyUp(int key) {
		game.currSubSys.keyUp(key);
	}

	@Override
	public boolean pTouchDown(float x, float y, int pointer) {
		game.pointerPressed(x, y, pointer);
		return false;
	}

	@Override
	public boolean pTouchDragged(float x, float y, int pointer) {
		game.pointerDragged(x, y, pointer);

		return false;
	}

	@Override
	public boolean pTouchUp(float x, float y, int pointer) {
		game.pointerReleased(x, y, pointer);

		return false;
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(Graphics g) {
		// Logic runs before drawing, so each frame shows the state it has just computed.
		game.logic();
		g.begin();
		g.enableBlending();

		game.render(g);

		g.end();
	}

	@Override
	public void renderHUD(Graphics g) {
		g.begin();
		g.enableBlending();

		game.renderHUD(g);

		g.end();
	}

	@Override
	public void resume() {
	}
}
