/*
 * Three shared script variable slots, each null until a Const is stored.
 */
package com.brivavan.engine.script;

import com.brivavan.engine.script.bean.Const;

public class ScGlobalVars {
	public static Const[] vars = new Const[3];
}
