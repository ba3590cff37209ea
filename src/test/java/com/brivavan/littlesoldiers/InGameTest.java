package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.BufferUtils;
import com.brivavan.NeedsNatives;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.MapTile;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlesoldiers.bullet.BaseBullet;
import com.brivavan.littlesoldiers.bullet.Bomber;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.enemy.ArrowGo;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.littlesoldiers.tower.BaseTurret;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;

/**
 * The jobs of a level, played through LSDefenseMain's input methods in the desktop game that
 * GameRunner starts. Each test starts its level from the cover's mode select; the game's time runs
 * as frames or, to be quick, as logic ticks on the GL thread.
 */
@Category(NeedsNatives.class)
public class InGameTest {
	static LSDefenseMain main;
	static LSDefenseMapManager mm;
	/** Money at the level's start. */
	static float money;
	static final String REC = LSDefenseMain.REC_PATH;

	/** The game draws its frames as fast as it can while a test waits for them. */
	@Before
	public void fast() {
		GameRunner.start().setFps(1000);
	}

	@After
	public void slow() {
		main.setFps(30);
	}

	/** Leaves the game on the cover's main menu, as the other tests of this JVM expect it. */
	@AfterClass
	public static void backToTheMainMenu() {
		toCover();
		GameRunner.run(() -> main.game.cover.setState(LSDefenseCover.MAIN_MENU));
	}

	/** Area i of a sprite frame, laid out on the 800 x 480 HUD as the game lays it. */
	static CollisionArea area(String sprite, int frame, int i) {
		return new Playerr(Sys.spriteRoot + sprite).getFrame(frame).getReformedCollisionAreas(400, 240)[i];
	}

	static CollisionArea control(int i) {
		return area("UI_Control", 0, i);
	}

	/** The tower bar: 0..5 the slots, 12 and 13 the hide and show tabs, 14 the bomber. */
	static CollisionArea bar(int i) {
		return area("UI_Turret", 2, i);
	}

	static CollisionArea menu(int i) {
		return area("UI_Menu", 0, i);
	}

	/** Back on the cover, past its logo, with its records loaded. */
	static void toCover() {
		main = GameRunner.start();
		while (main.game.cover.state == LSDefenseCover.LOGO || main.game.cover.state == LSDefenseCover.GRB)
			GameRunner.frames(10);
		GameRunner.run(() -> {
			if (main.game.currSubSys != main.game.cover)
				main.game.setCurrSys(main.game.cover, -1, true, true, false);
		});
	}

	/** Taps mode m on the mode select of level l at difficulty d. */
	static void tapMode(int l, int m, int d) {
		GameRunner.run(() -> {
			LSDefenseCover c = main.game.cover;
			c.levelOpen[l] = true;
			c.selectedLevel = l;
			c.diff = d;
			c.setState(LSDefenseCover.MODE_SELECT, false);
			tap(area("UI_Mode", 0, m));
		});
	}

	/** Starts level l in mode m at difficulty d from the mode select and waits for it to load. */
	static void start(int l, int m, int d) {
		tapMode(l, m, d);
		mm = main.game.mm;
		while (main.game.currSubSys != mm || SimpleGame.showLoading)
			GameRunner.frames(5);
		money = mm.money;
	}

	/** toCover and start, with the tutorial done. */
	static void play(int l, int m, int d) {
		toCover();
		Statics.finishTutorial = true;
		start(l, m, d);
		if (mm.menuHide) {
			GameRunner.run(() -> tap(bar(13)));
			GameRunner.frames(8);
		}
	}

	/** A press at HUD point (x, y): the HUD event, then the world event at the map point under it. */
	static void press(float x, float y) {
		main.pHUDTouchDown(x, y, 0);
		Vector2 w = world(x, y);
		main.pTouchDown(w.x, w.y, 0);
	}

	static void drag(float x, float y) {
		main.pHUDTouchDragged(x, y, 0);
		Vector2 w = world(x, y);
		main.pTouchDragged(w.x, w.y, 0);
	}

	static void release(float x, float y) {
		main.pHUDTouchUp(x, y, 0);
		Vector2 w = world(x, y);
		main.pTouchUp(w.x, w.y, 0);
	}

	static void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	static void tap(CollisionArea a) {
		tap(a.centerX(), a.centerY());
	}

	static void tap(Vector2 p) {
		tap(p.x, p.y);
	}

