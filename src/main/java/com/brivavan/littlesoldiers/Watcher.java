/*
 * An invisible, non-collidable Role that works as a free camera. Each move call shifts the PMap
 * view by 5 pixels, then places the watcher at the centre of the new view. Drawing, animation and
 * reload do nothing, and extraMove always returns true.
 */
package com.brivavan.littlesoldiers;

import com.brivavan.engine.Global;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

public class Watcher extends Role {

	public Watcher(int gi, Role target, Entity entity, PMap pMap) {
		super(gi, target, entity, pMap);
		super.setCollidable(false);
	}

	@Override
	public void init() {

	}

	@Override
	protected boolean extraMove(PMap pMap) {
		return true;
	}

	@Override
	public void moveDown(PMap pMap, boolean add) {
		// The location is computed from the view values after setMapOffset, so the watcher stays
		// at the view centre. For example, with the view at (100,40) on an 800x480 screen,
		// moveDown moves the view to (100,45) and the watcher to (500,285).
		pMap.setMapOffset(pMap.viewX, pMap.viewY + 5);
		this.setLocation(pMap.viewX + Global.scrWidth / 2, pMap.viewY + Global.scrHeight / 2);
	}

	@Override
	public void moveLeft(PMap pMap, boolean add) {
		pMap.setMapOffset(pMap.viewX - 5, pMap.viewY);
		this.setLocation(pMap.viewX + Global.scrWidth / 2, pMap.viewY + Global.scrHeight / 2);
	}

	@Override
	public void moveRight(PMap pMap, boolean add) {
		pMap.setMapOffset(pMap.viewX + 5, pMap.viewY);
		this.setLocation(pMap.viewX + Global.scrWidth / 2, pMap.viewY + Global.scrHeight / 2);
	}

	@Override
	public void moveUp(PMap pMap, boolean add) {
		pMap.setMapOffset(pMap.viewX, pMap.viewY - 5);
		this.setLocation(pMap.viewX + Global.scrWidth / 2, pMap.viewY + Global.scrHeight / 2);
	}

	@Override
	public void drawBody(Graphics g, float paintX, float paintY) {
	}

	@Override
	protected void playAniState(PMap pMap) {
	}
	
	@Override
	public void reload(){
		
	}

}
