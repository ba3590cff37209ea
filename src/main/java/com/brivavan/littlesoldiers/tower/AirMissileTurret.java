/*
 * Spawns air-missile bullets for a turret whose damage and range are raised by upgrades bought in
 * the shop. Each update runs the base turret's readiness, target and turning checks in turn. Only
 * when all of them pass does it start the attack animation and launch one missile, alternating
 * between two launch points on the current frame.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.AirMissile;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class AirMissileTurret extends BaseTurret {

	private boolean lastFirePos;
	
	public AirMissileTurret(int towerId,Entity entity, PMap map) {
		super(towerId, entity, map);
		// Shop levels start at 0 for no upgrade, so level n reads row n-1 of the upgrade data; for
		// example, level 2 adds shopItemData[...][1].
		int powerLev = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_AIRMISSILE];
		if(powerLev > 0) {
			powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_AIRMISSILE][powerLev-1];
		}
		
		int rangeLev = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_AIRMISSILE];
		if(rangeLev > 0) {
			rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_AIRMISSILE][rangeLev-1];
		}
	}


	private void fireMissile() {
		int att = Tool.getRandomIn(getMinAtt(level), getMaxAtt(level));
		// The flag flips before it is used, so the first missile leaves from collision area 0, the
		// next from area 1, and so on.
		lastFirePos = !lastFirePos;
		if(lastFirePos) {
			float fx = x + anim.getCurrFrame().getCollisionArea(0).centerX();
			float fy = y + anim.getCurrFrame().getCollisionArea(0).centerY();
			// The attack is rolled once per missile between the bonus-adjusted bounds, and the
			// missile is aimed at the target chosen by inSight.
			LSDefenseMapManager.addBullet(AirMissile.newObject(map, level, bean.hurtRange[level], fx, fy, 2.0F, att, (BaseEnemy) target));
		} else {
			float fx = x + anim.getCurrFrame().getCollisionArea(1).centerX();
			float fy = y + anim.getCurrFrame().getCollisionArea(1).centerY();
			LSDefenseMapManager.addBullet(AirMissile.newObject(map, level, bean.hurtRange[level], fx, fy, 2.0F, att, (BaseEnemy) target));
		}
		
		if(level == 0) {
			SoundPlayer.play(Sys.soundRoot + "airmissile0.ogg");
		} else if(level == 1) {
			SoundPlayer.play(Sys.soundRoot + "airmissile1.ogg");
		} else if(level == 2) {
			SoundPlayer.play(Sys.soundRoot + "airmissile2.ogg");
		}
	}



	protected boolean extraMove(PMap map) {
		// canAtt() stays true until att() clears it, so a ready turret with no target, or one
		// still turning, keeps its shot for a later update.
		if(canAtt()) {
			if(inSight()) {
				if(rotate()) {
					att();
					fireMissile();
				}
			}
		}
		return super.extraMove(map);
	}

	public void setLevel(int level) {
		super.setLevel(level);
		if(level == 0) {
			attSum = 1;
			singleDelay = 6;
		} else if(level == 1) {
			attSum = 1;
			singleDelay = 6;
		} else if(level == 2) {
			// At this level each volley fires two missiles, six timer calls apart.
			attSum = 2;
			singleDelay = 6;
		}
	}
}
