package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;

/**
 * A block drawn from one image, turned by a J2ME transform code (0..7).
 */
public class StillBlock extends Block {
	public String name;
	public Image img;
	private byte rotate;

	public void setRotate(byte r) {
		rotate = r;
	}

	@Override
	public void paint(Graphics g, float x, float y) {
		if (img != null) {
			g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), rotate, this.x + x, this.y + y, 0);
		}
	}

	/**
	 * The image belongs to the map's image table, which releases it.
	 */
	@Override
	public void clear() {
		img = null;
	}
}
