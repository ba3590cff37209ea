package com.brivavan.littlesoldiers.enemy;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The wave preview's guide: an arrow that walks an entrance's route ahead of the enemies and
 * leaves the map at its end. Its id is negative, so any number of guides fit in the role list.
 */
public class ArrowGo extends Role {
	/** Arrow actions (0 up, 1 down, 2 right, 3 left) by getDirect (0 down, 1 up, 2 left, 3 right). */
	private static final int[] ACTION = { 1, 0, 3, 2 };

	/** True once the guide has left the map. */
	public boolean cleared;

	public ArrowGo(Entity entity, PMap map) {
		super(-1, null, entity, map);
		anim = new Playerr(Sys.spriteRoot + "Arrow");
		setSpeed(4f);
	}

	@Override
	protected boolean extraMove(PMap map) {
		if (isStand() && !inPath()) {
			map.roleList.remove(this);
			return true;
		}
		return false;
	}

	@Override
	protected void playAniState(PMap map) {
		if (anim != null) {
			anim.playAction(ACTION[getDirect()], -1);
		}
	}

	@Override
	public void drawBody(Graphics g, float x, float y) {
		anim.paint(g, this.x + x, this.y + y);
	}

	@Override
	public void clear() {
		super.clear();
		cleared = true;
	}
}
