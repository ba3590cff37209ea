package com.brivavan.common;

import android.graphics.Bitmap;

/**
 * One row of the promotion list. checkStyle: 0 opens url, 1 download (rewarded once the package
 * is installed), 2 daily entry, 3 TapJoy. value: 0 not taken, else the day it was taken or 1.
 */
public class GameBean {
	public CharSequence name;
	public CharSequence descript;
	public String url;
	public Bitmap icon;
	public int points;
	public int checkStyle;
	public int gameID;
	public int value;
}
