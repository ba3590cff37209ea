/*
 * Builds a turret that lobs smoke bombs at where an enemy is predicted to be. Shots alternate
 * between two collision areas of the current frame as launch points. Shop range and smoke-effect
 * upgrades are read once, in the constructor. The effect bonus is kept as a fraction and added to
 * every level's slow effect. extraMove fires only when canAtt, inSight and rotate all pass, and
 * the bomb goes to LSDefenseMapManager.addSmoke.
 */
package com.brivavan.littlesoldiers.tower;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.bullet.ParabolaBullet;
import com.brivavan.littlesoldiers.bullet.SmokeBomb;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class SmokeTurret
  extends BaseTurret
{
  /**
   * Flipped before each shot. It starts false, so shots use area 0, then 1, then 0, and so on.
   */
  private boolean lastFirePos;
  /**
   * Stays 0 when the smoke-effect upgrade is not bought.
   */
  private float effAdd;
  
  public SmokeTurret(int id, Entity entity, PMap map)
  {
    super(id, entity, map);
    this.singleDelay = 5;
    
    int shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_SMOKE];
    if (shopLevel > 0) {
      this.rangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_SMOKE][(shopLevel - 1)];
    }
    shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.EFFECT_SMOKE];
    if (shopLevel > 0) {
      // Turns a percentage into a fraction, so a data value of 20 gives 0.2.
      this.effAdd = (LSDefenseCover.instance.shopItemData[LSDefenseCover.EFFECT_SMOKE][(shopLevel - 1)] * 0.01F);
    }
  }
  
  private void fireMissile()
  {
    this.lastFirePos = (!this.lastFirePos);
    
    float fromX = 0.0F;
    float fromY = 0.0F;
    if (this.lastFirePos)
    {
      fromX = this.x + this.anim.getCurrFrame().getCollisionArea(0).centerX();
      fromY = this.y + this.anim.getCurrFrame().getCollisionArea(0).centerY();
    }
    else
    {
      fromX = this.x + this.anim.getCurrFrame().getCollisionArea(1).centerX();
      fromY = this.y + this.anim.getCurrFrame().getCollisionArea(1).centerY();
    }
    int range = this.bean.hurtRange[this.level];
    // Aims at the enemy's position after ParabolaBullet.frames steps, so the parabola lands ahead
    // of a moving target. pos[0] is x and pos[1] is y.
    float[] pos = ((BaseEnemy)this.target).getLocationNextStep(ParabolaBullet.frames);
    float toX = pos[0];
    float toY = pos[1];
    // radiansToDegrees converts radians to degrees. Using fromY - toY inverts screen Y, so a target
    // straight right gives 0 and one with smaller Y gives 90. The int cast truncates.
    int angle = (int)(Math.atan2(
      fromY - toY, toX - fromX) * MathUtils.radiansToDegrees);
    
    int hurt = Tool.getRandomIn(getMinAtt(this.level), getMaxAtt(this.level));
    
    // The bomb carries the level, start point, predicted end point, hurt range, slow effect with
    // the shop bonus, angle, slow count and random damage.
    LSDefenseMapManager.addSmoke(SmokeBomb.newObject(this.level, this.map, fromX, fromY, toX, toY, 
      range, getSlowEff(this.level), angle, this.bean.slowSum[this.level], hurt));
    // The sound is skipped when Global.enableSound is false.
    if (Global.enableSound) {
      SoundPlayer.play(Sys.soundRoot + "smoker.ogg");
    }
  }
  
  protected boolean extraMove(PMap map)
  {
    if ((canAtt()) && (inSight()) && (rotate()))
    {
      att();
      fireMissile();
    }
    return super.extraMove(map);
  }
  
  public void getAngle()
  {
    // Leads the aim point by 15 times the target's speed along one axis, chosen by getDirect().
    // Any direct value other than 0 to 3 adds no lead.
    int direct = ((BaseEnemy)this.target).getDirect();
    float sx = 0.0F;float sy = 0.0F;
    if (direct == 2) {
      sx = 0.0F - ((BaseEnemy)this.target).getSpeed() * 15;
    } else if (direct == 3) {
      sx = 0.0F + ((BaseEnemy)this.target).getSpeed() * 15;
    } else if (direct == 1) {
      sy = 0.0F - ((BaseEnemy)this.target).getSpeed() * 15;
    } else if (direct == 0) {
      sy = 0.0F + ((BaseEnemy)this.target).getSpeed() * 15;
    }
    float[] v = calcSpeed(this.x, this.y, this.target.x + sx, this.target.y + sy, 
      10);
    // If v[0] is 0, float division gives infinity or NaN. No table comparison succeeds then, so
    // degree keeps its previous value.
    float tanValue = v[1] / v[0];
    // degree becomes the first index whose table value exceeds the ratio. If none does, it stays
    // unchanged.
    for (int i = 0; i < tanTable.length; i++) {
      if (tanValue < tanTable[i])
      {
        this.degree = i;
        // The tangent alone cannot tell opposite directions apart. So 180 is added when the aim
        // point lies left of the turret, or is level with it on x and has a larger y.
        if ((this.target.x + sx - this.x < 0.0F) || 
          ((this.target.x + sx == this.x) && (this.target.y + sy > this.y))) {
          this.degree += 180;
        }
        break;
      }
    }
  }
  
  public float getSlowEff(int level)
  {
    // For example, a slowEff of 0.3 plus an effAdd of 0.2 gives 0.5.
    return this.bean.slowEff[level] + this.effAdd;
  }
}
