/*
 * For each language class, clears Lan's non-final public fields, runs that class's init, then
 * checks that every field is set again and that no string array holds null. The arrays the screens
 * read must have the listed lengths, and tip must have at least that many entries. Levels 15 to 44
 * must start with the language's third-column prefix, and levels 0 to 14 must not.
 */
package com.brivavan.littlesoldiers.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class LanguagesTest {
	@Test
	public void everyLanguageFillsWhatTheScreensRead() throws Exception {
		Object[][] lans = { { "EN", Lan.EN, "[extra]" }, { "CN_ZH", Lan.CN_ZH, "[额外战役]" },
				{ "CN_TW", Lan.CN_TW, "[額外戰役]" }, { "JP", Lan.JP, "[エクストラ]" }, { "KR", Lan.KR, "[추가 전투] " } };
		Map<String, Integer> need = new HashMap<String, Integer>();
		String[] names = { "diffNames", "mode", "mainMenuStrs", "gameMenu", "optionStrs", "helpNames", "helpInfos", "buyPoints",
				"buyPointsPrice", "levelName", "levelDescript", "levelInfoTypes", "tut", "tip", "medalName", "medalType",
				"achieveName", "achieveDescript", "shopItemName", "shopItemName0" };
		// Paired with names by index; tip's value is a minimum, every other value an exact length.
		int[] lengths = { 3, 4, 3, 6, 12, 17, 17, 6, 6, 45, 45, 5, 10, 1, 9, 3, 27, 27, 24, 24 };
		for (int i = 0; i < names.length; i++)
			need.put(names[i], lengths[i]);
		for (Object[] l : lans) {
			for (Field f : Lan.class.getFields())
				if (!Modifier.isFinal(f.getModifiers()))
					f.set(null, f.getType() == int.class ? (Object) (-1) : null);
			// Each language class is found by the name in the first column and its static init is
			// called.
			Class.forName("com.brivavan.littlesoldiers.lan." + l[0]).getMethod("init").invoke(null);
			assertEquals("" + l[0], l[1], Lan.TYPE);
			for (Field f : Lan.class.getFields()) {
				Object v = f.get(null);
				assertNotNull(l[0] + "." + f.getName(), v);
				if (v instanceof String[]) {
					String[] a = (String[]) v;
					Integer n = need.get(f.getName());
					assertTrue(l[0] + "." + f.getName(), n == null || (f.getName().equals("tip") ? a.length >= n : a.length == n));
					for (String s : a)
						assertNotNull(l[0] + "." + f.getName(), s);
				}
			}
			assertTrue(l[0] + " starsnow", Lan.starsnow.contains("*"));
			for (int i = 0; i < 45; i++)
				assertEquals(l[0] + " level " + i, i >= 15, Lan.levelName[i].startsWith((String) l[2]));
		}
	}
}
