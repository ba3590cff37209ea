/*
 * Loads a fixed list of music tracks once, then starts, pauses or stops them by index or by a name
 * matched against the end of each resource path. musics and musicResStr share indexes, so init
 * must run before any other call. Name lookups append suffix when it is missing. play and stop
 * first map an alias in replace to the path at the alias's index. Only the name play and the
 * volume play check Global.enableSound.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.brivavan.engine.Global;

public class MusicPlayer {
	public static String[] replace;
	
	public static String suffix = ".ogg";
	
	public static Music[] musics;
	public static String[] musicResStr;
	/**
	 * Every track loops. An empty list gives empty arrays, so a later name lookup finds nothing
	 * and any index call fails.
	 */
	public static void init(String[] musicResStr) {
		MusicPlayer.musicResStr = musicResStr;
		musics = new Music[MusicPlayer.musicResStr.length];
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(CatFileReader.read(MusicPlayer.musicResStr[i]));
			musics[i].setLooping(true);
		}
	}
	
	/**
	 * Unlike the other init, an empty list returns early and keeps the previous tracks. loops
	 * needs an entry for each path.
	 */
	public static void init(String[] musicResStr, boolean[] loops) {
		if(musicResStr.length == 0) return;
		MusicPlayer.musicResStr = musicResStr;
		musics = new Music[MusicPlayer.musicResStr.length];
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(CatFileReader.read(MusicPlayer.musicResStr[i]));
			musics[i].setLooping(loops[i]);
		}
	}
	
	public static void pause(int id) {
		musics[id].pause();
	}
	
	public static void pause(String name) {
		if (!name.endsWith(suffix))
			name += suffix;
		
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(name)) {
				pause(i);
				break;
			}
		}
	}
	
	public static void play(int id) {
		musics[id].play();
	}
	
	public static void play(int id, float volume, boolean loop) {
		if (Global.enableSound) {
			musics[id].setVolume(volume);
			musics[id].setLooping(loop);
			musics[id].play();
		}
	}
	
	public static void play(String name) {
		if (Global.enableSound) {
			if (!name.endsWith(suffix))
				name += suffix;
			
			// replace runs parallel to musicResStr. If entry i equals the name, the name becomes
			// path i, which the search below then matches at index i.
			if (replace != null) {
				for (int i = 0; i < replace.length; i++) {
					if (replace[i].equals(name)) {
						name = musicResStr[i];
						break;
					}
				}
			}
			for (int i = 0; i < musicResStr.length; i++) {
				if (musicResStr[i].endsWith(name)) {
					play(i);
					break;
				}
			}
		}
	}
	
	public static void setReplace(String[] replace) {
		MusicPlayer.replace = replace;
	}
	
	public static void setSuffix(String suffix) {
		MusicPlayer.suffix = suffix;
	}
	
	public static void setVolume(int id, float volume) {
		musics[id].setVolume(volume);
	}
	
	public static void stop(int id) {
		musics[id].stop();
	}
	
	public static void stop(String name) {
		if (!name.endsWith(suffix))
			name += suffix;
		
		if (replace != null) {
			for (int i = 0; i < replace.length; i++) {
				if (replace[i].equals(name)) {
					name = musicResStr[i];
					break;
				}
			}
		}
		
		for (int i = 0; i < musicResStr.length; i++) {
			if (musicResStr[i].endsWith(name)) {
				stop(i);
				break;
			}
		}
	}
	
}
