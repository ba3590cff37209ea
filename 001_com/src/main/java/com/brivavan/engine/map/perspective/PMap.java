package com.brivavan.engine.map.perspective;

import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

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

	public PMap(MapManager mm) {
		this.mm = mm;
	}

	public void loadMap(String name, int x, int y, boolean wrap, boolean canScroll) {
	}

	public void loadBaseMap(DataInputStream dis) throws IOException {
	}

	public void addRole(Role r) {
		roleList.add(r);
	}

	public void sortAllSpr() {
	}

	public int getPassType(int tx, int ty) {
		return 1;
	}

	public boolean isPassType(int tx, int ty, int type) {
		return false;
	}

	public void setMapOffset(float x, float y) {
	}

	public void setViewport(int x, int y, int w, int h) {
	}

	public void setForceMinRect(boolean b) {
	}

	protected void adjustViewPort() {
	}

	public void checkJump(float x, float y) {
	}

	public void logic() {
	}

	public void paint(Graphics g, float x, float y, boolean needSort) {
	}

	public void paintBlock(Block b, Graphics g, float x, float y) {
	}

	public void drawNormalTile(Graphics g, float camX, float camY) {
	}

	protected void drawBg(Graphics g, boolean before) {
	}

	protected void drawSprites(Block[] a, Graphics g, float x, float y, boolean flag) {
	}

	protected void drawSprites(RoleList l, Block[] a, Graphics g, float x, float y, boolean needSort) {
	}

	protected void sort(Block[] a) {
	}

	protected Image getImage(String name) {
		return null;
	}

	protected void clearHash() {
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