	/** Drags from HUD point a to HUD point b and lets go, as building or calling the bomber does. */
	static void dragTo(CollisionArea a, Vector2 b) {
		press(a.centerX(), a.centerY());
		drag((a.centerX() + b.x) / 2, (a.centerY() + b.y) / 2);
		drag(b.x, b.y);
		release(b.x, b.y);
	}

	/** The map point under HUD point (x, y), as StageApplicationAdapter converts a touch. */
	static Vector2 world(float x, float y) {
		StageApplicationAdapter s = StageApplicationAdapter.instance;
		return new Vector2(s.camera.position.x + (x - 400) * s.camera.zoom, 480 - s.camera.position.y - (240 - y) * s.camera.zoom);
	}

	/** The HUD point over the centre of tile (tx, ty). */
	static Vector2 tile(int tx, int ty) {
		return hud(tx * 40 + 20, ty * 40 + 20);
	}

	static Vector2 hud(float x, float y) {
		return StageApplicationAdapter.instance.convertPt2HUD(x, y);
	}

	/** Builds tower type id on tile (tx, ty) by dragging it from its slot; returns it, or null when refused. */
	static BaseTurret build(int id, int tx, int ty) {
		GameRunner.run(() -> dragTo(bar(id), tile(tx, ty)));
		for (Role r = mm.map.roleList.start; r != null; r = r.next)
			if (r instanceof BaseTurret && r.xTile == tx && r.yTile == ty)
				return (BaseTurret) r;
		return null;
	}

	/** Runs logic ticks on the GL thread until done answers true; fails after max ticks. */
	static void ticks(BooleanSupplier done, int max) {
		boolean[] ok = new boolean[1];
		GameRunner.run(() -> {
			for (int i = 0; i < max && !(ok[0] = done.getAsBoolean()); i++)
				main.game.logic();
		});
		assertTrue("not reached in " + max + " ticks", ok[0]);
	}

	static void ticks(int n) {
		GameRunner.run(() -> {
			for (int i = 0; i < n; i++)
				main.game.logic();
		});
	}

	/** The first live enemy on the map, or null. */
	static BaseEnemy enemy() {
		for (Role r = mm.map.roleList.start; r != null; r = r.next)
			if (r instanceof BaseEnemy && ((BaseEnemy) r).hp > 0)
				return (BaseEnemy) r;
		return null;
	}

	/** Ticks until an enemy has walked onto the map. */
	static BaseEnemy firstEnemy() {
		ticks(() -> enemy() != null && enemy().moveDistance > 40, 2000);
		return enemy();
	}

	/** How far e walks while the game draws one frame. */
	static float walkedInAFrame(BaseEnemy e) {
		float[] d = new float[1];
		GameRunner.run(() -> {
			d[0] = e.moveDistance;
			main.render();
			d[0] = e.moveDistance - d[0];
		});
		return d[0];
	}

	/** Draws one frame and returns the colour (0xrrggbb) at HUD point (x, y). */
	static int pixel(int x, int y) {
		int[] c = new int[1];
		GameRunner.run(() -> {
			main.render();
			ByteBuffer b = BufferUtils.newByteBuffer(4);
			Gdx.gl.glReadPixels(x, 479 - y, 1, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, b);
			c[0] = (b.get(0) & 0xff) << 16 | (b.get(1) & 0xff) << 8 | (b.get(2) & 0xff);
		});
		return c[0];
	}

	static boolean record(String name) {
		return Gdx.files.external(REC + name).exists();
	}

	@Test
	public void theLoadingScreenRunsToTheLevel() {
		toCover();
		Statics.finishTutorial = true;
		tapMode(2, 0, 0);
		GameRunner.frames(2);
		assertTrue(SimpleGame.showLoading && SimpleGame.loadingProgress < 100);
		while (main.game.currSubSys != main.game.mm || SimpleGame.showLoading)
			GameRunner.frames(5);
		assertEquals(100, SimpleGame.loadingProgress);
		assertEquals("Map02.map", main.game.mm.map.mapName);
		assertEquals(LSDefenseMapManager.NORMAL, main.game.mm.state);
	}

