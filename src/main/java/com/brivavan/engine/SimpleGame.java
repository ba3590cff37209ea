/*
 * Drives the whole game: the constructor builds the save, cover, map, movie and script subsystems
 * and registers them, and afterwards one subsystem at a time (currSubSys) gets logic, painting and
 * pointer input. logic() either runs the script interpreter or, while a text, choice, list or
 * story box is up, feeds key input to that box through logicScriptAgent, then hands off to
 * checkLogic. render paints the current subsystem, with a screen-shake offset if one is running,
 * and renderHUD layers the overlays on top. Shared static state ties these together:
 * loadingProgress against loadingStop and loadingMax gates logic, input and drawing, and the
 * Global flags choose which script box is active. setCurrSys swaps subsystems and starts a
 * transition.
 */
package com.brivavan.engine;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.cover.CoverManager;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.notifier.Notify;
import com.brivavan.engine.screen.UIItem;
import com.brivavan.engine.script.ScFuncLib;
import com.brivavan.engine.script.ScGlobalVars;
import com.brivavan.engine.script.ScInterPreter;
import com.brivavan.engine.script.bean.Const;
import com.brivavan.engine.storage.SaveManager;
import com.brivavan.engine.trailer.Movie;
import com.brivavan.engine.util.CatLog;
import com.brivavan.engine.util.Painter;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.Vector;

public class SimpleGame extends BaseGame {

	public SaveManager save;
	public MapManager mm;
	public Movie movie;

	public SubSys cover;
	public ScInterPreter parser;

	public Vector subSys = new Vector();
	/**
	 * Starts as a NullSystem, so paint, logic and input calls made before the first setCurrSys
	 * still have an object to go to.
	 */
	public SubSys currSubSys = new NullSystem();

	public SubSys lastSubSys;
	private Platform platform;
	private boolean paused;
	public static SimpleGame instance;

	public SimpleGame() {
		// Assigned before any subsystem is built, so the static instance already exists while
		// their constructors run; onLoadFinish comes last because it registers the fields set
		// above.
		instance = this;
		save = new SaveManager(this);
		cover = new CoverManager(this);

		mm = new MapManager(this);
		movie = new Movie(this);

		parser = new ScInterPreter(this);
		onLoadFinish();

	}

	/**
	 * Peak shake offset for each shock type, indexed by shockType. shockType_Ran never reads it,
	 * because drawShock returns before the limit checks.
	 */
	public static int[] shockLimit = { 10, 2, 10, 2 };
	public static final int shockType_I = 0;
	public static final int shockType_V = 1;
	public static final int shockType_Hor = 2;
	public static final int shockType_Ran = 3;
	public static int shockType;
	public static int shockX;
	public static int shockY;
	public boolean shockUp = true;
	public boolean shockLeft = true;
	/**
	 * Frames of shake left; drawShock takes one off on each render while it is above zero.
	 */
	public static int shockRemain;

	public static int shock_displace = 2;

	public static int splashColor;
	public static int splashColor2;
	/**
	 * Flash frames left; drawSplash lowers it by one per HUD draw and switches between the two
	 * colours on its parity.
	 */
	public static int splashRemain;

	/**
	 * At 100 the game runs normally. Below loadingStop, logic and pointer input are skipped; below
	 * loadingMax, render shows only black and renderHUD only the loading text. setLoadingProgress
	 * can only raise it.
	 */
	public static int loadingProgress = 100;
	public static final int loadingMax = 100;
	public static boolean showLoading = false;
	public static int loadingStop = 0;

	private int rollCounter;
	/**
	 * These values pick a changeState mode; they are not amounts.
	 */
	public static final int CHANGE_ROLL_SUB = 1;
	public static final int CHANGE_BLOCK = 0;
	public static final int CHANGE_ROLL_ADD = 100;
	public int changeState;
	private boolean changingScene;
	private int blockCounter;

	private boolean black;
	private int startLine;
	/**
	 * Text rows per message-box page. It is static and shared with drawList, which changes it for
	 * a single draw.
	 */
	private static int maxLine = 2;

