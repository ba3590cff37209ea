/*
 * Adapts a top-left-origin 2D drawing API to a libGDX SpriteBatch, which draws from a bottom-left
 * origin. Every drawing call adds the current translation (transx, transy), then flips y against
 * Global.scrHeight. Sprites and text go through the batch. Lines, rectangles, arcs and polygons
 * end the batch, draw through GLFieldRenderer and then restart it. Colour is kept in r, g, b, a
 * and pushed to the batch and the field renderer, clipping uses the GL scissor test, and the
 * bitmap fonts are static, shared and loaded by the first constructor that finds them. setOffset
 * must come before begin(), since begin() copies the offset into the translation and the clip.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.util.Settings;

import java.util.Vector;

public class Graphics extends SpriteBatch {
	/**
	 * Offset that begin() copies into transx/transy and, negated, into the clip origin; set
	 * through setOffset.
	 */
	public int										offx, offy;
	/**
	 * Multiplies drawn widths and heights in the sprite overloads; positions and shape primitives
	 * ignore it.
	 */
	public float									scaleX, scaleY;

	/**
	 * Current translation added to every x and y; begin() resets it to the offset and translate()
	 * accumulates onto it.
	 */
	public int										transx;
	public int										transy;
	/**
	 * Clip rectangle as passed to setClip, in untranslated top-left units rather than pixels.
	 */
	private int										clipx, clipy, clipw, cliph;
	/**
	 * Single saved clip that setClip fills before overwriting and clipBack restores.
	 */
	private int										lastClipx, lastClipy, lastClipw, lastCliph;

	/**
	 * Packed ARGB from the last setColor2D or setColor2DAlpha call; the other colour setters leave
	 * it unchanged.
	 */
	public int										color2D;
	/**
	 * Current colour components in 0..1, read by drawString and the shape primitives.
	 */
	public float									r = 1, g = 1, b = 1, a = 1;
	/**
	 * Reused by every drawRegion call, so a region set up there does not survive the next call.
	 */
	private TextureRegion							tempRegion;

	/**
	 * Shared by all instances; when the needItalicFont or needBoldFont flag is off, that field
	 * points at the normal font, so scaling one scales both.
	 */
	static public CatBitmapFont						bitmapFont_normal, bitmapFont_italic, bitmapFont_bold;

	private Font									font;

	/**
	 * Base names resolved under Sys.fontRoot with ".fnt" and ".png" appended.
	 */
	private static String							normalFnt	= "font";
	private static String							boldFnt		= "font_bold";
	private static String							italicFnt	= "font_italic";

	private OrthographicCamera						camera;

	private GLFieldRenderer							fieldRenderer;

	/**
	 * Map the scissor rectangle onto real pixels in setClip; changed only through setClipScale.
	 */
	private float									clipScaleX	= 1.0f;
	private float									clipScaleY	= 1.0f;
	private int										clipOffsetX, clipOffsetY;

	/**
	 * Anchor bit flags, combined with OR; each axis tests its flags in a fixed priority order.
	 */
	public static final int							BASELINE	= 64;
	public static final int							BOTTOM		= 32;
	public static final int							RIGHT		= 8;
	public static final int							HCENTER		= 1;
	public static final int							VCENTER		= 2;
	public static final int							LEFT		= 4;
	public static final int							TOP			= 16;

	public static final int							LEFT_TOP	= LEFT | TOP;		//left top
	public static final int							TOP_HCENTER	= HCENTER | TOP;		//top horizontal center
	public static final int							RIGHT_TOP	= RIGHT | TOP;		//right top
	public static final int							LEFT_VCENTER= LEFT | VCENTER;	//left vertical center
	public static final int							CENTER		= HCENTER | VCENTER;	//center
	public static final int							RIGHT_VCENTER=RIGHT| VCENTER;	//right vertical center
	public static final int							LEFT_BOTTOM	= LEFT | BOTTOM;		//left bottom
	public static final int							BOTTOM_HCENTER=HCENTER|BOTTOM;	//bottom horizontal center
	public static final int							RIGHT_BOTTOM= RIGHT | BOTTOM;	//right bottom

	/**
	 * Set when the normal .fnt file is missing; it turns drawString into a warning and makes
	 * setFont skip scaling.
	 */
	private boolean									noFontFile;

	public Graphics() {
		super();

		fieldRenderer = new GLFieldRenderer(this);

		// Checked on every construction, but the fonts are loaded only while bitmapFont_normal is
		// still null, so a missing file leaves all three static fonts null.
		if (!CatFileReader.read(Sys.fontRoot + normalFnt + ".fnt").exists()) {
			noFontFile = true;
			System.err.println("Warning! no font file! unable to drawString");
		}

		if (bitmapFont_normal == null) {
			if (CatFileReader.read(Sys.fontRoot + normalFnt + ".fnt").exists()) {
				Texture t = new Texture(CatFileReader.read(Sys.fontRoot + normalFnt + ".png"));
				t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				bitmapFont_normal = new CatBitmapFont(CatFileReader.read(Sys.fontRoot + normalFnt + ".fnt"), new TextureRegion(t), false);

				// The italic .png and .fnt are read without an existence check.
				if (Global.needItalicFont) {
					Texture t2 = new Texture(CatFileReader.read(Sys.fontRoot + italicFnt + ".png"));
					t2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					bitmapFont_italic = new CatBitmapFont(CatFileReader.read(Sys.fontRoot + italicFnt + ".fnt"), new TextureRegion(t2), false);
				} else {
					bitmapFont_italic = bitmapFont_normal;
				}

				if (Global.needBoldFont) {
					Texture t3 = new Texture(CatFileReader.read(Sys.fontRoot + boldFnt + ".png"));
					t3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					bitmapFont_bold = new CatBitmapFont(CatFileReader.read(Sys.fontRoot + boldFnt + ".fnt"), new TextureRegion(t3), false);
				} else {
					bitmapFont_bold = bitmapFont_normal;
				}
			}
		}

		// Both scale factors start at 1, so the sprite overloads draw at natural size until scale
		// or setScale changes them.
		tempRegion = new TextureRegion();
		scaleX = 1;
		scaleY = 1;
	}

	/**
	 * Affects only fonts loaded afterwards; once bitmapFont_normal is set, later constructors
	 * reuse the loaded fonts whatever the names.
	 */
	public static void setFontName(String fnt_normal, String fnt_bold, String fnt_italic) {
		normalFnt = fnt_normal;
		boldFnt = fnt_bold;
		italicFnt = fnt_italic;
	}

	/**
	 * Also resets the clip fields to a full-screen rectangle at (-offx, -offy), which lands at
	 * screen (0, 0) once the translation is added; the scissor state itself is left untouched.
	 * Example: offset (10, 20) gives transx 10 and clipx -10.
	 */
	public void begin() {
		super.begin();
		transx = offx;
		transy = offy;
		clipx = -offx;
		clipy = -offy;
		clipw = Global.scrWidth;
		cliph = Global.scrHeight;
	}

	/**
	 * Goes through setClip, which first saves the current clip, so two calls in a row toggle
	 * between the two rectangles.
	 */
	public void clipBack() {
		setClip(lastClipx, lastClipy, lastClipw, lastCliph);
	}

	@Override
	public void draw(Texture texture, float x, float y) {
		float dx = x + transx;
		float dy = y + transy;
		// Flip example: scrHeight 480, y 0, transy 0, texture height 32 gives GL y 448, putting
		// the top edge at the screen top. The flip uses the unscaled height, so scaleY grows the
		// image upward from its bottom edge.
		super.draw(texture, (dx), (Global.scrHeight - (dy) - texture.getHeight()), texture.getWidth() * scaleX, texture.getHeight() * scaleY);
	}

	@Override
	public void draw(Texture texture, float x, float y, float width, float height) {
		float dx = x + transx;
		float dy = y + transy;
		super.draw(texture, (dx), (Global.scrHeight - (dy) - (height)), width * scaleX, height * scaleY);
	}

	@Override
	public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
		float dx = x + transx;
		float dy = y + transy;
		// The instance scale multiplies the per-call scale; origin and source rectangle pass
		// through unchanged.
		super.draw(texture, dx, (Global.scrHeight - (dy) - height), originX, originY, width, height, this.scaleX * scaleX, this.scaleY * scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
	}

	@Override
	public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
		float dx = x + transx;
		float dy = y + transy;
		super.draw(texture, dx, (Global.scrHeight - (dy) - height), width * scaleX, height * scaleY, srcX, srcY, srcWidth, srcHeight, flipX, flipY);
	}

	@Override
	public void draw(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
		float dx = x + transx;
		float dy = y + transy;
		// This overload applies no scaling.
		super.draw(texture, dx, (Global.scrHeight - (dy) - srcHeight), srcX, srcY, srcWidth, srcHeight);
	}

	@Override
	public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
		// Passed through with no translation or flip, so the vertices must already be in GL
		// coordinates.
		super.draw(texture, spriteVertices, offset, count);
	}

	@Override
	public void draw(TextureRegion region, float x, float y) {
		float dx = x + transx;
		float dy = y + transy;
		super.draw(region, dx, (Global.scrHeight - (dy) - region.getRegionHeight()), region.getRegionWidth() * scaleX, region.getRegionHeight() * scaleY);
	}

	@Override
	public void draw(TextureRegion region, float x, float y, float width, float height) {
		float dx = x + transx;
		float dy = y + transy;
		super.draw(region, dx, (Global.scrHeight - (dy) - height), width * scaleX, height * scaleY);
	}

	@Override
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		float dx = x + transx;
		float dy = y + transy;
		super.draw(region, dx, (Global.scrHeight - (dy) - height), originX, originY, width, height, this.scaleX * scaleX, this.scaleY * scaleY, rotation);
	}

	@Override
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, boolean clockwise) {
		// Also passed through untouched: no translation, flip or instance scale.
		super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation, clockwise);
	}

	public void draw(TextureRegion region, float x, float y, int anchor) {
		// Anchor 0 means LEFT_TOP. BOTTOM wins over VCENTER and RIGHT over HCENTER. TOP and LEFT
		// need no shift because positions are already top-left.
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= region.getRegionHeight();
		} else if ((anchor & VCENTER) != 0) {
			// Unsigned shift halves with truncation: a 33-pixel region moves up by 16.
			y -= region.getRegionHeight() >>> 1;
		}

		if ((anchor & RIGHT) != 0) {
			x -= region.getRegionWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= region.getRegionWidth() >>> 1;
		}

		this.draw(region, x, y, 0, 0, region.getRegionWidth(), region.getRegionHeight(), 1, 1, 0);
	}

	public void drawArc(float x, float y, float width, float height, int startAngle, int arcAngle) {
		// The batch is ended because the field renderer draws outside it; begin on the superclass
		// restarts it without resetting translation or clip.
		super.end();
		// Brings startAngle into 0..360 (360 itself stays), then moves arcAngle into
		// startAngle..startAngle+360. Example: start -90 becomes 270 and arc 45 becomes 405.
		while (startAngle > 360)
			startAngle -= 360;
		while (startAngle < 0)
			startAngle += 360;
		while (arcAngle < startAngle)
			arcAngle += 360;
		while (arcAngle > startAngle + 360)
			arcAngle -= 360;

		float dx = x + transx;
		float dy = y + transy;

		// Turns the top-left corner into the bottom-left corner in GL coordinates.
		dy = Global.scrHeight - dy - height;

		fieldRenderer.drawArc(dx, dy, width, height, startAngle, arcAngle);

		super.begin();
	}

	public void drawChar(char character, int x, int y, int anchor) {
		drawString("" + character, x, y, anchor);
	}

	/**
	 * Scales the image to w by h; centring uses exact float halves here, unlike the integer
	 * overload below.
	 */
	public void drawImage(Image img, float x, float y, float w, float h, int anchor) {
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= h;
		} else if ((anchor & VCENTER) != 0) {
			y -= 0.5f * h;
		}

		if ((anchor & RIGHT) != 0) {
			x -= w;
		} else if ((anchor & HCENTER) != 0) {
			x -= 0.5f * w;
		}

		draw(img.region, x, y, 0, 0, w, h, 1, 1, 0);
	}

	public void drawImage(Image img, float x, float y, int anchor) {
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= img.getHeight();
		} else if ((anchor & VCENTER) != 0) {
			// Integer halving, so odd sizes shift by one pixel less than half.
			y -= img.getHeight() >>> 1;
		}

		if ((anchor & RIGHT) != 0) {
			x -= img.getWidth();
		} else if ((anchor & HCENTER) != 0) {
			x -= img.getWidth() >>> 1;
		}

		draw(img.region, x, y, 0, 0, img.getWidth(), img.getHeight(), 1, 1, 0);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		super.end();

		float dx1 = x1 + transx;
		float dy1 = y1 + transy;
		float dx2 = x2 + transx;
		float dy2 = y2 + transy;

		// Endpoints are flipped individually; a line has no height to subtract.
		fieldRenderer.drawLine(dx1, Global.scrHeight - dy1, dx2, Global.scrHeight - dy2);

		super.begin();
	}

	public void drawLine(float x1, float y1, float x2, float y2, float lineWidth) {
		super.end();

		float dx1 = x1 + transx;
		float dy1 = y1 + transy;
		float dx2 = x2 + transx;
		float dy2 = y2 + transy;

		// The GL line width is not restored, so it stays in effect for later lines.
		Gdx.gl10.glLineWidth(lineWidth);
		fieldRenderer.drawLine(dx1, Global.scrHeight - dy1, dx2, Global.scrHeight - dy2);

		super.begin();
	}

	public void drawRect(float x, float y, float width, float height) {
		super.end();

		float dx = x + transx;
		float dy = y + transy;

		fieldRenderer.drawRect(dx, Global.scrHeight - dy - height, width, height);

		super.begin();
	}

	/**
	 * Identical to drawRoundRect.
	 */
	public void drawRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
		super.end();

		float dx = x + transx;
		float dy = y + transy;

		fieldRenderer.drawRoundRect(dx, Global.scrHeight - dy - height, width, height, arcWidth, arcHeight);

		super.begin();
	}

	public void drawRegion(Image src, float x_src, float y_src, int width, int height, int transform, float x_dest, float y_dest, int anchor) {
		tempRegion.setTexture(src.texture);
		// Source coordinates are relative to the image's own region in its texture; the sum is
		// truncated to int.
		tempRegion.setRegion((int) (src.region.getRegionX() + x_src), (int) (src.region.getRegionY() + y_src), width, height);

		// Anchoring uses the unrotated width and height.
		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & BOTTOM) != 0) {
			y_dest -= height;
		} else if ((anchor & VCENTER) != 0) {
			y_dest -= height >>> 1;
		}

		if ((anchor & RIGHT) != 0) {
			x_dest -= width;
		} else if ((anchor & HCENTER) != 0) {
			x_dest -= width >>> 1;
		}

		// Values 0 to 7 pair a mirror (negative x scale) with a rotation about the bottom-left
		// corner. The added offsets move the result back over the anchored box, and for 90 and 270
		// they swap width and height. Any other value draws nothing.
		switch (transform) {
			case 0:
				draw(tempRegion, x_dest, y_dest, 0, 0, width, height, 1, 1, 0);
				break;
			case 1:
				draw(tempRegion, x_dest, y_dest - height, 0, 0, width, height, -1, 1, 180);
				break;
			case 2:
				draw(tempRegion, x_dest + width, y_dest, 0, 0, width, height, -1, 1, 0);
				break;
			case 3:
				draw(tempRegion, x_dest + width, y_dest - height, 0, 0, width, height, 1, 1, 180);
				break;

			case 4:
				draw(tempRegion, x_dest + height, y_dest - height, 0, 0, width, height, -1, 1, 90);
				break;

			case 5:
				draw(tempRegion, x_dest, y_dest - height, 0, 0, width, height, 1, 1, 270);
				break;
			case 6:
				draw(tempRegion, x_dest + height, width + y_dest - height, 0, 0, width, height, 1, 1, 90);
				break;
			case 7:
				draw(tempRegion, x_dest, width + y_dest - height, 0, 0, width, height, -1, 1, 270);
				break;
		}
	}

	public void drawRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
		super.end();

		float dx = x + transx;
		float dy = y + transy;

		fieldRenderer.drawRoundRect(dx, Global.scrHeight - dy - height, width, height, arcWidth, arcHeight);

		super.begin();
	}

	public void drawString(String text, float x, float y, int anchor) {
		// Without font files, every call only prints a warning.
		if (noFontFile) {
			System.err.println("[drawString]Warning! no font file! unable to drawString");
			return;
		}
		Font font = getFont();

		float dx = x + transx;
		float dy = y + transy;

		dx = dx + font.getOffX();
		dy = dy + font.getOffY();

		// One colour for the whole string, taken from the current r, g, b, a.
		font.bitmapFont.setColor(r, g, b, a);

		int w = font.stringWidth(text);

		// Line height is the font size times its y scale, truncated.
		int h = (int) (font.bitmapFont.getFontSize() * font.bitmapFont.getScaleY());
		// Example: scrHeight 480, y 0, no offsets, h 20 gives 500. TOP then subtracts h to reach
		// 480, while BOTTOM keeps 500, so the text sits above y.
		dy = Global.scrHeight - dy + h;

		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		// Unlike the image methods, this tests TOP rather than BOTTOM; anchor 0 counts as LEFT_TOP
		// and gets the TOP shift.
		if ((anchor & TOP) != 0) {
			dy -= h;
		} else if ((anchor & VCENTER) != 0) {
			dy -= h >>> 1;
		}

		if ((anchor & RIGHT) != 0) {
			dx -= w;
		} else if ((anchor & HCENTER) != 0) {
			dx -= w >>> 1;
		}

		// Glyphs are drawn one at a time and advanced by Font.substringWidth. Each is lowered by
		// the gap between the line height and its own bounds height.
		for (int i = 0; i < text.length(); i++) {
			int offWidth = font.substringWidth(text, i, 1);
			int height = (int) font.bitmapFont.getBounds(text, i, i + 1).height;

			font.bitmapFont.draw(this, text.subSequence(i, i + 1), dx, dy + h - height);
			dx += offWidth;
		}
	}

	public void drawString(String text, float x, float y, int anchor, int[] color) {
		if (noFontFile) {
			System.err.println("[drawString]Warning! no font file! unable to drawString");
			return;
		}
		Font font = getFont();

		float dx = x + transx;
		float dy = y + transy;

		dx = dx + font.getOffX();
		dy = dy + font.getOffY();

		font.bitmapFont.setColor(r, g, b, a);

		int w = font.stringWidth(text);

		int h = (int) (font.bitmapFont.getFontSize() * font.bitmapFont.getScaleY());
		dy = Global.scrHeight - dy + h;

		if (anchor == 0) {
			anchor = LEFT_TOP;
		}
		if ((anchor & TOP) != 0) {
			dy -= h;
		} else if ((anchor & VCENTER) != 0) {
			dy -= h >>> 1;
		}

		if ((anchor & RIGHT) != 0) {
			dx -= w;
		} else if ((anchor & HCENTER) != 0) {
			dx -= w >>> 1;
		}

		// each character is drawn in its own ARGB color
		for (int i = 0; i < text.length(); i++) {
			// color must hold at least text.length() entries. Alpha comes from the top byte, so a
			// 0xRRGGBB value draws transparent.
			int c = color[i];
			font.bitmapFont.setColor(((c >> 16) & 0xff) / 255f, ((c >> 8) & 0xff) / 255f, ((c >> 0) & 0xff) / 255f, ((c >> 24) & 0xff) / 255f);
			int offWidth = font.substringWidth(text, i, 1);
			int height = (int) font.bitmapFont.getBounds(text, i, i + 1).height;

			font.bitmapFont.draw(this, text.subSequence(i, i + 1), dx, dy + h - height);
			dx += offWidth;
		}
	}

	public void end() {
		// Ending the batch also turns off the scissor, so a clip never outlives a begin/end pair.
		super.end();
		Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	public void fillArc(float x, float y, float width, float height, int startAngle, int arcAngle) {
		super.end();

		// Same angle normalisation as drawArc.
		while (startAngle > 360)
			startAngle -= 360;
		while (startAngle < 0)
			startAngle += 360;
		while (arcAngle < startAngle)
			arcAngle += 360;
		while (arcAngle > startAngle + 360)
			arcAngle -= 360;

		float dx = x + transx;
		float dy = y + transy;

		dy = Global.scrHeight - dy - height;

		fieldRenderer.fillArc(dx, dy, width, height, startAngle, arcAngle);

		super.begin();
	}

	/**
	 * Copies the points into parallel arrays; the Vector2 objects are not modified.
	 */
	public void fillPolygon(Vector<Vector2> points) {
		float[] pointsX = new float[points.size()];
		float[] pointsY = new float[points.size()];
		for (int i = 0; i < points.size(); i++) {
			Vector2 p = points.get(i);
			pointsX[i] = p.x;
			pointsY[i] = p.y;
		}
		fillPolygon(pointsX, pointsY);
	}

	public void fillPolygon(float[] pointsX, float[] pointsY) {
		super.end();
		// Rewrites the caller's arrays in place, so passing the same arrays twice translates them
		// twice. pointsX must be at least as long as pointsY.
		for (int i = 0; i < pointsY.length; i++) {
			pointsX[i] += transx;
			pointsY[i] += transy;
			pointsY[i] = Global.scrHeight - pointsY[i];
		}

		fieldRenderer.fillPolygon(pointsX, pointsY);
		super.begin();

	}

	public void fillRect(float x, float y, float width, float height) {
		super.end();

		float dx = x + transx;
		float dy = y + transy;

		fieldRenderer.fillRect(dx, Global.scrHeight - dy - height, width, height);

		super.begin();
	}

	/**
	 * Same as fillRoundRect.
	 */
	public void fillRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
		super.end();

		float dx = x + transx;
		float dy = y + transy;

		fieldRenderer.fillRoundRect(dx, Global.scrHeight - dy - height, width, height, arcWidth, arcHeight);

		super.begin();
	}

	public void fillRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
		super.end();

		float dx = x + transx;
		float dy = y + transy;

		fieldRenderer.fillRoundRect(dx, Global.scrHeight - dy - height, width, height, arcWidth, arcHeight);

		super.begin();
	}

	/**
	 * Clip getters return the values given to setClip, not scissor pixels.
	 */
	public int getClipHeight() {
		return cliph;
	}

	public int getClipWidth() {
		return clipw;
	}

	public int getClipX() {
		return clipx;
	}

	public int getClipY() {
		return clipy;
	}

	public int getColor2D() {
		return color2D;
	}

	public Font getFont() {
		// Falls back to Font.getDefaultFont() while no font has been set.
		return font == null ? Font.getDefaultFont() : font;
	}

	public void resetClip() {
		// Goes through setClip, whose full-screen test needs transx equal to -offx. That holds
		// when both are zero; otherwise a screen-sized scissor at the translated position is
		// enabled.
		this.setClip(0, 0, Global.scrWidth, Global.scrHeight);
	}

	public void scale(float x, float y) {
		// Multiplies onto the current scale; setScale replaces it.
		scaleX *= x;
		scaleY *= y;
	}

	public void setAlpha(float a) {
		this.a = a;
		// Keeps the current r, g, b and changes only the alpha, in both the batch and the field
		// renderer.
		super.setColor(r, g, b, a);
		fieldRenderer.setColor(r, g, b, a);
	}

	public void setCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	@Deprecated
	public void setClip(int x, int y, int width, int height) {
		// Only one level is saved, as given here (before the offset and the flip). clipBack() goes
		// through this method too, so calling it twice swaps back to the clip it replaced.
		lastClipx = clipx;
		lastClipy = clipy;
		lastClipw = clipw;
		lastCliph = cliph;

		// The batch is flushed so earlier sprites are drawn under the old scissor. Because this
		// calls the overridden begin(), any translate() since the last begin is discarded before
		// dx and dy are computed.
		end();
		Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
		begin();

		int dx = x + transx;
		int dy = y + transy;

		// Example: scrHeight 480, y 100, height 50, transy 0 gives a bottom edge at GL y 330.
		dy = Global.scrHeight - dy - height;

		clipx = x;
		clipy = y;
		clipw = width;
		cliph = height;

		if (dx == -offx && dy == -offy && width == Global.scrWidth && height == Global.scrHeight) {
			Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
		} else {
			// In debug builds the clip is outlined in white, and color2D and the colour derived
			// from it are restored afterwards.
			if (Settings.DEBUG) {
				int c = color2D;
				setColor2D(0x00ffffff);
				drawRect((int) (dx * Global.SCALE_WIDTH), (int) (y * Global.SCALE_HEIGHT), (int) (width * Global.SCALE_WIDTH), (int) (height * Global.SCALE_HEIGHT));
				setColor2D(c);
			}

			// Scissor pixels are dx times SCALE_WIDTH times clipScaleX plus clipOffsetX,
			// truncated. Example: dx 10, SCALE_WIDTH 2, clipScaleX 1, offset 0 gives 20.
			Gdx.gl.glScissor(clipOffsetX + (int) (dx * Global.SCALE_WIDTH * clipScaleX), clipOffsetY + (int) (dy * Global.SCALE_HEIGHT * clipScaleY), (int) (width * Global.SCALE_WIDTH * clipScaleX), (int) (height * Global.SCALE_HEIGHT * clipScaleY));
			Gdx.gl.glEnable(GL10.GL_SCISSOR_TEST);
		}
	}

	@Deprecated
	public void setClipF(float x, float y, float width, float height) {
		// Casts truncate toward zero.
		this.setClip((int) x, (int) y, (int) width, (int) height);
	}

	public void setClipScale(int offx, int offy, float scalex, float scaley) {
		// Only later setClip calls use these; an active scissor is not recomputed.
		clipOffsetX = offx;
		clipOffsetY = offy;
		clipScaleX = scalex;
		clipScaleY = scaley;
	}

	public void setColor(float r, float g, float b) {
		// Keeps the current alpha.
		super.setColor(r, g, b, a);
		this.r = r;
		this.g = g;
		this.b = b;
		fieldRenderer.setColor(r, g, b, a);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		fieldRenderer.setColor(r, g, b, a);
	}

	public void setColor(int rgb) {
		// Alpha comes from the top byte, so 0xFF0000 gives red with alpha 0; setColor2D treats
		// that case differently.
		this.r = ((rgb >> 16) & 0xff) / 255f;
		this.g = ((rgb >> 8) & 0xff) / 255f;
		this.b = ((rgb >> 0) & 0xff) / 255f;
		this.a = ((rgb >> 24) & 0xff) / 255f;
		super.setColor(r, g, b, a);
		fieldRenderer.setColor(r, g, b, a);
	}

	public void setColor(int rgb, float a) {
		this.r = ((rgb >> 16) & 0xff) / 255f;
		this.g = ((rgb >> 8) & 0xff) / 255f;
		this.b = ((rgb >> 0) & 0xff) / 255f;
		this.a = a;
		super.setColor(r, g, b, this.a);
		fieldRenderer.setColor(r, g, b, this.a);
	}

	public void setColor2D(int color) {
		// Does not call super.setColor, so sprite tint stays as it was; only drawString and the
		// shape primitives see the change. An alpha byte of 0 becomes fully opaque.
		this.color2D = color;
		this.r = ((color >> 16) & 0xff) / 255f;
		this.g = ((color >> 8) & 0xff) / 255f;
		this.b = ((color >> 0) & 0xff) / 255f;
		this.a = ((color >> 24) & 0xff) / 255f;
		if (a == 0)
			a = 1;
		fieldRenderer.setColor(r, g, b, a);
	}

	public void setColor2DAlpha(int color) {
		this.color2D = color;
		this.r = ((color >> 16) & 0xff) / 255f;
		this.g = ((color >> 8) & 0xff) / 255f;
		this.b = ((color >> 0) & 0xff) / 255f;
		// Keeps an alpha of 0 as transparent, unlike setColor2D.
		this.a = ((color >> 24) & 0xff) / 255f;

		fieldRenderer.setColor(r, g, b, a);
	}

	public void setFilter(boolean b) {
		if (b) {
			// True selects additive blending, false ordinary alpha blending.
			this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		} else {
			this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void setFont(Font font) {
		// The font is stored even without font files. It must not be null once files exist, since
		// getSize is called on it.
		this.font = font;
		if (noFontFile)
			return;
		// The scale goes on the shared static fonts, so every Graphics is affected. Sizes other
		// than 0, 8, 16 and 32 keep the previous scale. Without font files there are none.
		if (font.getSize() == Font.SIZE_LARGE) {
			bitmapFont_normal.setScale(1.5f);
			bitmapFont_italic.setScale(1.5f);
			bitmapFont_bold.setScale(1.5f);
		} else if (font.getSize() == Font.SIZE_MEDIUM) {
			bitmapFont_normal.setScale(1.0f);
			bitmapFont_italic.setScale(1.0f);
			bitmapFont_bold.setScale(1.0f);
		} else if (font.getSize() == Font.SIZE_SMALL) {
			bitmapFont_normal.setScale(0.5f);
			bitmapFont_italic.setScale(0.5f);
			bitmapFont_bold.setScale(0.5f);
		} else if (font.getSize() == Font.SIZE_FREE) {
			// SIZE_FREE scales each font so its initial cap height matches the requested size.
			// Example: size 24 over a cap height of 16 gives 1.5.
			float scale = font.getTrueTypeSize() / bitmapFont_normal.getInitCapHeight();
			bitmapFont_normal.setScale(scale);
			scale = font.getTrueTypeSize() / bitmapFont_italic.getInitCapHeight();
			bitmapFont_italic.setScale(scale);
			scale = font.getTrueTypeSize() / bitmapFont_bold.getInitCapHeight();
			bitmapFont_bold.setScale(scale);
		}
	}

	public void setMultiply(boolean b) {
		if (b) {
			// True multiplies the source colour with the destination; false restores ordinary
			// alpha blending.
			this.setBlendFunction(GL10.GL_DST_COLOR, GL10.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public void setOffset(int transx, int transy) {
		// Takes effect at the next begin(), not immediately.
		offx = transx;
		offy = transy;
	}

	public void setPaintType() {
	}

	public void setScale(float x, float y) {
		scaleX = x;
		scaleY = y;
	}

	public void translate(int dx, int dy) {
		// Accumulates until the next begin(), which setClip also calls.
		this.transx = transx + dx;
		this.transy = transy + dy;
	}
}
