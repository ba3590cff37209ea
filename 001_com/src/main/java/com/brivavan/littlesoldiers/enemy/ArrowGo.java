package com.brivavan.littlesoldiers.enemy;

import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

public class ArrowGo extends Role {
	public boolean cleared;

	public ArrowGo(Entity entity, PMap map) {
		super(0, null, entity, map);
		id = -1;
	}
}
