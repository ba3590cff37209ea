package com.brivavan.engine.map.perspective;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

/**
 * One map cell: a tile image, its index among all tiles of the map's sheets, and a J2ME transform
 * code (0..7).
 */
public class MapTile {
	public Image img;
	public int no;
	private byte rotate;

	public MapTile(Image img, int no) {
		this.img = img;
		this.no = no;
	}

	public void setRotate(byte r) {
		rotate = r;
	}

	public void drawCell(Graphics g, int x, int y) {
		if (img != null) {
			g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), rotate, x, y, 0);
		}
	}
}
