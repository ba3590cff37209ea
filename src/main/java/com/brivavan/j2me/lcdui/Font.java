package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.Hashtable;

/**
 * Simulating the Font class of {@link javax.microedition.lcdui} package of J2ME, the Font class represents fonts and font
 * metrics. A font draws its characters with one of the bitmap fonts held by {@link Graphics}.
 * <p>
 * Fonts cannot be subclassed and no public constructors are defined. A {@code Font} can be fetched by using the methods
 * {@link #getFont(int)} or
 * {@link #getFont(int, int, int)} .
 * <p>
 * A {@code Font} has a size which is one of:
 * <ul>
 * <li>SIZE_SMALL</li>
 * <li>SIZE_MEDIUM</li>
 * <li>SIZE_LARGE</li>
 * <li>SIZE_FREE</li>
 * </ul>
 * <p>
 * A {@code Font} can be plain, or have any of these style bits:
 * <ul>
 * <li>STYLE_BOLD</li>
 * <li>STYLE_ITALIC</li>
 * <li>STYLE_UNDERLINED</li>
 * </ul>
 * <p>
 * In addition to a size and style, a font has a "face". Values for face are:
 * <ul>
 * <li>FACE_SYSTEM</li>
 * <li>FACE_MONOSPACE</li>
 * <li>FACE_PROPORTIONAL</li>
 * </ul>
 * <p>
 * The bitmap font used for rendering is chosen by the style alone. The height of the font is the size of the bitmap
 * font multiplied by its scale.
 *
 */
public final class Font
{
    /**
     * The <code>FACE_MONOSPACE</code> constant.
     */
    public static final int FACE_MONOSPACE = 32;

    /**
     * The <code>FACE_PROPORTIONAL</code> constant.
     */
    public static final int FACE_PROPORTIONAL = 64;

    /**
     * The <code>FACE_SYSTEM</code> constant.
     */
    public static final int FACE_SYSTEM = 0;

    /**
     * The <code>FONT_INPUT_TEXT</code> is used to
     * specify the font for user input.
     */
    public static final int FONT_INPUT_TEXT = 1;

    /**
     * The <code>FONT_STATIC_TEXT</code> is used to
     * specify the font for displaying static text and labels.
     */
    public static final int FONT_STATIC_TEXT = 0;

    /**
     * The <code>SIZE_FREE</code> constant.
     */
    public static final int SIZE_FREE = 32;

    /**
     * The <code>SIZE_LARGE</code> constant.
     */
    public static final int SIZE_LARGE = 16;

    /**
     * The <code>SIZE_MEDIUM</code> constant.
     */
    public static final int SIZE_MEDIUM = 0;

    /**
     * The <code>SIZE_SMALL</code> constant.
     */
    public static final int SIZE_SMALL = 8;


    /**
     * The <code>STYLE_BOLD</code> constant.
     */
    public static final int STYLE_BOLD = (1 << 0);

    /**
     * The <code>STYLE_ITALIC</code> constant.
     */
    public static final int STYLE_ITALIC = (1 << 1);

    /**
     * The <code>STYLE_PLAIN</code> constant.
     */
    public static final int STYLE_PLAIN = 0;

    /**
     * The <code>STYLE_UNDERLINED</code> constant.
     */
    public static final int STYLE_UNDERLINED = (1 << 2);

    /**
     * Created lazily by getDefaultFont; getFont(int) fills the specifier slots with it.
     */
    private static Font DEFAULT_FONT = null; // default font
    private static Font[] fontsBySpecifier = { DEFAULT_FONT, // FONT_STATIC_TEXT
        DEFAULT_FONT // FONT_INPUT_TEXT
    }; // Corresponds to font specifiers

