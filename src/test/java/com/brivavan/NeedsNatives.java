package com.brivavan;

/**
 * Marks tests that need libGDX's natives or a GL context. The build leaves them out where
 * libGDX 0.9.9 has no natives (see the pom's no-gdx-natives profile).
 */
public interface NeedsNatives {
}
