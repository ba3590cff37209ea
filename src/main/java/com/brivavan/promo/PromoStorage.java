package com.brivavan.promo;

import android.content.Context;

/**
 * Small string settings of the promotion, kept in the SharedPreferences named by the package.
 */
public class PromoStorage {
	/**
	 * Returns null when the key was never saved.
	 */
	public static String getValue(Context c, String pkgName, String key) {
		return c.getSharedPreferences(pkgName, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void save(Context c, String pkgName, String key, String value) {
		c.getSharedPreferences(pkgName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