	@Test
	public void theTutorialRunsOnAFirstGameAndFromTheMenu() {
		toCover();
		Statics.finishTutorial = false;
		start(0, 0, 0);
		assertEquals(LSDefenseMapManager.TUTORIAL, mm.state);
		CollisionArea next = area("UI_Tutorial", 5, 1);
		for (int i = 0; i < 4; i++) {
			GameRunner.run(() -> tap(next));
			GameRunner.frames(2);
		}
		assertEquals(LSDefenseMapManager.TUTORIAL, mm.state);
		GameRunner.run(() -> tap(next));
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
		Statics.finishTutorial = false;
		main.game.cover.loadUserRMS();
		assertTrue(Statics.finishTutorial);
		GameRunner.frames(8);
		// the menu's help entry shows it again; skip ends it
		GameRunner.run(() -> {
			tap(control(2));
			tap(menu(3));
		});
		assertEquals(LSDefenseMapManager.TUTORIAL, mm.state);
		GameRunner.run(() -> tap(area("UI_Tutorial", 5, 2)));
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
	}

	@Test
	public void theWavePreviewShowsTheEnemiesAndAGuideWalksTheirRoute() {
		play(3, 0, 1);
		// Level 4 opens with infantry from entrance 1
		assertEquals(1, mm.nextEnemiesId.size());
		assertEquals(0, mm.nextEnemiesId.get(0).enemyId);
		assertEquals(1, mm.nextEnemiesId.get(0).entrance);
		ArrowGo guide = null;
		for (Role r = mm.map.roleList.start; r != null; r = r.next)
			if (r instanceof ArrowGo)
				guide = (ArrowGo) r;
		assertNotNull(guide);
		float x = guide.x, y = guide.y;
		ticks(30);
		assertTrue(guide.getDistance(x, y) > 60);
	}

	@Test
	public void eachTowerIsBuiltWhereItMayStandAndRefusedWhereItMayNot() {
		play(0, 0, 1);
		GameRunner.run(() -> mm.money = 2000);
		int[][] at = { { 7, 10 }, { 9, 10 }, { 11, 10 }, { 3, 14 }, { 5, 14 }, { 7, 14 } };
		money = 2000;
		for (int id = 0; id < 6; id++) {
			BaseTurret t = build(id, at[id][0], at[id][1]);
			assertEquals(id, t.towerId);
			money -= TurretDef.datas[id].buildMoney;
			assertEquals(money, mm.money, 0);
		}
		assertEquals(1, mm.map.pass[15][8]);
		// not on a blocked tile nor the entrance, and not where it would close the last route
		assertNull(build(0, 3, 9));
		assertNull(build(0, 0, 12));
		assertNotNull(build(0, 0, 11));
		assertNotNull(build(0, 1, 12));
		assertNull(build(0, 0, 13));
		assertEquals(money - 100, mm.money, 0);
	}

	@Test
	public void holdingASlotShowsTheTowerStats() {
		play(0, 0, 1);
		int map = pixel(650, 330);
		GameRunner.run(() -> press(bar(5).centerX(), bar(5).centerY()));
		GameRunner.frames(12);
		assertNotEquals(map, pixel(650, 330));
		GameRunner.run(() -> release(bar(5).centerX(), bar(5).centerY()));
		GameRunner.frames(12);
		assertEquals(map, pixel(650, 330));
	}

	@Test
	public void aTappedTowerIsUpgraded() {
		play(0, 0, 1);
		BaseTurret t = build(0, 9, 10);
		GameRunner.run(() -> tap(tile(9, 10)));
		assertEquals(LSDefenseMapManager.UPGRADE, mm.state);
		// the upgrade button sits 60 HUD pixels left of the tower
		Vector2 upgrade = hud(t.x, t.y).sub(60, 0);
		GameRunner.run(() -> tap(upgrade));
		assertEquals(1, t.level);
		assertEquals(money - 50 - 60, mm.money, 0);
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
	}

	@Test
	public void aTappedTowerIsSold() {
		play(0, 0, 1);
		BaseTurret t = build(0, 9, 10);
		Vector2 sell = hud(t.x, t.y).add(60, 0);
		GameRunner.run(() -> {
			tap(tile(9, 10));
			tap(sell);
		});
		assertEquals(money - 50 + 25, mm.money, 0);
		assertEquals(0, mm.map.pass[10][9]);
		for (Role r = mm.map.roleList.start; r != null; r = r.next)
			assertNotEquals(t, r);
	}

