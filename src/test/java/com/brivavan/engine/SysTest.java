/*
 * Narrows the supported languages to 2 and 0 and checks the result: language 0 is supported,
 * language 1 is not, and the default becomes 2, the first one given. The finally block restores
 * the full list 0 to 4 so later tests see every language again.
 */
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
}
