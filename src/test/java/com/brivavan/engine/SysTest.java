package com.brivavan.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SysTest {
	@Test
	public void anUnsupportedLanguageFallsBackToTheFirstSupported() {
		Sys.setSupportedLanguage(2, 0);
		try {
			assertTrue(Sys.isSupported(0));
			assertFalse(Sys.isSupported(1));
			assertEquals(2, Sys.getDefaultLanguage());
		} finally {
			Sys.setSupportedLanguage(0, 1, 2, 3, 4);
		}
	}

	@Test
	public void rootSuffixSetsTheRootsWithoutADoubleSlash() {
		Global.setRootSuffix("ls/rpg/");
		assertEquals("ls/rpg", Sys.rootSuffix);
		assertEquals("ls/rpg/sound/", Sys.soundRoot);
		assertEquals("ls/rpg/font/", Sys.fontRoot);
		assertEquals("ls/rpg/sprite/", Sys.spriteRoot);
	}
}