	@Test
	public void theBomberCalledOnARowBombsItsEnemies() {
		play(0, 0, 1);
		BaseEnemy e = firstEnemy();
		int killed = main.game.cover.bomberKilled;
		GameRunner.run(() -> dragTo(bar(14), tile(e.xTile + 4, e.yTile)));
		int bombers = 0;
		for (BaseBullet b : LSDefenseMapManager.overSky)
			bombers += b instanceof Bomber ? 1 : 0;
		assertTrue(bombers > 0);
		ticks(300);
		assertTrue(main.game.cover.bomberKilled > killed);
		// not ready again until it has recharged
		GameRunner.run(() -> dragTo(bar(14), tile(20, 12)));
		assertTrue(LSDefenseMapManager.overSky.isEmpty());
	}

	@Test
	public void theTowersShootTheTappedEnemyFirst() {
		play(0, 0, 1);
		BaseTurret t = build(0, 3, 14);
		// two enemies in its range: it shoots the one ahead until the one behind is tapped
		BaseEnemy[] rear = new BaseEnemy[1];
		ticks(() -> {
			rear[0] = null;
			int n = 0;
			for (Role r = mm.map.roleList.start; r != null; r = r.next) {
				if (r instanceof BaseEnemy && r.getDistance(t) < t.getMaxSight(0)) {
					n++;
					if (rear[0] == null || ((BaseEnemy) r).moveDistance < rear[0].moveDistance)
						rear[0] = (BaseEnemy) r;
				}
			}
			return n >= 2 && t.target != null && t.target != rear[0];
		}, 3000);
		GameRunner.run(() -> tap(hud(rear[0].x, rear[0].y)));
		assertEquals(rear[0], mm.aimedEnemy);
		ticks(() -> t.target == rear[0], 20);
	}

	@Test
	public void pauseStopsTheGameUntilPressedAgain() {
		play(0, 0, 1);
		BaseEnemy e = firstEnemy();
		GameRunner.run(() -> tap(control(1)));
		assertEquals(0, walkedInAFrame(e), 0);
		GameRunner.run(() -> main.pKeyUp(47));
		assertTrue(walkedInAFrame(e) > 0);
	}

	@Test
	public void speedUpRunsTwoThenFourTicksAFrame() {
		play(0, 0, 1);
		BaseEnemy e = firstEnemy();
		float step = walkedInAFrame(e);
		GameRunner.run(() -> tap(control(0)));
		assertEquals(2 * step, walkedInAFrame(e), 0.01);
		GameRunner.run(() -> tap(control(0)));
		assertEquals(4 * step, walkedInAFrame(e), 0.01);
		GameRunner.run(() -> tap(control(0)));
		assertEquals(step, walkedInAFrame(e), 0.01);
	}

	@Test
	public void theControlsHideAndShow() {
		play(0, 0, 1);
		GameRunner.run(() -> tap(bar(12)));
		GameRunner.frames(8);
		assertTrue(mm.menuHide);
		assertNull(build(0, 9, 10));
		GameRunner.run(() -> tap(bar(13)));
		GameRunner.frames(8);
		assertFalse(mm.menuHide);
		assertNotNull(build(0, 9, 10));
	}

	@Test
	public void theScreenshotPausesAndIsSaved() {
		play(0, 0, 1);
		BaseEnemy e = firstEnemy();
		Gdx.files.external(REC + "Little Soldiers").deleteDirectory();
		GameRunner.run(() -> tap(control(5)));
		assertEquals(0, walkedInAFrame(e), 0);
		FileHandle[] shots = Gdx.files.external(REC + "Little Soldiers").list(".png");
		assertEquals(1, shots.length);
		// named by year, month and day of the month
		assertTrue(shots[0].name(), shots[0].name().startsWith(new SimpleDateFormat("'cap_'yyyy_M_d_").format(new Date())));
	}

