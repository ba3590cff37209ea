/*
 * Drives the game's front-end screens (logo, menus, level and mode choice, armory shop, medals,
 * help and settings) as one state machine whose current screen is held in `state`. paintHUD draws
 * the screen for that state each frame. HUDPointerPressed marks the button being held and plays
 * the click sound, and HUDPointerReleased carries out the action and then clears every held flag.
 * Screen changes go through setState and popState, which keep a stack of earlier screens for the
 * back key and close buttons. Progress, shop levels, stars and achievements are saved to and
 * loaded from four DataBase records, and starting or continuing a game hands level, mode and
 * difficulty to game.mm.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.lan.Lan;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Stack;

public class LSDefenseCover extends BaseSystem {

	/**
	 * Points at the most recently constructed cover; the constructor assigns it.
	 */
	public static LSDefenseCover instance;
	/**
	 * Copy of LSDefenseMain.instance.handler taken in the constructor; toasts, ads, purchases and
	 * the rating prompt go through it or through LSDefenseMain.instance.handler directly.
	 */
	public ILSDefenseHandler handler;

	/**
	 * Screen ids held in state and stateStack; they are only compared for equality in paintHUD,
	 * keyUp and the pointer handlers, so any distinct values work.
	 */
	public final static int LOGO = 0;
	public final static int MAIN_MENU = 1;
	public final static int HELP = 3;
	public final static int LEVEL_SELECT = 4;
	public final static int TOWER_SELECT = 5;
	public final static int ARMORY = 7;
	public final static int MEDALS = 8;
	public final static int CONTINUE_LAST = 9;
	public final static int SETTING = 10;
	public final static int BUY_POINT_DIALOG = 11;
	public final static int MODE_SELECT = 12;

	/**
	 * Screen used only when Lan.TYPE is Lan.KR: the constructor starts there, and drawGrb holds it
	 * for 3.5 seconds before switching straight to LOGO.
	 */
	public final static int GRB = 99;
	
	public static int achievePoints[] = {
		100, 200, 500,
		100, 200, 500, 1000, 2000, 5000,
		1000, 2000, 5000, 
		100, 500, 1000,
		100, 500, 1000,
		100, 1000, 10000,
		100, 500, 1000,
		100, 500, 1000,
		
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200,
		50, 100, 200 };
	/**
	 * Shop item indices into shopItemsLevel: power/range pairs per tower, 12/13 bomber,
	 * 14 more life, 16 more money, 18 score award, 20 money award, 22 more exp;
	 * the odd slots from 15 on are unused.
	 */
	public static int POWER_MACHINEGUN = 0;
	public static int RANGE_MACHINEGUN = 1;
	public static int EFFECT_SMOKE = 2;
	public static int RANGE_SMOKE = 3;
	public static int POWER_MISSILE = 4;
	public static int RANGE_MISSILE = 5;
	public static int POWER_FIRE = 6;
	public static int RANGE_FIRE = 7;
	public static int POWER_AIRMISSILE = 8;
	public static int RANGE_AIRMISSILE = 9;
	public static int POWER_CANNON = 10;
	public static int RANGE_CANNON = 11;
	public static int BOMBER_POWER = 12;
	public static int BOMBER_TIME = 13;
	public static int MORE_LIFE = 14;
	public static int MORE_MONEY = 16;
	public static int SCORE_AWARD = 18;
	public static int MONEY_AWARD = 20;
	public static int MORE_EXP = 22;

	/**
	 * Current screen, starting at LOGO (or GRB for Korean builds). drawGrb and popState assign it
	 * directly; setState pushes the old value onto stateStack first.
	 */
	public int state = LOGO;
	private String versionName = "1.0.0";

	/**
	 * Per-level unlock flags, indexed like Level.datas. loadUserRMS forces entry 0 open, and
	 * drawLevelSelect reads entry i+1 to tell the newest open level from one already passed.
	 */
	public boolean[] levelOpen = new boolean[Statics.LV_SUM];
	/**
	 * Ascending score thresholds for 19 ranks. drawMedals shows frame i+2 for the highest
	 * threshold allScore reaches and fills the bar by where allScore lies between two neighbours;
	 * the leading 0 gives any non-negative score a rank.
	 */
	public int rankScore[] = { 0, 2250000, 3370000, 5060000, 7590000, 11390000, 17080000, 25620000, 38440000,
			57660000, 86490000, 129740000, 194610000, 291920000, 437890000, 656840000, 985260000, 1477810000,
			2000000000 };
	/**
	 * Stars earned per level, 0 for none. The count picks star frame 15+stars in drawLevelSelect,
	 * and sums over earlier pages unlock the second page at 20 and the third at 60.
	 */
	public int[] stars = new int[Statics.LV_SUM];

	/**
	 * Achievement flags saved by saveAchieveRMS; drawMedals reads the first 27 as nine medals of
	 * three grades each.
	 */
	public boolean[] achieveUnlock = new boolean[100];

	/**
	 * Number of levels bought per shop index; 0 means none, and the armory caps it at the length
	 * of that item's shopItemPt row. saveShopRMS writes all 100 entries.
	 */
	public int[] shopItemsLevel = new int[100];
	/**
	 * Upgrade points, held as a float; getPts and saveShopRMS truncate to int, so a fraction is
	 * dropped on save. Stays 50 until loadShopRMS reads a saved value.
	 */
	public float point = 50;

	/**
	 * Set by clear so the sprites are freed only once; init resets it.
	 */
	private boolean cleared = false;
	private Playerr logo;
	/**
	 * Logo frame counter from 0 to 200, advanced once per drawLogo call.
	 */
	private int logoStep = 0;
	private Playerr armory;
	private CollisionArea[] armoryArea;

	private Playerr medals;

	private CollisionArea[] medalArea;
	private CollisionArea[] medalInfoArea;
	private CollisionArea[] progressArea;

	private Playerr cover;

	private Playerr selectLv;

	private Playerr continueAni;

	private Playerr setting;

	private Playerr buy;

	private Playerr modeAni;

	private Playerr helpAni;
	private CollisionArea[] helpArea;

	private CollisionArea[] helpEnemyArea;
	private CollisionArea[] menuArea;

	private CollisionArea[] levelArea;

	private CollisionArea[] storyLevelArea;
	private CollisionArea[] storyLevelArea1;
	private CollisionArea[] storyLevelArea2;

	private CollisionArea[] continueArea;
	private CollisionArea[] continueContentArea0;

	private CollisionArea[] buyArea;

	private CollisionArea[] modeArea;

	private CollisionArea modeCloseArea;

	private CollisionArea modeTitleArea;

	private CollisionArea[] settingArea;

	/**
	 * Set on a MODE_SELECT press when canStartGame allows the level; the release starts the game
	 * only while it is set, and every release resets it.
	 */
	private boolean canStartGame;
	private boolean buyButtonPressed;
	/**
	 * Continue-dialog button held: 0 none, 1 the first area (start over), 2 the second (continue).
	 * The same number is the frame drawn additively in drawContinueLast.
	 */
	private int choiceSelect;

	private boolean buyPointButtonPressed;
	/**
	 * Counted by getSelectedSum.
	 */
	private boolean[] selectedTowers = new boolean[8];
	private LSDefenseGame game;
	private int selectedMenu;
	/**
	 * True when the saved-level record exists at init; without it the continue entry is drawn
	 * dimmed and cannot be selected.
	 */
	private boolean couldContinue;
	/**
	 * Frames since the main menu first showed; stops growing at 51, after the one-time flash.
	 */
	private int coverStep;
	private int counter;
	private boolean showMainmenu;

	public int selectedLevel;
	public int maxAvailableLevel;
	public int mode;
	public int diff = 0;
	private boolean preLevelPressed;
	private boolean nextLevelPressed;
	/**
	 * Mode button pressed in MODE_SELECT, 0 to 2, or -1 for none; startGame maps it to a
	 * map-manager mode before the release resets it.
	 */
	private int selectedMode = -1;

	/**
	 * Buy-pack button held in the buy dialog, or -1.
	 */
	private int buySelected = -1;
	/**
	 * Medal whose info board is open, or -1 while the medal grid is shown.
	 */
	private int showMedalId = -1;
	public int allKilled;
	public int bomberKilled;

	public int singleLifeWinTime;
	public int machineGunWin;
	public int allScore;

	private int towerInfoId;
	private boolean medalInfoPressed;
	/**
	 * Current help page, 0 to helpPageSum-1. Pages below 6 show a tower stat table, pages up to 6
	 * use the tower text layout, and later pages use the enemy layout.
	 */
	private int helpPage;
	private int helpPageSum = 17;
	/**
	 * Number of shop icons that react to touch; icon i uses armoryArea[7+i] and covers items 2i
	 * and 2i+1.
	 */
	public int armoryAvailable = 12;
	/**
	 * Numeric effect per shop index and level, where entry L-1 is the effect at level L. Empty
	 * rows mark slots with no item. drawLevelSelect reads the MORE_MONEY and MORE_LIFE rows for
	 * its bonus figures.
	 */
	public int[][] shopItemData = { { 2, 4, 6, 8, 10, 12, 14, 16, 18, 20 },
			{ 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 }, { 3, 6, 9, 12, 15, 18, 21, 24, 27, 30 },
			{ 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 }, { 50, 100, 150, 200, 250, 300, 350, 400, 450, 500 },
			{ 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 }, { 3, 6, 9, 12, 15, 18, 21, 24, 27, 30 },
			{ 5, 10, 15, 20, 25, 30, 35, 40, 45, 50 }, { 150, 300, 450, 600, 750, 900, 1050, 1200, 1350, 1500 },
			{ 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 }, { 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000 },
			{ 15, 30, 45, 60, 75, 90, 105, 120, 135, 150 },
			{ 10000, 25000, 50000, 100000, 250000, 500000, 1000000, 2500000, 5000000, 10000000 },
			{ 5600, 5200, 4800, 4400, 4000, 3600, 3200, 2800, 2400, 2000 },
			{ 5, 10, 15, 20, 25, 30, 35, 40, 45, 50 }, {},
			{ 200, 400, 600, 800, 1000, 1200, 1400, 1600, 1800, 2000 }, {},
			{ 125, 150, 175, 200, 225, 250, 275, 300, 325, 350 }, {},
			{ 110, 120, 130, 140, 150, 160, 170, 180, 190, 200 }, {},
			{ 110, 120, 130, 140, 150, 160, 170, 180, 190, 200 }, {} };

	/**
	 * Display text for the same table; its row length is the maximum level shown after "/" and
	 * bounds the next-level line.
	 */
	public String[][] shopItemDataStr = { { "2", "4", "6", "8", "10", "12", "14", "16", "18", "20" },
			{ "15", "30", "45", "60", "75", "90", "105", "120", "135", "150," },
			{ "3%", "6%", "9%", "12%", "15%", "18%", "21%", "24%", "27%", "30%" },
			{ "15", "30", "45", "60", "75", "90", "105", "120", "135", "150," },
			{ "50", "100", "150", "200", "250", "300", "350", "400", "450", "500" },
			{ "15", "30", "45", "60", "75", "90", "105", "120", "135", "150," },
			{ "3", "6", "9", "12", "15", "18", "21", "24", "27", "30" },
			{ "5", "10", "15", "20", "25", "30", "35", "40", "45", "50" },
			{ "150", "300", "450", "600", "750", "900", "1050", "1200", "1350", "1500" },
			{ "15", "30", "45", "60", "75", "90", "105", "120", "135", "150," },
			{ "500", "1000", "1500", "2000", "2500", "3000", "3500", "4000", "4500", "5000" },
			{ "15", "30", "45", "60", "75", "90", "105", "120", "135", "150," },
			{ "10000", "25000", "50000", "100000", "250000", "500000", "1000000", "2500000", "5000000", "10000000" },
			{ "4:40", "4:20", "4:00", "3:40", "3:20", "3:00", "2:40", "2:20", "2:00", "1:40" },
			{ "5", "10", "15", "20", "25", "30", "35", "40", "45", "50" }, new String[] {},
			{ "200", "400", "600", "800", "1000", "1200", "1400", "1600", "1800", "2000" }, new String[] {},
			{ "125%", "150%", "175%", "200%", "225%", "250%", "275%", "300%", "325%", "350%" }, new String[] {},
			{ "110%", "120%", "130%", "140%", "150%", "160%", "170%", "180%", "190%", "200%" }, new String[] {},
			{ "110%", "120%", "130%", "140%", "150%", "160%", "170%", "180%", "190%", "200%" }, new String[] {},

	};
	/**
	 * Price in points to go from level L to L+1, stored at entry L; a downgrade refunds half of
	 * the entry below the current level. An empty row hides the second-item lines of that shop
	 * icon.
	 */
	private int[][] shopItemPt = { { 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 100, 200, 400, 600, 800, 1200, 1600, 2000, 2400, 2800 },
			{ 200, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600 },
			{ 200, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600 },
			{ 200, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600 },
			{ 200, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600 },
			{ 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000 }, {},
			{ 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000 }, {},
			{ 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000 }, {},
			{ 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600, 4000 }, {},
			{ 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600, 4000 }, {} };
	/**
	 * Registers the singleton and handler, picks the Korean start screen, and builds the version
	 * label. Days are counted as year*365 + month*30 + day from java.util.Date, with the year
	 * counted from 1900 and the month from 0, so the figure only serves for differences.
	 * firstPlayDate is set here only while it is zero, and init later overwrites it from the user
	 * record if one exists.
	 */
	public LSDefenseCover(LSDefenseGame gameRoot) {
		this.game = gameRoot;
		instance = this;
		handler = LSDefenseMain.instance.handler;
		if (Lan.TYPE == Lan.KR) {
			state = GRB;
		}
		versionName = Lan.version + LSDefenseMain.instance.handler.getVersionName();
		levelOpen[0] = true;

		Date date = new Date();
		if(Statics.firstPlayDate == 0){
			Statics.firstPlayDate = date.getYear() * 365 + date.getMonth() * 30 + date.getDate();
		}
		// Read by showRate. 30 January gives a base+30 and 1 February base+31, a difference of 1
		// although two days pass.
		today = date.getYear() * 365 + date.getMonth() * 30 + date.getDate() ;
	}

	/**
	 * Restores the last saved game from the level record. Its first three shorts give level, mode
	 * and difficulty; then the tower record and the full level state go to game.mm. If the header
	 * read fails, the locals stay 0, so loadTowerIds gets mode 0 while the fields keep their
	 * previous values.
	 */
	private void continueGame() {

		SimpleGame.showLoading = true;
		SimpleGame.loadingProgress = 0;
		SimpleGame.loadingStop = 10;

		game.mm.initDefaultStart();
		DataBase levelBase = new DataBase("brivavan/littlesoldier/", Statics.levelRecName);
		DataInputStream dataInput = levelBase.getDataInputStream();
		short l = 0, mode = 0, diff = 0;
		try {
			l = dataInput.readShort();
			mode = dataInput.readShort();
			diff = dataInput.readShort();
			selectedLevel = l;
			this.mode = mode;
			this.diff = diff;
		} catch (Exception e) {
			e.printStackTrace();
		}

		DataBase towerBase = new DataBase("brivavan/littlesoldier/", Statics.levelTowerRecName);
		try {
			game.mm.loadTowerIds(towerBase.getDataInputStream(), mode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A second DataBase over the same record gives game.mm.load its own stream, separate from
		// the one already advanced past the three header shorts.
		DataBase levelBase2 = new DataBase("brivavan/littlesoldier/", Statics.levelRecName);
		try {
			game.mm.load(levelBase2.getDataInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		LSDefenseMain.instance.handler.notifyEvents("continue_game", "level "+(selectedLevel+1));
	}

	/**
	 * Draws the armory: background, buy button with pressed glow, point total and the twelve item
	 * icons. For the selected icon it then draws the two items it covers: name, level out of the
	 * row length, current effect, next level with price and effect (or the max-level text), and a
	 * marker on each level bar.
	 */
	private void drawArmory(Graphics g) {

		// While the back area is held, frame 1 is drawn with filtering beneath the rest.
		if (backSelected) {
			g.setFilter(true);
			armory.getFrame(1).paintFrame(g);
			g.setFilter(false);
		}
		armory.getFrame(0).paintFrame(g);
		armory.getFrame(2).paintFrame(g);
		// buy button
		armory.getFrame(16).paintFrame(g, armoryArea[5].centerX(), armoryArea[5].centerY());
		if (buyButtonPressed) {
			// SRC_ALPHA/ONE: redrawing the frame additively gives the pressed glow.
			// SRC_ALPHA/ONE_MINUS_SRC_ALPHA restores normal alpha blending.
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			armory.getFrame(16).paintFrame(g,armoryArea[5].centerX(), armoryArea[5].centerY());
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		LSDefenseGame.drawString(g, Lan.buyUpgradePts, armoryArea[5].centerX(), armoryArea[5].centerY(), Graphics.CENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(14));

		// current pts
		LSDefenseGame.drawString(g, getPts() + Lan.pts, armoryArea[6].centerX(), armoryArea[6].centerY(),
				Graphics.CENTER, -1442840576, -256, Global.fontFree.setTrueTypeSize(28));

		// shop list icons
		for (int i = 7; i < 19; i++) {
			// Icon areas 7 to 18 take frames 4 to 15.
			armory.getFrame(i - 3).paintFrame(g, armoryArea[i].centerX(), armoryArea[i].centerY());
		}

		// selectedShopItem starts at 0 and touch only sets it to 0 through 11, so details show
		// from the first visit, beginning with the machine-gun pair.
		if (selectedShopItem != -1) {

			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			g.setColor(1, 1, 1, 0.75f);
			armory.getFrame(4 + selectedShopItem).paintFrame(g, armoryArea[7 + selectedShopItem].centerX(),
					armoryArea[7 + selectedShopItem].centerY());
			g.setColor(1, 1, 1, 1);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

			// Icon s covers shop indices 2s and 2s+1. For s = 7 that is 14 (more life) and 15,
			// whose empty rows hide every second-item line below.
			int item1 = selectedShopItem * 2;
			int level1 = shopItemsLevel[item1];
			int item2 = selectedShopItem * 2 + 1;
			int level2 = shopItemsLevel[item2];

			LSDefenseGame.drawString(g, Lan.shopItemName[item1], armoryArea[3].x, armoryArea[3].y, Graphics.LEFT_VCENTER, -1442840576,
					-1, Global.fontItalicFree.setTrueTypeSize(18));

			// item 2 name
			if (shopItemPt[item2].length > 0) {
				LSDefenseGame.drawString(g, Lan.shopItemName[item2], armoryArea[4].x, armoryArea[4].y,
						Graphics.LEFT_VCENTER, -1442840576, -1, Global.fontItalicFree.setTrueTypeSize(18));
			}

			// item 1 level
			LSDefenseGame.drawString(g, Lan.thsLevel + level1 + " /"
					+ shopItemDataStr[item1].length, armoryArea[3].x, armoryArea[3].y + 20,
					Graphics.LEFT_VCENTER, -1442840576, -1, Global.fontItalicFree.setTrueTypeSize(14));
			if (shopItemPt[item2].length > 0) {
				// item 2 level
				LSDefenseGame.drawString(g, Lan.thsLevel + level2 + " /"
						+ shopItemDataStr[item2].length, armoryArea[4].x, armoryArea[4].y + 20,
						Graphics.LEFT_VCENTER, -1442840576, -1, Global.fontItalicFree.setTrueTypeSize(14));
			}
			// item 1 attribute
			if (level1 > 0) {
				// The effect at the current level is entry level-1, so power machine gun at level
				// 3 shows "+6"; item 14 is shown without the plus sign.
				LSDefenseGame.drawString(g, (item1 == 14 ? "" : "+") + shopItemDataStr[item1][level1 - 1],
						armoryArea[3].right(), armoryArea[3].y + 20, Graphics.RIGHT_VCENTER, -1442840576, -16711936, Global.fontItalicFree.setTrueTypeSize(14));
			}
			// item 2 attribute
			if (!(shopItemPt[item2].length <= 0)) {
				if (level2 > 0) {
					LSDefenseGame
							.drawString(
									g,
									(item2 == 15 ? "" : "+")
											+ shopItemDataStr[item2][level2 - 1],
									armoryArea[4].right(), armoryArea[4].y + 20, Graphics.RIGHT_VCENTER, -1442840576, -16711936, Global.fontItalicFree.setTrueTypeSize(14));
				}
			}

			// The next-level line appears while the level is below the row length. Power machine
			// gun at level 2 shows level 3, a price of 400 points and "+6".
			if (level1 < shopItemDataStr[item1].length) {

				// item 1 next level
				 LSDefenseGame.drawString(g,Lan.nextLevel+(level1+1), armoryArea[3].x, armoryArea[3].y+36,
				 Graphics.LEFT_VCENTER, -1442840576, -1,
				 Global.fontItalicFree.setTrueTypeSize(14));
				 
				 // The price is placed after the measured width of the level label so it sits
				 // beside it.
				 int xoff =g.getFont().stringWidth(Lan.nextLevel+(level1));
				 // item 1 next level points
				 LSDefenseGame.drawString(g," ["+shopItemPt[item1][level1]+Lan.pts+"]", xoff+armoryArea[3].x,
				 armoryArea[3].y+36, Graphics.LEFT_VCENTER, -1442840576, -65536,
				 Global.fontItalicFree.setTrueTypeSize(14));

				 
				// item 1 next level effect
				 LSDefenseGame.drawString(g,"+" + shopItemDataStr[item1][level1], armoryArea[3].right(),
				 armoryArea[3].y+36, Graphics.RIGHT_VCENTER, -1442840576, -256, Global.fontItalicFree.setTrueTypeSize(14));
			} else {
				LSDefenseGame.drawString(g, Lan.maxLevel, armoryArea[3].x, armoryArea[3].y + 36, Graphics.LEFT_VCENTER, -1442840576,
						-16711936, Global.fontItalicFree.setTrueTypeSize(14));
			}

			if (shopItemPt[item2].length > 0) {
				if (level2 < shopItemDataStr[item2].length) {
					// item 2 next level
					 LSDefenseGame.drawString(g, Lan.nextLevel + (level2 + 1), armoryArea[4].x,
							 armoryArea[4].y + 36, Graphics.LEFT_VCENTER, -1442840576,
					 -1, Global.fontItalicFree.setTrueTypeSize(14));

					 int x2off =g.getFont().stringWidth(Lan.nextLevel + level2);
					 // item 2 next level points
					 LSDefenseGame.drawString(g, " ["+shopItemPt[item2][level2] + Lan.pts +"]", x2off+armoryArea[4].x,
					 armoryArea[4].y + 36, Graphics.LEFT_VCENTER, -1442840576,
					 -65536, Global.fontItalicFree.setTrueTypeSize(14));
					
					// item 2 next level effect 
					 LSDefenseGame.drawString(g,"+" + shopItemDataStr[item2][level2],
					 armoryArea[4].right(), armoryArea[4].y + 36,
					 Graphics.RIGHT_VCENTER, -1442840576, -256, Global.fontItalicFree.setTrueTypeSize(14));
					 
					 
				} else {
					LSDefenseGame.drawString(g, Lan.maxLevel, armoryArea[4].x, armoryArea[4].y + 36,
							Graphics.LEFT_VCENTER, -1442840576, -16711936, Global.fontItalicFree.setTrueTypeSize(14));
				}
			}

			// level marker on the item 1 bar
			armory.getFrame(3).paintFrame(g,
					armoryArea[1].x + level1 * armoryArea[1].width / shopItemDataStr[item1].length,
					armoryArea[1].centerY());
			// Markers sit at bar.x + level*width/length, so level 5 of 10 lands at the bar's
			// middle; the second bar is drawn only when the paired item has prices.
			if (shopItemPt[item2].length > 0) {
				// level marker on the item 2 bar
				armory.getFrame(3).paintFrame(g,
						armoryArea[2].x + level2 * armoryArea[2].width / shopItemDataStr[item2].length,
						armoryArea[2].centerY());
			}

		}

	}

	/**
	 * Buy-points dialog over the armory. The armory is redrawn first, then a full-screen fill, the
	 * board, six pack buttons labelled from Lan.buyPoints and Lan.buyPointsPrice, and the confirm
	 * button.
	 */
	private void drawBuyPointDialog(Graphics g) {

		drawArmory(g);
		g.setColor2D(-2013265920);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		//buy
		buy.getFrame(0).paint(g);

		//six buttons
		for (int i = 0; i < 6; i++) {
			buy.getFrame(1).paintFrame(g, buyArea[i].centerX(), buyArea[i].centerY());
			// The held pack is drawn again with the highlight flag.
			if(buySelected == i)
				buy.getFrame(1).paint(g,buyArea[i].centerX(), buyArea[i].centerY(),true);
			LSDefenseGame.drawString(g, Lan.buyPoints[i], buyArea[i].centerX(), buyArea[i].centerY()-6, Graphics.CENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(20));
			LSDefenseGame.drawString(g,Lan.buyPointsPrice[i],buyArea[i].right(),buyArea[i].bottom()-6, Graphics.RIGHT_BOTTOM, -1442840576, 65280, Global.fontItalicFree.setTrueTypeSize(16));
		}
		//buy points
		buy.getFrame(2).paintFrame(g);
		if(buyPointButtonPressed)
			buy.getFrame(2).paint(g,true);
		
		LSDefenseGame.drawString(g,Lan.buyUpgradePts,buyArea[7].centerX(), buyArea[7].centerY(), Graphics.CENTER, -1442840576, 16777215, Global.fontFree.setTrueTypeSize(24));		
	}

	/**
	 * Continue prompt over the main menu; frames 1 and 2 are the two buttons, and the one held
	 * (choiceSelect) is redrawn additively.
	 */
	private void drawContinueLast(Graphics g) {

		drawMainMenu(g);
		g.setColor2D(-2013265920);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		continueAni.getFrame(0).paint(g);
		continueAni.getFrame(1).paint(g);
		continueAni.getFrame(2).paint(g);
		if (choiceSelect != 0) {

			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			continueAni.getFrame(choiceSelect).paint(g);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}

		LSDefenseGame.drawString(g, Lan.wanttocontinue, continueContentArea0[3].centerX(),
				continueContentArea0[3].centerY(), Graphics.CENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(16));
		LSDefenseGame.drawString(g, Lan.confirm, continueContentArea0[2].centerX(),
				continueContentArea0[2].centerY(), Graphics.CENTER, -1442840576, 16777215, Global.fontFree.setTrueTypeSize(32));
	}

	private long grbStartTime;

	/**
	 * The first call stamps the start time; after 3.5 seconds state becomes LOGO by direct
	 * assignment, so nothing is pushed onto stateStack.
	 */
	private void drawGrb(Graphics g) {
		if (grbStartTime == 0) {
			grbStartTime = System.currentTimeMillis();
		}
		if ((System.currentTimeMillis() - grbStartTime) > 3500) {
			state = LOGO;
		}
	}

	private boolean helpLeftPressed;
	private boolean helpRightPressed;
	private boolean helpBackPressed;

	/**
	 * Help screen with left, right and back buttons, one picture frame per page at helpPage+4, a
	 * tower stat table on the first six pages, and the page text wrapped to its box.
	 */
	private void drawHelp(Graphics g) {
		helpAni.getFrame(0).paint(g);
		helpAni.getFrame(1).paintFrame(g, helpArea[0].centerX(), helpArea[0].centerY());
		helpAni.getFrame(1).paint(g, helpArea[0].centerX(), helpArea[0].centerY(),
				helpLeftPressed);
		helpAni.getFrame(2).paintFrame(g, helpArea[1].centerX(), helpArea[1].centerY());
		helpAni.getFrame(2).paint(g, helpArea[1].centerX(), helpArea[1].centerY(),
				helpRightPressed);
		helpAni.getFrame(3).paintFrame(g, helpArea[3].centerX(), helpArea[3].centerY());
		helpAni.getFrame(3).paint(g, helpArea[3].centerX(), helpArea[3].centerY(),
				helpBackPressed);
		LSDefenseGame.drawString(g, Lan.help, helpArea[2].centerX(), helpArea[2].centerY(), Graphics.CENTER, -16777216, -1, Global.fontFree.setTrueTypeSize(32));
		helpAni.getFrame(helpPage + 4).paintFrame(g);

		// Stat table for TurretDef.datas[helpPage]; each value joins the three entries of the
		// tower's array with slashes.
		if (helpPage < 6) {
			LSDefenseGame.drawString(g, Lan.type, helpArea[5].x, helpArea[5].y, Graphics.LEFT_TOP, -16777216,
					-1, Global.fontItalicFree.setTrueTypeSize(16));
			// The tower on page 1 shows its slow effect instead of damage, so slowEff 0.25 becomes
			// "25%".
			LSDefenseGame.drawString(g, helpPage == 1 ? Lan.effect : Lan.damage, helpArea[5].x, helpArea[5].y+20, Graphics.LEFT_TOP, -16777216,
					-1, Global.fontItalicFree.setTrueTypeSize(16));
			LSDefenseGame.drawString(g, Lan.speed, helpArea[5].x, helpArea[5].y+40, Graphics.LEFT_TOP, -16777216,
					-1, Global.fontItalicFree.setTrueTypeSize(16));
			LSDefenseGame.drawString(g, Lan.range, helpArea[5].x, helpArea[5].y+60, Graphics.LEFT_TOP, -16777216,
					-1, Global.fontItalicFree.setTrueTypeSize(16));

			TurretDef.TowerBean t = TurretDef.datas[helpPage];
			// The type text is the part of the tower name between the first "(" and the following
			// ")".
			LSDefenseGame.drawString(g, t.name.substring(t.name.indexOf("(")+1,t.name.indexOf(")")), helpArea[5].right(), helpArea[5].y, Graphics.RIGHT_TOP, -16777216,
					-26368, Global.fontItalicFree.setTrueTypeSize(16));
			String dam = t.maxatt[0]+("/")+t.maxatt[1]+("/")+t.maxatt[2];
			String eff = "";
			if(helpPage == 1)
				eff = ((int)(100*t.slowEff[0]))+("%/")+((int)(100*t.slowEff[1]))+("%/")+((int)(100*t.slowEff[2]))+("%");
			else
				eff = dam;
			// A delay of 0 shows Lan.dot. Any other delay is divided by 30, formatted by
			// Tool.scaleNum with 1 and suffixed "s", so 45 gives a value of 1.5.
			String speed = (t.delay[0] == 0?Lan.dot:Tool.scaleNum(1, t.delay[0]/30f)+("s"))+
										("/")+
										(t.delay[1] == 0?Lan.dot:Tool.scaleNum(1, t.delay[1]/30f)+("s"))+
										("/")+
										(t.delay[2] == 0?Lan.dot:Tool.scaleNum(1, t.delay[2]/30f)+("s"))
										;
			String range = t.maxsight[0]+("/")+t.maxsight[1]+("/")+t.maxsight[2];
			LSDefenseGame.drawString(g, eff, helpArea[5].right(), helpArea[5].y+20, Graphics.RIGHT_TOP, -16777216, -26368, Global.fontItalicFree.setTrueTypeSize(16));
			LSDefenseGame.drawString(g, speed, helpArea[5].right(), helpArea[5].y+40, Graphics.RIGHT_TOP, -16777216, -26368, Global.fontItalicFree.setTrueTypeSize(16));
			LSDefenseGame.drawString(g, range, helpArea[5].right(), helpArea[5].y+60, Graphics.RIGHT_TOP, -16777216, -26368, Global.fontItalicFree.setTrueTypeSize(16));
				
		}

		String infos[];
		g.setFont(Global.fontItalicFree.setTrueTypeSize(14));
		// Pages 0 to 6 use the tower text box helpArea[6]; later pages use the areas of frame 11.
		// English text wraps at spaces with cutToken, other languages by width with cutString, and
		// lines are 20 px apart.
		if (helpPage <= 6) {
			if(Lan.TYPE == Lan.EN){
				infos = Tool.cutToken(Global.fontItalicFree, Lan.helpInfos[helpPage], helpArea[6].width," ");
			}else{
				infos = Tool.cutString(Global.fontItalicFree, Lan.helpInfos[helpPage], helpArea[6].width);
			}
			LSDefenseGame.drawString(g, Lan.helpNames[helpPage], helpArea[4].centerX(), helpArea[4].bottom(), 
						Graphics.BOTTOM_HCENTER, -16777216, -1, Global.fontBoldFree.setTrueTypeSize(22));
			for (int i = 0; i < infos.length; i++) {
				LSDefenseGame.drawString(g, infos[i], helpArea[6].x, helpArea[6].y + i * 20, Graphics.LEFT_TOP,
						-16777216, -1, Global.fontItalicFree.setTrueTypeSize(14));
			}
		} else {
			if(Lan.TYPE == Lan.EN){
				infos = Tool.cutToken(Global.fontItalicFree, Lan.helpInfos[helpPage], helpEnemyArea[1].width," ");
			}else{
				infos = Tool.cutString(Global.fontItalicFree, Lan.helpInfos[helpPage], helpEnemyArea[1].width);
			}
			
			LSDefenseGame.drawString(g, Lan.helpNames[helpPage], helpEnemyArea[0].centerX(), helpEnemyArea[0].centerY(), 
					Graphics.CENTER, -16777216, -1, Global.fontBoldFree.setTrueTypeSize(22));

			for (int i = 0; i < infos.length; i++) {
				LSDefenseGame.drawString(g, infos[i], helpEnemyArea[1].x, helpEnemyArea[1].y + i * 20, Graphics.LEFT_TOP,
						-16777216, -1, Global.fontItalicFree.setTrueTypeSize(14));
			}
		}
	}
	
	/**
	 * Day count from the constructor, compared with Statics.lastShowRateDate in showRate.
	 */
	public int today;
	/**
	 * Level page shown last, 0 to 2. drawLevelSelect sets it from selectedLevel, and
	 * HUDPointerReleased uses it to map icon taps to levels.
	 */
	private int page = 0;
	/**
	 * Level select screen. The page follows selectedLevel (0-14, 15-29, 30-44), so moving
	 * selectedLevel by 15 flips the page. It draws fifteen level icons with open state and stars,
	 * the difficulty, start and upgrade buttons, the level name, description and stat rows, and a
	 * lock overlay when earlier pages lack stars.
	 */
	private void drawLevelSelect(Graphics g) {
		CollisionArea [] lvArea = null;
		if(selectedLevel < 15){
			lvArea = storyLevelArea;
			page = 0;
		}else if(selectedLevel < 30){
			lvArea = storyLevelArea1;
			page = 1;
		}else if(selectedLevel < 45){
			lvArea = storyLevelArea2;
			page = 2;
			
		}
		
		// Page background is frame 1 to 3; for level 20, 20/15+1 gives frame 2.
		selectLv.getFrame((selectedLevel /15+1)).paintFrame(g);
		// page buttons
		selectLv.getFrame(19).paintFrame(g,levelArea[11].centerX(),levelArea[11].centerY());
		if(preLevelPressed)
			selectLv.getFrame(19).paint(g, levelArea[11].centerX(),levelArea[11].centerY(),true);
		selectLv.getFrame(20).paintFrame(g,levelArea[12].centerX(),levelArea[12].centerY());
		if(nextLevelPressed)
			selectLv.getFrame(20).paint(g, levelArea[12].centerX(),levelArea[12].centerY(),true);
		
		// the third page uses its own level icons
		for (int i = page * 15; i < (page+1)*15; i++) {
			
			// in is the icon slot on the page; level 32 is slot 2 of page 2.
			int in = i%15;
			// Page 2 uses frames 22 to 24 where the first two pages use 13, 14 and 21.
			selectLv.getFrame(page == 2?24:21).paintFrame(g, lvArea[in].centerX(), lvArea[in].centerY());
			if(selectedLevel == (i)){
				selectLv.getFrame(15).paintFrame(g, lvArea[in].centerX(), lvArea[in].centerY());
			}
			// An open level whose successor is still closed is the newest one and gets its own
			// frame.
			if (levelOpen[i]) {
				if (!levelOpen[i+1]) {
					selectLv.getFrame(page == 2?22:13).paintFrame(g, lvArea[in].centerX(), lvArea[in].centerY());
				} else {
					selectLv.getFrame(page == 2?23:14).paintFrame(g, lvArea[in].centerX(), lvArea[in].centerY());
				}
			}
			// Star frames sit at 15+stars and are drawn at the icon's bottom edge, so 2 stars
			// gives frame 17.
			if (stars[i] > 0) {
				selectLv.getFrame(15 + stars[i]).paintFrame(g, lvArea[in].centerX(),
						lvArea[in].bottom());
			}
		}
		// Frame 8 marks the chosen difficulty and 7 the others; labels are shifted 25 px right,
		// and the chosen one is drawn larger.
		selectLv.getFrame(diff == 0 ? 8 : 7).paintFrame(g, levelArea[0].centerX(),levelArea[0].centerY());
		selectLv.getFrame(diff == 1 ? 8 : 7).paintFrame(g, levelArea[1].centerX(),levelArea[1].centerY());
		selectLv.getFrame(diff == 2 ? 8 : 7).paintFrame(g, levelArea[2].centerX(),levelArea[2].centerY());
		
		LSDefenseGame.drawString(g, Lan.diffNames[0], 25+levelArea[0].centerX(), levelArea[0].centerY(), Graphics.CENTER, -1442840576, 62835, Global.fontItalicFree.setTrueTypeSize(diff == 0 ? 20:16));
		LSDefenseGame.drawString(g, Lan.diffNames[1], 25+levelArea[1].centerX(), levelArea[1].centerY(), Graphics.CENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(diff == 1 ? 20:16));
		LSDefenseGame.drawString(g, Lan.diffNames[2], 25+levelArea[2].centerX(), levelArea[2].centerY(), Graphics.CENTER, -1442840576, 16737792, Global.fontItalicFree.setTrueTypeSize(diff == 2 ? 20:16));
		
		selectLv.getFrame(9).paintFrame(g, levelArea[3].centerX(),
				levelArea[3].centerY());

		selectLv.getFrame(10).paintFrame(g, levelArea[9].centerX(),
				levelArea[9].centerY());

		LSDefenseGame.drawString(g, Lan.start, levelArea[3].centerX(), levelArea[3].centerY(), Graphics.CENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(24));
		LSDefenseGame.drawString(g, Lan.upgradeunits, levelArea[9].centerX(), levelArea[9].centerY(), Graphics.CENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(14));
		if(startGamePressed){
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			selectLv.getFrame(9).paintFrame(g, levelArea[3].centerX(),
					levelArea[3].centerY());
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		if(upgradeButtonPressed){
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			selectLv.getFrame(10).paintFrame(g, levelArea[9].centerX(),
					levelArea[9].centerY());
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		LSDefenseGame.drawString(g, Lan.levelName[selectedLevel], levelArea[7].centerX(),
				levelArea[7].centerY(), Graphics.CENTER, -1442840576, -1, Global.fontFree.setTrueTypeSize(32));
		String[] texts;
		if(Lan.TYPE == Lan.EN) 
			g.setFont(Global.fontItalicFree.setTrueTypeSize(12));
		else
			g.setFont(Global.fontItalicFree.setTrueTypeSize(14));
		// English descriptions wrap at spaces to a fixed 460 px, other languages to the width of
		// levelArea[4]; lines are 16 px apart.
		if(Lan.TYPE == Lan.EN){
			texts = Tool.cutToken(Global.fontItalicFree, Lan.levelDescript[selectedLevel], 460,  " ");
		}else{
			texts = Tool.cutString(Global.fontItalicFree, Lan.levelDescript[selectedLevel], levelArea[4].width);
		}

		
		for (int i = 0; i < texts.length; i++) {
			LSDefenseGame.drawString(g, texts[i], levelArea[4].x+5, levelArea[4].y+5 + (i * 16), Graphics.LEFT_TOP, -1442840576,
					-1, g.getFont());
		}

		
		g.setFont(Global.fontItalicFree.setTrueTypeSize(16));
		// One row per entry of Lan.levelInfoTypes, matched by index with datas: stripped level
		// name, starting money, lives, waves and difficulty name.
		String []types = Lan.levelInfoTypes;

		// level name without the localized "extra" tag and "Level n " prefix
		String datas[] = new String[]{Lan.levelName[selectedLevel].replace("[extra]", "").replace("[額外戰役]", "").replace("[额外战役]", "").replace("[추가 전투] ", "").replace("[エクストラ]", "").replace("Level 1 ", "").replace("Level 2 ", "").replace("Level 3 ", "").replace("Level 4 ", "")
	    		  .replace("Level 5 ", "").replace("Level 6 ", "").replace("Level 7 ", "").replace("Level 8 ", ""). replace("Level 9 ", "").replace("Level 10 ", "").replace("Level 11 ", "").replace("Level 12 ", "").replace("Level 13 ", "").replace("Level 14 ", "").replace("Level 15 ", "")
	    		  ,Level.datas[selectedLevel].money+"",Level.datas[selectedLevel].lives+"",Level.datas[selectedLevel].waves+"",Lan.diffNames[diff]
	    		  };
		
		// Bonus figures from bought shop items, indexed like the rows. subOffs pushes the base
		// value left by the bonus width so both fit at the right edge.
		String numsubs[] = new String[5];
		String num = "";
		int subOffs[] = {0,0,0,0,0};
		Global.fontItalicFree.setTrueTypeSize(16);
		// MORE_MONEY at level 3 reads shopItemData[16][2] = 600, so the money row shows its base
		// value followed by "+600".
		if(shopItemsLevel[MORE_MONEY]>0){
			num = "+"+shopItemData[MORE_MONEY][shopItemsLevel[MORE_MONEY]-1];
			numsubs[1] = num;
			subOffs[1] = Global.fontItalicFree.stringWidth(numsubs[1]);
		}
		// MORE_LIFE at level 2 reads shopItemData[14][1] = 10, giving "+10" beside the lives row.
		if(shopItemsLevel[MORE_LIFE] >0){
			num = "+"+shopItemData[MORE_LIFE][shopItemsLevel[MORE_LIFE]-1];
			numsubs[2] = num;
			subOffs[2] = Global.fontItalicFree.stringWidth(numsubs[2]);
		}
		
		// Rows are 48 px apart, with the value 16 px below its label.
		for (int i = 0; i < types.length; i++) {
			// texts
			LSDefenseGame.drawString(g, types[i], levelArea[5].x, levelArea[5].y+(i*3*16), Graphics.LEFT_TOP, -1442840576, -1, Global.fontItalicFree.setTrueTypeSize(16));
			LSDefenseGame.drawString(g, datas[i], levelArea[5].right()-subOffs[i], levelArea[5].y+16+(i*3*16), Graphics.RIGHT_TOP, -1442840576, -16729344, Global.fontItalicFree.setTrueTypeSize(16));
			if(shopItemsLevel[MORE_MONEY] >0 && i == 1){
				LSDefenseGame.drawString(g, numsubs[1], levelArea[5].right(), levelArea[5].y+16+(i*3*16), Graphics.RIGHT_TOP, -1442840576, -256, Global.fontItalicFree.setTrueTypeSize(16));
			}
			if(shopItemsLevel[MORE_LIFE] >0 && i == 2){
				LSDefenseGame.drawString(g, numsubs[2], levelArea[5].right(), levelArea[5].y+16+(i*3*16), Graphics.RIGHT_TOP, -1442840576, -256, Global.fontItalicFree.setTrueTypeSize(16));
			}
		}
		
		// stars collected on the previous pages
		int stars0 = 0;
		for (int i = 0; i < page*15; i++) {
			stars0+=stars[i];	
		}
		// The second page needs 20 stars from page 0 and the third needs 60 from pages 0 and 1.
		// With 15 stars on page 0, page 1 is covered by frame 25 and the text reports 15.
		if(page == 1 && stars0 <20){
			// locked page overlay
			selectLv.getFrame(25).paintFrame(g);
			
			LSDefenseGame.drawString(g, Lan.starsnow.replace("*", stars0+""), levelArea[13].centerX(), levelArea[13].y, Graphics.TOP_HCENTER, -1442840576, 16776960, Global.fontItalicFree.setTrueTypeSize(20));
			LSDefenseGame.drawString(g, Lan.need20stars, levelArea[13].centerX(), levelArea[13].bottom(), Graphics.BOTTOM_HCENTER, -1442840576, 65370, Global.fontItalicFree.setTrueTypeSize(20));		
			
		}else if(page == 2 && stars0 <60){
			// locked page overlay
			selectLv.getFrame(25).paintFrame(g);
			
			LSDefenseGame.drawString(g, Lan.starsnow.replace("*", stars0+""), levelArea[13].centerX(), levelArea[13].y, Graphics.TOP_HCENTER, -1442840576, 16776960, Global.fontItalicFree.setTrueTypeSize(20));
			LSDefenseGame.drawString(g, Lan.need60stars, levelArea[13].centerX(), levelArea[13].bottom(), Graphics.BOTTOM_HCENTER, -1442840576, 65370, Global.fontItalicFree.setTrueTypeSize(20));		
			
		}
				
	}

	/**
	 * Logo sequence over 200 calls: fades in over the first 100, holds full brightness to 150,
	 * then fades out to 200. After that it frees the logo, builds the menu sprites, enters
	 * MAIN_MENU and starts the music. The fade is a colour multiplier, so step 175 gives 1 - 25/50
	 * = 0.5.
	 */
	private void drawLogo(Graphics g) {
		g.setColor2D(0);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		if (logoStep > 150) {
			float al = 1 - (logoStep - 150) / 50f;
			g.setColor(al, al, al, 1);
			logo.getFrame(0).paintFrame(g);
			logo.getFrame(1).paintFrame(g);
			g.setColor(1, 1, 1, 1);
		} else if (logoStep < 100) {
			float al = logoStep / (float) 100;
			g.setColor(al, al, al, 1);
			logo.getFrame(0).paintFrame(g);
			logo.getFrame(1).paintFrame(g);
			g.setColor(1, 1, 1, 1);
		} else {
			logo.getFrame(0).paintFrame(g);
			logo.getFrame(1).paintFrame(g);
		}

		g.setColor(1, 1, 1, 1);

		if (logoStep < 200) {
			logoStep++;
			// handler.laterInit runs once, when the counter reaches 5.
			if(logoStep == 5 ) handler.laterInit();
		} else {
			// The logo sprite is released and nulled here; init creates a fresh one.
			logo.clear();
			logo = null;
			initResources();
			setState(MAIN_MENU);
			playBGM();
		}
	}

	private boolean settingSelected;
	private boolean backSelected;
	/**
	 * Main menu. A still cover is shown for the first 50 frames, then the animated cover. The
	 * continue entry is dimmed unless a saved game exists, and the held entry is drawn a second
	 * time additively.
	 */
	private void drawMainMenu(Graphics g) {
		if (coverStep < 50) {
			coverStep++;
			cover.getFrame(0).paintFrame(g);
		} else {
			cover.getFrame(8).paintFrame(g);
			cover.playAction();
			cover.paint(g);
			cover.getFrame(7).paintFrame(g);
		}

		// continue
		if (!couldContinue) {
			LSDefenseGame.drawString(g, Lan.mainMenuStrs[0], menuArea[0].centerX(), menuArea[0].centerY(), Graphics.CENTER, 0, -2004318072, Global.fontFree.setTrueTypeSize(24));
			
		} else {

			LSDefenseGame.drawString(g, Lan.mainMenuStrs[0], menuArea[0].centerX(), menuArea[0].centerY(), Graphics.CENTER, 0, 16777215, Global.fontFree.setTrueTypeSize(24));
			
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);						
			if (selectedMenu == 0) {
				LSDefenseGame.drawString(g, Lan.mainMenuStrs[0], menuArea[0].centerX(), menuArea[0].centerY(), Graphics.CENTER, 0, 16777215, Global.fontFree.setTrueTypeSize(24));
			}
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			
		}

		// Menu areas 3 to 8 are icon buttons drawn with frames 1 to 6.
		for (int i = 3; i < 9; i++) {
			cover.getFrame(i - 2).paintFrame(g, menuArea[i].centerX(), menuArea[i].centerY());
			if (selectedMenu == i) {
				cover.getFrame(i - 2).paint(g, menuArea[selectedMenu].centerX(), menuArea[selectedMenu].centerY(),true);
			}
		}
		// Areas 1 and 2 are the story and armory text entries; area 9 anchors the version label.
		for (int i = 1; i < 3; i++) {
			LSDefenseGame.drawString(g, Lan.mainMenuStrs[i], menuArea[i].centerX(), menuArea[i].centerY(), Graphics.CENTER, 0, 16777215, Global.fontFree.setTrueTypeSize(24));
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			if(selectedMenu ==i)
				LSDefenseGame.drawString(g, Lan.mainMenuStrs[i], menuArea[i].centerX(), menuArea[i].centerY(), Graphics.CENTER, 0, 16777215, Global.fontFree.setTrueTypeSize(24));
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		LSDefenseGame.drawString(g, versionName, menuArea[9].right(), menuArea[9].y, Graphics.RIGHT_TOP, 0, 15988614, Global.fontItalicFree.setTrueTypeSize(14));
		

		// Reached once, on the frame where coverStep becomes 50: a full-screen fill flashes over
		// the menu and the logo sound plays. The counter then moves to 51, so neither repeats.
		if (coverStep == 50) {
			g.setColor2D(-1711276033);
			g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
			coverStep++;

			SoundPlayer.play(Sys.soundRoot + "logo.ogg");
		}
	}

	/**
	 * Medals screen: rank badge, progress bar toward the next rank, nine medals at their highest
	 * unlocked grade, and an info board while showMedalId is set.
	 */
	private void drawMedals(Graphics g) {
		if (backSelected) {
			medals.getFrame(1).paintFrame(g, Global.halfScrW, Global.halfScrH);
		} else {
			medals.getFrame(0).paintFrame(g, Global.halfScrW, Global.halfScrH);
		}
		// Scans from the top, so the highest rank reached wins.
		for (int i = rankScore.length - 1; i > -1; i--) {
			if (allScore >= rankScore[i]) {
				medals.getFrame(i + 2).paintFrame(g, Global.halfScrW, Global.halfScrH);
				break;
			}
		}

		// Percentage between the current and next threshold, left at 100 once allScore reaches the
		// last one. The 100L keeps the product in long range, since thresholds reach
		// 2,000,000,000.
		float pro = 100;
		for (int i = 0; i < rankScore.length; i++) {
			if (rankScore[i] > allScore) {
				// allScore 2,810,000 lies between 2,250,000 and 3,370,000, giving
				// 560,000*100/1,120,000 = 50.
				pro =(int)(100L*(game.cover.allScore - game.cover.rankScore[i-1])/(game.cover.rankScore[i]-game.cover.rankScore[i-1]));
				break;
			}
		}
		
		// The bar frame is clipped to pro percent of progressArea[0]'s width, then the clip is
		// reset to the whole screen.
		g.setClipF(progressArea[0].x, progressArea[0].y, progressArea[0].width*pro/100f, progressArea[0].height);
		medals.getFrame(25).paintFrame(g, Global.halfScrW, Global.halfScrH);
		g.setClipF(0,0,Global.scrWidth,Global.scrHeight);
		
		Global.fontItalicFree.setTrueTypeSize(14);
		g.setFont(Global.fontItalicFree);
		g.setColor2D(15988614);
		g.drawString(Lan.exp+pro+("%"), progressArea[1].centerX(), progressArea[1].centerY(), Graphics.CENTER);
		
		Frame gradeFrame0 = medals.getFrame(21);
		Frame gradeFrame1 = medals.getFrame(22);
		Frame gradeFrame2 = medals.getFrame(23);
		Frame gradeFrame3 = medals.getFrame(24);
		// Grade per medal; 0 when none of its three achievements is unlocked.
		int[] medalGrades = new int[9];

		// highest unlocked grade per medal
		for (int i = 0; i < 27; i++) {
			// Achievement i belongs to medal i/3 with grade 1+i%3. Later indices overwrite earlier
			// ones, so unlocking 3 and 4 gives medal 1 grade 2.
			if (achieveUnlock[i]) {
				medalGrades[(i) / 3] = 1 + (i) % 3;
			}
		}

		// Frames 21 to 24 hold one module per medal for grades 0 to 3. Only the module of the
		// matching grade is visible, so drawing all four frames shows each medal once.
		for (int i = 0; i < medalGrades.length; i++) {
			gradeFrame0.modules[i].setVisible(medalGrades[i] == 0);
			gradeFrame1.modules[i].setVisible(medalGrades[i] == 1);
			gradeFrame2.modules[i].setVisible(medalGrades[i] == 2);
			gradeFrame3.modules[i].setVisible(medalGrades[i] == 3);
		}
		
		gradeFrame0.paintFrame(g, Global.halfScrW, Global.halfScrH);
		gradeFrame1.paintFrame(g, Global.halfScrW, Global.halfScrH);
		gradeFrame2.paintFrame(g, Global.halfScrW, Global.halfScrH);
		gradeFrame3.paintFrame(g, Global.halfScrW, Global.halfScrH);
		
		if (showMedalId != -1) {
			g.setColor2D(-2013265920);
			g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
			g.setColor2D(-1);
			// info board
			medals.getFrame(26).paint(g);
			LSDefenseGame.drawString(g, Lan.medalName[showMedalId],
					medalInfoArea[0].centerX(), medalInfoArea[0].centerY(), Graphics.CENTER, -16777216, -1, Global.fontFree.setTrueTypeSize(24));
			
			medals.getFrame(27).paint(g);
			if(medalInfoPressed){
				medals.getFrame(27).paint(g,true);
			}
			// The chosen medal's module from its grade frame is drawn on the board.
			if(medalGrades[showMedalId]==0)
				gradeFrame0.modules[showMedalId].paint(g, medalInfoArea[2].centerX(), medalInfoArea[2].centerY(), Graphics.CENTER);
			else if(medalGrades[showMedalId]==1)
				gradeFrame1.modules[showMedalId].paint(g, medalInfoArea[2].centerX(), medalInfoArea[2].centerY(), Graphics.CENTER);
			else if(medalGrades[showMedalId]==2)
				gradeFrame2.modules[showMedalId].paint(g, medalInfoArea[2].centerX(), medalInfoArea[2].centerY(), Graphics.CENTER);
			else if(medalGrades[showMedalId]==3)
				gradeFrame3.modules[showMedalId].paint(g, medalInfoArea[2].centerX(), medalInfoArea[2].centerY(), Graphics.CENTER);

			// The three descriptions come from achieveDescript at id*3, id*3+1 and id*3+2, each
			// prefixed by Lan.bottomLan. English lines wrap at spaces to the box width plus 30.
			String medal1[];
			g.setFont(Global.fontItalicFree.setTrueTypeSize(14));
			if(Lan.TYPE == Lan.EN)
				medal1 = Tool.cutToken(g.getFont(), Lan.bottomLan+ Lan.achieveDescript[showMedalId * 3], medalInfoArea[3].width+30," ");
			else
				medal1 = Tool.cutString(g.getFont(),
						Lan.bottomLan
								+ Lan.achieveDescript[showMedalId
										* 3], medalInfoArea[3].width);

			g.getFont().stringWidth(Lan.medalType[0]);
		
			LSDefenseGame.drawString(g, Lan.medalType[0], medalInfoArea[3].x, medalInfoArea[3].y,
					Graphics.LEFT_TOP, -16777216, -256, Global.fontItalicFree.setTrueTypeSize(14));
			
			for (int i = 0; i < medal1.length; i++) {
				LSDefenseGame.drawString(g, medal1[i], medalInfoArea[3].x, (i * 16)+medalInfoArea[3].y, Graphics.LEFT_TOP,
						-16777216, -1, Global.fontItalicFree.setTrueTypeSize(14));
			}

			
			String medal2[];
			if(Lan.TYPE == Lan.EN)
				medal2 = Tool.cutToken(g.getFont(), Lan.bottomLan+ Lan.achieveDescript[showMedalId
										* 3 + 1], medalInfoArea[3].width+30," ");
			else
				medal2 = Tool.cutString(g.getFont(),
						Lan.bottomLan
								+ Lan.achieveDescript[showMedalId
										* 3 + 1], medalInfoArea[3].width);

			g.getFont().stringWidth(Lan.medalType[1]);
		
			LSDefenseGame.drawString(g, Lan.medalType[1], medalInfoArea[4].x, medalInfoArea[4].y,
					Graphics.LEFT_TOP, -16777216, -256, Global.fontItalicFree.setTrueTypeSize(14));
			for (int i = 0; i < medal2.length; i++) {
				LSDefenseGame.drawString(g, medal2[i], medalInfoArea[4].x, (i * 16)+medalInfoArea[4].y, Graphics.LEFT_TOP,
						-16777216, -1, Global.fontItalicFree.setTrueTypeSize(14));
			}

			String medal3[];
			if(Lan.TYPE == Lan.EN)
				medal3 = Tool.cutToken(g.getFont(), Lan.bottomLan+ Lan.achieveDescript[showMedalId
										* 3 + 2], medalInfoArea[3].width+30," ");
			else
				medal3 = Tool.cutString(g.getFont(),
						Lan.bottomLan
								+ Lan.achieveDescript[showMedalId
										* 3 + 2], medalInfoArea[3].width);

			g.getFont().stringWidth(Lan.medalType[2]);
		
			LSDefenseGame.drawString(g, Lan.medalType[2], medalInfoArea[5].x, medalInfoArea[5].y,
					Graphics.LEFT_TOP, -16777216, -256, Global.fontItalicFree.setTrueTypeSize(14));

			for (int i = 0; i < medal3.length; i++) {
				LSDefenseGame.drawString(g, medal3[i], medalInfoArea[5].x, (i * 16)+medalInfoArea[5].y, Graphics.LEFT_TOP,
						-16777216, -1, Global.fontItalicFree.setTrueTypeSize(14));
			}
			
		}
	}

	/**
	 * Shop icon chosen in the armory, 0 to 11; only the default 0 and touch set it.
	 */
	private int selectedShopItem;
	private boolean startGamePressed;
	private boolean upgradeButtonPressed;
	/**
	 * Mode choice over the level select. The level screen is drawn under a full-screen fill, then
	 * the board and three mode buttons, with the held one redrawn additively.
	 */
	private void drawModeSelect(Graphics g) {
		drawLevelSelect(g);
		g.setColor2D(-2013265920);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		modeAni.getFrame(0).paint(g);
		modeAni.getFrame(1).paint(g);
		modeAni.getFrame(2).paint(g);
		modeAni.getFrame(3).paint(g);
		if(selectedMode!= -1){
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			modeAni.getFrame(selectedMode+1).paint(g);
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
		// Entry i of Lan.mode labels button i-1; entry 0 is not drawn here.
		for (int i = 1; i < Lan.mode.length; i++) {
			LSDefenseGame.drawString(g, Lan.mode[i], modeArea[i-1].centerX(), modeArea[i-1].bottom()-16, 
					Graphics.BOTTOM_HCENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(16));
		}
		
		LSDefenseGame.drawString(g, Lan.modeSelect, modeTitleArea.centerX(), modeTitleArea.centerY(), Graphics.CENTER, -1442840576, -1, Global.fontFree.setTrueTypeSize(32));
	}
	
	private void drawSelectTower(Graphics g) {
  
	}

	/**
	 * Options over the main menu. Checkbox frame 3 sits behind every option area except 5, and
	 * tick frame 1 marks the chosen side of each pair.
	 */
	private void drawSettings(Graphics g) {

		drawMainMenu(g);
		g.setColor2D(-2013265920);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);

		setting.getFrame(0).paint(g);

		for (int i = 0; i < 8; i++) {
			if (i != 5)
				setting.getFrame(3).paintFrame(g, settingArea[i].centerX(), settingArea[i].centerY());
		}

		// Area 0 stands for graphics level 1, area 1 for any other level.
		if (Statics.GRAPHICS_LEVEL == 1)
			setting.getFrame(1).paintFrame(g, settingArea[0].centerX(), settingArea[0].centerY());
		else
			setting.getFrame(1).paintFrame(g, settingArea[1].centerX(), settingArea[1].centerY());

		// sound 2 on 3 off
		if (Global.enableSound)
			setting.getFrame(1).paintFrame(g, settingArea[2].centerX(), settingArea[2].centerY());
		else
			setting.getFrame(1).paintFrame(g, settingArea[3].centerX(), settingArea[3].centerY());

		// The tile option has a single box, area 4, which toggles.
		if(Statics.showTile)
			setting.getFrame(1).paintFrame(g, settingArea[4].centerX(), settingArea[4].centerY());
		if(Statics.bigControl)
			setting.getFrame(1).paintFrame(g, settingArea[6].centerX(), settingArea[6].centerY());
		else
			setting.getFrame(1).paintFrame(g, settingArea[7].centerX(), settingArea[7].centerY());

		
		LSDefenseGame.drawString(g, Lan.option, 
				settingArea[9].centerX(), settingArea[9].centerY(), Graphics.CENTER, -1442840576, 16777215, Global.fontFree.setTrueTypeSize(32));
		
		setting.getFrame(2).paintFrame(g, settingArea[8].centerX(), settingArea[8].centerY());
		if (settingSelected) {
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			setting.getFrame(2).paintFrame(g, settingArea[8].centerX(), settingArea[8].centerY());
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}

		// Label i sits in area i+10, indented 25 px.
		for (int i = 0; i < Lan.optionStrs.length; i++) {
			LSDefenseGame.drawString(g, Lan.optionStrs[i], 25+settingArea[i+10].x, settingArea[i+10].centerY(), Graphics.LEFT_VCENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(16));
		}
	}

	/**
	 * Counts the true entries in selectedTowers.
	 */
	private int getSelectedSum() {
		int s = 0;
		for (int i = 0; i < selectedTowers.length; i++) {
			if (selectedTowers[i])
				s++;
		}
		return s;
	}

	/**
	 * Builds every menu sprite with linear filtering and takes each screen's touch areas from one
	 * of its frames, reformed with the half-screen point. The draw and touch code index these
	 * arrays by the same numbers. It also re-enables ad requests and clears the menu highlight.
	 */
	private void initResources() {
		LSDefenseMain.instance.handler.setEnableAdRequest(true);
		
		armory = new Playerr(Sys.spriteRoot + "UI_Armory");
		armory.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		armoryArea = armory.getFrame(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		medals = new Playerr(Sys.spriteRoot + "UI_Medals", true, true);
		medals.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		medalArea = medals.getFrame(21).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		medalInfoArea = medals.getFrame(26).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		progressArea = medals.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		
		cover = new Playerr(Sys.spriteRoot + "UI_Cover", true, true);
		cover.playAction(0, -1);
		cover.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		menuArea = cover.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		selectLv = new Playerr(Sys.spriteRoot + "UI_SelectLv", true, true);
		selectLv.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		levelArea = selectLv.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		storyLevelArea = selectLv.getFrame(1).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		storyLevelArea1 = selectLv.getFrame(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		storyLevelArea2 = selectLv.getFrame(3).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		
		continueAni = new Playerr(Sys.spriteRoot + "UI_Continue");
		continueAni.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		continueContentArea0 = continueAni.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		// continueArea and continueContentArea0 both come from frame 0 of the continue sprite; the
		// first serves touch, the second text placement.
		continueArea = continueAni.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		setting = new Playerr(Sys.spriteRoot + "UI_Setting");
		setting.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		settingArea = setting.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		buy = new Playerr(Sys.spriteRoot + "UI_Buy");
		buy.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		buyArea = buy.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		modeAni = new Playerr(Sys.spriteRoot + "UI_Mode");
		modeAni.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Areas 0 to 2 are the three mode buttons; area 3 (close) and area 4 (title) are taken
		// singly.
		modeArea = modeAni.getFrame(0).getReformedCollisionAreas(0, 2, Global.halfScrW, Global.halfScrH);
		modeCloseArea = modeAni.getFrame(0).getReformedCollisionArea(3, Global.halfScrW, Global.halfScrH);
		modeTitleArea = modeAni.getFrame(0).getReformedCollisionArea(4, Global.halfScrW, Global.halfScrH);
		
		helpAni = new Playerr(Sys.spriteRoot + "UI_Help");
		helpAni.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		helpArea = helpAni.getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

		helpEnemyArea = helpAni.getFrame(11).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		
		selectedMenu = -1;
	}

	private void playBGM() {
		MusicPlayer.play( "main.ogg");
	}

	private void playBtn() {
		SoundPlayer.play(  "btn.ogg");
	}
	
	/**
	 * Ads are requested on every screen except level select.
	 */
	private void setAds(){
		if(state == LEVEL_SELECT){
			LSDefenseMain.instance.handler.setEnableAdRequest(false);
		}else{
			LSDefenseMain.instance.handler.setEnableAdRequest(true);
		}
	}
	
	/**
	 * Earlier screens for back navigation; emptied whenever MAIN_MENU is set.
	 */
	private Stack<Integer> stateStack = new Stack<Integer>(); 
	
	/**
	 * Returns to the screen below on the stack, or to MAIN_MENU when the stack is empty, and
	 * updates ads.
	 */
	public void popState(){
		if (stateStack.empty()) {
			state = MAIN_MENU;
		}else
			state = stateStack.pop();
		
		setAds();
	}
	
	/**
	 * Pushes the current screen and switches. Going to MAIN_MENU drops the whole history. After
	 * MAIN_MENU, LEVEL_SELECT, ARMORY the stack holds MAIN_MENU and LEVEL_SELECT, so a pop from
	 * ARMORY returns to LEVEL_SELECT.
	 */
	public void setState(int state){
		stateStack.push(this.state);
		this.state = state;
		if(state == MAIN_MENU){
			stateStack.clear();
		}
		setAds();
	}
	/**
	 * Pushes only when back is true; with false the current screen is replaced, so a later pop
	 * skips it.
	 */
	public void setState(int state,boolean back){
		if(back)
		stateStack.push(this.state);
		this.state = state;
		setAds();
	}
	/**
	 * Starts a new game on selectedLevel. It reports the event, offers every tower id from 0 to
	 * TOWER_SUM-1, maps selectedMode to a map-manager mode, and frees the menu sprites and music
	 * through clear. It then sets up game.mm and loads the level's map. Runs from the mode-select
	 * release, before that release resets selectedMode.
	 */
	private void startGame(){
		LSDefenseMain.instance.handler.notifyEvents("start_game", "level "+(selectedLevel+1));
		
		int[] towers = new int[Statics.TOWER_SUM];
		for (int i = 0; i < towers.length; i++) {
			towers [i]= i;
		}
		
		// Any other selectedMode leaves mode at its previous value.
		if(selectedMode == 0) mode = LSDefenseMapManager.MODE_NORMAL;
		else if(selectedMode == 1) mode = LSDefenseMapManager.MODE_ENDLESS;
		else if(selectedMode == 2) mode = LSDefenseMapManager.MODE_SINGLELIFE;
		
		clear();
		game.mm.setLevel(selectedLevel,mode,diff, towers);
		game.mm.initDefaultStart();
		game.mm.map.loadMap( Level.datas[selectedLevel].mapName, -1, -1, false, true);
		game.mm.gamePreInit();
	}
	
	/**
	 * Decides whether the level may start and shows a toast naming the missing stars. The level
	 * must be open; the stars of the first 30 levels are then summed. Levels 15 and up need 20 of
	 * them and levels 30 and up need 60, so 25 stars allow level 20 but not level 35.
	 */
	public boolean canStartGame(int currentLevel){
		int astars = 0;
		
		boolean canstart = false;

		if(levelOpen[currentLevel]){
			for (int i = 0; i < 30; i++) {
		    	astars+=stars[i];
			}
			System.out.println("stars="+astars+" selectedLevel="+selectedLevel);
			
		   if(astars >=20 || selectedLevel < 15){
			   if(astars >= 60 || selectedLevel < 30){
				   canstart = true;
			   }else{
				   handler.showToast(Lan.need60stars);
				   
				   System.out.println("LSDefenseCover.startGame()");
			   }
			   
		   }else{
			   handler.showToast(Lan.need20stars);
		   }
		}

		return canstart;
	}
	
	
	private void stopBGM() {
		MusicPlayer.stop( "main.ogg");
	}

	/**
	 * Frees every menu sprite and stops the music once; later calls do nothing until init resets
	 * the flag. initResources must have run first, because each sprite field is cleared in turn.
	 */
	@Override
	public void clear() {
		if (!cleared) {
			cleared = true;
			armory.clear();
			medals.clear();
			cover.clear();
			selectLv.clear();
			continueAni.clear();
			setting.clear();
			buy.clear();
			modeAni.clear();
			helpAni.clear();
			stopBGM();
		}
	}

	/**
	 * Works like continueGame but reads the temporary record pair, whose presence the story entry
	 * checks before offering the continue prompt.
	 */
	public void continueTempGame() {
		SimpleGame.showLoading = true;
		SimpleGame.loadingProgress = 0;
		SimpleGame.loadingStop = 10;
		
		game.mm.initDefaultStart();

		DataBase levelBase = new DataBase("brivavan/littlesoldier/", Statics.levelRecNameTemp);
		DataInputStream dataInput = levelBase.getDataInputStream();
		short l = 0, mode = 0, diff = 0;
		try {
			l = dataInput.readShort();
			mode = dataInput.readShort();
			diff = dataInput.readShort();
			selectedLevel = l;
			this.mode = mode;
			this.diff = diff;
		} catch (Exception e) {
			e.printStackTrace();
		}

		DataBase towerBase = new DataBase("brivavan/littlesoldier/", Statics.levelTowerRecNameTemp);
		try {
			game.mm.loadTowerIds(towerBase.getDataInputStream(), mode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DataBase levelBase2 = new DataBase("brivavan/littlesoldier/", Statics.levelRecNameTemp);
		try {
			game.mm.load(levelBase2.getDataInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		LSDefenseMain.instance.handler.notifyEvents("continue_temp_game", "level "+(selectedLevel+1));
	}
	
	/**
	 * Raises the loading screen only; the load itself happens later in a release handler.
	 */
	public void continueTempGameStart() {
		SimpleGame.showLoading = true;
		SimpleGame.loadingProgress = 0;
		SimpleGame.loadingStop = 10;
	}

	public int getPts() {
		return (int) point;
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	private boolean featureShow;
	
	/**
	 * Marks the touched button of the current screen and plays the click sound; most actions wait
	 * for the release. Armory upgrades and mode checks act on the press itself.
	 */
	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		// In a lite build, a press within the top-left 200 by 200 of the main menu asks for the
		// full version instead of reaching a menu entry.
		if (handler.isLiteVersion() && state == MAIN_MENU && x < 200 && y < 200) {
			handler.getFullVersion();
		}else if ( state == MEDALS ) {
			// The medals screen uses the armory's area 0 as its back button.
			if (armoryArea[0].contains(x, y)) {
				backSelected = true;
				playBtn();
			}
			if (showMedalId == -1) {
				for (int i = 0; i < medalArea.length; i++) {
					if (medalArea[i].contains(x, y)) {
						playBtn();
						break;
					}
				}
			} else {
				if(medalInfoArea[1].contains(x,y)){
					medalInfoPressed = true;
					playBtn();
				}
			}
		}else if ( state == ARMORY ) {
			if (armoryArea[0].contains(x, y)) {
				backSelected = true;
				playBtn();
			}else
			if(armoryArea[5].contains(x, y)){
				buyButtonPressed = true;
				playBtn();
				
			}
			// Every icon under the touch becomes the selection, so the upgrade check below already
			// sees the new choice in the same press.
			for (int i = 7; i < armoryAvailable + 7; i++) {
				if (armoryArea[i].contains(x, y)) {
					selectedShopItem = (i-7);
					playBtn();
				}
			}
			// Upgrade and downgrade act on selectedShopItem's pair: the first item through areas
			// 19 and 20, the second through 21 and 22.
			int upgradeItem = -1;
			boolean upgrade = true;
			// areas 20/22 upgrade, 19/21 downgrade the first/second item
			if (armoryArea[20].contains(x, y)) {
				upgradeItem = selectedShopItem*2;
			}else if(armoryArea[22].contains(x,y)){
				upgradeItem = selectedShopItem*2+1;
			}
			if (armoryArea[19].contains(x, y)) {
				upgradeItem = selectedShopItem*2;
				upgrade = false;
			}else if(armoryArea[21].contains(x,y)){
				upgradeItem = selectedShopItem*2+1;
				upgrade = false;
			}
			
			if(!upgrade){
				if(upgradeItem != -1){
					int oldlv = shopItemsLevel[upgradeItem]-1;
					// A downgrade refunds half the price paid for the current level, using integer
					// division. Power machine gun at level 3 has oldlv 2, refunds 400/2 = 200 and
					// drops to level 2. The new state is saved at once.
					if(oldlv >=0){
						// refund half of the price
						point+=shopItemPt[upgradeItem][oldlv]/2;
						shopItemsLevel[upgradeItem]--;
						if(shopItemsLevel[upgradeItem] < 0)
							shopItemsLevel[upgradeItem] = 0;
						saveShopRMS();
					}
					playBtn();
				}
				
				// A downgrade tap ends here so it cannot also upgrade.
				return;
			}
			// Upgrades only below the row length. Without enough points the shop dialog opens;
			// otherwise the price is taken, the level rises, and the purchase is reported and
			// saved. At level 0 with 120 points, power machine gun costs 100 and leaves 20.
			if(upgradeItem != -1){
				int currentLevel = shopItemsLevel[upgradeItem];
				if(currentLevel < shopItemPt[upgradeItem].length){
					if(currentLevel >= shopItemPt[upgradeItem].length || getPts() < shopItemPt[upgradeItem][currentLevel]){
						if(getPts() < shopItemPt[upgradeItem][currentLevel]){
							LSDefenseMain.instance.handler.showEnterShopDialog(Lan.getMorePoint);
						}
					}else{
						subPts(shopItemPt[upgradeItem][currentLevel]);
						shopItemsLevel[upgradeItem]++;
						LSDefenseMain.instance.handler.notifyEvents("buy_weapon", Lan.shopItemName0[upgradeItem]);
						saveShopRMS();
					}
				}
				
				playBtn();
				
			}
		} else if (state == MAIN_MENU) {
			// The first area under the touch wins. The continue entry is selectable only with a
			// saved game, and selecting it raises the loading screen immediately.
			for (int i = 0; i < 9; i++) {
				if (menuArea[i].inside(x, y)) {
					if (i!=0||(i==0&&couldContinue)) {
						selectedMenu = i;
						playBtn();
					}
					if(selectedMenu == 0){
						continueTempGameStart();
					}
					break;
				}
			}
		} else if (state == LEVEL_SELECT) {
			// Level-select presses only set held flags and play sounds; selection happens on
			// release.
			if (levelArea[6].contains(x, y)) {
				playBtn();
			}else if(levelArea[0].contains(x, y)) {
				playBtn();
			}else if(levelArea[1].contains(x, y)) {
				playBtn();
			}else if(levelArea[2].contains(x, y)) {
				playBtn();
			} else if (levelArea[3].contains(x, y)) {
				startGamePressed = true;
				playBtn();
			} else if (levelArea[9].contains(x, y)) {
				upgradeButtonPressed = true;
				playBtn();
			} else if(levelArea[11].contains(x, y)){
				preLevelPressed = true;
				playBtn();
			}else if(levelArea[12].contains(x, y)){
				nextLevelPressed = true;
				playBtn();
			}
		} else if(state == CONTINUE_LAST){
			// Area 0 starts over; area 1 continues and raises the loading screen for the release
			// to act on.
			if(continueArea[0].contains(x,y)){
				choiceSelect = 1;
				playBtn();
			}else if(continueArea[1].contains(x,y)){
				choiceSelect = 2;
				continueTempGameStart();
				playBtn();
			}

		} else if(state == SETTING){
			if(settingArea[8].contains(x,y)){
				settingSelected = true;
				playBtn();
			}
		}else if(state == BUY_POINT_DIALOG){
			// Remembers the pack under the touch for the highlight; buying waits for the release.
			for (int i = 0; i < 6; i++) {
				if(buyArea[i].contains(x,y)){
					buySelected = i;
					playBtn();
					break;
				}
			}
			if(buyArea[6].contains(x,y)){
				buyPointButtonPressed = true;
				playBtn();
			}
		}else if(state == MODE_SELECT){
			if(modeCloseArea.contains(x,y)){
				playBtn();
			}
			
			// Picking a mode checks canStartGame immediately. When allowed, the loading screen
			// goes up and the canStartGame flag lets the release start the game; lite builds get a
			// toast otherwise.
			for (int i = 0; i < modeArea.length; i++) {
				if(modeArea[i].contains(x,y)){
					selectedMode = i;
					playBtn();
				}
			}
			
			if(selectedMode != -1){
				if(canStartGame(selectedLevel)){
					SimpleGame.showLoading = true;
					SimpleGame.loadingProgress = 0;
					SimpleGame.loadingStop = 10;
					canStartGame = true;
				}else if(handler.isLiteVersion()){
					handler.showToast("Not available in free version. Please purchase full version in the market.(All your game record will remain in full version)");
				}
			}
		}else if(state == HELP){
			// Help buttons only set held flags here; page turns happen on release.
			if (helpArea[0].contains(x, y)) {
				helpLeftPressed = true;
				playBtn();
			} else if (helpArea[1].contains(x, y)) {
				helpRightPressed = true;
				playBtn();
			}else if (helpArea[3].contains(x, y)) {
				helpBackPressed = true;
				playBtn();
			}
		}
	}

	/**
	 * Carries out the action for the area under the finger, some actions also requiring the flag
	 * set on press, then resets every held flag whatever the screen.
	 */
	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		
	
		// Release on the back area pops the screen, and release on a medal opens its board. With a
		// board open, release on its close button returns to the grid.
		if (state == MEDALS) {
			if (armoryArea[0].contains(x, y)) {
				popState();
			}
			if (showMedalId == -1) {
				for (int i = 0; i < medalArea.length; i++) {
					if (medalArea[i].contains(x, y)) {
						showMedalId = i;
						break;
					}
				}
			}else{
				if(showMedalId != -1 && medalInfoArea[1].contains(x,y)){
					showMedalId = -1;
				}
			}
		}else if ( state == ARMORY ) {
			// Back pops to the previous screen. The buy button opens the points dialog only if it
			// was pressed and is released inside it.
			if (armoryArea[0].contains(x, y)) {
				popState();
			}
			else if(buyButtonPressed){
				if(armoryArea[5].contains(x,y)){
					setState(BUY_POINT_DIALOG);
				}
			}
		}else if (state == MAIN_MENU) {
			// SimpleGame.showLoading was raised by the press on the continue entry. The release
			// turns it into the actual load, which the entry itself then does not repeat.
			if (SimpleGame.showLoading)
				continueGame();
			// An entry fires only if released in the same area that was pressed.
			for (int i = 0; i < 9; i++) {
				if (menuArea[i].inside(x, y) && selectedMenu == i) {
					switch (selectedMenu) {
					case 0://continue
						if (!SimpleGame.showLoading)
							continueGame();
						break;
					case 1://story
						mode = LSDefenseMapManager.MODE_NORMAL;
						// A temporary record means an interrupted game, and its first short is the
						// level. A readable value opens the continue prompt; a failed read falls
						// back to level select.
						DataBase levelBase = new DataBase("brivavan/littlesoldier/", Statics.levelRecNameTemp);
						if(levelBase.exists()){
							DataInputStream dataInput = levelBase.getDataInputStream();
							try {
								selectedLevel = dataInput.readShort();
								dataInput.close();
							} catch (IOException e) {
								selectedLevel = -1;
								e.printStackTrace();
							}
							if(selectedLevel == -1){
								setState(LEVEL_SELECT);
								// Must follow setState because it acts only when the state is
								// already LEVEL_SELECT; it moves the selection to the last open
								// level.
								setLevelSettings();
							}else{
								setState(CONTINUE_LAST);
							}
							
						}else{
							setState(LEVEL_SELECT);
							setLevelSettings();
						}
						
						break;
					case 2://Armory
						setState(ARMORY);
						break;
					case 3://Setting
						setState(SETTING);
						break;
					case 4://Share
						LSDefenseMain.instance.handler.shareGame();
						break;
					case 5://full version and rewards
						LSDefenseMain.instance.handler.getFullVersion();
						LSDefenseMain.instance.handler.showRewardView();
						break;
					case 6://medals
						showMedalId = -1;
						setState(MEDALS);
						break;
					case 7:
						helpPage = 0;
						setState(HELP);
						break;
					case 8://tapjoy
						LSDefenseMain.instance.handler.enterTapJoyOffers();
						break;
					default:
						break;
					}

					break;
				}
			}
			// Clears the highlight whether or not an entry fired.
			selectedMenu = -1;

		}else if(state == HELP){
			if (helpArea[0].contains(x, y)) {
				// Pages wrap: left from 0 gives (0+16)%17 = 16, and right from 16 gives 0.
				helpPage = (helpPage+helpPageSum-1)%helpPageSum;
			} else if (helpArea[1].contains(x, y)) {
				helpPage = (helpPage+1)%helpPageSum;
			}else if (helpArea[3].contains(x, y)) {
				// Back from help goes through setState(MAIN_MENU), which also empties the stack.
				setState(MAIN_MENU);
			}
		}else if(state == LEVEL_SELECT){
			// Uses page from the last drawLevelSelect to map the tapped icon to level page*15+i.
			CollisionArea []lvArea = null;
			if(page == 0){
				lvArea = storyLevelArea;
			}else if(page == 1){
				lvArea = storyLevelArea1;
			}else if(page == 2){
				lvArea = storyLevelArea2;
			}

			for(int i =0;i<lvArea.length;i++){
				if(lvArea[i].contains(x,y)){
					if (levelOpen[page*15+i]){
						selectedLevel = page*15+i;
					}else{
						// The toast shows page*15+i, the 1-based number of the previous level:
						// tapping slot 5 of page 0 (level 6) asks to finish level 5.
						handler.showToast("Please finish level "+(page*15+i)+" first.");
					}
					break;
				}
			}
			// Area 6 returns to the main menu, areas 0 to 2 set the difficulty, and 9 opens the
			// armory. Area 3 opens mode selection above this screen, so closing it pops back here.
			if(levelArea[6].contains(x,y)){
				setState(MAIN_MENU);
			}else  if(levelArea[0].contains(x, y)) {
				diff = 0;
			}else if(levelArea[1].contains(x, y)) {
				diff = 1;
			}else if(levelArea[2].contains(x, y)) {
				diff = 2;
			}else if (levelArea[9].contains(x, y)) {
				setState(ARMORY);
			}  else if (levelArea[3].contains(x, y)) {
				startGamePressed = false;
				setState(MODE_SELECT);
			}else if(levelArea[11].contains(x, y)){
				// Page buttons move by 15 levels; back stops below 15, and forward stops once
				// selectedLevel would pass Statics.OPEN_LV-15.
				if(selectedLevel >=15)
					selectedLevel-=15;
			}else if(levelArea[12].contains(x, y)){
				if(selectedLevel < Statics.OPEN_LV-15)
				selectedLevel+=15;
			}
		}else if(state == SETTING){
			// Each option area sets its value at once; only the confirm area 8 saves them with
			// saveUserRMS and returns to the main menu.
			if(settingArea[0].contains(x, y)){
				Statics.GRAPHICS_LEVEL = 1;
			}else if(settingArea[1].contains(x, y)){
				Statics.GRAPHICS_LEVEL = 0;
			}else if(settingArea[2].contains(x, y)){
				// Turning sound on also restarts the music; turning it off stops it.
				Global.enableSound = true;
				playBGM();
			}else if(settingArea[3].contains(x, y)){
				Global.enableSound = false;
				stopBGM();
			}else if(settingArea[4].contains(x, y)){
				Statics.showTile = !Statics.showTile;
			}else if(settingArea[6].contains(x, y)){
				Statics.bigControl = true;
			}else if(settingArea[7].contains(x, y)){
				Statics.bigControl = false;
			}else if(settingArea[8].contains(x, y)){
				saveUserRMS();
				setState(MAIN_MENU);
			}
		}else if(state == CONTINUE_LAST){
			// Starting over deletes the temporary records and goes to level select, replacing the
			// dialog on the stack.
			if(choiceSelect == 1 && continueArea[0].contains(x,y)){
				game.mm.deleteTempRecords();
				setState(LEVEL_SELECT,false);
			}
			// Once the continue press has raised the loading screen, the dialog is replaced by
			// MAIN_MENU, and the temporary game is loaded if its record still exists.
			if(SimpleGame.showLoading){
				setState(MAIN_MENU,false);
				if(new DataBase("brivavan/littlesoldier/", Statics.levelRecNameTemp).exists()){
					LSDefenseMain.instance.game.cover.continueTempGame();
				}
			}
		}else if(state == BUY_POINT_DIALOG){
			// The dialog closes only when area 6 was both pressed and released. Otherwise a
			// release on a pack starts the purchase through the handler, or shows a toast when
			// external storage is missing.
			if(buyPointButtonPressed && buyArea[6].contains(x,y)){
				popState();
			}else{
				for (int i = 0; i < 6; i++) {
					if(buyArea[i].contains(x,y)){
						if(Gdx.files.isExternalStorageAvailable()){
							LSDefenseMain.instance.handler.buy(i);
							LSDefenseMain.instance.handler.notifyEvents("buy_points", Lan.buyPoints[i]+"("+Lan.buyPointsPrice[i]+")");
						}else{
							handler.showToast(Lan.sdcardnotavailable);
						}

						break;
					}
				}	
			}
		}else if(state == MODE_SELECT){
			if(modeCloseArea.contains(x, y)){
				// A mode pressed before raised the loading screen: put it down again.
				SimpleGame.showLoading = false;
				SimpleGame.loadingProgress = 100;
				popState();
			}else{
				// Starts the game only if the press on a mode found it allowed; the flag is
				// cleared below in any case.
				if(canStartGame){
					startGame();
				}
			}
			
		}
		
		// Every held flag and selection is reset here, so a press on one screen never carries over
		// to a later release.
		buySelected = -1;
		medalInfoPressed = false;
		canStartGame = false;
		helpLeftPressed = false;
		helpRightPressed = false;
		helpBackPressed = false;
		preLevelPressed = false;
		nextLevelPressed = false;
		selectedMode = -1;
		canStartGame = false;
		buyPointButtonPressed = false;
		buyButtonPressed = false;
		upgradeButtonPressed = false;
		settingSelected = false;
		backSelected = false;
		choiceSelect = 0;
	}

	/**
	 * Prepares the cover each time it becomes active. It lets clear run again, builds a fresh logo
	 * sprite, notes whether a saved game exists, loads the four records and selects level 0. When
	 * it starts on a screen other than LOGO, the promote dialog is shown once per instance.
	 */
	@Override
	public void init() {
		cleared = false;
		logo = new Playerr(Sys.spriteRoot + "UI_Logo");
		couldContinue = new DataBase("brivavan/littlesoldier/", Statics.levelRecName).exists();	

		// The user record is read after the constructor set firstPlayDate, so a saved first-play
		// day replaces it.
		loadUserRMS();
		loadStarRMS();
		loadShopRMS();
		loadAchieveRMS();
		selectedLevel = 0;
		
		if(state != LOGO){
			// The GRB notice passes through LOGO, whose end builds them.
			if(state != GRB)
				initResources();
			//showFeature
			if(!featureShow){
				featureShow = true;
				LSDefenseMain.instance.handler.showPromoteDialog();
			}
		}
	}

	/**
	 * Back pops a screen everywhere except the logo and main menu; from the main menu it exits
	 * through the handler.
	 */
	@Override
	public void keyUp(int keyCode) {
		if (keyCode == Keys.BACK) {
			if (state != LOGO && state != MAIN_MENU) {
				popState();
			} else if (state == MAIN_MENU) {
				LSDefenseMain.instance.handler.exitGame();
			}
		}
	}

	/**
	 * Reads the count written by saveAchieveRMS, then that many flags. A missing record leaves the
	 * flags unchanged; a read error is printed, and the flags read so far stay.
	 */
	public void loadAchieveRMS() {
		try {
			DataBase base = new DataBase("brivavan/littlesoldier/", "littlesoldier_achieve");
			if (base.exists()) {
				DataInputStream stream = new DataInputStream(new ByteArrayInputStream(base.getRec()));
				int achieveLen = stream.readInt();
				for (int i = 0; i < achieveLen; i++) {
					achieveUnlock[i] = stream.readBoolean();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the point total first, then a count and that many item levels; a missing record keeps
	 * the default 50 points.
	 */
	public void loadShopRMS() {
		try {
			DataBase base = new DataBase("brivavan/littlesoldier/", "littlesoldier_shop");
			if (base.exists()) {
				DataInputStream stream = new DataInputStream(new ByteArrayInputStream(base.getRec()));
				point = stream.readInt();
				int alen = stream.readInt();
				for (int i = 0; i < alen; i++) {
					shopItemsLevel[i] = stream.readInt();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing record zeroes every star count.
	 */
	public void loadStarRMS() {
		try {
			DataBase base = new DataBase("brivavan/littlesoldier/", "littlesoldier_star");
			if (base.exists()) {
				DataInputStream stream = new DataInputStream(new ByteArrayInputStream(base.getRec()));
				int alen = stream.readInt();
				for (int i = 0; i < alen; i++) {
					stars[i] = stream.readInt();
				}
			} else {
				for (int i = 0; i < stars.length; i++) {
					stars[i] = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads in the exact order saveUserRMS writes. A shorter record stops at the first failed
	 * read, leaving the remaining fields at their earlier values.
	 */
	public void loadUserRMS() {
		DataBase base;
		try {
			base = new DataBase("brivavan/littlesoldier/", "littlesoldier_user");
			if (base.exists()) {
				DataInputStream stream = new DataInputStream(new ByteArrayInputStream(base.getRec()));
				int alen = stream.readInt();
				for (int i = 0; i < alen; i++) {
					levelOpen[i] = stream.readBoolean();
				}
				allKilled = stream.readInt();
				bomberKilled = stream.readInt();
				singleLifeWinTime = stream.readInt();
				machineGunWin = stream.readInt();
				allScore = stream.readInt();
				Global.enableSound = stream.readBoolean();
				Statics.GRAPHICS_LEVEL = stream.readInt();
				Statics.showTile = stream.readBoolean();
				Statics.finishTutorial = stream.readBoolean();
				Statics.firstPlayDate = stream.readInt();
				Statics.lastShowRateDate = stream.readInt();
				Statics.bigControl = stream.readBoolean();
				// Level 0 is forced open only after a complete read.
				levelOpen[0] = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logic() {
		counter++;
		switch (state) {
		case CONTINUE_LAST:
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the screen for the current state; dialog screens redraw the screen beneath themselves
	 * first.
	 */
	@Override
	public void paintHUD(Graphics g) {
		switch (state) {
		case GRB:
			drawGrb(g);
			break;
		case LOGO:
			drawLogo(g);
			break;
		case MAIN_MENU:
			drawMainMenu(g);
			break;
		case LEVEL_SELECT:
			drawLevelSelect(g);
			break;
		// Tower selection is drawn on top of the level select.
		case TOWER_SELECT:
			drawLevelSelect(g);
			drawSelectTower(g);
			break;
		case ARMORY:
			drawArmory(g);
			break;
		case MEDALS:
			drawMedals(g);
			break;
		case HELP:
			drawHelp(g);
			break;
		case CONTINUE_LAST:
			drawContinueLast(g);
			break;
		case SETTING:
			drawSettings(g);
			break;
		case BUY_POINT_DIALOG:
			drawBuyPointDialog(g);
			break;
		case MODE_SELECT:
			drawModeSelect(g);
			break;
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Saves only when external storage is available; otherwise it shows a toast and nothing is
	 * written. Writes the count 100, then each flag.
	 */
	public void saveAchieveRMS() {
		if(Gdx.files.isExternalStorageAvailable()){
		DataBase base = new DataBase("brivavan/littlesoldier/", "littlesoldier_achieve");
		base.putInt(achieveUnlock.length);
		for (int i = 0; i < achieveUnlock.length; i++) {
			base.putBool(achieveUnlock[i]);
		}
		base.storeRec();
		}else{
			LSDefenseMain.instance.handler.showToast("Need SD Card to store record.");
		}
	}

	/**
	 * Writes the point total truncated to int, then the count and the 100 item levels.
	 */
	public void saveShopRMS() {
		if(Gdx.files.isExternalStorageAvailable()){
		DataBase base = new DataBase("brivavan/littlesoldier/", "littlesoldier_shop");
		base.putInt((int) point);
		base.putInt(shopItemsLevel.length);
		for (int i = 0; i < shopItemsLevel.length; i++) {
			base.putInt(shopItemsLevel[i]);
		}
		base.storeRec();
		}else{
			LSDefenseMain.instance.handler.showToast("Need SD Card to store record.");
		}
	}

	/**
	 * Writes Statics.LV_SUM as the count, then each star value, matching loadStarRMS.
	 */
	public void saveStarRMS() {
		
		if(Gdx.files.isExternalStorageAvailable()){
			DataBase base = new DataBase("brivavan/littlesoldier/", "littlesoldier_star");
			base.putInt(Statics.LV_SUM);
			for (int i = 0; i < stars.length; i++) {
				base.putInt(stars[i]);
			}
			base.storeRec();	
		}else{
			LSDefenseMain.instance.handler.showToast("Need SD Card to store record.");
		}

	}

	/**
	 * Layout read back by loadUserRMS: level count and open flags, five counters, sound, graphics
	 * level, tile and tutorial flags, first-play and last-rate day counts, and control size. A new
	 * field has to be appended in both methods in the same position.
	 */
	public void saveUserRMS() {
		
		if (Gdx.files.isExternalStorageAvailable()) {
			DataBase base = new DataBase("brivavan/littlesoldier/", "littlesoldier_user");
			base.putInt(Statics.LV_SUM);
			for (int i = 0; i < levelOpen.length; i++) {
				base.putBool(levelOpen[i]);
			}
			base.putInt(allKilled);
			base.putInt(bomberKilled);
			base.putInt(singleLifeWinTime);
			base.putInt(machineGunWin);
			base.putInt(allScore);
			base.putBool(Global.enableSound);
			base.putInt(Statics.GRAPHICS_LEVEL);
			base.putBool(Statics.showTile);
			base.putBool(Statics.finishTutorial);
			base.putInt(Statics.firstPlayDate);
			base.putInt(Statics.lastShowRateDate);
			base.putBool(Statics.bigControl);
			base.storeRec();
		}else{
			LSDefenseMain.instance.handler.showToast("Need SD Card to store record.");
		}

		
	}

	/**
	 * Selects the highest open level, but only while the state is LEVEL_SELECT.
	 */
	public void setLevelSettings() {
		if(state == LEVEL_SELECT){
			for (int i = 0; i < levelOpen.length; i++) {
				if (levelOpen[i]) {
					selectedLevel = i;
				}
			}
		}

	}

	/**
	 * Shows the rating prompt once at least 3 day counts have passed since the last one, then
	 * stores today's count in the user record. With a last count of 100 and today 103 the prompt
	 * is shown; at 102 it is not.
	 */
	public void showRate(){
		System.out.println("LSDefenseCover.showRate() today="+today+" lastShowRateDate="+Statics.lastShowRateDate);
		if(today - Statics.lastShowRateDate >= 3){
			System.out.println("Do show rate!");
			handler.showRate();
			Date date = new Date();
			Statics.lastShowRateDate = date.getYear() * 365 + date.getMonth() * 30 + date.getDate();
			saveUserRMS();
		}
	}
	
	/**
	 * Deducts with no floor; the armory checks getPts before calling it.
	 */
	public void subPts(int amount) {
		point -= amount;
	}

}