	public static int spacerY = 5;
	public static int spacerX = 25;
	public static int storyWidth = Global.scrWidth - spacerX * 2;

	public static int msgW = Global.scrWidth;
	/**
	 * Two text rows plus padding above and below, e.g. a 20 px font gives 2*20+10 = 50 px; msgY
	 * then puts the box against the bottom edge.
	 */
	public static int msgH = Sys.fontHeight * maxLine + spacerY * 2;
	public static int msgX = 0;
	public static int msgY = Global.scrHeight - msgH;
	public static int txtX = msgX + spacerX;
	public static int txtY = msgY + spacerY;
	public static int txtW = msgW - spacerX * 2;
	public static int txtH = msgH - spacerY * 2;

	/**
	 * Number of characters drawMsg reveals for the current page. drawMsg raises it by one per
	 * call, and logicScriptAgent sets it to 0 on a new page or to the full length to skip the
	 * reveal.
	 */
	public static int drawNum = 0;
	public static Playerr msgIcon;
	public Playerr storyScreen;

	public void blackScreen(boolean black) {
		this.black = black;
	}

	/**
	 * Moves the frame and rebuilds the text area inside it with the standard padding, replacing
	 * anything set through setTxtBox.
	 */
	public void setMsgBox(int x, int y, int w, int h) {
		msgX = x;
		msgY = y;
		msgW = w;
		msgH = h;
		txtX = msgX + spacerX;
		txtY = msgY + spacerY;
		txtW = msgW - spacerX * 2;
		txtH = msgH - spacerY * 2;
	}

	public void setTxtBox(int x, int y, int w, int h) {
		txtX = x;
		txtY = y;
		txtW = w;
		txtH = h;
	}

	/**
	 * Sets target and current edges together, so the next drawSceneRect has nothing to animate and
	 * masks nothing.
	 */
	public void resetRect() {
		currX = currY = x = y = 0;
		currX2 = x2 = Global.scrWidth;
		currY2 = y2 = Global.scrHeight;
	}

	/**
	 * x..y2 are the target visible rectangle; currX..currY2 are the edges actually drawn, moved
	 * toward the targets one pixel per drawSceneRect call.
	 */
	public int x = 0, y = 0, x2 = Global.scrWidth, y2 = Global.scrHeight;
	public int currX = 0, currY = 0, currX2 = Global.scrWidth, currY2 = Global.scrHeight;

	public void addSubSys(SubSys sub) {
		subSys.addElement(sub);
	}

	/**
	 * Each current edge moves one pixel toward its target, then everything outside it is painted
	 * black: full-width bands above and below, plus left and right strips between them. renderHUD
	 * calls this twice, so a change of x from 0 to 40 takes 20 HUD draws.
	 */
	private void drawSceneRect(Graphics g) {
		if (currX < x)
			currX++;
		else if (currX > x)
			currX--;
		if (currX2 > x2)
			currX2--;
		else if (currX2 < x2)
			currX2++;
		if (currY < y)
			currY++;
		else if (currY > y)
			currY--;
		if (currY2 > y2)
			currY2--;
		else if (currY2 < y2)
			currY2++;

		g.setColor2D(0xff000000);
		if (currY > 0)
			g.fillRect(0, 0, Global.scrWidth, currY);
		if (Global.scrHeight - currY2 > 0)
			g.fillRect(0, currY2, Global.scrWidth, Global.scrHeight - currY2);
		if (currY2 - currY > 0)
			g.fillRect(0, currY, currX, currY2 - currY);
		if (currY2 - currY > 0 && Global.scrWidth - currX2 > 0)
			g.fillRect(currX2, currY, Global.scrWidth - currX2, currY2 - currY);
	}

