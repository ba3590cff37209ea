package com.brivavan.engine.map.sprite;

import com.brivavan.j2me.lcdui.Image;

public class StillBlock extends Block {
	public String name;
	public Image img;

	public void setRotate(byte r) {
	}
}
