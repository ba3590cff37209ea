/*
 * Runs the game's front-end screens as one integer state machine: logic() reads the keys each tick
 * and changes state, and paint() draws whichever screen that state names. Startup goes from LOGO
 * to MUSIC (the sound prompt) to CG, and then to the six main-menu entries, which the arrow keys
 * cycle through and Fire opens. Help and about text is wrapped into lines once, in the
 * constructor, and kept in static arrays that the draw methods page or scroll through. Logo images
 * load lazily on first paint, and each is released once it has been shown. Both routes into play,
 * startGame and ScFuncLib.loadGame, call clear() first.
 */
package com.brivavan.engine.cover;

import com.brivavan.engine.BaseSystem;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Painter;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class CoverManager extends BaseSystem {

	/** 封面界面状态 */
	public static final int LOGO = 0;
	public static final int CG = 1;
	/**
	 * MENU_NEW through MENU_EXIT must stay consecutive, because logic() moves between them with
	 * state++ and state-- and wraps at both ends.
	 */
	public static final int MENU_NEW = 2;
	public static final int MENU_CONTINUE = 3;
	public static final int MENU_SETTING = 4;
	public static final int MENU_HELP = 5;
	public static final int MENU_ABOUT = 6;
	public static final int MENU_EXIT = 7;
	public static final int SCREEN_CONTINUE = 8;

	public static final int SCREEN_HELP = 10;
	public static final int SCREEN_ABOUT = 11;
	public static final int SCREEN_EXIT = 12;
	public static final int SCREEN_GAMEOVER = 13;
	public static final int MUSIC = 14;
	public static final int SCREEN_GAMEFINISH = 16;
	/**
	 * Number of logo images that loadLogo found; drawLogo compares currLogo against it to decide
	 * whether to advance or to finish.
	 */
	private static int logoSum = 1;
	public int currLogo;
	String cg = "跳过CG";
	/**
	 * spacerX is the left text margin and is subtracted twice from the wrap width; spacerY is the
	 * top and bottom margin; logoLimit sets how many paints each logo stays on screen.
	 */
	public static int spacerX = 25, spacerY = 10, logoLimit = 60;
	public Image[] logo;
	/**
	 * Y position of the first about line; it starts just above the bottom margin, and drawAbout
	 * lowers it by movingSpeed on each paint to scroll upward.
	 */
	private int offsetY = Global.scrHeight - spacerY - Sys.fontHeight;
	private int movingSpeed = 2;
	public static int pageSum;
	public int helpPage;
	public int logoCounter;
	/**
	 * Save slot 0 or 1; it indexes Global.rmsExists and is passed to loadGame.
	 */
	private int selectedDb;
	/** 当前状态 **/
	public int state;
	private static final String exitStr = "是否退出游戏？";
	String music = "是否开启音乐？";
	public SimpleGame game;

	public CoverManager(SimpleGame game) {
		this.game = game;
		// readHelp also sets the static pageSum, so it must run before any help page is drawn.
		help = readHelp();
		about = readAbout();
	}

	private void caseScreen_About() {
		if (Global.Confirm() || Global.Cancel()) {
			state = MENU_ABOUT;
			// Restores the scroll start so that reopening the about screen begins at the bottom
			// again.
			offsetY = Global.scrHeight - spacerY - Sys.fontHeight;
			movingSpeed = 2;
		}

	}

	private void caseScreen_Continue() {
		if (Global.Left() || Global.Up()) {
			selectedDb = 0;
		} else if (Global.Right() || Global.Down()) {
			selectedDb = 1;
		} else if (Global.Fire() || Global.Confirm()) {
			// A slot that exists is loaded; an empty slot starts a fresh game instead.
			if (Global.rmsExists[selectedDb]) {
				clear();
				ScFuncLib.loadGame(game, selectedDb);

			} else {
				startGame();
			}
		} else if (Global.Cancel()) {
			state = MENU_CONTINUE;
		}
	}

	private void caseScreen_Finish() {
		if (Global.Confirm()) {
			state = MENU_NEW;
		} else if (Global.Cancel()) {
			SimpleGame.instance.stop();
		}

	}

	private void caseScreen_Gameover() {
		if (Global.Confirm()) {
			state = MENU_NEW;
		} else if (Global.Cancel()) {
			SimpleGame.instance.stop();
		}
	}

	private void caseScreen_Help() {
		if (Global.Up() || Global.Left()) {
			if (helpPage > 0)
				helpPage--;
		} else if (Global.Down() || Global.Right()) {
			// The last valid page index is pageSum - 1.
			if (helpPage < pageSum - 1)
				helpPage++;
		} else if (Global.Fire() || Global.Confirm() || Global.Cancel()) {
			// Returns to the first page so the next visit starts from the beginning.
			helpPage = 0;
			state = MENU_HELP;
		}
	}

	private void caseScreen_exit() {
		if (Global.Confirm()) {
			SimpleGame.instance.stop();
		} else if (Global.Cancel()) {
			state = MENU_EXIT;
		}
	}

	private void drawAbout(Graphics g) {
		offsetY -= movingSpeed;
		// Once the last line has scrolled above the top, the text wraps back to the bottom; with a
		// font height of 16 and 10 lines, that happens when offsetY drops below -160.
		if (offsetY < -Sys.fontHeight * about.length) {
			offsetY = Global.scrHeight;
		}
		g.setColor2D(0xffffffff);
		g.drawString("关于", (Global.scrWidth >> 1), spacerY, Graphics.TOP | Graphics.HCENTER);
		g.setClip(0, spacerY + Sys.fontHeight, Global.scrWidth, Global.scrHeight);
		int y = offsetY;
		for (int i = 0; i < about.length; i++) {
			// Only lines that lie fully inside the screen are drawn; after one line falls below
			// the bottom, every later line does too, so the loop stops.
			if (y > 0 && y < Global.scrHeight - Sys.fontHeight) {
				g.drawString(about[i], spacerX, y, Graphics.TOP | Graphics.LEFT);
			} else if (y > Global.scrHeight - Sys.fontHeight) {
				break;
			}
			y += Sys.fontHeight;
		}
		g.setClip(0, 0, Global.scrWidth, Global.scrHeight);

	}

	private void drawCg(Graphics g) {
		g.setColor2D(0x00ffffff);
		g.drawString(cg, Global.scrWidth, Global.scrHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawContinue(Graphics g) {
		g.setColor2D(0x00ffffff);
		g.drawString("我没有画这个界面！", (Global.scrWidth >> 1), (Global.scrHeight >> 1), Graphics.BOTTOM | Graphics.HCENTER);
	}

	private void drawGameFinish(Graphics g) {
		g.setColor2D(0xff000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setColor2D(0xffffffff);
		Painter.drawString(g, "游戏结束", Global.scrWidth / 2, Global.scrHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);
		Painter.drawString(g, "返回菜单", 0, Global.scrHeight, Graphics.BOTTOM | Graphics.LEFT);
		Painter.drawString(g, "退出游戏", Global.scrWidth, Global.scrHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawGameover(Graphics g) {
		g.setColor2D(0xff000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setColor2D(0xffffffff);
		Painter.drawString(g, "游戏结束！", (Global.scrWidth >> 1), (Global.scrHeight >> 1), Graphics.BOTTOM | Graphics.HCENTER);
		Painter.drawString(g, "返回菜单", 0, Global.scrHeight, Graphics.BOTTOM | Graphics.LEFT);
		Painter.drawString(g, "退出游戏", Global.scrWidth, Global.scrHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawHelp(Graphics g) {
		g.setFont(Sys.font);
		g.setColor2D(0xffffffff);
		g.drawString("帮助", (Global.scrWidth >> 1), spacerY, Graphics.TOP | Graphics.HCENTER);
		// Lines per page is the height minus both margins and the title row, divided by the font
		// height; for a height of 320, spacerY of 10 and fontHeight of 20, that is (320-20-20)/20
		// = 14.
		int maxNum = (Global.scrHeight - spacerY * 2 - Sys.fontHeight) / Sys.fontHeight;
		// Page p shows lines p*maxNum to (p+1)*maxNum-1, and the +1 in the row offset keeps them
		// below the title.
		for (int i = helpPage * maxNum; i < help.length; i++) {
			if (i >= (helpPage + 1) * maxNum)
				break;
			g.drawString(help[i], spacerX, spacerY + (i - helpPage * maxNum + 1) * Sys.fontHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	private void drawLogo(Graphics g) {
		// Playing Logo
		if (logo == null) {
			loadLogo();
		}
		// no logo images found: state already switched to MUSIC
		if (logo.length == 0) {
			return;
		}
		g.setColor2D(0xffffffff);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.drawImage(logo[currLogo], (Global.scrWidth >> 1), (Global.scrHeight >> 1), Graphics.VCENTER | Graphics.HCENTER);
		// The counter runs from 0 to logoLimit, so each logo stays for logoLimit+1 paints.
		if (logoCounter < logoLimit) {
			logoCounter++;
		} else {
			logoCounter = 0;
			if (currLogo < logoSum - 1) {
				// Each logo is released as soon as it has been shown.
				logo[currLogo] = null;
				currLogo++;
			} else {
				// After the last logo, the array is dropped and the sound prompt follows.
				logo = null;
				state = MUSIC;
			}
		}
	}

	private void drawMainMenu(Graphics g) {
		g.setColor2D(0x00ffffff);
		String strMenu = null;

		switch (state) {
		case MENU_NEW:
			strMenu = "新游戏";
			break;
		case MENU_CONTINUE:
			strMenu = "继续游戏";
			break;
		case MENU_SETTING:
			strMenu = "声音" + (Global.enableSound ? "开" : "关");
			break;
		case MENU_HELP:
			strMenu = "帮助";
			break;
		case MENU_ABOUT:
			strMenu = "关于";
			break;
		case MENU_EXIT:
			strMenu = "退出";
			break;
		}
		g.drawString(strMenu, (Global.scrWidth >> 1), (Global.scrHeight >> 1), Graphics.BOTTOM | Graphics.HCENTER);

	}

	private void drawMusic(Graphics g) {
		g.setColor2D(0xff000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setColor2D(0xffffffff);
		g.drawString(music, (Global.scrWidth >> 1), (Global.scrHeight >> 1), Graphics.BASELINE | Graphics.HCENTER);
		g.drawString("是", 0.0F, Global.scrHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("否", Global.scrWidth, Global.scrHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawScreen_exit(Graphics g) {
		g.setColor2D(0x00ffffff);
		g.drawString("继续游戏", 0.0F, Global.scrHeight, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("退出游戏", Global.scrWidth, Global.scrHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void loadLogo() {
		Vector v = new Vector();
		// Probes logo0.png upward in order. A missing logo0 only sets state to MUSIC and lets
		// probing continue, while a missing image at any later index ends it. An IOException is
		// treated the same as a missing image.
		for (int i = 0; i < 99; i++) {
			Image img = null;
			try {
				img = Image.createImage(Sys.rootSuffix + "/logo" + i + ".png");
			} catch (IOException e) {
			}
			if (img == null) {
				if (i != 0) {
					break;
				} else {
					state = MUSIC;
				}
			} else {
				v.addElement(img);
			}
		}
		// logoSum is made to match the array length, so the advance check in drawLogo stays within
		// bounds.
		logoSum = v.size();
		logo = new Image[logoSum];
		v.copyInto(logo);
		v.removeAllElements();
	}

	public static String[] about;

	public static String[] readAbout() {
		// The source text is split on '|' into paragraphs, and each paragraph is wrapped to the
		// screen width minus both side margins; all the wrapped lines are kept in order in one
		// array.
		String[] paragraphs = Tool.split("", "|");
		Vector v = new Vector();
		for (int i = 0; i < paragraphs.length; i++) {
			String[] wrapped = Tool.cutString(Sys.font, paragraphs[i], Global.scrWidth - spacerX * 2);
			for (int j = 0; j < wrapped.length; j++) {
				v.addElement(wrapped[j]);
			}
		}
		String[] lines = new String[v.size()];
		v.copyInto(lines);
		return lines;
	}

	public static String[] help;

	public static String[] readHelp() {
		// Works like readAbout, wrapping '|'-separated paragraphs into a flat list of lines.
		String[] paragraphs = Tool.split("", "|");
		Vector v = new Vector();
		for (int i = 0; i < paragraphs.length; i++) {
			String[] wrapped = Tool.cutString(Sys.font, paragraphs[i], Global.scrWidth - spacerX * 2);
			for (int j = 0; j < wrapped.length; j++) {
				v.addElement(wrapped[j]);
				System.err.println(wrapped[j]);
			}
		}
		String[] lines = new String[v.size()];
		v.copyInto(lines);
		int maxNum = (Global.scrHeight - spacerY * 2 - Sys.fontHeight) / Sys.fontHeight;
		// Ceiling division: 30 lines at 14 per page gives 2 + 1 = 3 pages.
		pageSum = lines.length / maxNum + (lines.length % maxNum == 0 ? 0 : 1);
		return lines;
	}

	private void startGame() {
		// Drops the cover's logo images, then asks the map manager for the default start and the
		// default map.
		clear();
		game.mm.initDefaultStart();
		game.mm.loadDefaultMap();
	}

	@Override
	public void HUDPointerDragged(float x, float y, int p) {

	}

	@Override
	public void HUDPointerPressed(float x, float y, int p) {

	}

	@Override
	public void HUDPointerReleased(float x, float y, int p) {

	}

	@Override
	public void clear() {
		// Releases only the logo images; state and the help and about text are kept.
		logo = null;

	}

	@Override
	public void init() {

	}

	@Override
	public void load(DataInputStream dis) throws IOException {

	}

	@Override
	public void logic() {

		switch (state) {
		case LOGO:
			break;
		case CG:
			// In the CG state, only Cancel moves on, to the first menu entry.
			if (Global.Cancel()) {
				state = MENU_NEW;
			}
			break;
		case MENU_NEW:
		case MENU_CONTINUE:
		case MENU_SETTING:
		case MENU_HELP:
		case MENU_ABOUT:
		case MENU_EXIT:
			if (Global.Left() || Global.Up()) {
				// Wrapping example: Up on MENU_NEW (2) gives 1, which is below MENU_NEW, so state
				// becomes MENU_EXIT (7).
				state--;
				if (state < MENU_NEW) {
					state = MENU_EXIT;
				}
			} else if (Global.Right() || Global.Down()) {
				state++;
				if (state > MENU_EXIT) {
					state = MENU_NEW;
				}
			} else if (Global.Fire()) {
				switch (state) {
				case MENU_NEW:
					startGame();
					break;
				case MENU_CONTINUE:
					state = SCREEN_CONTINUE;
					break;
				case MENU_SETTING:
					// The sound option toggles in place without leaving the menu, and drawMainMenu
					// shows the new on/off label on the next paint.
					Global.enableSound = !Global.enableSound;
					break;
				case MENU_HELP:
					state = SCREEN_HELP;
					break;
				case MENU_ABOUT:
					state = SCREEN_ABOUT;
					break;
				case MENU_EXIT:
					state = SCREEN_EXIT;
					break;
				}
			}
			break;
		case SCREEN_CONTINUE:
			caseScreen_Continue();
			break;
		case SCREEN_HELP:
			caseScreen_Help();
			break;
		case SCREEN_ABOUT:
			caseScreen_About();
			break;
		case SCREEN_EXIT:
			caseScreen_exit();
			break;
		case SCREEN_GAMEOVER:
			caseScreen_Gameover();
			break;
		case SCREEN_GAMEFINISH:
			caseScreen_Finish();
			break;
		case MUSIC:
			// Either answer sets the sound flag, moves to CG, and calls Global.loadBin.
			if (Global.Fire() || Global.Confirm()) {
				Global.enableSound = true;
				state = CG;
				Global.loadBin();
			} else if (Global.Cancel()) {
				Global.enableSound = false;
				state = CG;
				Global.loadBin();
			}
			break;
		}
		// Key state is reset after every tick, whatever the current state.
		Global.resetKeyState();
	}

	public void paint(Graphics g) {

		switch (state) {
		case LOGO:
			// drawLogo can change state itself, to MUSIC, while painting.
			drawLogo(g);
			break;
		case CG:
			drawCg(g);
			break;
		case MENU_NEW:
		case MENU_CONTINUE:
		case MENU_SETTING:
		case MENU_HELP:
		case MENU_ABOUT:
		case MENU_EXIT:
			drawMainMenu(g);
			break;
		case SCREEN_CONTINUE:
			drawContinue(g);
			break;
		case SCREEN_HELP:
			drawHelp(g);
			break;
		case SCREEN_ABOUT:
			drawAbout(g);
			break;
		case SCREEN_EXIT:
			drawScreen_exit(g);
			break;
		case SCREEN_GAMEOVER:
			drawGameover(g);
			break;
		case MUSIC:
			drawMusic(g);
			break;
		case SCREEN_GAMEFINISH:
			drawGameFinish(g);
			break;
		}
	}

	@Override
	public void paintHUD(Graphics g) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void pointerDragged(float x, float y, int p) {

	}

	@Override
	public void pointerPressed(float x, float y, int p) {

	}

	@Override
	public void pointerReleased(float x, float y, int p) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void save(DataBase db) {

	}

	/**
	 * Sets the screen directly; the next logic() and paint() calls act on the new value.
	 */
	public void setState(int state) {
		this.state = state;
	}

}
