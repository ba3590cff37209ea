package com.brivavan.exitpromo;

import android.graphics.Bitmap;

/**
 * One game in the exit dialog's list; tapping it opens url.
 */
public class PromoGameBean {
	public String name;
	public String descript;
	public String url;
	public Bitmap icon;
}
