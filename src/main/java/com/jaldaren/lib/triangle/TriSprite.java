/*
 * Draws one textured triangle with a TriBatch. A 15-float array holds, for each corner, its
 * position, its packed color and its texture coordinates, in the layout passed to the batch.
 * setColor and setRegion write colors and texture coordinates straight into the array. Positions
 * are cached and rebuilt lazily in getVertices from the untransformed corners plus the origin,
 * scale, rotation and position kept by TriUnit. The transform setters raise the dirty flag, while
 * translate shifts a clean cache in place.
 */
package com.jaldaren.lib.triangle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.NumberUtils;

public class TriSprite extends TriUnit {
	/**
	 * Offsets into vertices: each corner takes five floats (x, y, packed color, u, v), so corner n
	 * starts at index 5*n.
	 */
	final static public int X0 = 0;
	final static public int Y0 = 1;
	final static public int C0 = 2;
	final static public int U0 = 3;
	final static public int V0 = 4;
	final static public int X1 = 5;
	final static public int Y1 = 6;
	final static public int C1 = 7;
	final static public int U1 = 8;
	final static public int V1 = 9;
	final static public int X2 = 10;
	final static public int Y2 = 11;
	final static public int C2 = 12;
	final static public int U2 = 13;
	final static public int V2 = 14;

	/**
	 * The sprite's own region; the constructors must assign it before calling setRegion, which
	 * dereferences it.
	 */
	TriRegion region;

	float x0, y0; // first vertex point
	float x1, y1; // second vertex point
	float x2, y2; // third vertex point

	protected boolean dirty = true;

	final float[] vertices = new float[15];

	public TriSprite(Texture texture, Triangle triangle) {
		region = new TriRegion(texture, triangle);
		setRegion(region);
		setColor(1.0f, 1.0f, 1.0f, 1.0f);
		// The region's corner coordinates become the untransformed corners, so the sprite starts
		// at the triangle's own size and placement.
		setVertices(region.getRegionX0(), region.getRegionY0(), region.getRegionX1(), region.getRegionY1(),
				region.getRegionX2(), region.getRegionY2());
		setOrigin(0.0f, 0.0f);
	}

	public TriSprite(TriRegion region) {
		// Copies the argument so later changes to the caller's region do not reach this sprite;
		// setRegion below still reads its texture coordinates from the argument.
		this.region = new TriRegion(region);
		setRegion(region);
		setColor(1.0f, 1.0f, 1.0f, 1.0f);
		setVertices(region.getRegionX0(), region.getRegionY0(), region.getRegionX1(), region.getRegionY1(),
				region.getRegionX2(), region.getRegionY2());
		setOrigin(0.0f, 0.0f);
	}

	public void draw(TriBatch batch) {
		// getVertices refreshes any stale positions before the whole array goes to the batch with
		// the region's texture.
		batch.draw(region.texture, getVertices(), 0, 15);
	}

	@Override
	public void draw(TriBatch batch, float parentAlpha) {
		Color color = getColor();
		// Alpha is scaled by parentAlpha for this draw only and then restored, e.g. 0.8 under a
		// parent alpha of 0.5 draws at 0.4 and returns to 0.8.
		float oldAlpha = color.a;
		color.a *= parentAlpha;
		setColor(color);
		draw(batch);
		color.a = oldAlpha;
		setColor(color);
	}

	public float[] getVertices() {
		if (dirty) {
			dirty = false;

			final float[] vertices = this.vertices;
			// Corners are made relative to the origin so that scaling and rotation pivot there;
			// worldOriginX and worldOriginY add the origin back together with the position.
			float localX0 = -originX + x0;
			float localY0 = -originY + y0;
			float localX1 = -originX + x1;
			float localY1 = -originY + y1;
			float localX2 = -originX + x2;
			float localY2 = -originY + y2;
			float worldOriginX = this.x + originX;
			float worldOriginY = this.y + originY;

			if (scaleX != 1 || scaleY != 1) {
				localX0 *= scaleX;
				localY0 *= scaleY;
				localX1 *= scaleX;
				localY1 *= scaleY;
				localX2 *= scaleX;
				localY2 *= scaleY;
			}

			// A standard 2D rotation by the angle in degrees, using table approximations of sine
			// and cosine. Example: origin (0,0), position (10,5), corner (2,0) and rotation 90
			// give about (10,7).
			if (rotation != 0) {
				float cos = MathUtils.cosDeg(rotation);
				float sin = MathUtils.sinDeg(rotation);

				float pX = localX0 - 0;
				float pY = localY0 - 0;
				vertices[X0] = cos * pX - sin * pY + worldOriginX;
				vertices[Y0] = sin * pX + cos * pY + worldOriginY;

				pX = localX1 - 0;
				pY = localY1 - 0;
				vertices[X1] = cos * pX - sin * pY + worldOriginX;
				vertices[Y1] = sin * pX + cos * pY + worldOriginY;

				pX = localX2 - 0;
				pY = localY2 - 0;
				vertices[X2] = cos * pX - sin * pY + worldOriginX;
				vertices[Y2] = sin * pX + cos * pY + worldOriginY;
			} else {
				vertices[X0] = localX0 + worldOriginX;
				vertices[Y0] = localY0 + worldOriginY;

				vertices[X1] = localX1 + worldOriginX;
				vertices[Y1] = localY1 + worldOriginY;

				vertices[X2] = localX2 + worldOriginX;
				vertices[Y2] = localY2 + worldOriginY;
			}
		}
		return vertices;
	}

	public void setColor(float r, float g, float b, float a) {
		// Packs the components into an int with alpha in the top byte and red in the bottom, e.g.
		// (1,1,1,1) gives 0xFFFFFFFF, then converts it to the float form stored in the array;
		// colors are never recomputed, so the dirty flag is left alone.
		float floatColor = NumberUtils.intToFloatColor((int) (255 * a) << 24 | (int) (255 * b) << 16
				| (int) (255 * g) << 8 | (int) (255 * r));
		final float[] vertices = this.vertices;
		vertices[C0] = floatColor;
		vertices[C1] = floatColor;
		vertices[C2] = floatColor;
	}

	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
		dirty = true;
	}

	public void setRegion(TriRegion region) {
		this.region.setRegion(region);

		float[] vertices = this.vertices;
		vertices[U0] = region.getRegionU0();
		vertices[V0] = region.getRegionV0();

		vertices[U1] = region.getRegionU1();
		vertices[V1] = region.getRegionV1();

		vertices[U2] = region.getRegionU2();
		vertices[V2] = region.getRegionV2();
	}

	@Override
	public void setRotation(float degrees) {
		super.setRotation(degrees);
		dirty = true;
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		dirty = true;
	}

	/**
	 * Stores untransformed corner points and marks the cache dirty, so getVertices recomputes
	 * from them.
	 */
	public void setVertices(float x0, float y0, float x1, float y1, float x2, float y2) {
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		dirty = true;
	}

	@Override
	public void translate(float xAmount, float yAmount) {
		super.translate(xAmount, yAmount);
		// A stale cache is rebuilt from the new position anyway, so it is left alone; a clean
		// cache is shifted corner by corner, which gives the same result as a full rebuild.
		if (dirty)
			return;
		float[] vertices = this.vertices;
		vertices[X0] += xAmount;
		vertices[Y0] += yAmount;
		vertices[X1] += xAmount;
		vertices[Y1] += yAmount;
		vertices[X2] += xAmount;
		vertices[Y2] += yAmount;
	}
}
