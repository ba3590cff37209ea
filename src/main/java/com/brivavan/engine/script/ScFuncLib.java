/*
 * Static script helpers: only shock changes state, while getConst and parseParamInMsg hand back
 * their argument.
 */
package com.brivavan.engine.script;

import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.script.bean.Const;

public class ScFuncLib {
	public static Const getConst(Const v) {
		return v;
	}

	public static void loadGame(SimpleGame game, int slot) {
	}

	public static String parseParamInMsg(Object ctx, String msg) {
		return msg;
	}

	/**
	 * Overwrites any shock still set with these values.
	 */
	public static void shock(int frames, int type) {
		SimpleGame.shockRemain = frames;
		SimpleGame.shockType = type;
	}

	public static void loadEnemy(MapManager mm, int roleId, int arg, int x, int y) {
	}
}
