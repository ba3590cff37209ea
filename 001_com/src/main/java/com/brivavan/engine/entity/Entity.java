package com.brivavan.engine.entity;

import com.brivavan.engine.map.sprite.Role;

public class Entity {
	public int[] request(Role role, int px, int py) {
		return null;
	}
}
