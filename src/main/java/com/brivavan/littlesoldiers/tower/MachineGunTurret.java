/*
 * Runs a machine-gun tower that deals hits instantly. When the cooldown, target and rotation
 * checks pass, it damages the target with a random roll in the level's attack range and draws a
 * bullet line from the turret to the target. It then spawns a blood effect for enemyId 0 or a
 * directional spark for other enemies, and plays a sound for the level. The constructor applies
 * the bought shop bonuses for power and range.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.BulletLine;
import com.brivavan.littlesoldiers.bullet.Explo;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class MachineGunTurret extends BaseTurret {
 /**
  * This is the number of barrel positions that machinegunId cycles through, set by setLevel: 1 for
  * levels 0 and 1, and 2 for level 2.
  */
 private int machinegunPositionSum = 1;
 private int machinegunId;

 public MachineGunTurret(int id, Entity entity, PMap map) {
  super(id, entity, map);
  int shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_MACHINEGUN];
  if (shopLevel > 0) {
   powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_MACHINEGUN][shopLevel - 1];
  }
  shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_MACHINEGUN];
  if (shopLevel > 0) {
   rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_MACHINEGUN][shopLevel - 1];
  }
 }

 @Override
 protected boolean extraMove(PMap map) {
  if (canAtt() && inSight() && rotate()) {
   // With two positions the id alternates 0, 1, 0, 1; with one position it stays 0.
   machinegunId = (machinegunId + 1) % machinegunPositionSum;
   att();
   BaseEnemy e = (BaseEnemy) target;
   e.hurt(Tool.getRandomIn(this.getMinAtt(level), this.getMaxAtt(level)), false);
   LSDefenseMapManager.addExplo(BulletLine.newObject(map, x, y, target.x, target.y, level, 0, (BaseEnemy) target));
   if (e.enemyId == 0) {
    // + binds tighter than >>, so the sum is halved; a random value of 20 plus rect.x 10 gives 15.
    int rx = Tool.getRandom(e.width) + (int) e.rect.x >> 1;
    int ry = Tool.getRandom(e.height) + (int) e.rect.y >> 1;
    LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_blood", 0, e.x + rx, e.y + ry));
   } else {
    float dx = Math.abs(e.x - x);
    float dy = Math.abs(e.y - y);
    int dir = 0;
    // pick the hit-spark direction from the target's side relative to the turret
    if (e.x < x) {
     if (e.y < y) {
      // dx < dy means the target is more above or below than beside the turret, giving 1 (above)
      // or 0 (below); otherwise 2 (left) or 3 (right). A target 10 left and 50 above gives 1.
      if (dx < dy) {
       dir = 1;
      } else {
       dir = 2;
      }
     } else {
      if (dx < dy) {
       dir = 0;
      } else {
       dir = 2;
      }
     }
    } else {
     if (e.y < y) {
      if (dx < dy) {
       dir = 1;
      } else {
       dir = 3;
      }
     } else {
      if (dx < dy) {
       dir = 0;
      } else {
       dir = 3;
      }
     }
    }
    int rx = Tool.getRandom(e.width) + (int) e.rect.x >> 1;
    int ry = Tool.getRandom(e.height) + (int) e.rect.y >> 1;
    // For planes the spark is raised by 100 so it appears on the aircraft.
    LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_bullet", dir, rx + e.x, ry + e.y - (e.isPlane() ? 100 : 0)));
   }

   // Levels 0 and 1 have their own sounds, and any higher level plays mgun2.
   if (level == 0) {
    SoundPlayer.play(Sys.soundRoot + "mgun0.ogg");
   } else if (level == 1) {
    SoundPlayer.play(Sys.soundRoot + "mgun1.ogg");
   } else {
    SoundPlayer.play(Sys.soundRoot + "mgun2.ogg");
   }
  }
  return super.extraMove(map);
 }

 @Override
 public void setLevel(int level) {
  super.setLevel(level);
  // A level outside 0 to 2 keeps the previous position count.
  if (level == 0) {
   machinegunPositionSum = 1;
  } else if (level == 1) {
   machinegunPositionSum = 1;
  } else if (level == 2) {
   machinegunPositionSum = 2;
  }
 }
}
