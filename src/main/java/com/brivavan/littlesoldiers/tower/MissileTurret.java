/*
 * Builds a turret that fires missiles at a BaseEnemy. It uses an air missile for planes and a
 * ground missile for everything else. Shop upgrade levels for missile power and range are read
 * once, in the constructor. At level 2 the turret changes its attack count and delay and jitters
 * each launch point.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.Missile;
import com.brivavan.littlesoldiers.bullet.Missile4Air;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class MissileTurret
  extends BaseTurret
{
  public MissileTurret(int id, Entity entity, PMap map)
  {
    super(id, entity, map);
    
    // Shop level 0 leaves powerAdd untouched. Level n reads entry n-1 of the item's data row, so
    // level 3 uses index 2.
    int shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_MISSILE];
    if (shopLevel > 0) {
      this.powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_MISSILE][(shopLevel - 1)];
    }
    shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_MISSILE];
    if (shopLevel > 0) {
      this.rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_MISSILE][(shopLevel - 1)];
    }
  }
  
  private void fireMissile()
  {
    int att = Tool.getRandomIn(getMinAtt(this.level), getMaxAtt(this.level));
    // The target must be a BaseEnemy, or this cast throws.
    BaseEnemy e = (BaseEnemy)this.target;
    float fromX;
    // When the target's anim is null, nothing is spawned and no sound plays.
    if (this.target.anim != null) {
      if (this.level == 2)
      {
        // At level 2 the launch point is moved on each axis by Tool.getRandom(10) minus 5 from the
        // centre of collision area 0.
        fromX = this.x + this.anim.getCurrFrame().getCollisionArea(0).centerX() + Tool.getRandom(10) - 5;
        float fromY = this.y + this.anim.getCurrFrame().getCollisionArea(0).centerY() + Tool.getRandom(10) - 5;
        // The two branches differ only in the class and the 1.0F or 1.5F argument. All other
        // arguments are identical.
        if (e.isPlane()) {
          LSDefenseMapManager.addBullet(Missile4Air.newObject(this.map, this.level, this.bean.hurtRange[this.level], fromX, fromY, 1.0F, att, 
            e));
        } else {
          LSDefenseMapManager.addBullet(Missile.newObject(this.map, this.level, this.bean.hurtRange[this.level], fromX, fromY, 1.5F, att, 
            e));
        }
      }
      else
      {
        fromX = this.x + this.anim.getCurrFrame().getCollisionArea(0).centerX();
        float fromY = this.y + this.anim.getCurrFrame().getCollisionArea(0).centerY();
        if (e.isPlane()) {
          LSDefenseMapManager.addBullet(Missile4Air.newObject(this.map, this.level, this.bean.hurtRange[this.level], fromX, fromY, 1.0F, att, 
            e));
        } else {
          LSDefenseMapManager.addBullet(Missile.newObject(this.map, this.level, this.bean.hurtRange[this.level], fromX, fromY, 1.5F, att, 
            e));
        }
      }
      // The sound is chosen by level, and any level outside 0 to 2 fires silently.
      if (this.level == 0) {
        SoundPlayer.play(Sys.soundRoot + "missile0.ogg");
      } else if (this.level == 1) {
        SoundPlayer.play(Sys.soundRoot + "missile1.ogg");
      } else if (this.level == 2) {
        SoundPlayer.play(Sys.soundRoot + "missile2.ogg");
      }
    }
  }
  
  protected boolean extraMove(PMap map)
  {
    // The && short-circuits, so rotate() is only called once canAtt() and inSight() both pass.
    // super.extraMove runs every tick either way, and its result is returned.
    if ((canAtt()) && (inSight()) && (rotate()))
    {
      att();
      fireMissile();
    }
    return super.extraMove(map);
  }
  
  public void setLevel(int level)
  {
    // super.setLevel runs first, so the attSum of 2 and singleDelay of 8 it sets for level 2 are
    // the values left in place.
    super.setLevel(level);
    if (level == 2)
    {
      this.attSum = 2;
      this.singleDelay = 8;
    }
  }
}