	private void drawScript(Graphics g) {
		// The flags are checked in this order, so if several are set only the first box is drawn.
		if (Global.isTextBoxActive)
			drawMsgBox(g);
		else if (Global.isChoiceActive)
			drawChoiceBox(g);
		else if (Global.isListBoxActive)
			drawList(g);
		else if (Global.isStoryScreenActive) {
			drawStoryScreen(g);
		}
	}

	private void hideStoryScreen() {
		Global.isStoryScreenActive = false;
		if (storyScreen != null) {
			storyScreen.clear();
			storyScreen = null;
		}
	}

	/**
	 * The delay cycles 0..limit-1 and the story moves only when it wraps to 0, i.e. every second
	 * draw at limit 2. logicScriptAgent sets the speed to 2 on any story-screen call without
	 * Cancel.
	 */
	private int storyScrollSpeedDelay = 0;
	private int storyScrollSpeed = 1;
	private int storyScrollSpeedDelayLimit = 2;
	public int storyFontMinY = 0;

	private void renderScene(Graphics g) {
		switch (changeState) {
		case CHANGE_BLOCK: {
			// Block wipe: each 40 px cell gets a centred black square of side blockCounter. The
			// shift binds looser than the minus, so blockCounter 30 gives a 5 px offset. From 40
			// in steps of 2 it takes 20 calls to reach 0, and the next call ends the transition.
			if (blockCounter > 0)
				blockCounter -= 2;
			else
				changingScene = false;
			g.setColor2D(0xff000000);
			final int BLOCK_SIZE = 40;
			// The +1 adds a partial column and row, so screen sizes that are not multiples of 40
			// are still covered.
			int cols = Global.scrWidth / BLOCK_SIZE + 1;
			int rows = Global.scrHeight / BLOCK_SIZE + 1;
			for (int col = 0; col < cols; col++) {
				for (int row = 0; row < rows; row++) {
					g.fillRect(col * BLOCK_SIZE + (BLOCK_SIZE - blockCounter >> 1), row * BLOCK_SIZE + (BLOCK_SIZE - blockCounter >> 1), blockCounter, blockCounter);
				}
			}
		}
			break;
		case CHANGE_ROLL_SUB: {
			// Five 72-degree wedges of a 640 px circle centred on the screen. Each wedge starts at
			// 162 - rollCounter + i*72 and spans rollCounter degrees, so its end stays fixed while
			// it shrinks from 72 to 0 in steps of 3, opening the view over 24 calls. Local x and y
			// hide the scene-rect fields.
			if (rollCounter > 0)
				rollCounter -= 3;
			else
				changingScene = false;
			g.setColor2D(0xff000000);
			int s = 640;
			int x = Global.scrWidth - s >> 1;
			int y = Global.scrHeight - s >> 1;
			for (int i = 0; i < 5; i++) {
				g.fillArc(x, y, s, s, 162 - rollCounter + i * 360 / 5, rollCounter);
			}
		}
			break;
		case CHANGE_ROLL_ADD: {
			// Opposite of the roll above: each wedge starts at 90 + i*72 and grows from 0 to 72
			// degrees, and five full wedges make 360, so the screen ends fully black.
			if (rollCounter < 72)
				rollCounter += 3;
			else
				changingScene = false;
			g.setColor2D(0xff000000);
			int s = 640;
			int x = Global.scrWidth - s >> 1;
			int y = Global.scrHeight - s >> 1;
			for (int i = 0; i < 5; i++) {
				g.fillArc(x, y, s, s, 90 + i * 360 / 5, rollCounter);
			}
		}
			break;
		}
	}

	/**
	 * Loads the counter each mode starts from (40 for the block wipe, 72 or 0 for the rolls);
	 * renderScene then counts it toward its end value.
	 */
	private void setChangeScene(int type) {
		changeState = type;
		switch (type) {
		case SimpleGame.CHANGE_BLOCK:
			blockCounter = 40;
			break;
		case SimpleGame.CHANGE_ROLL_SUB:
			rollCounter = 72;
			break;
		case SimpleGame.CHANGE_ROLL_ADD:
			rollCounter = 0;
			break;
		}
		changingScene = true;
	}

