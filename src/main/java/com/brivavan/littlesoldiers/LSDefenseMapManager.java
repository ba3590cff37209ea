/*
 * Runs one tower-defense level. It keeps money, lives, score and kill counts, owns static lists of
 * bullets, effects and pickups that other classes fill through the static add methods, and routes
 * every frame by the state field. loadResource must be called repeatedly until loadFinish is set,
 * because each input handler and stepNormal return early before then. logic advances the wave
 * report and, unless paused, runs stepNormal one to four times per frame; paint draws the map
 * world and paintHUD draws the panels for the current state. Map pointer handlers place towers or
 * bombers and run the upgrade menu; HUD handlers drive buttons and panels.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.event.Event;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.AniFont;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.bullet.AirMissile;
import com.brivavan.littlesoldiers.bullet.BaseBullet;
import com.brivavan.littlesoldiers.bullet.Bomb;
import com.brivavan.littlesoldiers.bullet.Bomber;
import com.brivavan.littlesoldiers.bullet.Bullet;
import com.brivavan.littlesoldiers.bullet.CannonBullet;
import com.brivavan.littlesoldiers.bullet.Coins;
import com.brivavan.littlesoldiers.bullet.Explo;
import com.brivavan.littlesoldiers.bullet.Missile;
import com.brivavan.littlesoldiers.bullet.Missile4Air;
import com.brivavan.littlesoldiers.bullet.ParabolaBullet;
import com.brivavan.littlesoldiers.bullet.Pickable;
import com.brivavan.littlesoldiers.bullet.PickableHUD;
import com.brivavan.littlesoldiers.bullet.SmokeBomb;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.LevelData;
import com.brivavan.littlesoldiers.def.LevelWaveBean;
import com.brivavan.littlesoldiers.def.Paths;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.enemy.ArrowGo;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.littlesoldiers.lan.Lan;
import com.brivavan.littlesoldiers.tower.AirMissileTurret;
import com.brivavan.littlesoldiers.tower.BaseTurret;
import com.brivavan.littlesoldiers.tower.CannonTurret;
import com.brivavan.littlesoldiers.tower.FireTurret;
import com.brivavan.littlesoldiers.tower.MachineGunTurret;
import com.brivavan.littlesoldiers.tower.MissileTurret;
import com.brivavan.littlesoldiers.tower.SmokeTurret;
import com.brivavan.particle.CatParticleSystem;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

public class LSDefenseMapManager extends MapManager {

	/**
	 * DISP has the same value as NORMAL (0), so switch cases written for NORMAL also cover DISP.
	 * STAY shares the value 2 with MENU; it is used only as a phase of prepareState, never as a
	 * value of state.
	 */
	private static final int DISP = 0;
	private static final int OUT = 1;
	private static final int STAY = 2;
	private static final int IN = 3;
	/**
	 * Phases of the medal panel: MEDAL_IN slides it in from the left, MEDAL_STAY holds it and
	 * animates the medal, and MEDAL_OUT slides it away and then leaves SHOW_MEDAL.
	 */
	private static final int MEDAL_OUT = 0;
	private static final int MEDAL_STAY = 1;
	private static final int MEDAL_IN = 2;
	/**
	 * Values for state. PREPARE and PRE_WAVE are also used as phases of prepareState, together
	 * with STAY and DISP.
	 */
	public static final int NORMAL = 0;
	public static final int MENU = 2;
	public static final int FINISH = 5;
	public static final int PREPARE = 1;
	public static final int UPGRADE = 6;
	public static final int PRE_WAVE = 3;
	public static final int SHOW_MEDAL = 7;
	public static final int TUTORIAL = 8;

	/**
	 * MODE_ENDLESS shows the wave number without a total in the HUD; MODE_SINGLELIFE makes
	 * setLevel start with exactly one life.
	 */
	public static final int MODE_NORMAL = 0;
	public static final int MODE_ENDLESS = 1;
	public static final int MODE_SINGLELIFE = 2;

	public static LSDefenseMapManager instance;
	/**
	 * Shared lists filled through the static add methods. stepBullets steps and prunes them,
	 * drawBullets and drawNormal paint them, and setLevel and clear empty them, so they hold
	 * objects of one level at a time.
	 */
	public static Vector<BaseBullet> bullets = new Vector<BaseBullet>();
	public static Vector<BaseBullet> explo = new Vector<BaseBullet>();
	public static Vector<BaseBullet> smoker = new Vector<BaseBullet>();
	/**
	 * Particle systems are kept unique by equals in addParticle and leave only through
	 * removeParticle; stepBullets only updates them.
	 */
	public static Vector<CatParticleSystem> particles = new Vector<CatParticleSystem>();
	public static Vector<BaseBullet> overSky = new Vector<BaseBullet>();
	public static Vector<Pickable> pickable = new Vector<Pickable>();
	public static Vector<PickableHUD> pickableHUD = new Vector<PickableHUD>();

	public LSDefenseGame game;
	private LSDefenseCover cover;

	/** 当前游戏模式 */
	public int mode;
	/** 当前的状态 */
	public int state = DISP;
	/** 当前得分 */
	public int score;
	/** 当前剩余生命 */
	public int life;
	/** 当前剩余金钱 */
	public float money;
	/** 当前的关卡 */
	public int level;
	/**
	 * Difficulty index. At 0 getAchieve unlocks nothing, addScore awards no points and the finish
	 * panel shows 0 points; a win earns diff + 1 stars.
	 */
	public int diff;
	public boolean win;
	/** 金钱Pad */
	private CollisionArea[] controlMoneyArea;
	/** 关卡数据Pad */
	private CollisionArea[] controlArea;
	/** 隐藏控件区域 */
	private CollisionArea[] controlHideArea;
	/** 隐藏部分宽度 */
	public int hideLimit;
	/** 控件上物品图标Pad */
	private CollisionArea[] iconArea;
	/** 炮塔信息载体Pad */
	private CollisionArea[] towerArea;
	/** 炮塔购买金额信息Pad区域 */
	private CollisionArea[] towerInfoArea;
	/**
	 * Layout boxes of the selected-tower info panel (control frame 11): 0 holds the tower icon, 1
	 * its name, 2 the stat labels and values.
	 */
	private CollisionArea[] towerDescriptArea;
	/** 时间显示区域 */
	private CollisionArea stopWatchArea;
	/** 控件 */
	private Playerr control;
	/** 数字图标 */
	private Playerr num;
	/**
	 * Draws the bomber countdown with sprite digits; it knows only the digits, '-' and space,
	 * which is why drawControls writes minutes and seconds as "m-ss".
	 */
	private AniFont numFont;
	/** 物品图标 */
	private Playerr icon;
	/** 炮塔 */
	private Playerr tower;
	/** 菜单 */
	private Playerr menu;
	/** 信息页 */
	private Playerr medalInfo;
	/** 结束页面 */
	private Playerr finish;
	/**
	 * Boxes of the finish panel as used here: 0 title, 1 scrolling stats list, 2 confirm button, 3
	 * exp label, 4 exp bar, 5 rating button, 6 share button, 7 rank badge.
	 */
	private CollisionArea[] finishArea;
	/**
	 * Frames 0 to 4 are the tutorial pages; frames 5 and 6 are the back and next buttons, and
	 * frame 5's collision areas give tutorialArea.
	 */
	private Playerr tutorial;

	/** 箭头 */
	private Playerr[] arrows;
	/** 攻击机 */
	public Playerr bomber;
	/** 指针 */
	public Playerr aim;
	/**
	 * Last enemy picked by a map tap within 120 units; pointerPressed clears the aimed flag on
	 * every enemy before marking the new one.
	 */
	public BaseEnemy aimedEnemy;
	public Playerr hpAni;
	public Playerr smoke;
	public Playerr flame;
	/**
	 * Preview turrets, one per towerIds entry, built with forMenu true. They are drawn as the
	 * placement ghost in drawNormal and supply the stats shown in drawNormalHUD; they are never
	 * placed on the map.
	 */
	private BaseTurret[] towers;
	/**
	 * One enemy sprite per Enemys.datas entry, loaded from names "E0" plus the index.
	 */
	private Playerr[] enemies;
	/** 山洞入口箭头 */
	private int[][] mapEntranceArrow;

	/**
	 * Medal panel state: medalOffsetIndex indexes menuOffset for the slide, medalShowStep indexes
	 * medalScales, medalId picks the texts and sprite, and medalAni is created lazily and freed
	 * when the panel closes.
	 */
	private int medalState;
	private int medalOffsetIndex;
	private Playerr medalAni;
	private int medalId;
	private int medalShowStep = 0;
	/**
	 * Scale of the medal sprite per frame after the panel settles: from 5 down to 1 in nine steps,
	 * then held at 1.
	 */
	private float[] medalScales = new float[] { 5f, 4.5f, 4f, 3.5f, 3f, 2.5f, 2f, 1.5f, 1f };
	private CollisionArea[] medalArea;

	/** 开场动画步骤 */
	private int tutorialStep = 0;
	/** 最大开场动画步骤 */
	private int tutorialMaxStep = 5;
	/**
	 * Tutorial button under the finger since press: 0 back, 1 next, 2 skip, -1 none. Release acts
	 * only when it is still under the finger.
	 */
	private int tutorialPressed = -1;
	private CollisionArea[] tutorialArea;

	/**
	 * Frames since the bomber was last called. It counts up to stopWatchCount; the bomber can be
	 * picked only when the two are equal, and the countdown divides the rest by 20 frames per
	 * second.
	 */
	private int gameCount;

	private boolean medalBtnPressed;
	private boolean finishGamePressed;
	private boolean ratingPressed;
	private boolean sharePressed;
	/**
	 * Scroll of the finish stats list, clamped by HUDPointerDragged to 0..finishOffyMax.
	 */
	private int finishOffy;
	private int finishOffyMax;
	private float lastDragY;
	/**
	 * State before the latest setState change; the medal panel returns to FINISH when it was
	 * opened from there and to DISP otherwise.
	 */
	private int lastState;
	private int gameFinishStep = 0;
	/**
	 * Row height of the finish stats list; setLevel also uses it to size finishOffyMax.
	 */
	private int itemHeight = 50;
	/**
	 * Kills per enemy id for this level, sized to Enemys.datas by setLevel and written by save.
	 */
	private int[] kills;
	/**
	 * Tile under the finger while placing a tower or bomber. pointerPressed sets it to -10 so the
	 * ghost is drawn off the map until the first drag.
	 */
	private int tileX;
	private int tileY;
	/**
	 * Set by HUDPointerReleased when a HUD button was hit; pointerReleased returns early while it
	 * is set, so the same tap does not also build or open a tower menu.
	 */
	private boolean blockMapHandle;
	private boolean cancelTower;
	private Object ifyoulike;

	/** 敌人管理器 */
	public EnemyHandler handler;

	/**
	 * Slide table shared by the menu, medal and finish panels: offsets climb from -600 to 0,
	 * overshoot to +50 and settle back to 0 at the last index (22), which is the resting position.
	 * Indices 12 and 22 keep the default 0.
	 */
	private int[] menuOffset = new int[23];
	{
		menuOffset[0] = -60 * 10;
		menuOffset[1] = -55 * 10;
		menuOffset[2] = -50 * 10;
		menuOffset[3] = -45 * 10;
		menuOffset[4] = -40 * 10;
		menuOffset[5] = -35 * 10;
		menuOffset[6] = -30 * 10;
		menuOffset[7] = -25 * 10;
		menuOffset[8] = -20 * 10;
		menuOffset[9] = -15 * 10;
		menuOffset[10] = -10 * 10;
		menuOffset[11] = -5 * 10;
		menuOffset[13] = 1 * 10;
		menuOffset[14] = 2 * 10;
		menuOffset[15] = 3 * 10;
		menuOffset[16] = 4 * 10;
		menuOffset[17] = 5 * 10;
		menuOffset[18] = 4 * 10;
		menuOffset[19] = 3 * 10;
		menuOffset[20] = 2 * 10;
		menuOffset[21] = 1 * 10;
	}
	/**
	 * Menu button pressed, or -1. A release runs the action only if it lands on the same button.
	 */
	private int selectedMenu = -1;
	private boolean menuIn;
	public boolean menuHide;
	private int menuOffsetIndex;

	/**
	 * Size of the upgrade and sell buttons in screen pixels. Map-space hit tests divide it by the
	 * pinch zoom; at zoom 1.5 the box is 40 map units wide.
	 */
	private static final int UPGRADEMENU_SIZE = 60;

	private boolean loadFinish;

	/**
	 * Wave report animation. prepareStep counts frames inside the phase held by prepareState;
	 * icons move prepareStepPixel per step, so after prepareLimit (10) steps they sit at x = 250
	 * and stay there for prepareStayLimit (60) steps.
	 */
	private int prepareStep;
	private int prepareState;
	private int prepareLimit = 10;
	private int prepareStayLimit = 60;
	private int prepareStepPixel = 25;
	/**
	 * Frames left to show each entrance arrow; prepare sets 60 for entrances used by the next wave
	 * and stepNormal counts them down.
	 */
	private int[] showArrows = new int[4];
	public Vector<LevelWaveBean> nextEnemiesId;
	/**
	 * Path-preview walkers added by the last prepare, removed from the map at the next prepare
	 * unless already cleared.
	 */
	private Vector<ArrowGo> lastAddArrowGo = new Vector<ArrowGo>();

	/**
	 * Slide offsets of the tower info panel; it overshoots to 240 and rests at the last value,
	 * 220.
	 */
	private int[] showSelectedTowerOffset = new int[] { 50, 100, 150, 200, 200, 210, 220, 230, 240, 230, 220 };
	private int showSelectedTowerStep;
	private boolean showSelectedTowerInfo;

	/**
	 * While showControls is true showControlsStep runs back to 0 and the bars slide in; when false
	 * it runs to the last index and they slide out. The first table moves the buttons, the second
	 * moves the top labels and the collapsed tower bar.
	 */
	private boolean showControls = true;
	private int[] showControlsOffset = new int[] { 0, 15, 30, 45, 60, 75, 90 };
	private int[] showControlsOffset2 = new int[] { 0, 86, 173, 260, 346, 432, 519 };
	private int showControlsStep;

	/**
	 * Tower slot being dragged from the bar (0 to 5, an index into towerIds and towerArea), 99 for
	 * the bomber, or -1 for none.
	 */
	private int selectedTowerIndex = -1;
	/**
	 * Slot-to-type mapping; it is the identity, so towers[towerIds[i]] and towers[i] are the same
	 * preview.
	 */
	private final int[] towerIds = new int[] { 0, 1, 2, 3, 4, 5 };
	/**
	 * Set once by finishGame so later calls, such as further life losses, do nothing.
	 */
	public boolean finished;

	/**
	 * Turret tapped on the map; non-null throughout UPGRADE. selectedUpgradeMenu is -1 for no
	 * button, 0 for upgrade and 1 for sell.
	 */
	private BaseTurret selectedTurret;
	private int selectedUpgradeMenu;

	/**
	 * Towers placed this level, including ones restored by load; finishGame tests it for the
	 * builder achievements.
	 */
	public int buildTowers;

	/**
	 * The gift button is drawn and tappable only while 0 < showGift < 500. resetDatas sets it to
	 * 1200 or 0; each HUD frame counts it down, and at 0 it starts again if the gift is still
	 * available.
	 */
	private int showGift = 1200;

	public int addMoney;
	public int addMoneyLmt;

	/**
	 * Rank progress when the level was set up, computed in setLevel and kept through save and
	 * load.
	 */
	private int startPercent = 0;
	private int startRank = 0;

	/**
	 * Damage handed to every bomber; the BOMBER_POWER shop item adds its table value to 10000.
	 */
	private int bomberPower = 10000;
	/**
	 * Shop multipliers for score, money and experience. setLevel overwrites them only when the
	 * item has been bought; otherwise they keep their previous values.
	 */
	private float scoreRate = 1f;
	private float moneyRate = 1f;
	private float expRate = 1f;

	/**
	 * While paused stepNormal does not run, pickables ignore touches and each placed tower is
	 * marked newBuildTower, which gives a full refund on sale.
	 */
	private boolean pause;
	/**
	 * Logic steps per frame for the two speed-up levels.
	 */
	private int[] speedUpRate = new int[] { 2, 4 };
	private int speedUpLv = 0;
	private boolean speedUp;

	/**
	 * Bomber cooldown in frames; 6000 is 300 seconds at the 20 frames per second used by the
	 * countdown. The BOMBER_TIME shop item replaces it.
	 */
	private int stopWatchCount = 6000;
	/**
	 * Opacity of the ready bomber icon, faded in by drawControls once the cooldown ends.
	 */
	private float planeAlpha;

	public int startLife;
	/**
	 * Whether a tower has been sold or upgraded this level; both are saved and loaded.
	 */
	private boolean isSell;
	private boolean isUpgrade;
	/**
	 * Which tower types were placed, indexed by towerId; finishGame checks types 1 to 5 for the
	 * machine-gun-only achievement.
	 */
	public boolean[] towerTypeBuild;

	/**
	 * Publishes this object through the static instance field, so bullets and other classes can
	 * reach the running level.
	 */
	public LSDefenseMapManager(LSDefenseGame game) {
		super(game);
		this.game = game;
		cover = game.cover;
		instance = this;
	}

	/**
	 * Calls an air strike on a tile row. The row is moved up two tiles before use. The count comes
	 * from the BOMBER_POWER shop level minus one: below 3 (including -1 when not bought) one
	 * plane, below 6 three planes, otherwise five. Extra planes start further left, at -450 and
	 * -700, three tiles above or two below the lead, and all carry bomberPower.
	 */
	private void addBomber(int y) {
		y -= 2;
		SoundPlayer.play(Sys.soundRoot + "bomber.ogg", true, true);
		MusicPlayer.play(Sys.soundRoot + "bomber_alert.ogg");
		// Example: shop level 4 gives limit 3, which takes the three-plane branch.
		int limit = cover.shopItemsLevel[LSDefenseCover.BOMBER_POWER] - 1;
		if (limit < 3) {
			Playerr b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -200, map.tileWH * y - map.tileWH / 2, map.mapRealWidth + 450, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
		} else if (limit < 6) {
			Playerr b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -200, map.tileWH * y - map.tileWH / 2, map.mapRealWidth + 450, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
			b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -450, map.tileWH * y - map.tileWH * 3, map.mapRealWidth + 200, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
			b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -450, map.tileWH * y + map.tileWH * 2, map.mapRealWidth + 200, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
		} else {
			Playerr b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -200, map.tileWH * y - map.tileWH / 2, map.mapRealWidth + 450, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
			b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -450, map.tileWH * y - map.tileWH * 3, map.mapRealWidth + 200, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
			b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -450, map.tileWH * y + map.tileWH * 2, map.mapRealWidth + 200, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
			b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -700, map.tileWH * y - map.tileWH * 3, map.mapRealWidth - 50, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
			b = new Playerr(Sys.spriteRoot + "Bomber", true, true);
			addOverSkyObject(new Bomber(b, map, 0, -700, map.tileWH * y + map.tileWH * 2, map.mapRealWidth - 50, map.tileWH * y - map.tileWH / 2, 10, bomberPower, 120));
		}
	}

	/**
	 * Bullets are stepped and pruned by stepBullets and painted first in drawBullets.
	 */
	public static void addBullet(BaseBullet e) {
		bullets.add(e);
	}

	/** 加入一个散花特效 */
	public static void addExplo(BaseBullet e) {
		explo.add(e);
	}

	/**
	 * Objects in overSky are painted last in drawNormal, above explosions, using the map view
	 * position.
	 */
	public static void addOverSkyObject(BaseBullet e) {
		overSky.add(e);
	}

	/** 加入一个粒子发生器 */
	public static void addParticle(CatParticleSystem ps) {
		boolean hasPS = false;
		for (int i = 0; i < particles.size(); i++) {
			if (particles.get(i).equals(ps)) {
				hasPS = true;
				break;
			}
		}
		if (!hasPS)
			particles.add(ps);
	}

	public static void addSmoke(BaseBullet e) {
		smoker.add(e);
	}

	/**
	 * Builds a fresh turret of type tid (forMenu false) and places it.
	 */
	private BaseTurret addTower(int tid, int x, int y, boolean fee, boolean checkPath) {
		return addTower(getTower(tid, false), x, y, fee, checkPath);
	}

	/**
	 * Places a turret whose area is 1 (one tile) or 2 (a 2x2 block with x, y as its top-left
	 * tile). With checkPath the tiles are marked blocked, handler.testPath decides whether enemies
	 * still get through, and the tiles are set back to 0, so they must be free beforehand. Returns
	 * null when the path check fails; otherwise marks the tiles blocked, adds the turret to the
	 * map and counts it.
	 */
	private BaseTurret addTower(BaseTurret tower, int x, int y, boolean fee, boolean checkPath) {
		// without path checking the tower is always placed; otherwise it must leave a path open
		boolean canBuild = !checkPath;
		if (checkPath) {
			if (tower.bean.area == 1) {
				map.pass[y][x] = 1;
				if (handler.testPath(x, y, true)) {
					canBuild = true;
				}
				map.pass[y][x] = 0;
			} else if (tower.bean.area == 2) {
				// A 2x2 turret is centred on the shared corner of its four tiles, one unit up and
				// left so integer division by tileWH still yields the top-left tile.
				tower.setLocation(map.tileWH * x + map.tileWH / 2 - 1, map.tileWH * y + map.tileWH / 2 - 1);
				map.pass[y][x] = 1;
				map.pass[y][x + 1] = 1;
				map.pass[y + 1][x] = 1;
				map.pass[y + 1][x + 1] = 1;
				if (handler.testPath(x, y, true)) {
					canBuild = true;
				}
				map.pass[y][x] = 0;
				map.pass[y][x + 1] = 0;
				map.pass[y + 1][x] = 0;
				map.pass[y + 1][x + 1] = 0;
			}
		}
		if (canBuild) {
			if (tower.bean.area == 1) {
				map.pass[y][x] = 1;
				tower.setLocation(map.tileWH * x, map.tileWH * y);
				map.addRole(tower);
			} else if (tower.bean.area == 2) {
				map.pass[y][x] = 1;
				map.pass[y][x + 1] = 1;
				map.pass[y + 1][x] = 1;
				map.pass[y + 1][x + 1] = 1;
				tower.setLocation(map.tileWH * x + map.tileWH / 2 - 1, map.tileWH * y + map.tileWH / 2 - 1);
				map.addRole(tower);
			}
			// Only paid placements charge buildMoney and ask the enemies to replan; towers
			// restored by load or preAddTower cost nothing.
			if (fee) {
				money -= TurretDef.datas[tower.towerId].buildMoney;
				handler.requestNewPath();
			}

			buildTowers++;

			towerTypeBuild[tower.towerId] = true;

			// Towers placed while paused are flagged so getSellMoney refunds them in full.
			if (pause)
				tower.newBuildTower = true;
		} else {
			return null;
		}
		return tower;
	}

	/**
	 * Passes a touch to every pickable with the HUD position too; each pickable decides whether it
	 * was hit.
	 */
	private void checkPickable(float x, float y) {
		if (pause)
			return;
		for (int i = 0; i < pickable.size(); i++) {
			pickable.get(i).pick(x, y, Global.HUDcurrX, Global.HUDcurrY);
		}
	}

	/**
	 * Draw order inside the map: bullets, particles, smoke, then pickables, all with the map
	 * offset.
	 */
	private void drawBullets(Graphics g, float offsetX, float offsetY) {
		for (int i = 0; i < bullets.size(); i++) {
			bullets.elementAt(i).paint(g, offsetX, offsetY);
		}
		for (int i = 0; i < particles.size(); i++) {
			particles.elementAt(i).paint(g, offsetX, offsetY);
		}
		for (int i = 0; i < smoker.size(); i++) {
			smoker.elementAt(i).paint(g, offsetX, offsetY);
		}
		for (int i = 0; i < pickable.size(); i++) {
			pickable.elementAt(i).paint(g, offsetX, offsetY);
		}
	}

	/**
	 * Draws the control bars and top labels and advances their slide by one step per call. When
	 * the bars finish sliding in, menuHide is cleared. Button frames are scaled to 0.7 unless
	 * Statics.bigControl is set.
	 */
	private void drawControls(Graphics g) {
		if (showControls) {
			if (showControlsStep > 0) {
				showControlsStep--;
				if (showControlsStep == 0) {
					menuHide = false;
				}
			}
		} else {
			if (showControlsStep < showControlsOffset.length - 1) {
				showControlsStep++;
			}
		}
		float scale = Statics.bigControl ? 1f : 0.7f;
		control.getFrame(10).paintFrame(g, controlArea[5].centerX() - showControlsOffset[showControlsStep], controlArea[5].centerY(), 0, false, scale, scale);

		// Example: stopWatchCount 6000 and gameCount 4800 leave 1200 frames, 60 seconds, shown as
		// "1-00".
		if (gameCount < stopWatchCount) {
			int sec = (stopWatchCount - gameCount) / 20 % 60;
			int min = (stopWatchCount - gameCount) / 20 / 60;
			String timer = min + "-" + (sec < 10 ? ("0" + sec) : ("" + sec));
			numFont.drawString(g, timer, stopWatchArea.right() - 20, stopWatchArea.bottom() - 20, Graphics.RIGHT | Graphics.BOTTOM);
		} else {
			// Once the cooldown ends the bomber icon fades in by 0.05 per frame up to full
			// opacity.
			if (planeAlpha < 0.95f)
				planeAlpha += 0.05f;
			g.setColor(1, 1, 1, planeAlpha);
			tower.getFrame(Statics.bigControl ? 31 : 18).paintFrame(g, stopWatchArea.centerX() + showControlsOffset[showControlsStep], stopWatchArea.centerY());
			g.setColor(1, 1, 1, 1);
		}
		// Speed button frame: 0 at normal speed, 1 at double and 2 at quadruple.
		control.getFrame(speedUp ? speedUpLv + 1 : 0).paintFrame(g, controlArea[0].centerX() + showControlsOffset[showControlsStep], controlArea[0].centerY(), 0, false, scale, scale);

		if (showGift > 0 && --showGift < 500) {
			if (showGift == 0 && LSDefenseMain.instance.handler.dailyAvailable(1)) {
				showGift = Tool.getRandom(6000) + 6000;
			}
			control.getFrame(14).paintFrame(g, controlArea[9].centerX() + showControlsOffset[showControlsStep], controlArea[9].centerY(), 0, false, scale, scale);
		}
		// Pause button frame 3 while paused, 4 while running.
		control.getFrame(pause ? 3 : 4).paintFrame(g, controlArea[1].centerX(), controlArea[1].centerY() + showControlsOffset[showControlsStep], 0, false, scale, scale);

		control.getFrame(5).paintFrame(g, controlArea[2].centerX(), controlArea[2].centerY() + showControlsOffset[showControlsStep], 0, false, scale, scale);

		// With the bar shown, the tower slots slide vertically; with it hidden they slide sideways
		// by the second offset table until fully out, after which only the collapsed tab (frame 4
		// or 5) is drawn.
		if (!menuHide) {
			// The "+$" bonus stays on screen for addMoneyLmt frames. PickableHUD has credited it.
			LSDefenseGame.drawString(g, "$ " + (int) money, controlArea[3].x, -showControlsOffset2[showControlsStep], Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			if (addMoney > 0) {
				if (addMoneyLmt > 0) {
					int w = Global.fontItalicFree.setTrueTypeSize(20).stringWidth("$ " + (int) money);
					LSDefenseGame.drawString(g, " +$" + addMoney, controlArea[3].x + w, -showControlsOffset2[showControlsStep], Graphics.LEFT | Graphics.TOP, 0xff000000, 0xff00ff00, Global.fontItalicFree.setTrueTypeSize(20));
					addMoneyLmt--;
				}
			}
			LSDefenseGame.drawString(g, Lan.life + life, controlArea[4].right(), -showControlsOffset2[showControlsStep], Graphics.RIGHT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			if (mode == MODE_ENDLESS) {
				LSDefenseGame.drawString(g, (handler.wave + 1) + "", controlArea[7].centerX(), -showControlsOffset2[showControlsStep], Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			} else {
				LSDefenseGame.drawString(g, (handler.wave + 1) + " /" + Level.datas[level].waves, controlArea[7].centerX(), -showControlsOffset2[showControlsStep], Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			}
			LSDefenseGame.drawString(g, Lan.score + score, controlArea[8].centerX(), -showControlsOffset2[showControlsStep], Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			tower.getFrame(Statics.bigControl ? 0 : 2).paintFrame(g, Global.halfScrW, Global.halfScrH + showControlsOffset[showControlsStep]);
			CollisionArea[] uiArea = towerArea;
			for (int i = 0; i < uiArea.length; i++) {
				// Affordable slots use frame base + type and unaffordable ones base + TOWER_SUM +
				// type, so the sprite holds a coloured and a grey set in that order.
				if (money >= TurretDef.datas[towerIds[i]].buildMoney) {
					tower.getFrame((Statics.bigControl ? 19 : 6) + towerIds[i]).paintFrame(g, uiArea[i].centerX(), uiArea[i].centerY() + showControlsOffset[showControlsStep]);
				} else {
					tower.getFrame((Statics.bigControl ? 19 : 6) + Statics.TOWER_SUM + towerIds[i]).paintFrame(g, uiArea[i].centerX(), uiArea[i].centerY() + showControlsOffset[showControlsStep]);
				}
			}
			// The slot being dragged is drawn again with additive blending to light it up; 99
			// (bomber) has no slot in the bar.
			if (selectedTowerIndex != -1) {
				if (selectedTowerIndex != 99) {
					g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
					tower.getFrame((Statics.bigControl ? 19 : 6) + towerIds[selectedTowerIndex]).paintFrame(g, uiArea[selectedTowerIndex].centerX(), uiArea[selectedTowerIndex].centerY() + showControlsOffset[showControlsStep]);
					g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				}
			}
			g.setFont(Global.font);
			uiArea = towerInfoArea;
			for (int i = 0; i < uiArea.length; i++) {
				int size = Statics.bigControl ? 16 : 12;
				if (money >= TurretDef.datas[towerIds[i]].buildMoney) {

					LSDefenseGame.drawString(g, "$" + TurretDef.datas[towerIds[i]].buildMoney, uiArea[i].centerX(), uiArea[i].centerY() + showControlsOffset[showControlsStep], Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xffff00, Global.fontItalicFree.setTrueTypeSize(size));

				} else {
					LSDefenseGame.drawString(g, "$" + TurretDef.datas[towerIds[i]].buildMoney, uiArea[i].centerX(), uiArea[i].centerY() + showControlsOffset[showControlsStep], Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xff888888, Global.fontItalicFree.setTrueTypeSize(size));
				}
			}
		} else {
			// Labels are drawn the same way in both branches so money, lives, wave and score stay
			// visible while the bar is hidden.
			LSDefenseGame.drawString(g, "$ " + (int) money, controlArea[3].x, -showControlsOffset2[showControlsStep], Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			if (addMoney > 0 && addMoneyLmt > 0) {
				addMoneyLmt--;
				int w = Global.fontItalicFree.setTrueTypeSize(20).stringWidth("$ " + (int) money);
				LSDefenseGame.drawString(g, " +$" + addMoney, controlArea[3].x + w, -showControlsOffset2[showControlsStep], Graphics.LEFT | Graphics.TOP, 0xff000000, 0xff00ff00, Global.fontItalicFree.setTrueTypeSize(20));
			}
			LSDefenseGame.drawString(g, Lan.life + life, controlArea[4].right(), -showControlsOffset2[showControlsStep], Graphics.RIGHT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			if (mode == MODE_ENDLESS) {
				LSDefenseGame.drawString(g, (handler.wave + 1) + "", controlArea[7].centerX(), -showControlsOffset2[showControlsStep], Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			} else {
				LSDefenseGame.drawString(g, (handler.wave + 1) + " /" + Level.datas[level].waves, controlArea[7].centerX(), -showControlsOffset2[showControlsStep], Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));
			}
			LSDefenseGame.drawString(g, Lan.score + score, controlArea[8].centerX(), -showControlsOffset2[showControlsStep], Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(20));

			// The tower bar is drawn only while still sliding out; at the last step it is replaced
			// by the tab frame.
			if (showControlsStep != showControlsOffset.length - 1) {
				tower.getFrame(Statics.bigControl ? 0 : 2).paintFrame(g, Global.halfScrW + showControlsOffset2[showControlsStep], Global.halfScrH);
				CollisionArea[] uiArea = towerArea;
				for (int i = 0; i < uiArea.length; i++) {
					if (money >= TurretDef.datas[towerIds[i]].buildMoney) {
						tower.getFrame((Statics.bigControl ? 19 : 6) + towerIds[i]).paintFrame(g, uiArea[i].centerX() + showControlsOffset2[showControlsStep], uiArea[i].centerY());
					} else {
						tower.getFrame((Statics.bigControl ? 19 : 6) + Statics.TOWER_SUM + towerIds[i]).paintFrame(g, uiArea[i].centerX() + showControlsOffset2[showControlsStep], uiArea[i].centerY());
					}
				}
				if (selectedTowerIndex != -1) {
					if (selectedTowerIndex != 99) {
						g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
						tower.getFrame((Statics.bigControl ? 19 : 6) + towerIds[selectedTowerIndex]).paintFrame(g, uiArea[selectedTowerIndex].centerX() + showControlsOffset2[showControlsStep], uiArea[selectedTowerIndex].centerY());
						g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
					}
				}
				g.setFont(Global.font);
				uiArea = towerInfoArea;
				for (int i = 0; i < uiArea.length; i++) {
					if (money >= TurretDef.datas[towerIds[i]].buildMoney) {
						LSDefenseGame.drawString(g, "$" + TurretDef.datas[towerIds[i]].buildMoney, uiArea[i].right() + showControlsOffset2[showControlsStep], uiArea[i].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xff000000, 0xffffff00, Global.fontItalicFree.setTrueTypeSize(16));
					} else {
						LSDefenseGame.drawString(g, "$" + TurretDef.datas[towerIds[i]].buildMoney, uiArea[i].right() + showControlsOffset2[showControlsStep], uiArea[i].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xff000000, 0xff888888, Global.fontItalicFree.setTrueTypeSize(16));
					}
				}
			} else {
				tower.getFrame(Statics.bigControl ? 4 : 5).paintFrame(g, Global.halfScrW, Global.halfScrH);
			}
		}
	}

	/**
	 * Draws the end-of-level panel: a dimmed screen, the panel sliding in with menuOffset, the
	 * experience bar once it has settled, a stats list clipped to finishArea[1] and scrolled by
	 * finishOffy, the rank badge and the rating and share buttons.
	 */
	private void drawFinishGameHUD(Graphics g) {
		g.setColor2D(0x88000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		// gameFinishStep advances one step per frame until the panel rests at the last menuOffset
		// entry.
		if (gameFinishStep < menuOffset.length - 1) {
			gameFinishStep++;
		}
		finish.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + menuOffset[gameFinishStep]);
		finish.getFrame(1).paintFrame(g, finishArea[2].centerX(), finishArea[2].centerY() + menuOffset[gameFinishStep]);
		if (finishGamePressed) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			finish.getFrame(1).paintFrame(g, finishArea[2].centerX(), finishArea[2].centerY() + menuOffset[gameFinishStep]);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		LSDefenseGame.drawString(g, win ? Lan.win : Lan.lose, finishArea[0].centerX(), finishArea[0].centerY() + menuOffset[gameFinishStep], Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xffffffff, Global.fontFree.setTrueTypeSize(32));
		LSDefenseGame.drawString(g, Lan.confirm, finishArea[2].centerX(), finishArea[2].centerY() + menuOffset[gameFinishStep], Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(24));
		if (gameFinishStep == menuOffset.length - 1) {
			// Progress inside the current rank. Example: ranks {0, 100, 300} and allScore 150 stop
			// at i = 2, giving (150 - 100) * 100 / (300 - 100) = 25 %. The 100L keeps the product
			// in long; the formula reads rankScore[i - 1], so it expects allScore to be at least
			// rankScore[0].
			int per = 100;
			for (int i = 0; i < game.cover.rankScore.length; i++) {
				if (game.cover.rankScore[i] > game.cover.allScore) {
					per = (int) ((game.cover.allScore - game.cover.rankScore[i - 1]) * 100L / (game.cover.rankScore[i] - game.cover.rankScore[i - 1]));
					break;
				}
			}
			finish.getFrame(2).paintFrame(g, Global.halfScrW, Global.halfScrH + menuOffset[gameFinishStep]);
			// When allScore has reached the top rank the loop never breaks and per stays 100: a full
			// bar.
			g.setClipF(finishArea[4].x, finishArea[4].y, finishArea[4].width * per / 100f, finishArea[4].height);
			finish.getFrame(3).paintFrame(g, Global.halfScrW, Global.halfScrH);
			g.setClipF(0, 0, Global.scrWidth, Global.scrHeight);
			Global.fontFree.setTrueTypeSize(16);
			g.setFont(Global.fontFree);
			g.setColor2D(0xffffffff);
			g.drawString(Lan.exp, finishArea[3].centerX(), finishArea[3].centerY() + menuOffset[gameFinishStep], Graphics.HCENTER | Graphics.VCENTER);
			g.drawString(per + "%", finishArea[4].centerX(), finishArea[4].bottom() + menuOffset[gameFinishStep], Graphics.HCENTER | Graphics.TOP);
		}
		// Clips to the list box (one pixel of margin each side) and shifts everything by the
		// scroll; the translate is undone and the clip reset after the list.
		g.setClipF(0, finishArea[1].y - 1, Global.scrWidth, finishArea[1].height + 2);
		g.translate(0, -finishOffy);
		int totalKill = 0;
		// One row per enemy type with its icon (frame 13 + id) and kill count, summed into
		// totalKill.
		for (int i = 0; i < kills.length; i++) {
			totalKill += kills[i];
			icon.getFrame(13 + i).paintFrame(g, finishArea[1].x + 50, finishArea[1].y + itemHeight * (i + 1) + menuOffset[gameFinishStep]);
			LSDefenseGame.drawString(g, "x" + kills[i], finishArea[1].right() - 80, finishArea[1].y + itemHeight * (i + 1) + menuOffset[gameFinishStep], Graphics.LEFT | Graphics.BOTTOM, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		}
		float baseY = finishArea[1].y + itemHeight * (kills.length) + menuOffset[gameFinishStep];
		LSDefenseGame.drawString(g, "--------------------------------", finishArea[1].x, baseY + 20 + menuOffset[gameFinishStep], Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, Lan.build, finishArea[1].x, baseY + 40 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, buildTowers + "", finishArea[1].right() - 128, baseY + 40 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));

		LSDefenseGame.drawString(g, Lan.waves, finishArea[1].x, baseY + 60 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, (handler.wave + 1) + "", finishArea[1].right() - 128, baseY + 60 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));

		LSDefenseGame.drawString(g, Lan.defeat, finishArea[1].x, baseY + 80 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, totalKill + "", finishArea[1].right() - 128, baseY + 80 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));

		LSDefenseGame.drawString(g, Lan.scores, finishArea[1].x, baseY + 100 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, score + "", finishArea[1].right() - 128, baseY + 100 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));

		LSDefenseGame.drawString(g, Lan.points, finishArea[1].x, baseY + 120 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		// Points earned are score / 10000, as addScore adds them to cover.point.
		LSDefenseGame.drawString(g, diff == 0 ? "0" : (score / 10000 + ""), finishArea[1].right() - 128, baseY + 120 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));

		LSDefenseGame.drawString(g, Lan.stars, finishArea[1].x, baseY + 140 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		// Stars are diff + 1 on a win and 0 on a loss.
		int star = win ? diff + 1 : 0;
		LSDefenseGame.drawString(g, star + " /3", finishArea[1].right() - 128, baseY + 140 + menuOffset[gameFinishStep], Graphics.LEFT_TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));

		g.translate(0, finishOffy);
		g.setClip(0, 0, Global.scrWidth, Global.scrHeight);

		// Scans ranks from the top down and shows the badge of the highest rank whose threshold
		// allScore has reached.
		for (int i = cover.rankScore.length - 1; i > -1; i--) {
			if (cover.allScore >= cover.rankScore[i]) {
				finish.getFrame(6 + i).paintFrame(g, finishArea[7].centerX(), finishArea[7].centerY() + menuOffset[gameFinishStep]);
				break;
			}
		}
		finish.getFrame(4).paintFrame(g, finishArea[5].centerX(), finishArea[5].centerY() + menuOffset[gameFinishStep]);
		finish.getFrame(5).paintFrame(g, finishArea[6].centerX(), finishArea[6].centerY() + menuOffset[gameFinishStep]);
		if (ratingPressed) {
			g.setFilter(true);
			finish.getFrame(4).paintFrame(g, finishArea[5].centerX(), finishArea[5].centerY() + menuOffset[gameFinishStep]);
			g.setFilter(false);
		}
		if (sharePressed) {
			g.setFilter(true);
			finish.getFrame(5).paintFrame(g, finishArea[6].centerX(), finishArea[6].centerY() + menuOffset[gameFinishStep]);
			g.setFilter(false);
		}
		LSDefenseGame.drawString(g, Lan.ifyoulike, Global.halfScrW, 425 + menuOffset[gameFinishStep], Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf6ff, Global.fontItalicFree.setTrueTypeSize(14));
	}

	/**
	 * Draws the medal panel over the normal HUD and steps its slide. MEDAL_IN slides it in
	 * horizontally and switches to MEDAL_STAY when settled; MEDAL_OUT slides it up and, at index
	 * 0, frees the medal sprite and leaves the state.
	 */
	private void drawMedalHUD(Graphics g) {
		g.setColor2D(0x88000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setColor2D(0xffffffff);
		String help = null;
		String name = null;
		if (medalState == MEDAL_IN) {
			if (medalOffsetIndex < menuOffset.length - 1) {
				medalOffsetIndex++;
				if (medalOffsetIndex == menuOffset.length - 1) {
					medalState = MEDAL_STAY;
				}
			}
		} else if (medalState == MEDAL_OUT) {
			if (medalOffsetIndex > 0) {
				medalOffsetIndex--;
				if (medalOffsetIndex == 0) {
					if (medalAni != null) {
						medalAni.clear();
						medalAni = null;
					}
					// getAchieve calls setState(SHOW_MEDAL), so lastState tells whether the medal
					// interrupted the finish panel or play.
					if (lastState == FINISH) {
						setState(FINISH);
					} else {
						setState(DISP);
					}

					// Returns at once because the state has changed and this frame should draw
					// nothing of the panel.
					return;
				}
			}
		}
		help = Lan.achieveDescript[medalId];
		name = Lan.achieveName[medalId];
		// The description, points and medal sprite are drawn only while the panel rests, never
		// during a slide.
		if (medalState == MEDAL_IN) {
			medalInfo.getFrame(0).paintFrame(g, Global.halfScrW + menuOffset[medalOffsetIndex], Global.halfScrH);
			medalInfo.getFrame(1).paintFrame(g, medalArea[3].centerX() + menuOffset[medalOffsetIndex], medalArea[3].centerY());
			LSDefenseGame.drawString(g, name, medalArea[0].centerX() + menuOffset[medalOffsetIndex], medalArea[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(20));
		} else if (medalState == MEDAL_OUT) {
			medalInfo.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + menuOffset[medalOffsetIndex]);
			medalInfo.getFrame(1).paintFrame(g, medalArea[3].centerX(), medalArea[3].centerY() + menuOffset[medalOffsetIndex]);
			LSDefenseGame.drawString(g, name, medalArea[0].centerX(), medalArea[0].centerY() + menuOffset[medalOffsetIndex], Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(20));
		} else if (medalState == MEDAL_STAY) {
			medalInfo.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);
			medalInfo.getFrame(1).paintFrame(g, medalArea[3].centerX(), medalArea[3].centerY());
			if (medalBtnPressed) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				medalInfo.getFrame(1).paintFrame(g, medalArea[3].centerX(), medalArea[3].centerY());
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			LSDefenseGame.drawString(g, name, medalArea[0].centerX(), medalArea[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(20));
			g.setFont(Global.fontItalicFree.setTrueTypeSize(14));
			g.setColor2D(0xf3f786);
			System.out.println("medalArea[2].width=" + medalArea[2].width);
			LSDefenseGame.drawStringWithSplit(g, help, medalArea[2].x, medalArea[2].y, Graphics.LEFT | Graphics.TOP, medalArea[2].width, Lan.TYPE == Lan.EN ? LSDefenseGame.SPLIT_WORD : LSDefenseGame.SPLIT_CHAR);
			g.setColor2D(0xffffff);
			LSDefenseGame.drawString(g, "+" + LSDefenseCover.achievePoints[medalId] + Lan.upgradePts, medalArea[2].centerX(), medalArea[2].bottom(), Graphics.BOTTOM | Graphics.HCENTER, 0, 0xffffff, Global.fontBoldFree.setTrueTypeSize(16));
			if (medalAni == null) {
				// Sprite name comes from the medal id split by three: id 7 loads "UI_Medal_2_1".
				medalAni = new Playerr(Sys.spriteRoot + "UI_Medal_" + (medalId / 3) + "_" + (medalId % 3), true, true);
				medalAni.playAction(0, -1);
				medalAni.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			// The medal shrinks from 5x to 1x over nine frames after the panel settles; a second
			// additive pass at half alpha brightens it.
			medalAni.setScale(medalScales[medalShowStep], medalScales[medalShowStep]);
			medalAni.paint(g, medalArea[1].centerX(), medalArea[1].centerY());
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			g.setColor(1, 1, 1, 0.5f);
			medalAni.paint(g, medalArea[1].centerX(), medalArea[1].centerY());
			g.setColor(1, 1, 1, 1);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			if (medalShowStep < medalScales.length - 1)
				medalShowStep++;

		}
	}

	/**
	 * Draws the pause menu and steps its slide: the offset index rises while menuIn and falls
	 * otherwise, and nothing is drawn once it is back at 0 with menuIn false.
	 */
	private void drawMenuHUD(Graphics g) {
		if (menuIn) {
			if (menuOffsetIndex < menuOffset.length - 1) {
				menuOffsetIndex++;
			}
		} else {
			if (menuOffsetIndex > 0) {
				menuOffsetIndex--;
			}
		}
		if (!menuIn && menuOffsetIndex == 0) {
			return;
		}
		menu.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH + menuOffset[menuOffsetIndex]);

		// Six entries: 5 is a sprite button, 1 shows gameMenu[1] or gameMenu[5] depending on
		// whether sound is on, the others show gameMenu[i]. The pressed entry is drawn again
		// additively.
		for (int i = 0; i < 6; i++) {
			float x = menuArea[i].centerX();
			float y = menuArea[i].centerY() + menuOffset[menuOffsetIndex];
			if (i == 5) {
				menu.getFrame(1).paintFrame(g, x, y);
			} else if (i == 1) {
				LSDefenseGame.drawString(g, Lan.gameMenu[Global.enableSound ? 1 : 5], x, y, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, Global.fontFree.setTrueTypeSize(22));
			} else {
				LSDefenseGame.drawString(g, Lan.gameMenu[i], x, y, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, Global.fontFree.setTrueTypeSize(22));
			}
			if (selectedMenu == i) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				if (i == 5) {
					menu.getFrame(1).paintFrame(g, x, y);
				} else if (i == 1) {
					LSDefenseGame.drawString(g, Lan.gameMenu[Global.enableSound ? 1 : 5], x, y, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, Global.fontFree.setTrueTypeSize(22));
				} else {
					LSDefenseGame.drawString(g, Lan.gameMenu[i], x, y, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, Global.fontFree.setTrueTypeSize(22));
				}
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}

	}

	/**
	 * Draws controls, the wave report (except during the tutorial) and the tower info panel. The
	 * panel slides in while showSelectedTowerInfo is set and its contents appear only after the
	 * slide ends and while a slot is still selected.
	 */
	private void drawNormalHUD(Graphics g) {
		drawControls(g);
		if (state != TUTORIAL)
			drawReport(g);
		if (showSelectedTowerInfo) {
			if (showSelectedTowerStep < showSelectedTowerOffset.length - 1) {
				showSelectedTowerStep++;
				int xoff = showSelectedTowerOffset[showSelectedTowerStep];
				control.getFrame(11).paintFrame(g, controlArea[6].right() - xoff, controlArea[6].centerY());
			} else {
				if (selectedTowerIndex != -1) {
					int xoff = showSelectedTowerOffset[showSelectedTowerStep];
					control.getFrame(11).paintFrame(g, controlArea[6].right() - xoff, controlArea[6].centerY());
					TurretDef.TowerBean t = TurretDef.datas[towerIds[selectedTowerIndex]];
					String name = Lan.helpNames[selectedTowerIndex];
					// Takes the text between the parentheses of the turret name; a name such as
					// "Gun(2)" yields "2".
					String level = t.name.substring(t.name.indexOf("(") + 1, t.name.indexOf(")"));
					towers[selectedTowerIndex].anim.getFrame(15).paintFrame(g, towerDescriptArea[0].centerX(), towerDescriptArea[0].centerY());
					LSDefenseGame.drawString(g, name, towerDescriptArea[1].x, towerDescriptArea[1].y, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, Lan.type, towerDescriptArea[2].x, towerDescriptArea[2].y, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, selectedTowerIndex == 1 ? Lan.effect : Lan.damage, towerDescriptArea[2].x, towerDescriptArea[2].y + 40, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, Lan.speed, towerDescriptArea[2].x, towerDescriptArea[2].y + 80, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, Lan.range, towerDescriptArea[2].x, towerDescriptArea[2].y + 120, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
					float x = towerDescriptArea[2].right();
					LSDefenseGame.drawString(g, level, x, towerDescriptArea[2].y + 20, Graphics.RIGHT | Graphics.TOP, 0xff000000, 0xff009900, Global.fontItalicFree.setTrueTypeSize(16));
					// Slot 1 is the smoke turret, which shows a slow effect instead of damage.
					// Example: slowEff[0] 0.3 shows "30%", and the shop bonus appears beside it as
					// the gap between getSlowEff(0) and that base.
					if (selectedTowerIndex == 1) {
						int minSlow = (int) (towers[selectedTowerIndex].bean.slowEff[0] * 100);
						Global.fontItalicFree.setTrueTypeSize(16);
						String minAddition = "+" + (int) ((((SmokeTurret) towers[selectedTowerIndex]).getSlowEff(0) - towers[selectedTowerIndex].bean.slowEff[0]) * 100) + "%";
						int addWidth = Global.fontItalicFree.stringWidth(minAddition);
						LSDefenseGame.drawString(g, minSlow + "%", x - addWidth, towerDescriptArea[2].y + 60, Graphics.RIGHT | Graphics.TOP, 0xff000000, 0xff009900, Global.fontItalicFree.setTrueTypeSize(16));
						LSDefenseGame.drawString(g, minAddition, x - addWidth, towerDescriptArea[2].y + 60, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xffffff00, Global.fontItalicFree.setTrueTypeSize(16));
					} else {
						// Damage shows the base min-max at level 0; the "+" bonus is getMaxAtt(0)
						// minus the base maximum. The range row below works the same way with
						// sight.
						int min = towers[selectedTowerIndex].bean.minatt[0];
						int max = towers[selectedTowerIndex].bean.maxatt[0];
						Global.fontItalicFree.setTrueTypeSize(16);
						String addition = "+" + (towers[selectedTowerIndex].getMaxAtt(0) - towers[selectedTowerIndex].bean.maxatt[0]);
						int addWidth = Global.fontItalicFree.stringWidth(addition);
						LSDefenseGame.drawString(g, min + "-" + max, x - addWidth, towerDescriptArea[2].y + 60, Graphics.RIGHT | Graphics.TOP, 0xff000000, 0xff009900, Global.fontItalicFree.setTrueTypeSize(16));
						LSDefenseGame.drawString(g, addition, x - addWidth, towerDescriptArea[2].y + 60, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xffffff00, Global.fontItalicFree.setTrueTypeSize(16));
					}
					// Delay is in frames at 30 per second: 45 shows "1.5s"; a delay of 0 shows
					// Lan.dot.
					LSDefenseGame.drawString(g, t.delay[0] == 0 ? Lan.dot : (Tool.scaleNum(2, t.delay[0] / 30f) + "s"), x, towerDescriptArea[2].y + 100, Graphics.RIGHT | Graphics.TOP, 0xff000000, 0xff009900, Global.fontItalicFree.setTrueTypeSize(16));
					int min = towers[selectedTowerIndex].bean.minsight[0];
					int max = towers[selectedTowerIndex].bean.maxsight[0];
					Global.fontItalicFree.setTrueTypeSize(16);
					String addition = "+" + (towers[selectedTowerIndex].getMaxSight(0) - towers[selectedTowerIndex].bean.maxsight[0]);
					int addWidth = Global.fontItalicFree.stringWidth(addition);
					LSDefenseGame.drawString(g, min + "-" + max, x - addWidth, towerDescriptArea[2].y + 140, Graphics.RIGHT | Graphics.TOP, 0xff000000, 0xff009900, Global.fontItalicFree.setTrueTypeSize(16));
					LSDefenseGame.drawString(g, addition, x - addWidth, towerDescriptArea[2].y + 140, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xffffff00, Global.fontItalicFree.setTrueTypeSize(16));
				}
			}
		} else {
			if (showSelectedTowerStep > 0) {
				showSelectedTowerStep--;
				int xoff = showSelectedTowerOffset[showSelectedTowerStep];
				control.getFrame(11).paintFrame(g, controlArea[6].right() - xoff, controlArea[6].centerY());
			}
		}
	}

	/**
	 * Draws the wave report in three phases. PREPARE slides enemy icons in from the left and drops
	 * the round banner to mid-screen; STAY types out each enemy's HP and count; PRE_WAVE slides
	 * the icons back and moves the banner down off the screen.
	 */
	private void drawReport(Graphics g) {
		if (prepareState == PREPARE) {
			for (int i = 0; i < nextEnemiesId.size(); i++) {
				LevelWaveBean bean = nextEnemiesId.get(i);
				// Icons sit at x = prepareStep * 25 and rows 80 apart from y = 100; the banner's y
				// is halfScrH * step / 10, so it reaches the centre at step 10.
				icon.getFrame(0).paintFrame(g, prepareStep * prepareStepPixel, i * 80 + 100);
				icon.getFrame(1 + bean.enemyId).paintFrame(g, prepareStep * prepareStepPixel, i * 80 + 100);

			}
			if (prepareStep != 0) {
				icon.getFrame(12).paintFrame(g, Global.halfScrW, Global.halfScrH * prepareStep / prepareLimit);
				LSDefenseGame.drawString(g, Lan.ROUND + (handler.reportWave + 1) + Lan.ROUND1, Global.halfScrW + iconArea[1].centerX(), (Global.halfScrH * prepareStep / prepareLimit) + iconArea[1].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(24));
			}
		} else if (prepareState == STAY) {
			int lastPosX = prepareLimit * prepareStepPixel;
			for (int i = 0; i < nextEnemiesId.size(); i++) {
				boolean isFly = Enemys.datas[nextEnemiesId.get(i).enemyId].walkType == BaseEnemy.WALK_SKY;
				icon.getFrame(0).paintFrame(g, lastPosX, i * 80 + 100);
				icon.getFrame(1 + nextEnemiesId.get(i).enemyId).paintFrame(g, lastPosX, i * 80 + 100);
				// HP shown is the wave's hpPercent times the enemy's base HP times the
				// level-difficulty percent / 100. Example: 2 * 100 * 120 / 100 = 240.
				String hp = Lan.hp + (int) (nextEnemiesId.get(i).hpPercent * Enemys.datas[nextEnemiesId.get(i).enemyId].hp * LevelData.diffHpPercent[level][diff] / 100f);
				String sum = Lan.sum + nextEnemiesId.get(i).sum;
				// Rough width of the count text at 24 per character, used to place the flying
				// marker after it.
				int addWidth = (sum.length() + 1) * 24;
				// Typing effect: a string shorter than the step counter is cut to prepareStep / 10
				// + 1 characters, one more every 10 frames.
				if (prepareStep < hp.length()) {
					hp = hp.substring(0, prepareStep / 10 + 1);
				}
				if (prepareStep < sum.length()) {
					sum = sum.substring(0, prepareStep / 10 + 1);
				}
				LSDefenseGame.drawString(g, hp, lastPosX + iconArea[0].x, iconArea[0].y + i * 80 + 100, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
				LSDefenseGame.drawString(g, sum, lastPosX + iconArea[0].x, iconArea[0].y + i * 80 + 100 + 16, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
				if (isFly) {
					g.setColor(1, 0, 0, 1);
					// The flying marker blinks, shown for 10 frames out of every 20.
					if (prepareStep % 20 < 10)
						LSDefenseGame.drawString(g, Lan.fly, lastPosX + iconArea[0].x + addWidth, iconArea[0].y + i * 80 + 100 + 16, Graphics.LEFT | Graphics.TOP, 0xff000000, 0xffff0000, Global.fontItalicFree.setTrueTypeSize(16));
					g.setColor(1, 1, 1, 1);
				}

				icon.getFrame(12).paintFrame(g, Global.halfScrW, Global.halfScrH);
				LSDefenseGame.drawString(g, Lan.ROUND + (handler.reportWave + 1) + Lan.ROUND1, Global.halfScrW + iconArea[1].centerX(), Global.halfScrH + iconArea[1].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(24));
			}

		} else if (prepareState == PRE_WAVE) {
			for (int i = 0; i < nextEnemiesId.size(); i++) {
				LevelWaveBean bean = nextEnemiesId.get(i);
				icon.getFrame(0).paintFrame(g, (prepareLimit - prepareStep) * prepareStepPixel, i * 80 + 100);
				icon.getFrame(1 + bean.enemyId).paintFrame(g, (prepareLimit - prepareStep) * prepareStepPixel, i * 80 + 100);
			}
			// Skipped at the last step to avoid dividing by zero. The banner's y is halfScrH / (10
			// - step) * 10, so at step 5 it is twice halfScrH and it leaves the screen as the step
			// nears 10.
			if (prepareLimit - prepareStep != 0) {
				icon.getFrame(12).paintFrame(g, Global.halfScrW, Global.halfScrH / (prepareLimit - prepareStep) * prepareLimit);
				LSDefenseGame.drawString(g, Lan.ROUND + (handler.reportWave + 1) + Lan.ROUND1, Global.halfScrW + iconArea[1].centerX(), Global.halfScrH / (prepareLimit - prepareStep) * prepareLimit + iconArea[1].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(24));
			}
		}
	}

	/**
	 * Draws the tutorial over a dimmed HUD: the HUD is drawn, dimmed, then drawn again bright, so
	 * the slide counters in drawNormalHUD advance twice per frame here. The current page's
	 * collision areas place the texts.
	 */
	private void drawTutorialHUD(Graphics g) {
		drawNormalHUD(g);
		g.setColor2D(0xaa000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		g.setColor2D(0xffffffff);
		drawNormalHUD(g);
		drawMenuHUD(g);
		tutorial.getFrame(5).paint(g);
		tutorial.getFrame(6).paint(g);
		LSDefenseGame.drawString(g, Lan.skipTut, tutorialArea[2].centerX(), tutorialArea[2].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffff00, Global.fontFree.setTrueTypeSize(32));
		if (tutorialPressed == 0) {

			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			tutorial.getFrame(5).paint(g);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else if (tutorialPressed == 1) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			tutorial.getFrame(6).paint(g);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		// Page texts: pages 0 to 3 show tut[0] to tut[3]; page 4 labels six controls with tut[4]
		// to tut[9].
		tutorial.getFrame(tutorialStep).paint(g);
		CollisionArea[] cas = tutorial.getFrame(tutorialStep).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		if (tutorialStep == 0) {
			LSDefenseGame.drawString(g, Lan.tut[0], cas[0].centerX(), cas[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
		} else if (tutorialStep == 1) {
			LSDefenseGame.drawString(g, Lan.tut[1], cas[0].centerX(), cas[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
		} else if (tutorialStep == 2) {
			LSDefenseGame.drawString(g, Lan.tut[2], cas[0].centerX(), cas[0].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
		} else if (tutorialStep == 3) {
			LSDefenseGame.drawString(g, Lan.tut[3], cas[0].right(), cas[0].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
		} else if (tutorialStep == 4) {
			LSDefenseGame.drawString(g, Lan.tut[4], cas[0].x, cas[0].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[5], cas[1].right(), cas[1].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[6], cas[2].x, cas[2].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[7], cas[3].right(), cas[3].centerY(), Graphics.RIGHT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[8], cas[4].x, cas[4].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
			LSDefenseGame.drawString(g, Lan.tut[9], cas[5].x, cas[5].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xaa000000, 0xffffffff, Global.fontItalicFree.setTrueTypeSize(14));
		}
	}

	/**
	 * Draws the selected turret's range in map space: while the upgrade button is held and the
	 * level is below 2, the next level's range at half alpha; while sell is held, the current
	 * range in red; otherwise the turret's own area.
	 */
	private void drawUpgrade(Graphics g) {
		float absX = selectedTurret.x;
		float absY = selectedTurret.y;
		float sight = selectedTurret.getMaxSight(selectedTurret.level);
		if (selectedUpgradeMenu == 0 && selectedTurret.level < 2) {
			g.setColor(1, 1, 1, 0.5f);
			sight = selectedTurret.getMaxSight(selectedTurret.level + 1);
			g.draw(BaseTurret.range.region, absX - sight, absY - sight, sight * 2, sight * 2);
			g.setColor(1, 1, 1, 1);
		} else if (selectedUpgradeMenu == 1) {
			g.setColor(1, 0, 0, 1);
			g.draw(BaseTurret.range.region, absX - sight, absY - sight, sight * 2, sight * 2);
			g.setColor(1, 1, 1, 1);
		} else {
			selectedTurret.drawArea(g, 0, 0);
		}
		selectedTurret.drawBody(g, 0, 0);
	}

	/**
	 * Draws the upgrade and sell buttons beside the selected turret. Upgrade sits one button size
	 * to the left and sell to the right; within 2.5 tiles of the right edge sell moves below,
	 * within 2.5 tiles of the left edge upgrade moves below. Map points are converted to HUD
	 * points.
	 */
	private void drawUpgradeHUD(Graphics g) {
		float absX = selectedTurret.x;
		float absY = selectedTurret.y;
		// upgrade button left of the tower and sell button right of it, turned near the map edges
		float dx = -1;
		float dy = 0;
		float dx1 = 1;
		float dy1 = 0;
		if (absX > map.mapRealWidth - map.tileWH * 2.5f) {
			dx1 = 0;
			dy1 = 1;
		} else if (absX < map.tileWH * 2.5f) {
			dx = 0;
			dy = 1;
		}
		// Button offsets are fixed in screen pixels, so they are divided by the zoom to get map
		// units.
		float scale = 1f / StageApplicationAdapter.instance.targetPinchZoom;
		float size = UPGRADEMENU_SIZE * scale;
		// Frame 6 means upgradable, 7 too expensive, 8 maximum level (2); the cost is not drawn on
		// frame 8.
		int upgradeFrame = 6;
		int cost = selectedTurret.bean.money[selectedTurret.level];
		if (selectedTurret.level == 2) {
			upgradeFrame = 8;
		} else {
			if (money < selectedTurret.bean.money[selectedTurret.level])
				upgradeFrame = 7;
		}
		Vector2 pos = StageApplicationAdapter.instance.convertPt2HUD(absX + dx * size, absY + dy * size);
		Vector2 pos2 = StageApplicationAdapter.instance.convertPt2HUD(absX + dx1 * size, absY + dy1 * size);
		control.getFrame(upgradeFrame).paintFrame(g, pos.x, pos.y);
		if (selectedUpgradeMenu == 0) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			control.getFrame(upgradeFrame).paintFrame(g, pos.x, pos.y);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		control.getFrame(9).paintFrame(g, pos2.x, pos2.y);
		if (selectedUpgradeMenu == 1) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			control.getFrame(9).paintFrame(g, pos2.x, pos2.y);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		// Turrets that cannot be sold show "$--" under both buttons.
		if (!selectedTurret.couldSell) {
			if (upgradeFrame == 6 || upgradeFrame == 7) {
				LSDefenseGame.drawString(g, "$--", pos.x, pos.y + 30, Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
			}
			LSDefenseGame.drawString(g, "$--", pos2.x, pos2.y + 30, Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
		} else {
			if (upgradeFrame == 6 || upgradeFrame == 7) {
				LSDefenseGame.drawString(g, "$" + cost, pos.x, pos.y + 30, Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
			}
			// A full refund is drawn in yellow to set it apart from the half refund.
			if (selectedTurret.newBuildTower) {
				LSDefenseGame.drawString(g, "$" + getSellMoney(selectedTurret), pos2.x, pos2.y + 30, Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xffffff00, Global.fontItalicFree.setTrueTypeSize(16));
			} else {
				LSDefenseGame.drawString(g, "$" + getSellMoney(selectedTurret), pos2.x, pos2.y + 30, Graphics.HCENTER | Graphics.TOP, 0xff000000, 0xf3f786, Global.fontItalicFree.setTrueTypeSize(16));
			}

		}
	}

	/**
	 * Refund for a turret: build cost plus every upgrade paid, in full for towers placed while
	 * paused and at half otherwise. Example: build 100 and one 60 upgrade give 160 or 50 + 30 =
	 * 80. Each half is added to an int, so 75 * 0.5 adds 37.
	 */
	private int getSellMoney(BaseTurret t) {
		int money = 0;
		if (t.newBuildTower) {
			money += t.bean.buildMoney;
			for (int i = 0; i < t.level; i++) {
				money += t.bean.money[i];
			}
		} else {
			money += t.bean.buildMoney * 0.5f;
			for (int i = 0; i < t.level; i++) {
				money += t.bean.money[i] * 0.5f;
			}
		}
		return money;
	}

	/**
	 * Maps a type id to a new turret: 0 machine gun, 1 smoke, 2 missile, 3 fire, 4 anti-air
	 * missile, 5 cannon. Any other id returns null. Only the fire turret receives forMenu.
	 */
	private BaseTurret getTower(int id, boolean forMenu) {
		BaseTurret tower = null;
		switch (id) {
		case 0:
			tower = new MachineGunTurret(id, entity, map);
			break;
		case 1:
			tower = new SmokeTurret(id, entity, map);
			break;
		case 2:
			tower = new MissileTurret(id, entity, map);
			break;
		case 3:
			tower = new FireTurret(id, entity, map, forMenu);
			break;
		case 4:
			tower = new AirMissileTurret(id, entity, map);
			break;
		case 5:
			tower = new CannonTurret(id, entity, map);
			break;
		default:
			break;
		}
		return tower;
	}

	private void playBtn() {
		SoundPlayer.play("btn.ogg");
	}

	/**
	 * Places a turret for free without a path check, then sets its level and facing and lets it
	 * update once on the map.
	 */
	private void preAddTower(int tid, int x, int y, int level, int towerRad) {
		BaseTurret tower = addTower(tid, x, y, false, false);
		tower.setLevel(level);
		tower.degree = towerRad;
		tower.angle = towerRad;
		tower.move(map);
	}

	/**
	 * Removes only the first entry equal to ps.
	 */
	public static void removeParticle(CatParticleSystem ps) {
		for (int i = 0; i < particles.size(); i++) {
			if (particles.get(i).equals(ps)) {
				particles.remove(i);
				break;
			}
		}
	}

	/**
	 * Resets the HUD and camera for a fresh start: tutorial if not yet finished, menu closed,
	 * bomber ready (the stopwatch is set to full), gift timer restarted, and the view zoomed out
	 * to show the whole map.
	 */
	private void resetDatas() {
		handler.firstRequest();

		// Pinch zoom stays off during the tutorial; it is turned back on when the tutorial ends.
		if (!Statics.finishTutorial) {
			state = TUTORIAL;
			StageApplicationAdapter.instance.setEnablePinchZoom(false);
		} else {
			state = DISP;
		}
		menuIn = false;
		menuOffsetIndex = 0;
		selectedMenu = -1;
		gameCount = stopWatchCount;
		if (LSDefenseMain.instance.handler.dailyAvailable(1))
			showGift = 1200;
		else
			showGift = 0;
		map.setViewport(0, 0, map.mapRealWidth, map.mapRealHeight);
		map.setForceMinRect(true);
		StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
		StageApplicationAdapter.instance.setPinchZoomSettings(StageApplicationAdapter.instance.minPinchZoom, 1.5f, 0.05f);
		StageApplicationAdapter.instance.setCameraPos(Global.scrWidth / 2, 0);
	}

	/**
	 * Highlights the tile under the finger in green, or in orange when stopAdd is set and blocking
	 * the tile would cut the enemies' path. The tile's pass value is saved, set to blocked for the
	 * test and restored.
	 */
	private void setTile(int x, int y, int area, boolean stopAdd) {
		this.tileX = x;
		this.tileY = y;
		boolean canBuild = true;
		if (stopAdd) {
			byte temp = map.pass[y][x];
			canBuild = false;
			map.pass[y][x] = 1;
			if (handler.testPath(x, y, false)) {
				canBuild = true;
			}
			map.pass[y][x] = temp;
		}
		if (canBuild)
			((LSDefenseMap) map).setLightLine(x, y, area, 0x8867cd00);
		else
			((LSDefenseMap) map).setLightLine(x, y, area, 0x88ff8800);
	}

	/**
	 * One logic step of the level: stopwatch count, role movement, map events and the hidden hero,
	 * enemy waves, entrance arrows, bullets and the map. It does nothing until loading is
	 * finished.
	 */
	private void stepNormal() {
		if (!loadFinish)
			return;
		if (gameCount < stopWatchCount) {
			gameCount++;
		}
		roleMove();
		// Events are checked only when no script is active; the loop stops at the first event that
		// fires while the main hero stands.
		if (Global.noneActiveScript) {
			Event evt = null;
			for (int i = 0; i < map.evtList.size(); i++) {
				evt = (Event) map.evtList.elementAt(i);
				if (getMainHero().isStand() && evt.checkEvent(this)) {
					break;
				}
			}

			Role walker = Global.walkHero;
			if (walker.notifyChangedTile) {
				map.checkJump(walker.x, walker.y);
			}
			if (!walker.isLocked()) {
				if (walker.moveX == 0 && walker.moveY == 0 && !walker.inPath()) {
					walker.logic();
				}
			}
		}
		// Enemy spawning and wave progress run every step, after roles have moved.
		handler.logic();

		// Each shown arrow loses one frame per step and its direction action is reapplied.
		for (int i = 0; i < showArrows.length; i++) {
			if (showArrows[i] > 0) {
				showArrows[i]--;
				arrows[i].playAction(mapEntranceArrow[level][i], -1);
			}
		}
		stepBullets();
		map.logic();
	}

	/**
	 * Advances the wave report: PREPARE runs 10 steps, STAY 60 and PRE_WAVE 10, and then the phase
	 * becomes DISP, which draws nothing. A full report lasts about 83 steps.
	 */
	private void stepPrepareInfo() {
		if (prepareState == PREPARE) {
			if (prepareStep < prepareLimit) {
				prepareStep++;
			} else {
				prepareStep = 0;
				prepareState = STAY;
			}
		} else if (prepareState == STAY) {
			if (prepareStep < prepareStayLimit) {
				prepareStep++;
			} else {
				prepareStep = 0;
				prepareState = PRE_WAVE;
			}
		} else if (prepareState == PRE_WAVE) {
			if (prepareStep < prepareLimit) {
				prepareStep++;
			} else {
				prepareStep = 0;
				prepareState = DISP;
			}
		}
	}

	private void stopMusic() {
	}

	/**
	 * Finger drag on the HUD. Dragging a picked slot more than 30 pixels hides the bars and the
	 * info panel so the map is visible; on the finish panel vertical drags scroll the stats list.
	 */
	@Override
	public void HUDPointerDragged(float x, float y, int id) {
		if (!loadFinish)
			return;
		// Any HUD drag clears cancelTower before the map release checks it.
		cancelTower = false;
		if (state == DISP) {
			if (!menuHide) {
				if (selectedTowerIndex != -1) {
					if (Math.abs(x - Global.HUDpressX) > 30 || Math.abs(y - Global.HUDpressY) > 30) {
						if (showControls) {
							showControls = false;
							showSelectedTowerInfo = false;
						}
					}
				}
			}
		} else if (state == FINISH) {
			float dY = lastDragY - y;
			finishOffy += dY;
			if (finishOffy > finishOffyMax) {
				finishOffy = finishOffyMax;
			} else if (finishOffy < 0) {
				finishOffy = 0;
			}
			lastDragY = y;
		}
	}

	/**
	 * Press point on the HUD, compared on release to tell taps from drags.
	 */
	private float HUDPressX, HUDPressY;

	/**
	 * Records the press and picks what a later drag or release acts on. In DISP with the bar
	 * shown, an affordable tower slot or a ready stopwatch (99) is selected and pinch zoom is
	 * turned off so the drag places it; unaffordable slots are ignored.
	 */
	@Override
	public void HUDPointerPressed(float x, float y, int id) {
		if (!loadFinish)
			return;
		HUDPressX = x;
		HUDPressY = y;
		// Selection starts cleared on every press, so the check below always finds -1.
		selectedTowerIndex = -1;
		selectedMenu = -1;
		if (state == DISP) {
			if (!menuHide) {
				if (selectedTowerIndex == -1) {
					CollisionArea[] uiArea = towerArea;
					for (int i = 0; i < uiArea.length; i++) {
						if (uiArea[i].contains(x, y)) {
							if (money >= TurretDef.datas[towerIds[i]].buildMoney) {
								selectedTowerIndex = i;
								showSelectedTowerInfo = true;
								showSelectedTowerStep = 0;
								StageApplicationAdapter.instance.setEnablePinchZoom(false);
								return;
							}
						}
					}
					if (stopWatchArea.contains(x, y) && stopWatchCount == gameCount) {
						selectedTowerIndex = 99;
						StageApplicationAdapter.instance.setEnablePinchZoom(false);
					}
				}
			}
		} else if (state == MENU) {
			for (int i = 0; i < menuArea.length; i++) {
				if (menuArea[i].contains(x, y)) {
					selectedMenu = i;
					return;
				}
			}
		} else if (state == FINISH) {
			// Drag scrolling starts from the press point.
			lastDragY = y;
			if (finishArea[2].contains(x, y)) {
				finishGamePressed = true;
			} else if (finishArea[5].contains(x, y)) {
				ratingPressed = true;
			} else if (finishArea[6].contains(x, y)) {
				sharePressed = true;
			}
		} else if (state == SHOW_MEDAL) {
			if (medalArea[3].contains(x, y)) {
				medalBtnPressed = true;
			}
		} else if (state == TUTORIAL) {
			for (int i = 0; i < tutorialArea.length; i++) {
				if (tutorialArea[i].contains(x, y)) {
					tutorialPressed = i;
					return;
				}
			}
		}

	}

	/**
	 * Finger release on the HUD. It shows the bars again, ignores drags of more than one tile
	 * width and otherwise runs the button under the finger for the current state. All pressed
	 * flags are cleared at the end.
	 */
	@Override
	public void HUDPointerReleased(float x, float y, int id) {
		if (!loadFinish)
			return;
		// Cleared on every release and set again only when a control button is hit below.
		blockMapHandle = false;
		if (!menuHide) {
			if (!showControls) {
				showControls = true;
			}
		}
		// A release more than one tile width from its press counts as a drag and triggers no
		// button; the pressed flags are cleared all the same.
		if (Math.abs(HUDPressX - x) > map.tileWH || Math.abs(HUDPressY - y) > map.tileWH) {
			ratingPressed = sharePressed = finishGamePressed = false;
			tutorialPressed = selectedMenu = -1;
			return;
		}

		if (state == DISP) {
			if (!menuHide) {
				// The speed button cycles normal, double (level 0), quadruple (level 1), normal.
				if (controlArea[0].contains(x, y)) {
					blockMapHandle = true;
					if (speedUp) {
						if (speedUpLv == 0) {
							speedUpLv = 1;
						} else {
							speedUpLv = 0;
							speedUp = false;
						}
					} else {
						speedUp = true;
						speedUpLv = 0;
					}
				} else if (controlArea[1].contains(x, y)) {
					blockMapHandle = true;
					pause = !pause;
				} else if (controlArea[2].contains(x, y)) {
					blockMapHandle = true;
					state = MENU;
					menuIn = true;
					menuOffsetIndex = 0;
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
				} else if (controlArea[5].contains(x, y)) {
					// Screenshot: pauses the game and names the file after the current date and
					// time.
					blockMapHandle = true;
					pause = true;
					Date date = new Date();
					int year = date.getYear() + 1900;
					int month = date.getMonth() + 1;
					int day = date.getDate();
					String time = date.getHours() + "_" + date.getMinutes() + "_" + date.getSeconds();
					String strDate = year + "_" + month + "_" + day + "_" + time;
					System.out.println("date=" + strDate);
					File brivavan = new File("/sdcard/brivavan/littlesoldier/Little Soldiers");
					if (!brivavan.exists())
						brivavan.mkdirs();
					LSDefenseMain.instance.handler.makeScreenShot("brivavan/littlesoldier/Little Soldiers/cap_" + strDate + ".png");
				} else if (showGift < 500 && showGift > 0 && controlArea[9].contains(x, y)) {
					LSDefenseMain.instance.handler.showDailyDialog();
				}
			}
			// The hide tab collapses the bars; the show tab brings them back while menuHide stays
			// set until the slide ends.
			if (!menuHide && controlHideArea[0].contains(x, y)) {
				menuHide = true;
				showControls = false;
			} else if (menuHide && controlHideArea[1].contains(x, y)) {
				showControls = true;
			}
		} else if (state == MENU) {

			// Restart: saves the profile, drops temporary records, sets the same level up again,
			// reloads its map and resets the HUD.
			if (selectedMenu == 0 && menuArea[0].contains(x, y)) {
				game.cover.saveUserRMS();
				deleteTempRecords();
				state = DISP;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				setLevel(level, mode, diff, towerIds);
				initDefaultStart();
				map.loadMap(Level.datas[level].mapName, -1, -1, false, true);
				gamePreInit();
				resetDatas();
			} else if (selectedMenu == 1 && menuArea[1].contains(x, y)) {
				Global.enableSound = !Global.enableSound;
				if (!Global.enableSound) {
					stopMusic();
				}
				cover.saveUserRMS();
			} else if (selectedMenu == 3 && menuArea[3].contains(x, y)) {

				// Replay the tutorial from page 0 with the menu closed.
				tutorialStep = -1;
				menuOffsetIndex = 0;
				menuIn = false;
				tutorialStep = 0;
				setState(TUTORIAL);
			} else if (selectedMenu == 2 && menuArea[2].contains(x, y)) {
				game.cover.saveUserRMS();
				// Saving needs external storage; it writes the tower ids record and then the full
				// game record.
				if (!Gdx.files.isExternalStorageAvailable()) {
					LSDefenseMain.instance.handler.showToast("Need SD Card to store record.");
					selectedMenu = -1;
					return;
				}
				deleteTempRecords();
				DataBase db = new DataBase("brivavan/littlesoldier/", Statics.levelTowerRecName);
				saveTowerIds(db);
				db.storeRec();

				db = new DataBase("brivavan/littlesoldier/", Statics.levelRecName);
				save(db);
				db.storeRec();
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				LSDefenseMain.instance.handler.showToast("Game have been saved.");
				playBtn();
			} else if (selectedMenu == 4 && menuArea[4].contains(x, y)) {
				// Quit: saves profile and shop, drops temporary records and goes back to level
				// selection.
				game.cover.saveUserRMS();
				game.cover.saveShopRMS();
				deleteTempRecords();
				game.setCurrSys(game.cover, -1, true, true, false);
				game.cover.setState(LSDefenseCover.LEVEL_SELECT, false);
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				game.cover.setLevelSettings();
				playBtn();
			} else if (selectedMenu == 5 && menuArea[5].contains(x, y)) {
				state = DISP;
				menuIn = false;
				// Starting at menuOffset.length is safe because drawMenuHUD decrements the index
				// before using it.
				menuOffsetIndex = menuOffset.length;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				playBtn();
			} else if (controlArea[2].contains(x, y)) {
				state = DISP;
				menuIn = false;
				menuOffsetIndex = menuOffset.length;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				playBtn();
			}
		} else if (state == SHOW_MEDAL) {
			if (medalArea[3].contains(x, y)) {
				medalState = MEDAL_OUT;
				medalBtnPressed = false;
			}
		} else if (state == FINISH) {

			// Confirm on the finish panel returns to level selection after saving profile and
			// shop.
			if (finishArea[2].contains(x, y)) {
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
				// The cover reads its records again: keep this game's counters and points.
				game.cover.saveUserRMS();
				game.cover.saveShopRMS();

				game.cover.setState(LSDefenseCover.LEVEL_SELECT, false);
				game.setCurrSys(game.cover, -1, true, true, false);
				game.cover.setLevelSettings();

			} else if (finishArea[5].contains(x, y)) {
				LSDefenseMain.instance.handler.showRewardView();
			} else if (finishArea[6].contains(x, y)) {
				LSDefenseMain.instance.handler.shareGame();
			}
		} else if (state == TUTORIAL) {
			// Tutorial buttons: back stops at page 0, next advances to page tutorialMaxStep - 1
			// and then finishes, skip finishes at once. Page 2 hides the bars; going back to page
			// 1 or forward to page 3 shows them.
			if (tutorialPressed != -1 && tutorialArea[tutorialPressed].contains(x, y)) {
				if (tutorialPressed == 0 && tutorialStep > 0) {
					tutorialStep--;
					if (tutorialStep == 2) {
						menuHide = true;
						showControls = false;
					} else if (tutorialStep == 1) {
						showControls = true;
					}
				} else if (tutorialPressed == 1) {
					if (tutorialStep < tutorialMaxStep - 1) {
						tutorialStep++;
						if (tutorialStep == 2) {
							menuHide = true;
							showControls = false;
						} else if (tutorialStep == 3) {
							showControls = true;
						}
					} else {
						Statics.finishTutorial = true;
						game.cover.saveUserRMS();
						setState(DISP);
						StageApplicationAdapter.instance.setEnablePinchZoom(true);
					}
				} else if (tutorialPressed == 2) {
					Statics.finishTutorial = true;
					game.cover.saveUserRMS();
					setState(DISP);
				}
			}
		}
		ratingPressed = false;
		sharePressed = false;
		finishGamePressed = false;
		tutorialPressed = -1;
		selectedMenu = -1;
	}

	/**
	 * Adds money scaled by the shop rate, then offers achievements 3, 4 and 5 for holding 1000,
	 * 5000 and 10000; getAchieve unlocks each only once.
	 */
	public void addMoney(int money) {
		this.money += money * moneyRate;
		if (this.money >= 1000) {
			getAchieve(3);
		}
		if (this.money >= 5000) {
			getAchieve(4);
		}
		if (this.money >= 10000) {
			getAchieve(5);
		}
	}

	/**
	 * Records a kill. Example: score 150 with a rate of 1.2 gives s = 180, adding 180 to the level
	 * score, 180 * expRate to lifetime experience (capped at the top rank) and, when diff > 0,
	 * 0.018 points. Lifetime kill totals then offer achievements 20, 19 and 18.
	 */
	public void addScore(int id, int score) {
		int s = (int) (score * scoreRate);
		if (diff > 0)
			game.cover.point += 1 * (s * 0.0001f);
		game.cover.allScore += s * expRate;
		if (game.cover.allScore > game.cover.rankScore[game.cover.rankScore.length - 1]) {
			game.cover.allScore = game.cover.rankScore[game.cover.rankScore.length - 1];
		}
		this.score += s;
		kills[id]++;
		game.cover.allKilled++;

		if (game.cover.allKilled >= 100000) {
			getAchieve(20);
		}
		if (game.cover.allKilled >= 10000) {
			getAchieve(19);
		}
		if (game.cover.allKilled >= 1000) {
			getAchieve(18);
		}
	}

	/**
	 * Saves the shop record and offers achievements 24, 25 and 26 for wave scores of at least 200,
	 * 400 and 600.
	 */
	public void checkWaveAward(int waveScore) {
		game.cover.saveShopRMS();
		if (waveScore >= 1 * 100 * 2) {
			getAchieve(24);
		}
		if (waveScore >= 2 * 100 * 2) {
			getAchieve(25);
		}
		if (waveScore >= 3 * 100 * 2) {
			getAchieve(26);
		}
	}

	/**
	 * 释放资源
	 */
	@Override
	public void clear() {
		// Releases every sprite and list. It dereferences all resources without null checks, so it
		// expects loadResource to have finished.
		super.clear();
		aim.clear();
		control.clear();
		tower.clear();
		menu.clear();
		icon.clear();
		num.clear();
		bomber.clear();
		medalInfo.clear();
		finish.clear();
		tutorial.clear();
		for (int i = 0; i < bullets.size(); i++) {
			bullets.elementAt(i).clear();
		}
		bullets.clear();
		for (int i = 0; i < explo.size(); i++) {
			explo.elementAt(i).clear();
		}
		explo.clear();
		for (int i = 0; i < pickable.size(); i++) {
			pickable.elementAt(i).clear();
		}
		// Particles, smoke and sky objects are only emptied, not cleared one by one; pickables are
		// cleared but their list is kept.
		particles.clear();
		smoker.clear();
		overSky.clear();
		for (int i = 0; i < arrows.length; i++) {
			arrows[i].clear();
			arrows[i] = null;
		}
		arrows = null;
		for (int i = 0; i < towers.length; i++) {
			towers[i].clear();
			towers[i] = null;
		}
		towers = null;
		for (int i = 0; i < enemies.length; i++) {
			enemies[i].clear();
			enemies[i] = null;
		}
		enemies = null;

		hpAni.clear();
		smoke.clear();
		flame.clear();
		handler.clear();
		aim = null;
		control = null;
		tower = null;
		menu = null;
		icon = null;
		num = null;
		bomber = null;
		medalInfo = null;
		finish = null;
		tutorial = null;
		arrows = null;
		towers = null;
		enemies = null;

		hpAni = null;
		smoke = null;
		flame = null;
		handler = null;
		// Returns pooled bullet and effect objects of each type.
		AirMissile.releasePool();
		Bomb.releasePool();
		Bullet.releasePool();
		CannonBullet.releasePool();
		Coins.releasePool();
		Explo.releasePool();
		Missile.releasePool();
		Missile4Air.releasePool();
		SmokeBomb.releasePool();
		ParabolaBullet.releasePool();
		stopMusic();
	}

	/**
	 * Deletes both temporary records written by saveTempRecords. It is called when a level ends,
	 * restarts or is quit.
	 */
	public void deleteTempRecords() {
		DataBase db = new DataBase("brivavan/littlesoldier/", Statics.levelTowerRecNameTemp);
		db.delete();

		db = new DataBase("brivavan/littlesoldier/", Statics.levelRecNameTemp);
		db.delete();
	}

	/**
	 * Draws the map world: map, entrance arrows at entrance tile centres, bullets and pickables,
	 * planes, explosions and sky objects. While placing, it also draws the bomber with a shadow 45
	 * units lower, or the chosen tower's range and body at the current tile.
	 */
	@Override
	protected void drawNormal(Graphics g, float offsetX, float offsetY) {
		map.paint(g, offsetX, offsetY, true);
		for (int i = 0; i < showArrows.length; i++) {
			if (showArrows[i] > 0) {
				arrows[i].paint(g, Level.datas[level].bornX[i] * map.tileWH + map.tileWH / 2, Level.datas[level].bornY[i] * map.tileWH + map.tileWH / 2);
			}
		}
		// Planes are painted above bullets; explosions and sky objects follow with the map view
		// position.
		drawBullets(g, offsetX, offsetY);
		((LSDefenseMap) map).paintPlane(g, offsetX, offsetY);

		for (int i = 0; i < explo.size(); i++) {
			explo.elementAt(i).paint(g, map.viewX, map.viewY);
		}

		for (int i = 0; i < overSky.size(); i++) {
			overSky.elementAt(i).paint(g, map.viewX, map.viewY);
		}
		if (selectedTowerIndex == 99) {
			bomber.setScale(0.3f, 0.3f);
			g.setColor(0, 0, 0, 0.5f);
			bomber.paint(g, (tileX - 2) * map.tileWH, tileY * map.tileWH + 45);
			g.setColor(1, 1, 1, 1);
			bomber.paint(g, (tileX - 2) * map.tileWH, tileY * map.tileWH);
		} else if (selectedTowerIndex != -1) {
			// The ghost uses the same positioning as addTower: tile corner for one tile, shared
			// corner of four tiles for 2x2.
			if (towers[selectedTowerIndex].bean.area == 1) {
				towers[selectedTowerIndex].setLocation(map.tileWH * tileX, map.tileWH * tileY);
				towers[selectedTowerIndex].drawArea(g, offsetX, offsetY);
				towers[selectedTowerIndex].drawBody(g, offsetX, offsetY);
			} else if (towers[selectedTowerIndex].bean.area == 2) {
				towers[selectedTowerIndex].setLocation(map.tileWH * tileX + map.tileWH / 2 - 1, map.tileWH * tileY + map.tileWH / 2 - 1);
				towers[selectedTowerIndex].drawArea(g, offsetX, offsetY);
				towers[selectedTowerIndex].drawBody(g, offsetX, offsetY);
			}
		}
	}

	public void drawPickableHUD(Graphics g) {
		for (int i = 0; i < pickableHUD.size(); i++) {
			pickableHUD.elementAt(i).paint(g, 0, 0);
		}
	}

	/**
	 * 游戏结束源
	 */
	public void finishGame(boolean win) {
		// Ends the level once: saves the profile, drops temporary records, reports the result and
		// shows the finish panel. On a win it offers achievements in order and returns after the
		// first one unlocked, so at most one medal opens and the rating prompt is skipped then.
		if (finished)
			return;
		game.cover.saveUserRMS();
		deleteTempRecords();
		LSDefenseMain.instance.handler.notifyEvents("finish_game", win ? "win" : "lose");
		finished = true;
		this.win = win;
		gameFinishStep = 0;
		// Set before any getAchieve call so lastState is FINISH and the medal panel returns to it.
		setState(FINISH);
		StageApplicationAdapter.instance.setEnablePinchZoom(false);
		if (win) {
			// Wins with exactly one life left count toward achievements 15, 16 and 17 at 1, 5 and
			// 10 such wins.
			if (life == 1) {
				LSDefenseCover.instance.singleLifeWinTime++;
				if (LSDefenseCover.instance.singleLifeWinTime == 10 && getAchieve(17))
					return;
				else if (LSDefenseCover.instance.singleLifeWinTime == 5 && getAchieve(16))
					return;
				else if (LSDefenseCover.instance.singleLifeWinTime == 1 && getAchieve(15))
					return;
			}
			// Wins with machine guns only (no type 1 to 5 built) count toward achievements 12, 13
			// and 14 at 1, 5 and 10.
			if (!towerTypeBuild[1] && !towerTypeBuild[2] && !towerTypeBuild[3] && !towerTypeBuild[4] && !towerTypeBuild[5]) {
				LSDefenseCover.instance.machineGunWin++;
				if (LSDefenseCover.instance.machineGunWin == 10 && getAchieve(14))
					return;
				else if (LSDefenseCover.instance.machineGunWin == 5 && getAchieve(13))
					return;
				else if (LSDefenseCover.instance.machineGunWin == 1 && getAchieve(12))
					return;
			}
			// Fewest towers first: at most 15 tries 2, at most 30 tries 1, at most 45 tries 0.
			// When an earlier one is already held, getAchieve returns false and the next check
			// runs.
			if (buildTowers <= 15 && getAchieve(2)) {
				return;
			} else if (buildTowers <= 30 && getAchieve(1)) {
				return;
			} else if (buildTowers <= 45 && getAchieve(0)) {
				return;
			}
			Date date = new Date();
			// Days since first play, counting years as 365 days and months as 30, unlock 11, 10 or
			// 9 at 21, 14 or 7 days.
			if (((date.getYear() * 365 + date.getMonth() * 30 + date.getDate()) - Statics.firstPlayDate) >= 21 && getAchieve(11)) {
				return;
			} else if (((date.getYear() * 365 + date.getMonth() * 30 + date.getDate()) - Statics.firstPlayDate) >= 14 && getAchieve(10)) {
				return;
			} else if (((date.getYear() * 365 + date.getMonth() * 30 + date.getDate()) - Statics.firstPlayDate) >= 7 && getAchieve(9)) {
				return;
			}
		}
		cover.showRate();
	}

	public void gamePreInit() {

	}

	/**
	 * Returns true only for a first unlock (never at diff 0), which adds points and opens the
	 * medal panel.
	 */
	public boolean getAchieve(int idx) {
		// At diff 0 nothing is unlocked or saved. Otherwise the achievement record is saved even
		// when idx was already unlocked.
		boolean modeLegal = diff != 0;
		boolean unlocked = false;
		if (modeLegal) {
			if (!cover.achieveUnlock[idx]) {
				unlocked = true;
				cover.point += LSDefenseCover.achievePoints[idx];
				cover.achieveUnlock[idx] = true;
				medalId = idx;
				medalOffsetIndex = 0;
				medalShowStep = 0;
				medalState = MEDAL_IN;
				StageApplicationAdapter.instance.setEnablePinchZoom(false);
				setState(SHOW_MEDAL);
				LSDefenseMain.instance.handler.notifyEvents("achievement_unlock", Lan.achieveName[idx]);
			}
			cover.saveAchieveRMS();
		}
		return unlocked;
	}

	/**
	 * Starts or restarts the level HUD and marks loading unfinished, so loadResource runs its
	 * chain again and sets loadFinish once every resource exists.
	 */
	@Override
	public void init() {
		super.init();
		resetDatas();
		startMusic();
		loadFinish = false;
	}

	/**
	 * 初始化英雄
	 */
	@Override
	protected void initHero() {
		// The only hero is an invisible watcher, set as the walker that stepNormal drives.
		heroes = new Role[heroSum];
		heroes[0] = new Watcher(0, null, entity, map);
		heroes[0].setMoveStyle(0);
		heroes[0].setVisible(false);
		heroes[0].id = 0;
		Global.walkHero = heroes[0];
	}

	/**
	 * 初始化地图
	 */
	@Override
	protected void initMap() {
		map = new LSDefenseMap(this);
	}

	/**
	 * Back toggles the pause menu from DISP and MENU only; S toggles pause in any state.
	 */
	@Override
	public void keyUp(int key) {
		if (key == Keys.BACK) {
			if (state == DISP) {
				state = MENU;
				menuIn = true;
				menuOffsetIndex = 0;
				StageApplicationAdapter.instance.setEnablePinchZoom(false);
			} else if (state == MENU) {
				state = DISP;
				menuIn = false;
				menuOffsetIndex = menuOffset.length;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
			}
		}
		if (key == Keys.S) {
			pause = !pause;
		}
	}

	/**
	 * 读取游戏进度
	 */
	@Override
	public void load(DataInputStream dis) throws IOException {
		// Reads a saved game in exactly the order save writes it. setLevel first rebuilds the
		// level with its defaults, then the saved life, money, score, kills, stopwatch, camera and
		// zoom replace them.
		level = dis.readShort();
		mode = dis.readShort();
		diff = dis.readShort();
		setLevel(level, mode, diff, towerIds);
		map.loadMap(Level.datas[level].mapName, -1, -1, false, true);
		// The saved state is read to keep the order, then replaced by DISP at the end.
		state = dis.readShort();
		life = dis.readShort();
		money = dis.readInt();
		score = dis.readInt();
		startPercent = dis.readInt();
		startRank = dis.readInt();
		kills = new int[dis.readInt()];
		for (int i = 0; i < kills.length; i++) {
			kills[i] = dis.readInt();
		}
		gameCount = dis.readInt();
		float cx = dis.readFloat();
		float cy = dis.readFloat();
		StageApplicationAdapter.instance.setCameraPos(cx, cy);
		StageApplicationAdapter.instance.targetPinchZoom = dis.readFloat();

		// Turrets are restored at their saved tiles without fees or path checks, so they count in
		// buildTowers.
		int sz = dis.readShort();
		for (int i = 0; i < sz; i++) {
			int id = dis.readShort();
			BaseTurret t = getTower(id, false);
			t.load(dis);
			addTower(t, t.xTile, t.yTile, false, false);
		}
		// Saved enemies are added straight to the role list.
		sz = dis.readShort();
		for (int i = 0; i < sz; i++) {
			BaseEnemy e = new BaseEnemy(entity, map);
			e.load(dis);
			map.roleList.add(e);

		}
		handler.load(dis);
		// Fields at the end of the record are read in a try so a record without them still loads
		// with the defaults from setLevel.
		try {
			startLife = dis.readInt();
			for (int i = 0; i < 6; i++) {
				towerTypeBuild[i] = dis.readBoolean();
			}
			isUpgrade = dis.readBoolean();
			isSell = dis.readBoolean();
			buildTowers = dis.readInt();
			for (int i = 0; i < towerTypeBuild.length; i++) {
				towerTypeBuild[i] = dis.readBoolean();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// One logic call settles the restored state.
		state = DISP;
		logic();
	}

	/**
	 * Creates one missing resource per call, in a fixed order, and sets loadFinish only on the
	 * call after the last one, which also turns off ad requests. Callers keep calling it until
	 * loadFinish is true.
	 */
	public void loadResource() {

		if (loadFinish)
			return;
		if (aim == null) {
			aim = new Playerr(Sys.spriteRoot + "Aim");
		} else if (control == null) {
			control = new Playerr(Sys.spriteRoot + "UI_Control", true, true);
			control.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// Control areas are resolved around the screen centre; the money area stays in frame
			// coordinates.
			controlArea = control.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			towerDescriptArea = control.getFrame(11).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			controlMoneyArea = control.getFrame(6).getCollisionAreas();
		} else if (tower == null) {
			tower = new Playerr(Sys.spriteRoot + "UI_Turret", true, true);
			tower.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// Slot, price, stopwatch and hide areas come from areas 0-5, 6-11, 14 and 12-13 of the
			// bar frame.
			towerArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionAreas(0, 5, Global.halfScrW, Global.halfScrH);
			towerInfoArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionAreas(6, 11, Global.halfScrW, Global.halfScrH);
			stopWatchArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionArea(14, Global.halfScrW, Global.halfScrH);
			controlHideArea = tower.getFrame(Statics.bigControl ? 0 : 2).getReformedCollisionAreas(12, 13, Global.halfScrW, Global.halfScrH);
			hideLimit = (int) (controlHideArea[1].x - controlHideArea[0].x);
		} else if (menu == null) {
			menu = new Playerr(Sys.spriteRoot + "UI_Menu");
			menu.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			menuArea = menu.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		} else if (icon == null) {
			icon = new Playerr(Sys.spriteRoot + "UI_Icon");
			iconArea = icon.getFrame(0).getCollisionAreas();
		} else if (num == null) {
			num = new Playerr(Sys.spriteRoot + "UI_Num");
			// Each character maps to a frame of UI_Num, each glyph sized 25 by 40.
			numFont = new AniFont(num, new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', ' ' }, 25, 40);
		} else if (bomber == null) {
			bomber = new Playerr(Sys.spriteRoot + "Bomber", true, true);
		} else if (medalInfo == null) {
			medalInfo = new Playerr(Sys.spriteRoot + "UI_MedalInfo", true, true);
			medalInfo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			medalArea = medalInfo.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		} else if (finish == null) {
			finish = new Playerr(Sys.spriteRoot + "UI_Vic", true, true);
			finish.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			finishArea = finish.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		} else if (tutorial == null) {
			tutorial = new Playerr(Sys.spriteRoot + "UI_Tutorial", true, true);
			tutorial.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			tutorialArea = tutorial.getFrame(5).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		} else if (arrows == null) {
			arrows = new Playerr[4];
			for (int i = 0; i < arrows.length; i++) {
				arrows[i] = new Playerr(Sys.spriteRoot + "Arrow");
				arrows[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		} else if (towers == null) {
			// Preview turrets are created with forMenu true.
			towers = new BaseTurret[towerIds.length];
			for (int i = 0; i < towerIds.length; i++)
				towers[i] = getTower(towerIds[i], true);
		} else if (enemies == null) {
			enemies = new Playerr[Enemys.datas.length];
			for (int i = 0; i < enemies.length; i++) {
				enemies[i] = new Playerr(Sys.spriteRoot + "E0" + i);
				enemies[i].playAction(3, -1);
			}
		} else if (hpAni == null) {
			hpAni = new Playerr(Sys.spriteRoot + "HP");
		} else if (smoke == null) {
			smoke = new Playerr(Sys.spriteRoot + "Smoke");
		} else if (flame == null) {
			flame = new Playerr(Sys.spriteRoot + "Flame");
		} else {
			loadFinish = true;
			LSDefenseMain.instance.handler.setEnableAdRequest(false);
		}
	}

	public void loadTowerIds(DataInputStream dis, int version) throws IOException {

	}

	/**
	 * 逻辑
	 */
	@Override
	public void logic() {
		// Only NORMAL (and so DISP) and UPGRADE advance the game; other states freeze it. The wave
		// report advances even while paused. Example: speed level 1 runs four steps per frame, and
		// holding X runs another four.
		switch (state) {
		case NORMAL:
		case UPGRADE:
			if (speedUp) {
				for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
					stepPrepareInfo();
				}
			} else {
				stepPrepareInfo();
			}
			if (!pause) {
				if (speedUp) {
					for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
						stepNormal();
					}
				} else {
					stepNormal();
				}
				if (Gdx.input.isKeyPressed(Keys.X)) {
					if (speedUp) {
						for (int i = 0; i < speedUpRate[speedUpLv]; i++) {
							stepNormal();
						}
					} else {
						stepNormal();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the map world in every state; UPGRADE adds the selected turret's range.
	 */
	@Override
	public void paint(Graphics g, float offsetX, float offsetY) {
		switch (state) {
		case NORMAL:
		case MENU:
			drawNormal(g, offsetX, offsetY);
			break;
		case UPGRADE:
			drawNormal(g, offsetX, offsetY);
			drawUpgrade(g);
			break;
		default:
			drawNormal(g, offsetX, offsetY);
		}
	}

	/**
	 * HUD per state: normal HUD and menu in DISP and MENU, plus upgrade buttons in UPGRADE, the
	 * finish panel alone in FINISH, the medal panel over the HUD in SHOW_MEDAL and the tutorial
	 * view in TUTORIAL.
	 */
	@Override
	public void paintHUD(Graphics g) {
		switch (state) {
		case DISP:
		case MENU:
			drawNormalHUD(g);
			drawMenuHUD(g);
			drawPickableHUD(g);
			break;
		case UPGRADE:
			drawNormalHUD(g);
			drawMenuHUD(g);
			drawUpgradeHUD(g);
			drawPickableHUD(g);
			break;
		case FINISH:
			drawFinishGameHUD(g);
			break;
		case SHOW_MEDAL:
			drawNormalHUD(g);
			drawMenuHUD(g);
			drawMedalHUD(g);
			break;
		case TUTORIAL:
			drawTutorialHUD(g);
			break;
		default:
			drawNormalHUD(g);
			drawMenuHUD(g);
		}
	}

	/**
	 * Map-space drag. While placing, it tracks the tile under the finger and highlights it or the
	 * bomber row; in UPGRADE it selects the button under the finger.
	 */
	@Override
	public void pointerDragged(float x, float y, int id) {
		if (!loadFinish)
			return;
		if (state == DISP) {

			if (selectedTowerIndex != -1) {
				if (selectedTowerIndex == 99) {
					tileX = (int) x / map.tileWH;
					tileY = (int) y / map.tileWH;
					((LSDefenseMap) map).setBomberLine(tileX, tileY);
				} else {
					setTile((int) x / map.tileWH, (int) y / map.tileWH, towers[selectedTowerIndex].bean.area, false);
				}
			}
		} else if (state == UPGRADE) {
			float absX = selectedTurret.x;
			float absY = selectedTurret.y;
			float dx = -1;
			float dy = 0;
			float dx1 = 1;
			float dy1 = 0;
			// Same button geometry as drawUpgradeHUD, in map units.
			float size = UPGRADEMENU_SIZE / StageApplicationAdapter.instance.targetPinchZoom;
			if (absX > map.mapRealWidth - map.tileWH * 2.5f) {
				dx1 = 0;
				dy1 = 1;
			} else if (absX < map.tileWH * 2.5f) {
				dx = 0;
				dy = 1;
			}
			// Each button's hit box is a square of size centred on its position. Upgrade becomes
			// selected only when it is affordable; otherwise the previous selection stays.
			if (Tool.inside(x, y, absX + dx * size - size / 2, absY + dy * size - size / 2, size, size)) {
				if (selectedTurret.level < 3 && money >= selectedTurret.bean.money[selectedTurret.level]) {
					selectedUpgradeMenu = 0;
				}
			} else if (Tool.inside(x, y, absX + dx1 * size - size / 2, absY + dy1 * size - size / 2, size, size)) {
				selectedUpgradeMenu = 1;
			} else {
				selectedUpgradeMenu = -1;
			}
		}
	}

	private float camX, camY;

	/**
	 * Map-space press. Records the camera so release can tell a pan from a tap, hides the ghost,
	 * and in DISP without a slot selected looks for a turret on the tapped tile, or else aims at
	 * the nearest enemy.
	 */
	@Override
	public void pointerPressed(float x, float y, int id) {
		if (!loadFinish)
			return;
		camX = StageApplicationAdapter.instance.camera.position.x;
		camY = StageApplicationAdapter.instance.camera.position.y;
		tileX = -10;
		tileY = -10;
		selectedUpgradeMenu = -1;
		if (state == DISP) {
			if (selectedTowerIndex == -1) {
				selectedTurret = null;
				int tx = (int) x / map.tileWH;
				int ty = (int) y / map.tileWH;
				// A 2x2 turret's tile is its top-left, so a tap on any of its four tiles matches.
				for (Role e = map.roleList.start; e != null; e = e.next) {
					if (e instanceof BaseTurret) {
						BaseTurret t = (BaseTurret) e;
						if (t.bean.area == 1) {
							if (e.xTile == tx && e.yTile == ty) {
								selectedTurret = (BaseTurret) e;
								break;
							}
						} else if (t.bean.area == 2) {
							if (e.xTile == tx && e.yTile == ty || e.xTile == tx - 1 && e.yTile == ty || e.xTile == tx && e.yTile == ty - 1 || e.xTile == tx - 1 && e.yTile == ty - 1) {
								selectedTurret = (BaseTurret) e;
								break;
							}
						}
					}
				}
				if (selectedTurret == null) {
					// 鼠标聚焦敌人
					Role e = map.roleList.start;
					// Only enemies within 120 units of the tap compete, and the closest wins.
					float nearest = 100000;
					BaseEnemy clickedEnemy = null;
					while (e != null) {
						if (e instanceof BaseEnemy) {
							BaseEnemy et = ((BaseEnemy) e);
							et.setAimed(false);
							float distance = et.getDistance(x, y);
							if (distance < 120 && distance < nearest) {
								nearest = distance;
								clickedEnemy = et;
							}
						}
						e = e.next;
					}
					if (clickedEnemy != null) {
						aimedEnemy = clickedEnemy;
						aimedEnemy.setAimed(true);
					}
				}
			}
		}
		// The upgrade buttons use the same hit test as pointerDragged.
		if (state == UPGRADE) {
			float absX = selectedTurret.x;
			float absY = selectedTurret.y;
			float dx = -1;
			float dy = 0;
			float dx1 = 1;
			float dy1 = 0;
			float size = UPGRADEMENU_SIZE / StageApplicationAdapter.instance.targetPinchZoom;
			if (absX > map.mapRealWidth - map.tileWH * 2.5f) {
				dx1 = 0;
				dy1 = 1;
			} else if (absX < map.tileWH * 2.5f) {
				dx = 0;
				dy = 1;
			}
			if (Tool.inside(x, y, absX + dx * size - size / 2, absY + dy * size - size / 2, size, size)) {
				if (selectedTurret.level < 3 && money >= selectedTurret.bean.money[selectedTurret.level]) {
					selectedUpgradeMenu = 0;
				}
			} else if (Tool.inside(x, y, absX + dx1 * size - size / 2, absY + dy1 * size - size / 2, size, size)) {
				selectedUpgradeMenu = 1;
			} else {
				selectedUpgradeMenu = -1;
			}
		}
	}

	/**
	 * Map-space release. Clears highlights, then places the dragged tower or calls the bomber,
	 * opens the upgrade menu for a tapped turret, or runs the upgrade or sell button. A camera
	 * move of more than one tile since the press counts as a pan and does not open the menu.
	 */
	@Override
	public void pointerReleased(float x, float y, int id) {
		if (!loadFinish)
			return;
		((LSDefenseMap) map).setLightLine(-1, -1, 1, 0x00000000);
		((LSDefenseMap) map).setBomberLine(-1, -1);
		boolean avoidShopItem = false;
		float camX1 = StageApplicationAdapter.instance.camera.position.x;
		float camY1 = StageApplicationAdapter.instance.camera.position.y;
		if (Math.abs(camX1 - camX) > map.tileWH || Math.abs(camY1 - camY) > map.tileWH) {
			avoidShopItem = true;
		}
		// Checked after the highlights are cleared, so they disappear even when a HUD button took
		// the tap.
		if (blockMapHandle)
			return;
		if (state == DISP) {
			if (selectedTowerIndex != -1) {
				if (selectedTowerIndex == 99) {
					// Calling the bomber restarts the cooldown from 0.
					gameCount = 0;
					tileX = (int) x / map.tileWH;
					tileY = (int) y / map.tileWH;
					addBomber(tileY);
				} else {
					boolean canBuild = false;
					// The target tiles must all have pass type 0; for 2x2 towers the block runs
					// right and down from the finger's tile.
					if (towers[towerIds[selectedTowerIndex]].bean.area == 1) {
						canBuild = map.isPassType(tileX, tileY, 0);
					} else if (towers[towerIds[selectedTowerIndex]].bean.area == 2) {
						canBuild = map.isPassType(tileX, tileY, 0) && map.isPassType(tileX + 1, tileY, 0) && map.isPassType(tileX, tileY + 1, 0) && map.isPassType(tileX + 1, tileY + 1, 0);
					}
					canBuild = canBuild ? !cancelTower : false;
					if (canBuild) {
						// Paid placement; the path check is skipped on levels with fixed enemy
						// paths.
						addTower(towerIds[selectedTowerIndex], tileX, tileY, true, !LevelData.firmPath[level]);
						if (towerIds[selectedTowerIndex] == 0 || towerIds[selectedTowerIndex] == 2)
							SoundPlayer.play("upgrade0.ogg");
						else
							SoundPlayer.play("upgrade1.ogg");
					}
				}
				// The slot selection always ends on release, whether or not the tower was built.
				showSelectedTowerInfo = false;
				selectedTowerIndex = -1;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
			} else {
				// A tap on a turret, not a pan, opens its upgrade menu with no button selected.
				if (!avoidShopItem && selectedTurret != null) {
					selectedUpgradeMenu = -1;
					state = UPGRADE;
					StageApplicationAdapter.instance.setEnablePinchZoom(false);
				}
			}

		} else if (state == UPGRADE) {
			// Turrets that cannot be sold close the menu at once.
			if (!selectedTurret.couldSell) {
				state = DISP;
				selectedTurret = null;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
			} else {
				float absX = selectedTurret.x;
				float absY = selectedTurret.y;
				float dx = -1;
				float dy = 0;
				float dx1 = 1;
				float dy1 = 0;
				float size = UPGRADEMENU_SIZE / StageApplicationAdapter.instance.targetPinchZoom;
				if (absX > map.mapRealWidth - map.tileWH * 2.5f) {
					dx1 = 0;
					dy1 = 1;
				} else if (absX < map.tileWH * 2.5f) {
					dx = 0;
					dy = 1;
				}
				// The upgrade runs only if the button was selected and the finger is still on it,
				// and only below level 2; any other release closes the menu.
				if (selectedUpgradeMenu == 0 && selectedTurret.level < 2) {
					if (Tool.inside(x, y, absX + dx * size - size / 2, absY + dy * size - size / 2, size, size)) {
						money -= selectedTurret.bean.money[selectedTurret.level];
						selectedTurret.setLevel(selectedTurret.level + 1);
						if (selectedTurret.towerId == 0 || selectedTurret.towerId == 2 || selectedTurret.towerId == 3)
							SoundPlayer.play("upgrade0.ogg");
						else
							SoundPlayer.play("upgrade1.ogg");

						isUpgrade = true;
						state = DISP;
					} else {
						state = DISP;
					}
				} else if (selectedUpgradeMenu == 1 && Tool.inside(x, y, absX + dx1 * size - size / 2, absY + dy1 * size - size / 2, size, size)) {
					// Frees the turret's tiles from its position: a 2x2 turret's centre sits one
					// unit before its shared corner, so dividing by tileWH gives the top-left
					// tile.
					if (selectedTurret.bean.area == 1) {
						map.pass[(int) selectedTurret.y / map.tileWH][(int) selectedTurret.x / map.tileWH] = 0;
					} else if (selectedTurret.bean.area == 2) {
						map.pass[(int) selectedTurret.y / map.tileWH][(int) selectedTurret.x / map.tileWH] = 0;
						map.pass[(int) selectedTurret.y / map.tileWH + 1][(int) selectedTurret.x / map.tileWH] = 0;
						map.pass[(int) selectedTurret.y / map.tileWH][(int) selectedTurret.x / map.tileWH + 1] = 0;
						map.pass[(int) selectedTurret.y / map.tileWH + 1][(int) selectedTurret.x / map.tileWH + 1] = 0;
					}
					map.roleList.remove(selectedTurret);
					handler.requestNewPath();
					// The refund reads selectedTurret after removal; it is cleared only after this
					// branch.
					money += getSellMoney(selectedTurret);

					isSell = true;
					state = DISP;
				} else {
					state = DISP;
				}
				selectedTurret = null;
				StageApplicationAdapter.instance.setEnablePinchZoom(true);
			}
		}
	}

	/**
	 * Starts the report for the next wave. It builds the entrance arrow table once, removes path
	 * previews of the previous wave, restarts the report at PREPARE, and for each wave entry shows
	 * its entrance arrow for 60 steps and sends a walker along the path enemies will take.
	 */
	public void prepare(Vector<LevelWaveBean> nextEnemiesId) {
		if (mapEntranceArrow == null) {
			mapEntranceArrow = new int[Statics.OPEN_LV][4];
			for (int i = 0; i < mapEntranceArrow.length; i++) {
				for (int j = 0; j < mapEntranceArrow[i].length; j++) {
					// Direction from the path's first two points: equal x with y falling gives 0,
					// with y rising 1; x falling gives 3, x rising 2.
					if (Paths.paths[i][j][0] == Paths.paths[i][j][2]) {
						if (Paths.paths[i][j][1] > Paths.paths[i][j][3])
							mapEntranceArrow[i][j] = 0;
						else
							mapEntranceArrow[i][j] = 1;
					} else if (Paths.paths[i][j][0] > Paths.paths[i][j][2]) {
						mapEntranceArrow[i][j] = 3;
					} else {
						mapEntranceArrow[i][j] = 2;
					}
				}
			}
		}
		for (int i = 0; i < lastAddArrowGo.size(); i++) {
			if (!lastAddArrowGo.get(i).cleared) {
				map.roleList.remove(lastAddArrowGo.get(i));
			}
		}
		lastAddArrowGo.clear();
		this.nextEnemiesId = nextEnemiesId;
		prepareStep = 0;
		prepareState = PREPARE;
		for (int i = 0; i < showArrows.length; i++) {
			showArrows[i] = 0;
		}
		for (int i = 0; i < nextEnemiesId.size(); i++) {
			LevelWaveBean data = nextEnemiesId.get(i);
			System.out.println("bean.entrance=" + data.entrance);
			showArrows[data.entrance] = 60;
			ArrowGo a = new ArrowGo(entity, map);
			map.addRole(a);
			a.setLocation(Level.datas[level].bornX[data.entrance] * map.tileWH + map.tileWH / 2, Level.datas[level].bornY[data.entrance] * map.tileWH + map.tileWH / 2);
			// Fixed-path levels give the walker the stored path; others let it walk to the
			// entrance's target tile.
			if (LevelData.firmPath[level]) {
				a.setPath(Paths.getPaths(level, data.entrance));
			} else {
				a.walkTo(Level.datas[level].targetX[data.entrance] * map.tileWH + map.tileWH / 2, Level.datas[level].targetY[data.entrance] * map.tileWH + map.tileWH / 2);
			}
			lastAddArrowGo.add(a);
		}
		if (arrows != null) {
			for (int i = 0; i < showArrows.length; i++) {
				if (showArrows[i] > 0)
					arrows[i].playAction(mapEntranceArrow[level][i], -1);
			}
		}
	}

	/**
	 * 写入游戏进度
	 */
	@Override
	public void save(DataBase db) {
		// Writes the game in the order load reads it. Only living enemies are written. PRE_WAVE is
		// stored as 0, and load forces DISP in any case.
		db.putShort((short) level);
		db.putShort((short) mode);
		System.out.println("save mode = " + mode);
		db.putShort((short) diff);
		db.putShort((short) (state == PRE_WAVE ? 0 : state));
		db.putShort((short) life);
		db.putInt((int) money);
		db.putInt(score);
		db.putInt(startPercent);
		db.putInt(startRank);
		db.putInt(kills.length);
		for (int i = 0; i < kills.length; i++) {
			db.putInt(kills[i]);
		}
		db.putInt(gameCount);
		db.putFloat(StageApplicationAdapter.instance.getCameraPos().x);
		db.putFloat(StageApplicationAdapter.instance.getCameraPos().y);
		db.putFloat(StageApplicationAdapter.instance.targetPinchZoom);
		int sz = 0;
		Role r = map.roleList.start;
		while (r != null) {
			if (r instanceof BaseTurret)
				sz++;
			r = r.next;
		}
		db.putShort((short) sz);
		r = map.roleList.start;
		while (r != null) {
			if (r instanceof BaseTurret) {
				((BaseTurret) r).save(db);
			}
			r = r.next;
		}
		sz = 0;
		r = map.roleList.start;
		while (r != null) {
			if (r instanceof BaseEnemy) {
				if (!((BaseEnemy) r).die)
					sz++;
			}
			r = r.next;
		}
		db.putShort((short) sz);
		r = map.roleList.start;
		while (r != null) {
			if (r instanceof BaseEnemy) {
				if (!((BaseEnemy) r).die)
					((BaseEnemy) r).save(db);
			}
			r = r.next;
		}

		// Saving executes and clears every flying bullet and empties the list, so a save made
		// during play also affects the running game.
		for (int i = 0; i < bullets.size(); i++) {
			bullets.elementAt(i).execute();
			bullets.elementAt(i).clear();
		}
		bullets.clear();
		// The enemy handler's own data comes before the trailing fields that load reads in its try
		// block.
		handler.save(db);
		db.putInt(startLife);
		for (int i = 0; i < 6; i++) {
			db.putBool(towerTypeBuild[i]);
		}
		db.putBool(isUpgrade);
		db.putBool(isSell);
		db.putInt(buildTowers);
		for (int i = 0; i < towerTypeBuild.length; i++) {
			db.putBool(towerTypeBuild[i]);
		}
	}

	/**
	 * Writes the same two records as the menu save under the temporary names that
	 * deleteTempRecords removes.
	 */
	public void saveTempRecords() {
		DataBase db = new DataBase("brivavan/littlesoldier/", Statics.levelTowerRecNameTemp);
		saveTowerIds(db);
		db.storeRec();

		db = new DataBase("brivavan/littlesoldier/", Statics.levelRecNameTemp);
		save(db);
		db.storeRec();
	}

	/**
	 * Writes the mode and then all six tower ids.
	 */
	public void saveTowerIds(DataBase db) {
		db.putInt(mode);
		for (int i = 0; i < towerIds.length; i++) {
			db.putInt(towerIds[i]);
		}
	}

	/**
	 * 初始化关卡
	 */
	public void setLevel(int level, int mode, int diff, int[] towerIds) {
		// Sets up a level: resets counters and tower flags, applies shop items, computes start
		// rank, lives and money, and creates a new EnemyHandler. The static bullet and effect
		// lists are emptied; pickableHUD is not.
		this.level = level;
		this.mode = mode;
		this.diff = diff;
		isUpgrade = false;
		isSell = false;
		towerTypeBuild = new boolean[Statics.TOWER_SUM];
		finished = false;
		score = 0;
		buildTowers = 0;
		kills = new int[Enemys.datas.length];
		// Scroll limit of the stats list: with 8 enemy types, (8 - 4) * 50 + 120 = 320.
		finishOffyMax = (kills.length - 4) * itemHeight + 120;
		// Shop levels start at 1 for the first purchase, so level - 1 indexes the item's table and
		// -1 means not bought.
		int idx = cover.shopItemsLevel[LSDefenseCover.SCORE_AWARD] - 1;
		if (idx >= 0) {
			scoreRate = cover.shopItemData[LSDefenseCover.SCORE_AWARD][idx] / 100f;
		}
		idx = cover.shopItemsLevel[LSDefenseCover.MORE_EXP] - 1;
		if (idx >= 0) {
			expRate = cover.shopItemData[LSDefenseCover.MORE_EXP][idx] / 100f;
		}
		idx = cover.shopItemsLevel[LSDefenseCover.MONEY_AWARD] - 1;
		if (idx >= 0) {
			moneyRate = cover.shopItemData[LSDefenseCover.MONEY_AWARD][idx] / 100f;
		}
		idx = cover.shopItemsLevel[LSDefenseCover.BOMBER_TIME] - 1;
		if (idx >= 0) {
			stopWatchCount = cover.shopItemData[LSDefenseCover.BOMBER_TIME][idx];
		}
		idx = cover.shopItemsLevel[LSDefenseCover.BOMBER_POWER] - 1;
		if (idx >= 0) {
			bomberPower = cover.shopItemData[LSDefenseCover.BOMBER_POWER][idx] + 10000;
		}
		// The bomber is ready at the start of the level.
		gameCount = stopWatchCount;
		// Same rank-progress formula as drawFinishGameHUD, kept in startPercent and startRank.
		for (int i = 0; i < game.cover.rankScore.length; i++) {
			if (game.cover.rankScore[i] > game.cover.allScore) {
				startPercent = (int) ((game.cover.allScore - game.cover.rankScore[i - 1]) * 100L / (game.cover.rankScore[i] - game.cover.rankScore[i - 1]));
				startRank = i;
				break;
			}
		}
		// Extra lives are 5 per MORE_LIFE shop level: level 2 adds 10.
		int add = 0;
		try {
			add = (LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.MORE_LIFE] - 1 + 1) * 5;
		} catch (Exception e) {
			e.printStackTrace();
		}
		startLife = life = Level.datas[level].lives + add;
		// Single-life mode overrides every life bonus.
		if (mode == MODE_SINGLELIFE)
			life = startLife = 1;
		add = 0;
		try {
			add = (LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.MORE_MONEY] - 1 + 1) * 200;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Extra money is 200 per MORE_MONEY shop level.
		money = Level.datas[level].money + add;
		speedUp = false;
		pause = false;
		handler = new EnemyHandler(this, level, mode);
		bullets.clear();
		explo.clear();
		smoker.clear();
		overSky.clear();
		particles.clear();
		pickable.clear();
	}

	/**
	 * Changes the state, remembering the old one only on a real change so repeated calls do not
	 * lose it. Entering DISP turns pinch zoom back on.
	 */
	public void setState(int state) {
		if (state != this.state)
			lastState = this.state;
		this.state = state;
		if (state == DISP) {
			StageApplicationAdapter.instance.setEnablePinchZoom(true);
		}
	}

	public void startMusic() {

	}

	/**
	 * Steps each list once: dead bullets, explosions, smoke and sky objects are cleared and
	 * removed, picked pickables and dead HUD pickables are removed, and the rest run their logic.
	 * After each removal the index steps back so the next element is not skipped.
	 */
	public void stepBullets() {
		for (int i = 0; i < bullets.size(); i++) {
			BaseBullet b = bullets.elementAt(i);
			if (b.dead) {
				b.clear();
				bullets.removeElement(b);
				i--;
				continue;
			}
			b.logic();
		}
		for (int i = 0; i < explo.size(); i++) {
			BaseBullet b = explo.elementAt(i);
			if (b.dead) {
				b.clear();
				explo.removeElement(b);
				i--;
				continue;
			}
			b.logic();
		}
		for (int i = 0; i < smoker.size(); i++) {
			BaseBullet b = smoker.elementAt(i);
			if (b.dead) {
				b.clear();
				smoker.removeElement(b);
				i--;
				continue;
			}
			b.logic();
		}
		for (int i = 0; i < overSky.size(); i++) {
			BaseBullet b = overSky.elementAt(i);
			if (b.dead) {
				b.clear();
				overSky.removeElement(b);
				i--;
				continue;
			}
			b.logic();
		}
		for (int i = 0; i < pickable.size(); i++) {
			Pickable p = pickable.elementAt(i);
			if (p.picked) {
				pickable.removeElement(p);
				i--;
				continue;
			}
			p.logic();
		}
		for (int i = 0; i < pickableHUD.size(); i++) {
			PickableHUD p = pickableHUD.elementAt(i);
			if (p.dead) {
				pickableHUD.removeElement(p);
				i--;
				continue;
			}
			p.logic();
		}
		// Particles are only updated here; removeParticle takes them out.
		for (int i = 0; i < particles.size(); i++) {
			particles.elementAt(i).onUpdate();
		}
	}

	/**
	 * Subtracts lost lives; at 0 or below the level is lost, and finishGame ignores repeat calls.
	 */
	public void subLife(byte lives) {
		life -= lives;
		if (life <= 0)
			finishGame(false);
	}

}
