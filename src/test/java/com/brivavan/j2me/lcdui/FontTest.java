/*
 * Checks the J2ME-style Font in two ways. The static-text and input-text specifiers both return
 * the default font object. The underlined font, which has no bitmap font of its own, measures a
 * string as the sum of its character widths.
 */
package com.brivavan.j2me.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FontTest {
	@Test
	public void theTextSpecifiersGiveTheDefaultFont() {
		assertSame(Font.getDefaultFont(), Font.getFont(Font.FONT_STATIC_TEXT));
		assertSame(Font.getDefaultFont(), Font.getFont(Font.FONT_INPUT_TEXT));
	}

	@Test
	public void aFontWithNoBitmapFontMeasuresEveryCharacter() {
		// underlined has no bitmap font of its own
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
		// Every character here is as wide as 'a', so four characters measure four widths. The
		// two-character substring from index 1 measures two.
		assertEquals(4 * f.charWidth('a'), f.stringWidth("abcd"));
		assertEquals(2 * f.charWidth('a'), f.substringWidth("abcd", 1, 2));
	}
}