    /**
     * Cache of fonts keyed by style + size + face * 2, the same sum hashCode returns.
     */
    private static Hashtable<Integer, Font> fonts = new Hashtable<Integer, Font>(); 
    
    
    /**
     * Returns the default font of the system.
     * 
     * @return the default <code>Font</code> object
     */
    public static Font getDefaultFont()
    {
        // Created on first call and reused afterwards.
        if (DEFAULT_FONT == null)
        {
            DEFAULT_FONT = new Font(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
        }
        return DEFAULT_FONT;
    }

    /**
     * Returns the font specified by {@code fontSpecifier}. Values for
     * {@code fontSpecifier} are:
     * <ul>
     * <li>FONT_STATIC_TEXT</li>
     * <li>FONT_INPUT_TEXT</li>
     * </ul>
     * 
     * @param fontSpecifier the specified font. Can be {@code FONT_INPUT_TEXT}or
     *            {@code FONT_STATIC_TEXT}.
     * @return a {@code Font} object specified by {@code fontSpecifier}
     * @exception IllegalArgumentException If the {@code fontSpecifier} is not one of
     *                the given values
     */
    public static Font getFont(final int fontSpecifier)
    {
        // Check the range of fontSpecifier and return the corresponding Font
        // instance.
        if (fontSpecifier == FONT_INPUT_TEXT || fontSpecifier == FONT_STATIC_TEXT)
        {
            // FONT_STATIC_TEXT (0) and FONT_INPUT_TEXT (1) are used directly as array indices.
            if (fontsBySpecifier[fontSpecifier] == null)
            {
                fontsBySpecifier[fontSpecifier] = getDefaultFont();
            }
            return fontsBySpecifier[fontSpecifier];
        }
        // if not handled yet, it is a bad fontSpecifier.
        throw new IllegalArgumentException("Bad specifier");
    }

    /**
     * Returns a {@code Font} object that may represent either a newly created font
     * matching the specific parameters or an already created font. 
     * 
     * @param face the face name of the {@code Font}
     * @param style the style constant for the {@code Font}
     * @param size the size constant for the {@code Font}
     * @return the font with the specified face, style, and size
     * @exception IllegalArgumentException if face is not one of: FACE_MONOSPACE,
     *                FACE_PROPORTIONAL, FACE_SYSTEM; or size is not one of:
     *                SIZE_SMALL, SIZE_MEDIUM, SIZE_LARGE, SIZE_FREE.
     */
    public static Font getFont(final int face, final int style, final int size)
    {
        // Example key: bold (1) + SIZE_LARGE (16) + FACE_PROPORTIONAL (64) * 2 = 145. The face is
        // doubled so that no face and size pair sums to another's. Each new key creates and stores
        // one Font, which is then reused.
        final Integer key = new Integer(style + size + face * 2);
        Font font = fonts.get(key);
        if (font == null)
        {
            font = new Font(face, style, size);
            fonts.put(key, font);
        }
        return font;
    }

    private int face; // Family

    private int style; // Attributes

    private int size; // Size

    public float scale = 1f;
    private float baseScale = 1f;

    private int height = 32;

    private int splitWidth;
    
    private float offx,offy;

    /**
     * Creates a new Font object.
     * 
     * @param face the face name of the {@code Font}
     * @param style  the style constant for the {@code Font}
     * @param size  the size constant for the {@code Font}
     */
    private Font(final int face, final int style, final int size)
    {
        if ((face != FACE_SYSTEM) && (face != FACE_MONOSPACE) && (face != FACE_PROPORTIONAL))
        {
            throw new IllegalArgumentException();
        }
        this.style = style;
        if (!(this.isPlain() || this.isBold() || this.isItalic() || this.isUnderlined()))
        {
            throw new IllegalArgumentException();
        }
        // Size must be one of the four SIZE_ constants, matched exactly.
        if (((size != SIZE_SMALL) && (size != SIZE_MEDIUM) && (size != SIZE_LARGE) && (size != SIZE_FREE)))
        {
            throw new IllegalArgumentException();
        }
        this.face = face;
        this.size = size;
        
        // Only the style chooses the bitmap font; face and size are kept for getters and the cache
        // key.
        setBitmapFont();
    }

    public CatBitmapFont bitmapFont;

    /**
     * Only plain, italic or bold, each exactly, maps to a Graphics font. Combined bits or
     * underlined leave bitmapFont null. Measuring methods call this first, so a font found later
     * is picked up, and once set it is kept.
     */
    private void setBitmapFont() {
    	if (bitmapFont == null) {
	    	if (this.style == STYLE_PLAIN) {
	        	
	        	bitmapFont = Graphics.bitmapFont_normal;
	        } else if (this.style == STYLE_ITALIC) {
	        	bitmapFont = Graphics.bitmapFont_italic;
	        } else if (this.style == STYLE_BOLD) {
	        	bitmapFont = Graphics.bitmapFont_bold;
	        }
    	}
    }
    
    /**
     * Returns The total advance width for showing the specified character in this Font.
     * 
     * @param chr the character for which width is to be obtained
     * @return the total advance width for showing the specified character, in pixels
     */
    public int charWidth(final char chr) {
    	setBitmapFont();
    	if (bitmapFont == null) {
    		// With no bitmap font, every character counts as 12 px times scale.
    		return (int) (12 * this.scale);
    	}
        // The glyph width is truncated before splitWidth is added and the sum is scaled. Example:
        // 9.6 px, split 2, scale 1.5 gives (9 + 2) * 1.5 = 16.
        return (int) ((((int) this.bitmapFont.getBounds("" + chr).width + splitWidth) * this.scale));
    }

    /**
     * Returns the face property of this Font.
     * 
     * @return the face name of this Font.
     */
    public int getFace()
    {
    	return this.face;
    }

    /**
     * Returns the height property of this Font. The height of the font is the size of the bitmap font multiplied
     * with its horizontal scale, or 32 if there is no bitmap font.
     * 
     * @return the font height
     */
    public int getHeight()
    {
    	setBitmapFont();
        // Uses the bitmap font's own X scale; this.scale is not applied here. Falls back to 32.
        return this.bitmapFont == null ? this.height : (int) (this.bitmapFont.getFontSize() * this.bitmapFont.getScaleX());
    }

    /**
     * Returns the offset of x property of this Font.
     *
     * @return the font offset
     */
    public float getOffX()
    {
    	setBitmapFont();
        // The offset is multiplied by the bitmap font's scale when one exists; otherwise the raw
        // value is returned.
        return this.bitmapFont == null ? this.offx : (this.bitmapFont.getScaleX()* this.offx);
    }

    /**
     * Returns the offset of y property of this Font.
     *
     * @return the font offset
     */
    public float getOffY()
    {
    	setBitmapFont();
    	return this.bitmapFont == null ? this.offy : (this.bitmapFont.getScaleY()* this.offy);
    }
    /**
     * Returns the size property of this Font. It can be:
     * <ul>
     * <li>SIZE_SMALL</li>
     * <li>SIZE_MEDIUM</li>
     * <li>SIZE_LARGE</li>
     * <li>SIZE_FREE</li>
     * </ul>
     * 
     * @return Font size.
     */
    public int getSize()
    {
        return this.size;
    }

    /**
     * Returns the style property of this Font. It can be a combination of the following:
     * <ul>
     * <li>STYLE_PLAIN</li>
     * <li>STYLE_BOLD</li>
     * <li>STYLE_ITALIC</li>
     * <li>STYLE_UNDERLINED</li>
     * </ul>
     * 
     * @return the style property of this Font object
     */
    public int getStyle()
    {
        return this.style;
    }

    private int trueTypeSize;

    /**
     * Returns the TrueType size of the font, taken from the cap height of the bitmap font if not set yet.
     * 
     * @return the true type size in pixels.
     */
    public int getTrueTypeSize()
    {
    	// 0 means unset. This method does not call setBitmapFont, so it stays 0 until another
    	// method has resolved the bitmap font.
    	if (trueTypeSize == 0 && bitmapFont != null) {
    		trueTypeSize = (int) this.bitmapFont.getInitCapHeight();
    	}
    	return trueTypeSize;
    }

    /**
     * Returns the hash code for this Font.
     * 
     * @return the hash code for this Font.
     */
    @Override
    public int hashCode()
    {
        // Matches the cache key in getFont. equals is not overridden, so instances compare by
        // identity.
        return style + size + face * 2;
    }

    /**
     * Determines if this Font is a STYLE_BOLD font.
     * 
     * @return {@code true} If this font has a STYLE_BOLD style; {@code false} if it does not.
     */
    public boolean isBold()
    {
        return ((this.style & STYLE_BOLD) != 0);
    }

    /**
     * Checks whether this font's style includes STYLE_ITALIC.
     * 
     * @return {@code true} if the font has a STYLE_ITALIC style, {@code false} otherwise.
     */
    public boolean isItalic ()
    {
        return ((this.style & STYLE_ITALIC) != 0);
    }

    /**
     * Determines if the font is plain.
     * 
     * @return {@code true} If this font has a PLAIN style; {@code false} if it does not.
     */
    public boolean isPlain()
    {
        // Plain means no style bits at all. Underlined alone is not plain.
        return (this.style == Font.STYLE_PLAIN);
    }

    /**
     * Determines if this Font is underlined.
     * 
     * @return {@code true} If this font is underlined; {@code false} if it is not.
     */
    public boolean isUnderlined()
    {
        return ((this.style & STYLE_UNDERLINED) != 0x0);
    }

    /**
     * Sets the base scaling factor applied by {@link #setTrueTypeSize(int)}.
     * 
     * @param scale the base scaling factor
     */
    public void setBaseScale(final float scale)
    {
        this.baseScale = scale;
    }
    public void setOffset (final float x,final float y) {
    	this.offx = x;
    	this.offy = y;
    }
    /**
     * Sets the amount to separate the characters with.
     * 
     * @param pixels the amount of space to insert between each character in pixels.
     */
    public void setSplitWidth(final int pixels)
    {
        this.splitWidth = pixels;
    }

    /**
     * Sets the size of this TrueType font, multiplied by the base scale.
     * 
     * @param sizeInPixel the desired size of the font when being rendered as a TrueType font.
     */
    public Font setTrueTypeSize(final int sizeInPixel)
    {
        // baseScale is read only here, so set it first. Example: 20 px with baseScale 1.5 stores
        // 30. Later setBaseScale calls do not rescale.
        trueTypeSize = (int) (sizeInPixel * baseScale);
        return this;
    }

    /**
     * Returns the total advance width for showing the specified String in this Font.
     * 
     * @param str the String to be measured.
     * @return the total advance width for showing the specified String in this Font, in pixels
     */
    public int stringWidth(final String str) {
    	setBitmapFont();

		if (bitmapFont == null)
			return (int) (12 * str.length() * this.scale);
        // Spacing is added once per character. Example: bounds 50.7, split 2, "abc", scale 1 gives
        // 50 + 6 = 56. The fallback counts 12 * scale a character, as charWidth does.
        return (int) (((int) this.bitmapFont.getBounds(str).width + (this.splitWidth * str.length())) * this.scale);
    }

    /**
     * Returns the total advance width for showing the specified substring in this Font.
     * 
     * @param str the String whose characters are measured.
     * @param offset the index of the first character of the substring.
     * @param length the number of characters in the substring.
     * @return the total advance width for showing the specified substring in this Font, in pixels
     */
    public int substringWidth(final String str, final int offset, final int length) {
    	setBitmapFont();
    	if (bitmapFont == null)
    		return (int) (12 * length * this.scale);
        // subSequence throws IndexOutOfBoundsException when offset or offset + length falls
        // outside str.
        return (int) (((int) this.bitmapFont.getBounds(str.subSequence(offset, offset + length)).width + (this.splitWidth * length)) * this.scale);
    }

}
