/*
 * Runs the cannon tower. On each update, three checks must pass in order: the attack cooldown
 * allows a shot, an enemy is in sight, and the barrel has turned onto it. The tower then launches
 * a parabolic shell at a jittered point where the target is predicted to be when the shell lands.
 * The constructor folds the bought shop upgrades into the power and range bonuses, and getAngle
 * leads the target along its walking direction to set the barrel degree.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.ParabolaBullet;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class CannonTurret extends BaseTurret {
 /**
  * Used only by getAngle to turn max sight into lead frames, with integer division; a sight of 250
  * gives 250 / 60 = 4 frames.
  */
 private int cannonBulletSpeed = 60;

 public CannonTurret(int id, Entity entity, PMap map) {
  super(id, entity, map);
  singleDelay = 5;
  // A shop level of 0 means nothing was bought, and the bonus stays at its default; level n reads
  // the bonus at index n - 1.
  int shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_CANNON];
  if (shopLevel > 0) {
   powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_CANNON][shopLevel - 1];
  }
  shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_CANNON];
  if (shopLevel > 0) {
   rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_CANNON][shopLevel - 1];
  }
 }

 private void fireMissile() {
  float sx, sy;
  // The shell starts at the centre of collision area 0 of the current animation frame, offset by
  // the turret position.
  sx = this.x + anim.getCurrFrame().getCollisionArea(0).centerX();
  sy = this.y + anim.getCurrFrame().getCollisionArea(0).centerY();

  // Adds Tool.getRandom(30) - 15 to each axis, so shots scatter around the predicted spot.
  float dx = Tool.getRandom(30) - 15;
  float dy = Tool.getRandom(30) - 15;
  float[] pos = ((BaseEnemy) target).getLocationNextStep(ParabolaBullet.frames);
  dx = pos[0] + dx;
  dy = pos[1] + dy;
  // The y difference is taken as sy - dy so that upward on screen gives a positive angle; a target
  // straight above gives 90 degrees, truncated to int.
  int toAngle = (int) (Math.atan2((sy - dy), dx - sx) * (180 / (float) Math.PI));
  int att = Tool.getRandomIn(this.getMinAtt(level), this.getMaxAtt(level));
  LSDefenseMapManager.addBullet(ParabolaBullet.newObject(map, level + 9, sx, sy, dx, dy, bean.hurtRange[level], att, toAngle));

  if (Global.enableSound) {
   // Only levels 0 to 2 have a sound; any other level fires silently.
   if (level == 0) {
    SoundPlayer.play(Sys.soundRoot + "cannon0.ogg");
   } else if (level == 1) {
    SoundPlayer.play(Sys.soundRoot + "cannon1.ogg");
   } else if (level == 2) {
    SoundPlayer.play(Sys.soundRoot + "cannon2.ogg");
   }
  }
 }

 @Override
 protected boolean extraMove(PMap map) {
  // The && short-circuits, so inSight sets target before rotate and fireMissile use it.
  if (canAtt() && inSight() && rotate()) {
   att();
   fireMissile();
  }
  return super.extraMove(map);
 }

 @Override
 public void getAngle() {
  int direct = ((BaseEnemy) target).getDirect();
  float xs = 0, ys = 0;
  // lead the target along its walking direction
  int frames = this.getMaxSight(level) / cannonBulletSpeed;
  // left
  if (direct == 2) {
   xs = 0 - ((BaseEnemy) target).getSpeed() * frames;
  }// right
  else if (direct == 3) {
   xs = 0 + ((BaseEnemy) target).getSpeed() * frames;
  }// up
  else if (direct == 1) {
   ys = 0 - ((BaseEnemy) target).getSpeed() * frames;
  }// down
  else if (direct == 0) {
   ys = 0 + ((BaseEnemy) target).getSpeed() * frames;
  }
  // If no tanTable entry exceeds tan, degree keeps its previous value.
  float xy[] = calcSpeed(x, y, target.x + xs, target.y + ys, 10);
  float tan = xy[1] / xy[0];
  for (int i = 0; i < tanTable.length; i++) {
   // The first table entry above tan gives the degree index.
   if (tan < tanTable[i]) {
    this.degree = i;
    // tan alone cannot tell opposite directions apart, so 180 is added when the led point lies
    // left of the turret, or straight in line and below it.
    if ((target.x + xs) - x < 0 || ((target.x + xs) == x && (target.y + ys) > y)) {
     this.degree += 180;
    }
    break;
   }
  }
 }
}
