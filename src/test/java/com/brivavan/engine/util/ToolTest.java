/*
 * Checks Tool's text wrapping against the widths of Global.fontFree, and also its string
 * splitting, random-number ranges and decimal formatting. The widths are read from the font at run
 * time, so the expected line breaks hold whatever size its characters are.
 */
package com.brivavan.engine.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.Global;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ToolTest {
	@Test
	public void cutStringWrapsByCharacterWidth() {
		int w = Global.fontFree.charWidth('x');
		// A width of three characters plus one pixel fits exactly three, so seven characters wrap
		// as 3, 3 and 1. Empty text gives one empty line.
		assertArrayEquals(new String[] { "xxx", "xxx", "x" }, Tool.cutString(Global.fontFree, "xxxxxxx", 3 * w + 1));
		assertArrayEquals(new String[] { "" }, Tool.cutString(Global.fontFree, "", 100));
	}

	@Test
	public void cutTokenWrapsAtTheDelimiter() {
		// The width of "xx xx": four characters and one space.
		float w = 4 * Global.fontFree.charWidth('x') + Global.fontFree.charWidth(' ');
		assertArrayEquals(new String[] { "xx xx", "xx" }, Tool.cutToken(Global.fontFree, "xx xx xx", w, " "));
		// A word wider than the line gets a line of its own instead of being cut.
		assertArrayEquals(new String[] { "x", "xxxxxxxxxx", "x" }, Tool.cutToken(Global.fontFree, "x xxxxxxxxxx x", w, " "));
	}

	@Test
	public void splitKeepsEmptyPieces() {
		// Adjacent delimiters give an empty piece, and an empty string gives one empty piece.
		assertArrayEquals(new String[] { "a", "b", "", "c" }, Tool.split("a|b||c", "|"));
		assertArrayEquals(new String[] { "" }, Tool.split("", "|"));
	}

	@Test
	public void randomRanges() {
		Set<Integer> in = new HashSet<Integer>(), below = new HashSet<Integer>();
		for (int i = 0; i < 2000; i++) {
			// getRandomIn(3, -3), with the high bound first, covers -3 to 3 inclusive, seven
			// values, while getRandom(3) gives 0 to 2. With 2000 draws, missing a value is very
			// unlikely.
			in.add(Tool.getRandomIn(3, -3));
			below.add(Tool.getRandom(3));
			float f = Tool.getRandomFloat();
			assertTrue(f >= 0 && f < 1);
		}
		assertEquals(7, in.size());
		assertTrue(in.contains(-3) && in.contains(3));
		assertEquals(3, below.size());
		assertTrue(below.contains(0) && below.contains(2));
	}

	@Test
	public void scaleNumPrintsTheGivenDecimals() {
		// 45/30 is exactly 1.5, and 20/30, about 0.667, rounds to 0.7 at one decimal.
		assertEquals("1.5", Tool.scaleNum(1, 45 / 30f));
		assertEquals("0.7", Tool.scaleNum(1, 20 / 30f));
		// Two decimals pad 1.5 with a trailing zero.
		assertEquals("1.50", Tool.scaleNum(2, 45 / 30f));
	}
}
