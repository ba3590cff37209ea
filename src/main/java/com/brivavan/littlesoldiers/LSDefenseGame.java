/*
 * Acts as the top-level game object: it draws the loading screen, owns the cover screen and the
 * map manager, and offers text helpers for shadowed and wrapped strings. Its static block loads
 * turret, enemy, level and global data when the class is first initialised, before any instance
 * exists. After onLoadFinish builds cover and mm and makes cover the current subsystem, each
 * drawLoading call advances loadingProgress and lets mm load resources in steps until progress
 * reaches 100.
 */
package com.brivavan.littlesoldiers;

import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Painter;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Font;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.def.Enemys;
import com.brivavan.littlesoldiers.def.Level;
import com.brivavan.littlesoldiers.def.LevelData;
import com.brivavan.littlesoldiers.def.TurretDef;
import com.brivavan.littlesoldiers.lan.Lan;

public class LSDefenseGame extends SimpleGame {
	public static LSDefenseGame instance;

	public static int SPLIT_NONE = 0;
	public static int SPLIT_CHAR = 1;
	public static int SPLIT_WORD = 2;

	static {
		TurretDef.load();
		Enemys.load();
		Level.load();
		LevelData.load();
		Global.loadBin();

	}
	/**
	 * Random index into Lan.tip for the loading tip; it is re-rolled each time a loading screen
	 * finishes.
	 */
	private int tipNo = Tool.getRandom(Lan.tip.length);
	private CollisionArea[] rect;
	private Playerr load;

	// draws a shadow copy offset by 2 pixels, then the text itself
	public static final void drawString(Graphics g, String s, float x, float y, int anchor, int outlineCol, int col, Font font) {
		g.setFont(font);
		Painter.drawString(g, s, x + 2, y + 2, anchor, outlineCol);
		Painter.drawString(g, s, x, y, anchor, col);
	}

	public static final void drawString(Graphics g, String s, float x, float y, int anchor, int col, Font font) {
		g.setFont(font);
		Painter.drawString(g, s, x, y, anchor, col);
	}

	public LSDefenseGame() {
		instance = this;
	}

	/**
	 * Draws str as one or more lines and returns how many it drew; splitType must be one of the
	 * three SPLIT constants, since any other value leaves str_s null.
	 */
	public static final int drawStringWithSplit(Graphics g, String str, float x, float y, int anchor, float width, int splitType) {
		System.out.println("splitType=" + splitType);
		String[] str_s = null;
		if (splitType == SPLIT_NONE) {
			str_s = new String[] { str };
		} else if (splitType == SPLIT_CHAR) {
			str_s = Tool.cutString(g.getFont(), str, width);
		} else if (splitType == SPLIT_WORD) {
			str_s = Tool.cutToken(g.getFont(), str, width, " ");
		}

		for (int i = 0; i < str_s.length; i++) {
			// Lines stack by font height: with three lines and a 20-pixel font they sit at y, y+20
			// and y+40.
			g.drawString(str_s[i], x, y + i * g.getFont().getHeight(), anchor);
		}

		return str_s.length;
	}

	@Override
	public void drawLoading(Graphics g) {
		if (showLoading) {
			if (loadingProgress < loadingStop) loadingProgress++;

			// The sprite and its areas are built once per loading screen; rect[0] bounds the
			// progress bar, rect[1] the level title and rect[2] the tip, all placed around the
			// screen centre.
			if (load == null) {
				load = new Playerr(Sys.spriteRoot + "UI_Loading", true, true);

				rect = load.getFrame(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			}

			// This is checked every frame, so mm loads a slice of resources whenever progress sits
			// on a multiple of 5, including repeatedly while progress is held at loadingStop.
			if (loadingProgress % 5 == 0) {
				mm.loadResource();
			}

			load.getFrame(2).paintFrame(g);
			load.getFrame(0).paintFrame(g);

			// Frame 1 is clipped to a share of the bar width equal to the progress percentage: at
			// 40 with a 300-pixel bar, 120 pixels show.
			g.setClip((int) rect[0].x, (int) rect[0].y, (int) rect[0].width * loadingProgress / 100, (int) rect[0].height);
			load.getFrame(1).paintFrame(g);

			g.setClip(0, 0, Global.scrWidth, Global.scrHeight);

			drawString(g, Lan.levelName[cover.selectedLevel], rect[1].centerX(), rect[1].centerY(), Graphics.CENTER, -1442840576, -1, Global.fontFree.setTrueTypeSize(42));

			drawString(g, Lan.loadingMode, Global.halfScrW + 50, rect[1].centerY() + 80, Graphics.RIGHT_VCENTER, -1442840576, -1, Global.fontFree.setTrueTypeSize(24));

			drawString(g, Lan.loadingDiff, Global.halfScrW + 50, rect[1].centerY() + 115, Graphics.RIGHT_VCENTER, -1442840576, -1, Global.fontFree.setTrueTypeSize(24));
			// Values share x and y with their labels but are left-anchored, so each label and
			// value meet at the same point.
			drawString(g, "" + Lan.mode[cover.mode + 1], Global.halfScrW + 50, rect[1].centerY() + 80, Graphics.LEFT_VCENTER, -1442840576, -1, Global.fontFree.setTrueTypeSize(24));
			drawString(g, "" + Lan.diffNames[cover.diff], Global.halfScrW + 50, rect[1].centerY() + 115, Graphics.LEFT_VCENTER, -1442840576, -1, Global.fontFree.setTrueTypeSize(24));

			String[] tip_str = Tool.cutToken(Global.fontItalicFree.setTrueTypeSize(16), Lan.tip[tipNo], 700, " ");
			for (int i = 0; i < tip_str.length; i++) {
				drawString(g, tip_str[i], rect[2].centerX(), rect[2].centerY() - 30 + i * 16, Graphics.CENTER, -1442840576, 15988614, Global.fontItalicFree.setTrueTypeSize(16));
			}

			// Finishing resets the stop point, hides the screen and releases the sprite so the
			// next loading screen rebuilds it.
			if (loadingProgress == 100) {
				loadingStop = 0;
				showLoading = false;
				tipNo = Tool.getRandom(Lan.tip.length);
				load.clear();
				load = null;
			}
		}
	}

	public LSDefenseCover cover;
	public LSDefenseMapManager mm;

	@Override
	public void onLoadFinish() {
		super.onLoadFinish();

		cover = new LSDefenseCover(this);
		mm = new LSDefenseMapManager(this);

		setCurrSys(cover, -1, true, true, false);
	}
}
