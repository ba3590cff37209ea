package com.brivavan.util;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * libGDX's Android application (an Activity that hosts a game) under the name the billing
 * activity extends.
 */
public abstract class CatAndroidApplication extends AndroidApplication {
}
