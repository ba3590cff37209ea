/*
 * Plays short sound effects loaded once into arrays that share their indexes with sndResStr,
 * throttling each start by per-sound timing in milliseconds. The name overloads append suffix, map
 * replace aliases to a path, find the first path ending with the name and pass its index to the id
 * overloads, which do all the gating. Lengths, minimum gaps and overlap slots are set after init
 * through the setters and are read on each play. getVolume and setSoundCenter form a separate
 * distance-to-volume helper that the play calls do not use.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.engine.Global;

import java.io.File;

public class SoundPlayer {
	public static String[] replace;
	/**
	 * Start time of each sound's latest play. It is 0 after init, so on a first play the elapsed
	 * time is the whole clock value.
	 */
	private static long[] lastPlayTime;
	/**
	 * Expected playing time per sound in ms. It decides both when a sound counts as still playing
	 * and when it may start again.
	 */
	public static long[] sndLength;
	
	private static boolean enableCenterSnd;
	private static float centerX;
	private static float centerY;
	private static float effectRadius;
	private static float effectRadius2;
	private static float minSnd;
	
	/**
	 * dist is compared with the squared radius, so it should be a squared distance. Example:
	 * radius 10 gives effectRadius2 100, dist 25 yields (100-25)/100 = 0.75, and a dist above 100
	 * falls to minSnd. With the center disabled the result is 1.
	 */
	public static float getVolume(float dist) {
		float ret = 1;
		if (enableCenterSnd) {
			
			if (dist > effectRadius2) {
				ret = minSnd;
			} else {
				ret = (effectRadius2 - dist) / effectRadius2;
				if (ret < minSnd) {
					ret = minSnd;
				}
			}
		}
		return ret;
	}
	
	public static void setSoundCenter(boolean enableCenterSnd, float x, float y, float effectRadius, float minSnd) {
		SoundPlayer.enableCenterSnd = enableCenterSnd;
		SoundPlayer.centerX = x;
		SoundPlayer.centerY = y;
		SoundPlayer.effectRadius = effectRadius;
		SoundPlayer.effectRadius2 = effectRadius * effectRadius;
		SoundPlayer.minSnd = minSnd;
	}
	
	/**
	 * Minimum ms between two starts of a sound. A play inside that gap is dropped. All gaps are 0
	 * after init.
	 */
	public static long[] minDivide;
	
	
	public static String suffix = ".ogg";
	
	/**
	 * Cap on how many sounds may count as playing at once. The default leaves it unlimited.
	 */
	public static int maxSndSum = Integer.MAX_VALUE;
	
	public static Sound[] snds;
	/**
	 * Optional start times of overlap slots per sound, null until setMultiSum. Once set, they cap
	 * how many copies of that sound overlap.
	 */
	public static long[][] multiSum;
	public static String[] sndResStr;
	/**
	 * Base volume, read only by the play overload that takes no volume argument.
	 */
	private static float volume = 1.0f;
	
	/**
	 * An empty list leaves every array null, so any later play call fails. A sound that fails to
	 * load stays null, and play skips it silently. The second pass loads only a sound still
	 * missing, so none is loaded twice. Lengths and gaps start at 0 ms.
	 */
	public static void init(String[] sndResStr) {
		if(sndResStr.length == 0) return;
		SoundPlayer.sndResStr = sndResStr;
		snds = new Sound[SoundPlayer.sndResStr.length];
		lastPlayTime = new long[SoundPlayer.sndResStr.length];
		sndLength = new long[SoundPlayer.sndResStr.length];
		minDivide = new long[SoundPlayer.sndResStr.length];
		multiSum = new long[SoundPlayer.sndResStr.length][];
		for (int i = 0; i < snds.length; i++) {
			try {
			  snds[i] = Gdx.audio.newSound(CatFileReader.read(SoundPlayer.sndResStr[i]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		for (int i = 0; i < snds.length; i++) {
			try {
				FileHandle f = CatFileReader.read(SoundPlayer.sndResStr[i]);
				File f1 = new File(f.path());
				if (snds[i] == null)
					snds[i] = Gdx.audio.newSound(CatFileReader.read(SoundPlayer.sndResStr[i]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void play(int id, boolean loop) {
		play(id, loop, false);
	}

	public static void play(int id, boolean loop, float volume) {
		if (Global.enableSound) {
			if (volume <= 0) return;
			play(id, loop, volume, false);
		}
	}
	
	public static void play(int id, boolean loop, float volume, boolean ignoreMaxSum) {
		if (Global.enableSound) {
			if (volume <= 0) return;
			if (!ignoreMaxSum) {
				// count sounds still playing and stop at the global limit
				int currentPlay = 0;
				long time = System.currentTimeMillis();
				// A sound counts once, however many of its overlap slots are busy, since only its
				// lastPlayTime is checked.
				for (int i = 0; i < SoundPlayer.lastPlayTime.length; i++) {
					if (time - SoundPlayer.lastPlayTime[i] < SoundPlayer.sndLength[i]) {
						currentPlay += 1;		
					}
				}
				if (currentPlay >= maxSndSum) return;
			}
			// A missing sound or a start inside minDivide is dropped. An elapsed time equal to the
			// gap still counts as too soon.
			if (SoundPlayer.snds[id] == null || System.currentTimeMillis() - SoundPlayer.lastPlayTime[id] <= minDivide[id]) return;
			// Without loop, a sound starts again only after its full length has passed, so one
			// copy plays at a time. The flag is not passed to the sound; it only picks the overlap
			// mode below.
			if (!loop) {
				if (System.currentTimeMillis() - SoundPlayer.lastPlayTime[id] > SoundPlayer.sndLength[id]) {
					SoundPlayer.snds[id].play(volume);
					SoundPlayer.lastPlayTime[id] = System.currentTimeMillis();
				}
			} else {
				if (multiSum[id] != null) {
					// pick the slot that started playing earliest
					long minTime = Long.MAX_VALUE;
					int chose = 0;
					for (int i = 0; i < multiSum[id].length; i++) {
						if (multiSum[id][i] < minTime) {
							minTime = multiSum[id][i];
							chose = i;
						}
					}
					// Example: length 500 and slots [1000, 1300]. At time 1400 the earliest copy
					// ends at 1500, so nothing plays. At 1600 slot 0 is reused and set to 1600.
					if (SoundPlayer.sndLength[id] + minTime < System.currentTimeMillis()) {
						SoundPlayer.snds[id].play(volume);
						multiSum[id][chose] = System.currentTimeMillis();
						SoundPlayer.lastPlayTime[id] = System.currentTimeMillis();
					}
					
				} else {
					// With no slots, every start past minDivide plays, overlapping freely.
					SoundPlayer.snds[id].play(volume);
					SoundPlayer.lastPlayTime[id] = System.currentTimeMillis();
				}
			}
		}
	}
	
	/**
	 * Same gating as the overload above, but it plays at the base volume and has no check for a
	 * zero volume.
	 */
	public static void play(int id, boolean loop, boolean ignoreMaxSum) {
		if (Global.enableSound) {
			if (!ignoreMaxSum) {
				// count sounds still playing and stop at the global limit
				int currentPlay = 0;
				long time = System.currentTimeMillis();
				for (int i = 0; i < SoundPlayer.lastPlayTime.length; i++) {
					if (time - SoundPlayer.lastPlayTime[i] < SoundPlayer.sndLength[i]) {
						currentPlay += 1;		
					}
				}
				if (currentPlay >= maxSndSum) return;
			}
			if (SoundPlayer.snds[id] == null || System.currentTimeMillis() - SoundPlayer.lastPlayTime[id] <= minDivide[id]) return;
			if (!loop) {
				if (System.currentTimeMillis() - SoundPlayer.lastPlayTime[id] > SoundPlayer.sndLength[id]) {
					SoundPlayer.snds[id].play(volume);
					SoundPlayer.lastPlayTime[id] = System.currentTimeMillis();
				}
			} else {
				if (multiSum[id] != null) {
					// pick the slot that started playing earliest
					long minTime = Long.MAX_VALUE;
					int chose = 0;
					for (int i = 0; i < multiSum[id].length; i++) {
						if (multiSum[id][i] < minTime) {
							minTime = multiSum[id][i];
							chose = i;
						}
					}
					if (SoundPlayer.sndLength[id] + minTime < System.currentTimeMillis()) {
						SoundPlayer.snds[id].play(volume);
						multiSum[id][chose] = System.currentTimeMillis();
						SoundPlayer.lastPlayTime[id] = System.currentTimeMillis();
					}
					
				} else {
					SoundPlayer.snds[id].play(volume);
					SoundPlayer.lastPlayTime[id] = System.currentTimeMillis();
				}
			}
		}
	}
	
	/**
	 * Routes to play(i, true), so a plain name lookup uses overlap mode, the base volume and the
	 * global cap.
	 */
	public static void play(String name) {
		if (Global.enableSound) {
			if (!name.endsWith(suffix))
				name += suffix;
	
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = sndResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, true);
					return;
				}
			}
		}
	}
	
	public static void play(String name, float volume) {
		if (Global.enableSound) {
			if (volume <= 0) return;
			if (!name.endsWith(suffix))
				name += suffix;
	
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = sndResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					SoundPlayer.play(i, true, volume);
					return;
				}
			}
		}
	}

	public static void play(String name, boolean loop) {
		if (Global.enableSound) {
			if (!name.endsWith(suffix))
				name += suffix;
	
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = sndResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, loop);
					return;
				}
			}
		}
	}
	
	/**
	 * Unlike the other name overloads, this one neither appends suffix nor applies replace, so
	 * name is matched against the path ends as given.
	 */
	public static void play(String name, boolean loop, float volume) {
		if (Global.enableSound) {
			if (volume <= 0) return;
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, loop, volume, false);
					return;
				}
			}
		}
	}
	
	public static void play(String name, boolean loop, boolean ignoreMaxSum) {
		if (Global.enableSound) {
			if (!name.endsWith(suffix))
				name += suffix;
	
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = sndResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < sndResStr.length; i++) {
				if (sndResStr[i].endsWith(name)) {
					play(i, loop, ignoreMaxSum);
					return;
				}
			}
		}
	}
	
	public static void setBaseVolume(float volume) {
		SoundPlayer.volume = volume;
	}
	
	public static void setMaxSndSum(int maxSndSum) {
		SoundPlayer.maxSndSum = maxSndSum;
	}
	
	/**
	 * Slots start at 0, so the first sum starts pass the slot check. Calling it again resets
	 * overlap tracking for that sound.
	 */
	public static void setMultiSum(int id, int sum) {
		multiSum[id] = new long[sum];
	}
	
	public static void setReplace(String[] replace) {
		SoundPlayer.replace = replace;
	}
	
	public static void setSndLength(int id, long length) {
		SoundPlayer.sndLength[id] = length;
	}
	
	/**
	 * The array replaces the one built by init. It must cover every index in lastPlayTime, because
	 * the cap check reads both arrays over that length.
	 */
	public static void setSndLength(long[] sndLens) {
		SoundPlayer.sndLength = sndLens;
	}
	
	public static void setSuffix(String suffix) {
		SoundPlayer.suffix = suffix;
	}
	
}
