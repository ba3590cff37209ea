package com.brivavan.engine.map.perspective;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A tile map with its roles and sprites. pass[y][x] holds each tile's pass type: 0 is free.
 */
public class PMap {
	public static int tileWH = 40;
	public byte[][] pass;
	public int mapRealWidth, mapRealHeight;
	public int tileXSum, tileYSum, tileLayer;
	public MapTile[][][] mapArray;
	protected String[] imgName;
	protected String mapPlace;
	public String mapName;
	public MapManager mm;
	public RoleList roleList = new RoleList(this);
	public Vector evtList = new Vector();
	public float viewX, viewY;
	protected int viewWidth, viewHeight;
	protected Block[] mapSprite_bottom = new Block[0], mapSprite = new Block[0], mapSprite_top = new Block[0], jumpSprite = new Block[0];
	protected Block[] layer = new Block[0];
	protected Vector excitableBlock = new Vector(), hittableBlock = new Vector();
	protected int bgColor;
	protected boolean shutDownMap;
	protected boolean cleared;
	protected boolean needSortBottomSpr, needSortTopSpr;
	/** Set by sortAllSpr: the roles and middle sprites are sorted at the next draw. */
	private boolean needSortSpr;
	/** The rectangle the view must stay inside. */
	private int portX, portY, portW, portH;
	private Hashtable images = new Hashtable();

	public PMap(MapManager mm) {
		this.mm = mm;
	}

	/**
	 * Reads the map file Sys.imgRoot + name through loadBaseMap. Loading a map ends the loading
	 * screen and makes the manager the current system, unless it already is (a restart).
	 */
	public void loadMap(String name, int x, int y, boolean wrap, boolean canScroll) {
		mapName = name;
		try {
			DataInputStream dis = new DataInputStream(CatFileReader.read(Sys.imgRoot + name).read());
			try {
				loadBaseMap(dis);
			} finally {
				dis.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read map " + name, e);
		}
		adjustViewPort();
		SimpleGame.loadingStop = SimpleGame.loadingMax;
		if (mm.game.currSubSys != mm) {
			mm.game.setCurrSys(mm, -1, true, true, false);
		}
	}

	public void loadBaseMap(DataInputStream dis) throws IOException {
	}

	public void addRole(Role r) {
		roleList.add(r);
	}

	/**
	 * Marks every sprite list for sorting. The sort waits for the next paint, because roles are
	 * added and removed while the role list is being walked.
	 */
	public void sortAllSpr() {
		needSortSpr = needSortBottomSpr = needSortTopSpr = true;
	}

	/**
	 * @return the pass type of tile (tx, ty), or -1 off the map
	 */
	public int getPassType(int tx, int ty) {
		if (pass == null || ty < 0 || ty >= pass.length || tx < 0 || tx >= pass[ty].length) {
			return -1;
		}
		return pass[ty][tx];
	}

	public boolean isPassType(int tx, int ty, int type) {
		return getPassType(tx, ty) == type;
	}

	/**
	 * Sets the view offset, kept inside the viewport given to setViewport.
	 */
	public void setMapOffset(float x, float y) {
		viewX = Math.max(portX, Math.min(x, portX + portW - viewWidth));
		viewY = Math.max(portY, Math.min(y, portY + portH - viewHeight));
	}

	public void setViewport(int x, int y, int w, int h) {
		portX = x;
		portY = y;
		portW = w;
		portH = h;
		adjustViewPort();
	}

	/**
	 * With b, the camera is kept inside the viewport and may zoom out until it fills the screen.
	 */
	public void setForceMinRect(boolean b) {
		if (b)
			StageApplicationAdapter.instance.setWorldRect(portX, portY, portW, portH);
	}

	protected void adjustViewPort() {
		setMapOffset(viewX, viewY);
	}

	public void checkJump(float x, float y) {
	}

	public void logic() {
	}

	public void paint(Graphics g, float x, float y, boolean needSort) {
	}

	public void paintBlock(Block b, Graphics g, float x, float y) {
		b.paint(g, x, y);
	}

	public void drawNormalTile(Graphics g, float camX, float camY) {
	}

	protected void drawBg(Graphics g, boolean before) {
	}

	/**
	 * With paintBlock set, each block goes through paintBlock; otherwise it paints itself.
	 */
	protected void drawSprites(Block[] a, Graphics g, float x, float y, boolean paintBlock) {
		for (int i = 0; i < a.length; i++) {
			if (paintBlock) {
				paintBlock(a[i], g, x, y);
			} else {
				a[i].paint(g, x, y);
			}
		}
	}

	/**
	 * Draws the roles and the blocks together, in ascending getBottomY.
	 */
	protected void drawSprites(RoleList l, Block[] a, Graphics g, float x, float y, boolean needSort) {
		if (needSort || needSortSpr) {
			l.sort();
			sort(a);
			needSortSpr = false;
		}
		Role r = l.start;
		int i = 0;
		while (r != null || i < a.length) {
			if (r != null && (i == a.length || r.getBottomY() <= a[i].getBottomY())) {
				paintBlock(r, g, x, y);
				r = r.next;
			} else {
				paintBlock(a[i++], g, x, y);
			}
		}
	}

	/**
	 * Sorts by ascending getBottomY, keeping the order of equal keys.
	 */
	protected void sort(Block[] a) {
		for (int i = 1; i < a.length; i++) {
			Block b = a[i];
			int j = i - 1;
			for (; j >= 0 && a[j].getBottomY() > b.getBottomY(); j--) {
				a[j + 1] = a[j];
			}
			a[j + 1] = b;
		}
	}

	/**
	 * A sprite image under Sys.imgRoot, loaded once until clearHash.
	 */
	protected Image getImage(String name) {
		Image img = (Image) images.get(name);
		if (img == null) {
			img = Tool.getImage(Sys.imgRoot + name);
			if (img != null) {
				images.put(name, img);
			}
		}
		return img;
	}

	protected void clearHash() {
		for (Enumeration e = images.elements(); e.hasMoreElements();) {
			((Image) e.nextElement()).recycle();
		}
		images.clear();
	}

	public int getCellWidth() {
		return tileWH;
	}

	public int getCellHeight() {
		return tileWH;
	}

	public void clear() {
	}

	public void reload() {
	}
}