	@Test
	public void theGameMenuSavesRestartsAndQuits() {
		play(0, 0, 1);
		build(0, 9, 10);
		GameRunner.run(() -> tap(control(2)));
		assertEquals(LSDefenseMapManager.MENU, mm.state);
		// sound, kept in the user record
		boolean sound = Global.enableSound;
		GameRunner.run(() -> tap(menu(1)));
		assertEquals(!sound, Global.enableSound);
		main.game.cover.loadUserRMS();
		assertEquals(!sound, Global.enableSound);
		GameRunner.run(() -> tap(menu(1)));
		// save
		Gdx.files.external(REC + Statics.levelRecName).delete();
		GameRunner.run(() -> tap(menu(2)));
		assertTrue(record(Statics.levelRecName) && record(Statics.levelTowerRecName));
		// close, and the back key both ways
		GameRunner.run(() -> tap(menu(5)));
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
		GameRunner.run(() -> main.pKeyUp(4));
		assertEquals(LSDefenseMapManager.MENU, mm.state);
		GameRunner.run(() -> main.pKeyUp(4));
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
		// restart, which deletes the wave's checkpoint
		GameRunner.run(() -> {
			mm.saveTempRecords();
			tap(control(2));
			tap(menu(0));
		});
		GameRunner.frames(2);
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
		assertEquals(money, mm.money, 0);
		assertEquals(0, mm.map.pass[10][9]);
		assertFalse(record(Statics.levelRecNameTemp) || record(Statics.levelTowerRecNameTemp));
		// main menu
		GameRunner.run(() -> {
			tap(control(2));
			tap(menu(4));
		});
		assertEquals(main.game.cover, main.game.currSubSys);
		assertEquals(LSDefenseCover.LEVEL_SELECT, main.game.cover.state);
	}

	@Test
	public void aDropIsCreditedOnce() {
		play(0, 0, 0);
		GameRunner.run(() -> mm.life = 1000);
		// the fifth wave brings an officer carrying $50
		BaseEnemy[] e = new BaseEnemy[1];
		ticks(() -> {
			for (Role r = mm.map.roleList.start; r != null; r = r.next)
				if (r instanceof BaseEnemy && ((BaseEnemy) r).extraMoney > 0 && ((BaseEnemy) r).moveDistance > 40)
					e[0] = (BaseEnemy) r;
			return e[0] != null;
		}, 20000);
		float[] rate = new float[1];
		GameRunner.run(() -> {
			mm.money = 0;
			mm.addMoney(100);
			rate[0] = mm.money / 100;
			mm.money = 0;
			e[0].hurt(e[0].hp, true);
			main.game.logic();
		});
		GameRunner.frames(60);
		assertEquals((e[0].bean.money + e[0].extraMoney) * rate[0], mm.money, 0.01);
	}

	@Test
	public void eachWaveIsAutosaved() {
		play(0, 0, 1);
		GameRunner.run(() -> mm.life = 1000);
		assertFalse(record(Statics.levelRecNameTemp));
		ticks(() -> mm.handler.wave == 1, 20000);
		assertTrue(record(Statics.levelRecNameTemp) && record(Statics.levelTowerRecNameTemp));
	}

	@Test
	public void aLossShowsTheFinishScreenWhichLeadsBackToLevelSelect() {
		play(0, LSDefenseMapManager.MODE_SINGLELIFE, 0);
		ticks(() -> mm.state == LSDefenseMapManager.FINISH, 20000);
		assertFalse(mm.win);
		assertEquals(0, mm.life);
		assertFalse(record(Statics.levelRecNameTemp));
		GameRunner.frames(25);
		CollisionArea list = area("UI_Vic", 0, 1);
		int row = pixel((int) list.x + 50, (int) list.y + 50);
		GameRunner.run(() -> {
			press(list.centerX(), list.centerY());
			drag(list.centerX(), list.centerY() - 30);
		});
		assertNotEquals(row, pixel((int) list.x + 50, (int) list.y + 50));
		GameRunner.run(() -> release(list.centerX(), list.centerY() - 30));
		GameRunner.run(() -> tap(area("UI_Vic", 0, 2)));
		assertEquals(main.game.cover, main.game.currSubSys);
		assertEquals(LSDefenseCover.LEVEL_SELECT, main.game.cover.state);
	}

	@Test
	public void aWinOpensTheNextLevelAndKeepsStarsMedalsAndPoints() {
		toCover();
		LSDefenseCover c = main.game.cover;
		c.levelOpen[1] = false;
		c.stars[0] = 0;
		c.machineGunWin = 0;
		c.achieveUnlock[12] = false;
		int points = c.getPts();
		Statics.finishTutorial = true;
		start(0, 0, 1);
		GameRunner.run(() -> mm.life = 1000);
		ticks(() -> mm.state != LSDefenseMapManager.NORMAL, 60000);
		assertTrue(mm.win);
		// a win with machine guns only shows its medal; OK goes on to the finish screen
		assertEquals(LSDefenseMapManager.SHOW_MEDAL, mm.state);
		GameRunner.frames(25);
		GameRunner.run(() -> tap(area("UI_MedalInfo", 0, 3)));
		GameRunner.frames(25);
		assertEquals(LSDefenseMapManager.FINISH, mm.state);
		GameRunner.run(() -> tap(area("UI_Vic", 0, 2)));
		// the cover has read its records again
		assertTrue(c.levelOpen[1]);
		assertEquals(2, c.stars[0]);
		assertEquals(1, c.machineGunWin);
		assertTrue(c.achieveUnlock[12]);
		assertEquals(points + LSDefenseCover.achievePoints[12], c.getPts());
	}