	public static void nextNotify() {
		// Takes the oldest queued Notify, sends it and removes it from the queue. With the queue
		// empty it clears both the flag and currNotify.
		if (Global.notify.size() != 0) {
			Global.notifying = true;
			Notify n = (Notify) Global.notify.elementAt(0);
			n.sendNotify();
			Global.notify.removeElement(n);
		} else {
			Global.notifying = false;
			Global.currNotify = null;
		}
	}

	@Override
	public void render(Graphics g) {
		g.setFont(Sys.font);
		// The whole frame is cleared to black first, so the loading and black-screen early returns
		// leave a black frame.
		g.setColor2D(0xff000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		if (loadingProgress < loadingMax) {
			return;
		}

		if (black) {
			return;
		}

		// drawShock advances the offsets before painting; horizontal shake passes them swapped, so
		// its vertical swing becomes sideways. endShock then applies the opposite translation.
		if (shockRemain > 0) {
			drawShock(g);
			if (shockType == shockType_Hor)
				currSubSys.paint(g, shockY, shockX);
			else
				currSubSys.paint(g, shockX, shockY);
			endShock(g);
		} else {
			currSubSys.paint(g, 0, 0);
		}
	}

	/**
	 * Later draws land on top: subsystem HUD, scene mask, script box, UI items, notification,
	 * flash, transition and finally debug text. A transition therefore covers every overlay except
	 * the debug output.
	 */
	public void renderHUD(Graphics g) {
		g.setFont(Sys.font);
		if (loadingProgress < loadingMax) {
			drawLoading(g);
			return;
		}

		if (!black) {
			if (shockRemain > 0) {
				currSubSys.paintHUD(g);
			} else {
				currSubSys.paintHUD(g);
			}
		}
		if (currSubSys instanceof MapManager) {
			drawSceneRect(g);
			drawSceneRect(g);
		}

		drawScript(g);

		if (currSubSys instanceof MapManager) {
			for (int i = 0; i < Global.uiItem.size(); i++) {
				UIItem ui = (UIItem) (Global.uiItem.elementAt(i));
				ui.paint(g, 0, 0);
			}
		}
		// When the queue gets its first entry, this call only starts it and paints nothing. Once a
		// timed-out notification is found, the next one starts.
		if (!Global.notifying) {
			if (Global.notify.size() > 0) {
				nextNotify();
			}
		} else {
			// Relies on currNotify being set whenever notifying is true.
			if (Global.currNotify.isTimeout())
				nextNotify();
			else
				Global.currNotify.paint(g);
		}

		if (splashRemain > 0) {
			drawSplash(g);
		}

		if (changingScene) {
			renderScene(g);
		}

		if (Sys.DEBUG_DRAW_ON) {
			g.setColor2D(0xff0000ff);
			Painter.drawString(g, Gdx.app.getJavaHeap() / 1024 + "/" + Gdx.app.getNativeHeap() / 1024, 0, Sys.fontHeight * 2, Graphics.TOP | Graphics.LEFT);

			if (mm.getMainHero() != null) {
				try {
					g.setColor2D(0xff0000ff);
					Painter.drawString(g, "Debug-On 坐标：" + mm.getMainHero().x / 16f + "-" + mm.getMainHero().y / 16f, 0, 0, Graphics.TOP | Graphics.LEFT);
					Painter.drawString(g, "地图：" + mm.map.mapName, 0, Sys.fontHeight, Graphics.TOP | Graphics.LEFT);
				} catch (Exception e) {
					CatLog.printError(e);
				}
			}
			if (Sys.logString != null) {
				g.setFont(Sys.font);
				g.setColor2D(0xffffffff);
				for (int i = 0; i < Sys.logString.length; i++) {
					if (Sys.logString[i] != null)
						g.drawString(Sys.logString[i], 0, Sys.fontHeight * (i + 3), Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	// repaints once per loading step still to go, so the loading screen can advance
	public void forceRepaint() {
		// loadingProgress is read once, on entry, while loadingStop is read again on every pass.
		// Starting at 40 with a stop of 100 gives 60 repaints with 1 ms sleeps between them; an
		// interrupt is only logged and the loop goes on.
		for (int i = loadingProgress; i < loadingStop; i++) {
			mm.game.repaint();
			try {
				Thread.sleep(1L);
			} catch (InterruptedException e) {
				CatLog.printError(e);
			}
		}
	}

	protected void drawMsgBox(Graphics g) {
		// The optional icon is animated and drawn at the screen centre before the box, so the box
		// is painted over it.
		if (msgIcon != null) {
			msgIcon.playAction();
			msgIcon.paint(g, Global.scrWidth / 2, Global.scrHeight / 2);
		}
		Painter.drawBox(g, 0, msgY, msgW, msgH);
		drawMsg(g, txtX, txtY, txtW, txtH);
	}

	/**
	 * Only lines whose top lies strictly between storyFontMinY and the screen height are drawn.
	 * The text climbs until its last line passes above storyFontMinY, e.g. 10 lines of 20 px with
	 * the minimum at 0 close once storyY drops below -200.
	 */
	protected void drawStoryScreen(Graphics g) {
		g.setColor2D(0xff000000);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setColor2D(0xffffffff);
		for (int i = 0; i < Global.textMsg.length; i++) {
			if (Global.storyY + g.getFont().getHeight() * i > storyFontMinY && Global.storyY + g.getFont().getHeight() * i < Global.scrHeight)
				Painter.drawString(g, Global.textMsg[i], Global.storyX, Global.storyY + g.getFont().getHeight() * i, Graphics.TOP | Graphics.LEFT);
		}
		if (storyScreen != null) {
			storyScreen.playAction(0, -1);
			storyScreen.paint(g, Global.scrWidth / 2, Global.scrHeight / 2);
		}
		storyScrollSpeedDelay = (storyScrollSpeedDelay + 1) % storyScrollSpeedDelayLimit;
		if (storyScrollSpeedDelay == 0)
			Global.storyY -= storyScrollSpeed;
		if (Global.storyY + Global.textMsg.length * g.getFont().getHeight() < storyFontMinY) {
			hideStoryScreen();
		}
		g.setColor2D(0xffffffff);
		Painter.drawString(g, "跳过", Global.scrWidth, Global.scrHeight, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/**
	 * Typewriter drawing: colorLoc holds ascending character offsets at which colorArray[i] takes
	 * over. The colour in effect at the page start is found first, then it changes whenever the
	 * running offset hits a location exactly. Drawing stops once drawNum characters of this page
	 * have been drawn.
	 */
	protected void drawMsg(Graphics g, int X, int Y, int W, int H) {
		drawNum++;
		g.setColor2D(0xffffffff);
		int x = X;
		int y = Y;
		int lineHeight = g.getFont().getHeight();
		int counter = 0;
		int drawCounter = 0;
		for (int i = 0; i < startLine; i++) {
			counter += Global.textMsg[i].length();
		}
		// Looks for the first location beyond the page-start offset and uses the colour before it;
		// e.g. colorLoc {0,5} and offset 3 give colorArray[0]. colorLoc[0] must not be greater
		// than the offset, or index -1 would be read.
		if (counter <= Global.colorLoc[Global.colorLoc.length - 1]) {
			for (int i = 0; i < Global.colorLoc.length; i++) {
				if (counter < Global.colorLoc[i]) {
					g.setColor2D(Global.colorArray[i - 1]);
					break;
				}
			}
		} else {
			g.setColor2D(Global.colorArray[Global.colorLoc.length - 1]);
		}
		// W and H are not read; each textMsg entry is drawn as one row with no wrapping, x going
		// back to X on every row.
		for (int i = startLine; i < Global.textMsg.length && i < (startLine + maxLine); i++) {
			for (int j = 0; j < Global.textMsg[i].length(); j++) {
				for (int color = 0; color < Global.colorLoc.length; color++) {
					if (counter == Global.colorLoc[color]) {
						g.setColor2D(Global.colorArray[color]);
						break;
					}
				}
				char curChar = Global.textMsg[i].charAt(j);
				g.drawChar(curChar, x, y, Graphics.TOP | Graphics.LEFT);
				x += g.getFont().charWidth(curChar);
				counter++;
				drawCounter++;
				if (drawCounter == drawNum)
					return;
			}
			x = X;
			y += lineHeight;
		}
	}

	protected void drawList(Graphics g) {
		// The box height covers the prompt rows, the options and one spare row. The box is centred
		// vertically, starts at one eighth of the width and spans three quarters of it.
		int listBoxHeight = (Global.textMsg.length + Global.listBoxMsg.length + 1) * Sys.fontHeight;
		Painter.drawBox(g, Global.scrWidth >> 3, Global.scrHeight - listBoxHeight >> 1, (Global.scrWidth >> 2) * 3, listBoxHeight);
		// maxLine is static, so it is widened to the prompt's line count only for this draw and
		// then set back to the text box's 2 lines.
		maxLine = Global.textMsg.length;
		drawMsg(g, (Global.scrWidth >> 3) + spacerX, (Global.scrHeight - listBoxHeight >> 1) + spacerY, (Global.scrWidth >> 2) * 3, listBoxHeight - spacerY * 2);

		maxLine = 2;

		for (int i = 0; i < Global.listBoxMsg.length; i++) {
			// The option whose index equals the script value in vars[2] is drawn red;
			// logicScriptAgent moves that value up and down.
			if (ScFuncLib.getConst(ScGlobalVars.vars[2]).getValue() == i) {
				g.setColor2D(0xffff0000);
			} else
				g.setColor2D(0xffffffff);
			Painter.drawString(g, Global.listBoxMsg[i], Global.scrWidth / 4, (Global.scrHeight - listBoxHeight >> 1) + Sys.fontHeight / 2 + (Global.textMsg.length + i) * Sys.fontHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	protected void drawChoiceBox(Graphics g) {
		Painter.drawBox(g, 0, msgY, msgW, msgH);
		drawMsg(g, txtX, txtY, txtW, txtH);
		// The two answers sit at the bottom-left and bottom-right of the text area; Confirm
		// chooses 0 (left) and Cancel chooses 1 (right).
		Painter.drawString(g, Global.choiceSelect1, txtX, txtY + txtH, Graphics.LEFT | Graphics.BOTTOM);
		Painter.drawString(g, Global.choiceSelect2, txtX + txtW, txtY + txtH, Graphics.RIGHT | Graphics.BOTTOM);
	}

	public void drawSplash(Graphics g) {
		// With splashRemain at 4 the colours go color, color2, color, color2, then drawing stops
		// at 0.
		if (splashRemain % 2 == 0) {
			g.setColor2D(splashColor);
		} else {
			g.setColor2D(splashColor2);
		}
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		splashRemain--;
	}

	public void drawShock(Graphics g) {
		shockRemain--;
		// Random shake takes getRandomIn(0, 10) minus 5 on each axis and skips the swing logic.
		if (shockType == shockType_Ran) {
			shockX = Tool.getRandomIn(0, 10) - 5;
			shockY = Tool.getRandomIn(0, 10) - 5;
			return;
		}
		// shockY swings by shock_displace and turns only after passing the limit. For V with limit
		// 2 and step 2 it runs 0, -2, -4 (turn down, flip side), -2, 0 (turn up); V never goes
		// below 0 on the way down. Every top turn flips shockLeft.
		if (shockUp) {
			shockY -= shock_displace;

			if (shockY < -shockLimit[shockType]) {
				shockUp = false;
				shockLeft = !shockLeft;
			}
		} else {
			shockY += shock_displace;
			if (shockType == shockType_V) {
				if (shockY >= 0) {
					shockUp = true;
				}
			} else {
				if (shockY > shockLimit[shockType]) {
					shockUp = true;
				}
			}
		}
		// V shake mirrors shockY into shockX, so the offset traces a V. For the other types shockX
		// keeps whatever value it had.
		if (shockType == shockType_V)
			if (shockLeft)
				shockX = shockUp ? shockY : -shockY;
			else
				shockX = shockUp ? -shockY : shockY;
	}

	public void endShock(Graphics g) {
		if (shockType == shockType_Hor)
			g.translate(-shockY, -shockX);
		else
			g.translate(-shockX, -shockY);
	}

	/**
	 * Steps run in order: swap (the old one stays in lastSubSys), optionally clear the old,
	 * optionally init the new, start a transition (-1 means none) and reset key state, so no key
	 * state from before the switch is carried over. newParser is not read.
	 */
	public void setCurrSys(SubSys s, int changeScene, boolean clearLast, boolean initNew, boolean newParser) {
		System.out.print("====SimpleGame.setGameState from" + currSubSys + " ");
		lastSubSys = currSubSys;
		currSubSys = s;

		System.out.println("====to " + currSubSys);
		if (clearLast) {
			System.out.println("====" + lastSubSys + " clear");
			lastSubSys.clear();
		}
		if (initNew) {
			System.out.println("====" + currSubSys + " init");
			currSubSys.init();
		}
		if (changeScene != -1) {
			setChangeScene(changeScene);
		} else
			changingScene = false;

		Global.resetKeyState();

	}

	@Override
	public void setPlatform(Platform p) {
		platform = p;
	}

	@Override
	public void repaint() {
		// Does nothing until setPlatform has been called.
		if (platform != null) {
			platform.repaint();
			platform.serviceRepaints();
		}
	}

	@Override
	public void resume() {
		currSubSys.resume();
		paused = false;
	}

	@Override
	public void pause() {
		currSubSys.pause();
		paused = true;
	}

	@Override
	public void logic() {
		// The loop counter goes up even while paused or loading.
		Global.MAIN_LOOP++;
		if (isPaused()) {
			return;
		}
		if (loadingProgress < loadingStop) {

			return;
		}

		// The interpreter only advances when no script box is open and no blocking notification is
		// showing; otherwise open boxes take input through logicScriptAgent.
		if (!Global.isTextBoxActive && !Global.isListBoxActive && !Global.isChoiceActive && !Global.isStoryScreenActive) {
			if (!Global.notifying || !Global.currNotify.blocking)
				parser.run();
		} else {
			logicScriptAgent();
		}
		checkLogic();

	}

	public void checkLogic() {
		// Nothing runs during loading or a transition. A blocking notification takes the Confirm
		// key and closes itself; otherwise the current subsystem gets its logic.
		if (loadingProgress < loadingMax || changingScene)
			return;
		if (Global.notifying && Global.currNotify.blocking) {
			if (Global.Confirm()) {
				Global.currNotify.notifyClose();
				Global.resetKeyState();
			}
		} else {
			if (!changingScene)
				currSubSys.logic();
		}
	}

	public static void setLoadingProgress(int p) {
		// Only raises progress, so calls that arrive out of order cannot move the bar backward.
		if (loadingProgress < p) {
			loadingProgress = p;
		}
	}

	public void drawLoading(Graphics g) {
		if (showLoading) {
			// Goes up one percent per HUD draw, but not past loadingStop. At exactly 100 it resets
			// loadingStop and hides the text; if showLoading is false, nothing is drawn and
			// progress stays put.
			if (loadingProgress < loadingStop) {
				loadingProgress++;
			}
			g.setColor2D(0xffffffff);
			Painter.drawString(g, "载入中" + loadingProgress + "%", Global.scrWidth >> 1, Global.scrHeight >> 1, Graphics.TOP | Graphics.HCENTER);
			if (loadingProgress == loadingMax) {
				loadingStop = 0;
				showLoading = false;
			}
		}
	}

	public void onLoadFinish() {
		// Vector allows duplicates, so calling this again would register the same subsystems and
		// save entries a second time.
		subSys.addElement(cover);
		subSys.addElement(mm);
		subSys.addElement(movie);
		save.needStore.addElement(mm);
		save.needStore.addElement(parser);
	}

	@Override
	public boolean isPaused() {
		return paused;
	}

	@Override
	public void pointerPressed(float x, float y, int pointer) {
		// The base class always sees the event; the subsystem sees it only once loading has
		// reached loadingStop. The HUD pointer handlers below are not gated this way.
		super.pointerPressed(x, y, pointer);
		if (loadingProgress < loadingStop) {
			return;
		}
		currSubSys.pointerPressed(x, y, pointer);
	}

	@Override
	public void pointerDragged(float x, float y, int pointer) {
		super.pointerDragged(x, y, pointer);
		if (loadingProgress < loadingStop) {
			return;
		}
		currSubSys.pointerDragged(x, y, pointer);
	}

	@Override
	public void pointerReleased(float x, float y, int pointer) {
		super.pointerReleased(x, y, pointer);
		if (loadingProgress < loadingStop) {
			return;
		}
		currSubSys.pointerReleased(x, y, pointer);
	}

	@Override
	public void stop() {
		platform.exit();
	}

	@Override
	public void init() {

	}

	@Override
	public void clear() {

	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		super.HUDPointerDragged(x, y, pointer);
		currSubSys.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
		currSubSys.HUDPointerPressed(x, y, pointer);
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		super.HUDPointerReleased(x, y, pointer);
		currSubSys.HUDPointerReleased(x, y, pointer);
	}

	@Override
	public void keyPressed(int keycode) {
		super.keyPressed(keycode);
	}

	public void logicScriptAgent() {
		if (Global.isTextBoxActive) {
			// The first press completes the page by setting drawNum to the length of the current
			// two lines; the next one opens the next page or closes the box. Lines of 10 and 8
			// characters with drawNum 5 jump to 18.
			if (Global.Fire() | Global.pointerPressed) {
				int total = Global.textMsg[startLine].length();
				if (Global.textMsg.length > startLine + 1)
					total += Global.textMsg[startLine + 1].length();
				if (drawNum < total) {
					drawNum = total;
				} else if (startLine + maxLine >= Global.textMsg.length) {
					startLine = 0;
					if (msgIcon != null) {
						msgIcon.clear();
						msgIcon = null;
					}
					Global.isTextBoxActive = false;
				} else {
					drawNum = 0;
					startLine += maxLine;
					System.out.println("nextLine maxline=" + maxLine + " start=" + startLine);
				}
			}
		} else if (Global.isStoryScreenActive) {
			if (Global.Cancel()) {
				hideStoryScreen();
			} else {
				storyScrollSpeed = 2;
			}
		} else if (Global.isChoiceActive) {
			// The answer goes to the script value in vars[2]: 0 for Confirm, 1 for Cancel.
			Const locConst = ScFuncLib.getConst(ScGlobalVars.vars[2]);
			if (Global.Confirm()) {
				locConst.setValue(0);
				Global.isChoiceActive = false;
			} else if (Global.Cancel()) {
				locConst.setValue(1);
				Global.isChoiceActive = false;
			}
		} else if (Global.isListBoxActive) {
			Const locConst = ScFuncLib.getConst(ScGlobalVars.vars[2]);
			if (Global.Up()) {
				// Adding the length before the modulo keeps it positive: index 0 of 3 options goes
				// up to (0+3-1)%3 = 2.
				locConst.setValue((locConst.getValue() + Global.listBoxMsg.length - 1) % Global.listBoxMsg.length);
			} else if (Global.Down()) {
				locConst.setValue((locConst.getValue() + Global.listBoxMsg.length + 1) % Global.listBoxMsg.length);
			} else if (Global.Fire()) {
				Global.isListBoxActive = false;
			}
		}
		// Clears key state after every call, so a press is handled only once.
		Global.resetKeyState();
	}

}
