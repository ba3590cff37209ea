package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * One image placed in a frame, stretched to width x height. Each frame has its own modules.
 */
public class Module {
	public float width, height;
	/** Reports the module's size, bound or not, as the image is stretched to it. */
	public TextureRegion textureRegion = new TextureRegion() {
		@Override
		public int getRegionWidth() {
			return (int) width;
		}

		@Override
		public int getRegionHeight() {
			return (int) height;
		}
	};
	public boolean colorFilter;

	boolean visible = true;
	private AnimationGroup ag;
	private int img;

	Module(AnimationGroup ag, int img, float width, float height) {
		this.ag = ag;
		this.img = img;
		this.width = width;
		this.height = height;
	}

	void bind() {
		if (textureRegion.getTexture() != ag.texture(img)) {
			textureRegion.setRegion(ag.texture(img));
		}
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	/**
	 * Draws this module alone at (x, y), placed by the anchor.
	 */
	public void paint(Graphics g, float x, float y, int anchor) {
		bind();
		g.draw(textureRegion, x, y, anchor);
	}

	/**
	 * Draws the module at (lx, ly) from the origin (ox, oy), turned by mrot about its own centre,
	 * then scaled and turned by rot about the origin. Degrees turn counter-clockwise on screen.
	 */
	void draw(Graphics g, float ox, float oy, float lx, float ly, float mrot, float rot, float sx, float sy) {
		bind();
		float cx = (lx + width / 2) * sx, cy = (ly + height / 2) * sy;
		double a = Math.toRadians(rot);
		float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
		g.draw(textureRegion, ox + cx * cos + cy * sin - width / 2, oy - cx * sin + cy * cos - height / 2, width / 2, height / 2, width, height, sx, sy, rot + mrot);
	}
}