	@Test
	public void aNewMedalPopsUpAndOkGoesBackToTheGame() {
		play(0, 0, 1);
		GameRunner.run(() -> {
			main.game.cover.achieveUnlock[3] = false;
			mm.addMoney(1000);
		});
		assertEquals(LSDefenseMapManager.SHOW_MEDAL, mm.state);
		GameRunner.frames(25);
		GameRunner.run(() -> tap(area("UI_MedalInfo", 0, 3)));
		GameRunner.frames(25);
		assertEquals(LSDefenseMapManager.NORMAL, mm.state);
	}

	@Test
	public void theCameraPansAndZoomsOnlyWhileNoPanelIsOpen() {
		play(0, 0, 1);
		StageApplicationAdapter s = StageApplicationAdapter.instance;
		float zoom = s.targetPinchZoom;
		GameRunner.run(() -> {
			Gdx.input.getInputProcessor().scrolled(-2);
			Gdx.input.getInputProcessor().touchDown(400, 240, 0, 0);
			Gdx.input.getInputProcessor().touchDragged(300, 200, 0);
			Gdx.input.getInputProcessor().touchUp(300, 200, 0, 0);
		});
		GameRunner.frames(1);
		assertEquals(zoom + 0.1f, s.targetPinchZoom, 0.001);
		float x = s.camera.position.x;
		assertTrue(x > 800);
		GameRunner.run(() -> {
			tap(control(2));
			Gdx.input.getInputProcessor().scrolled(-2);
			Gdx.input.getInputProcessor().touchDown(300, 240, 0, 0);
			Gdx.input.getInputProcessor().touchDragged(400, 200, 0);
			Gdx.input.getInputProcessor().touchUp(400, 200, 0, 0);
		});
		GameRunner.frames(1);
		assertEquals(zoom + 0.1f, s.targetPinchZoom, 0.001);
		assertEquals(x, s.camera.position.x, 0);
	}

	@Test
	public void aNarrowedSceneIsMaskedOnItsRight() {
		play(0, 0, 1);
		assertNotEquals(0, pixel(760, 240));
		GameRunner.run(() -> main.game.x2 = main.game.currX2 = 720);
		try {
			assertEquals(0, pixel(760, 240));
			assertNotEquals(0, pixel(680, 240));
		} finally {
			GameRunner.run(() -> main.game.resetRect());
		}
	}

	@Test
	public void aShakenMapDrawsItsTilesWithTheShake() {
		play(0, 0, 1);
		List<String> drawn = new ArrayList<String>();
		GameRunner.run(() -> {
			Graphics g = new Graphics() {
				public void drawRegion(Image src, float xs, float ys, int w, int h, int t, float x, float y, int a) {
					drawn.add(x + "," + y);
				}
			};
			g.begin();
			mm.map.drawNormalTile(g, 5, -3);
			g.end();
			g.dispose();
		});
		String first = null;
		MapTile[][][] cells = mm.map.mapArray;
		for (int z = 0; z < mm.map.tileLayer && first == null; z++)
			for (int y = 0; y < mm.map.tileYSum && first == null; y++)
				for (int x = 0; x < mm.map.tileXSum && first == null; x++)
					if (cells[z][y][x] != null && cells[z][y][x].img != null)
						first = (x * mm.map.tileWH + 5f) + "," + (y * mm.map.tileWH - 3f);
		assertNotNull("the map has tiles", first);
		assertEquals(first, drawn.get(0));
	}

	@Test
	public void aShieldedEnemyIsDrawnWithItsShield() {
		play(0, 0, 1);
		BaseEnemy e = firstEnemy();
		GameRunner.run(() -> e.maxShield = e.shield = 50);
		GameRunner.frames(2);
		assertNotNull(e.shieldAni);
	}
}
