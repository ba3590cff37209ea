/*
 * Runs a flame tower that drives six particle emitters in pairs at collision areas 0 and 1: one
 * pair at every level, a second pair from level 1 and a third from level 2. Particle definitions
 * are static and shared by every instance, while each turret builds its own systems from them. On
 * each update the emitters follow the animation, the furthest-walked enemy in range is chosen, and
 * once the barrel faces it the emitters get a velocity toward a lead point. At that moment every
 * living ground enemy near the target is damaged. With nothing in sight, the life cycles of the
 * active emitters are set to 0.
 */
package com.brivavan.littlesoldiers.tower;

import com.brivavan.android.resource.CatFileReader;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.entity.Entity;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlesoldiers.LSDefenseCover;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.Statics;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;
import com.brivavan.particle.initializer.IParticleInitializer;
import com.brivavan.particle.initializer.VelocityInitializer;

import java.io.IOException;
import java.util.ArrayList;

public class FireTurret extends BaseTurret {
 /**
  * Each definition is read from its .par file by the first constructor that finds it null, then
  * reused by later turrets.
  */
 private static ParticleSystemDef def;
 private static ParticleSystemDef def1;
 private static ParticleSystemDef def2;
 private static ParticleSystemDef def3;
 private static ParticleSystemDef def4;
 private static ParticleSystemDef def5;
 /**
  * fire and fire1 sit at collision areas 0 and 1 at every level; fire2 and fire3 are used from
  * level 1, and fire4 and fire5 from level 2.
  */
 private CatParticleSystem fire;
 private CatParticleSystem fire1;
 private CatParticleSystem fire2;
 private CatParticleSystem fire3;
 private CatParticleSystem fire4;
 private CatParticleSystem fire5;

 /**
  * The shop range bonus is added to bean.hurtRange in getHurtRange, which sets the splash radius
  * around the target.
  */
 private int hurtRangeAdd;

 /**
  * These hold the velocity initializer of each particle system, and extraMove retargets them on
  * every shot.
  */
 private VelocityInitializer speed, speed1, speed2, speed3, speed4, speed5;

 public FireTurret(int id, Entity entity, PMap map) {
  // Delegates with forMenu false, so the full in-game setup runs.
  this(id, entity, map, false);
 }

 /**
  * With forMenu true, the method returns after the shop bonuses. The particle systems,
  * speed fields and setLevel(0) are skipped, so those fields stay null.
  */
 public FireTurret(int id, Entity entity, PMap map, boolean forMenu) {
  super(id, entity, map);
  int shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.POWER_FIRE];
  if (shopLevel > 0) {
   powerAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.POWER_FIRE][shopLevel - 1];
  }
  shopLevel = LSDefenseCover.instance.shopItemsLevel[LSDefenseCover.RANGE_FIRE];
  if (shopLevel > 0) {
   hurtRangeAdd = LSDefenseCover.instance.shopItemData[LSDefenseCover.RANGE_FIRE][shopLevel - 1];
  }
  if (forMenu) return;

  if (def == null) {
   def = new ParticleSystemDef();
   try {
    def.read(CatFileReader.read(Sys.particleRoot + "PFire.par").read());
   } catch (IOException e) {
    e.printStackTrace();
   }
  }

  fire = def.createParticleSystem(false);
  fire.setPosition(x + anim.getCurrFrame().getCollisionArea(0).centerX(), y + anim.getCurrFrame().getCollisionArea(0).centerY());
  ArrayList<IParticleInitializer> vList = fire.getParticleInitializers();
  // Keeps the first VelocityInitializer and zeroes it, so particles do not move until a target
  // appears; if the system has none, speed stays null. The four values follow the x pair then y
  // pair order used in extraMove.
  for (int i = 0; i < vList.size(); i++) {
   IParticleInitializer ini = vList.get(i);
   if (ini instanceof VelocityInitializer) {
    speed = (VelocityInitializer) ini;
    speed.setVelocity(0, 0, 0, 0);
    break;
   }
  }

  // def1 reads the same file as def but is a separate static object, and fire1 is built from it at
  // collision area 1.
  if (def1 == null) {
   def1 = new ParticleSystemDef();
   try {
    def1.read(CatFileReader.read(Sys.particleRoot + "PFire.par").read());
   } catch (IOException e) {
    e.printStackTrace();
   }
  }
  fire1 = def1.createParticleSystem(false);
  fire1.setPosition(x + anim.getCurrFrame().getCollisionArea(1).centerX(), y + anim.getCurrFrame().getCollisionArea(1).centerY());
  ArrayList<IParticleInitializer> vList1 = fire1.getParticleInitializers();
  for (int i = 0; i < vList1.size(); i++) {
   IParticleInitializer ini = vList1.get(i);
   if (ini instanceof VelocityInitializer) {
    speed1 = (VelocityInitializer) ini;
    speed1.setVelocity(0, 0, 0, 0);
    break;
   }
  }

  // The second pair uses PFire1.par and is created with true, as is the third pair.
  if (def2 == null) {
   def2 = new ParticleSystemDef();
   try {
    def2.read(CatFileReader.read(Sys.particleRoot + "PFire1.par").read());
   } catch (IOException e) {
    e.printStackTrace();
   }
  }

  fire2 = def2.createParticleSystem(true);
  fire2.setPosition(x + anim.getCurrFrame().getCollisionArea(0).centerX(), y + anim.getCurrFrame().getCollisionArea(0).centerY());
  ArrayList<IParticleInitializer> vList2 = fire2.getParticleInitializers();
  for (int i = 0; i < vList2.size(); i++) {
   IParticleInitializer ini = vList2.get(i);
   if (ini instanceof VelocityInitializer) {
    speed2 = (VelocityInitializer) ini;
    speed2.setVelocity(0, 0, 0, 0);
    break;
   }
  }

  if (def3 == null) {
   def3 = new ParticleSystemDef();
   try {
    def3.read(CatFileReader.read(Sys.particleRoot + "PFire1.par").read());
   } catch (IOException e) {
    e.printStackTrace();
   }
  }

  fire3 = def3.createParticleSystem(true);
  fire3.setPosition(x + anim.getCurrFrame().getCollisionArea(1).centerX(), y + anim.getCurrFrame().getCollisionArea(1).centerY());
  ArrayList<IParticleInitializer> vList3 = fire3.getParticleInitializers();
  for (int i = 0; i < vList3.size(); i++) {
   IParticleInitializer ini = vList3.get(i);
   if (ini instanceof VelocityInitializer) {
    speed3 = (VelocityInitializer) ini;
    speed3.setVelocity(0, 0, 0, 0);
    break;
   }
  }

  if (def4 == null) {
   def4 = new ParticleSystemDef();
   try {
    def4.read(CatFileReader.read(Sys.particleRoot + "PFire2.par").read());
   } catch (IOException e) {
    e.printStackTrace();
   }
  }

  fire4 = def4.createParticleSystem(true);
  fire4.setPosition(x + anim.getCurrFrame().getCollisionArea(0).centerX(), y + anim.getCurrFrame().getCollisionArea(0).centerY());
  ArrayList<IParticleInitializer> vList4 = fire4.getParticleInitializers();
  for (int i = 0; i < vList4.size(); i++) {
   IParticleInitializer ini = vList4.get(i);
   if (ini instanceof VelocityInitializer) {
    speed4 = (VelocityInitializer) ini;
    speed4.setVelocity(0, 0, 0, 0);
    break;
   }
  }

  if (def5 == null) {
   def5 = new ParticleSystemDef();
   try {
    def5.read(CatFileReader.read(Sys.particleRoot + "PFire2.par").read());
   } catch (IOException e) {
    e.printStackTrace();
   }
  }

  fire5 = def5.createParticleSystem(true);
  fire5.setPosition(x + anim.getCurrFrame().getCollisionArea(1).centerX(), y + anim.getCurrFrame().getCollisionArea(1).centerY());
  ArrayList<IParticleInitializer> vList5 = fire5.getParticleInitializers();
  for (int i = 0; i < vList5.size(); i++) {
   IParticleInitializer ini = vList5.get(i);
   if (ini instanceof VelocityInitializer) {
    speed5 = (VelocityInitializer) ini;
    speed5.setVelocity(0, 0, 0, 0);
    break;
   }
  }

  // Registers the emitters with the map manager, so it must run after all six systems exist.
  setLevel(0);
 }

 private int getHurtRange(int level) {
  // A bean range of 40 with a shop bonus of 10 gives a splash radius of 50.
  return bean.hurtRange[level] + hurtRangeAdd;
 }

 @Override
 public void clear() {
  super.clear();
  // All six systems are removed whatever the level, including ones that were never added.
  LSDefenseMapManager.removeParticle(fire);
  LSDefenseMapManager.removeParticle(fire1);
  LSDefenseMapManager.removeParticle(fire2);
  LSDefenseMapManager.removeParticle(fire3);
  LSDefenseMapManager.removeParticle(fire4);
  LSDefenseMapManager.removeParticle(fire5);
 }

 @Override
 protected boolean extraMove(PMap map) {
  float sx = this.x + anim.getCurrFrame().getCollisionArea(0).centerX();
  float sy = this.y + anim.getCurrFrame().getCollisionArea(0).centerY();

  float sx1 = this.x + anim.getCurrFrame().getCollisionArea(1).centerX();
  float sy1 = this.y + anim.getCurrFrame().getCollisionArea(1).centerY();

  // Positions are refreshed on every update because the collision-area centres depend on the
  // current frame; higher-level emitters move only once that level is reached.
  fire.setPosition(sx, sy);
  fire1.setPosition(sx1, sy1);
  if (level >= 1) {
   fire2.setPosition(sx, sy);
   fire3.setPosition(sx1, sy1);
  }
  if (level >= 2) {
   fire4.setPosition(sx, sy);
   fire5.setPosition(sx1, sy1);
  }
  if (inSight()) {
   // The facing action is chosen by angle / angleStep.
   anim.setAction(angle / angleStep, -1);
   if (rotate()) {
    int direct = ((BaseEnemy) target).getDirect();
    float xs = 0, ys = 0;
    // The lead is 12 speed-steps along the walking direction; for example, speed 2 and distance 10
    // is below 2 * 8 = 16, so frames becomes 0.
    int frames = 12;
    // no lead when the target is very close
    if (target.getDistance(this) < (target.getSpeed() * 8)) frames = 0;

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
    // Dividing by s = 0.4 scales the offset by 2.5, so a target 100 units right of the nozzle
    // gives speedx 250.
    float s = 4.0f / 10;
    float speedx = ((target.x + xs) - sx) / s;
    float speedy = ((target.y + ys) - sy) / s;
    // A maximum life cycle keeps the emitter running while a target is held, and the else branch
    // sets it to 0.
    fire.setLifeCycle(Integer.MAX_VALUE);
    speed.setVelocity(speedx, speedx, speedy, speedy);
    fire1.setLifeCycle(Integer.MAX_VALUE);
    speed1.setVelocity(speedx, speedx, speedy, speedy);
    if (level >= 1) {
     fire2.setLifeCycle(Integer.MAX_VALUE);
     speed2.setVelocity(speedx, speedx, speedy, speedy);
     fire3.setLifeCycle(Integer.MAX_VALUE);
     speed3.setVelocity(speedx, speedx, speedy, speedy);
    }
    if (level >= 2) {
     fire4.setLifeCycle(Integer.MAX_VALUE);
     speed4.setVelocity(speedx, speedx, speedy, speedy);
     fire5.setLifeCycle(Integer.MAX_VALUE);
     speed5.setVelocity(speedx, speedx, speedy, speedy);
    }
    // One damage roll is shared by every enemy hit on this update. No canAtt check appears here,
    // so damage is dealt on each update in which rotate succeeds.
    int att = Tool.getRandomIn(this.getMinAtt(level), this.getMaxAtt(level));
    // area damage to ground enemies around the target
    for (Role r = map.roleList.start; r != null; r = r.next) {
     if (r instanceof BaseEnemy) {
      BaseEnemy e = (BaseEnemy) r;
      // Distance is measured from the target, not the turret, so the target itself (distance 0) is
      // hit whenever the radius is positive; planes and dead enemies are skipped.
      if (e.hp > 0 && !e.isPlane() && r.getDistance(target) < getHurtRange(level)) {
       e.hurt(att, false);
       e.setHurtColor(0x88FF0000, 30, false);
      }
     }
    }
   }
  } else {
   fire.setLifeCycle(0);
   fire1.setLifeCycle(0);
   if (level >= 1) {
    fire2.setLifeCycle(0);
    fire3.setLifeCycle(0);
   }
   if (level >= 2) {
    fire4.setLifeCycle(0);
    fire5.setLifeCycle(0);
   }
  }
  return super.extraMove(map);
 }

 @Override
 public void getAngle() {
  // This always leads by 12 steps, even at close range where extraMove drops the lead.
  int direct = ((BaseEnemy) target).getDirect();
  float xs = 0, ys = 0;
  // left
  if (direct == 2) {
   xs = 0 - ((BaseEnemy) target).getSpeed() * 12;
  }// right
  else if (direct == 3) {
   xs = 0 + ((BaseEnemy) target).getSpeed() * 12;
  }// up
  else if (direct == 1) {
   ys = 0 - ((BaseEnemy) target).getSpeed() * 12;
  }// down
  else if (direct == 0) {
   ys = 0 + ((BaseEnemy) target).getSpeed() * 12;
  }
  float xy[] = calcSpeed(x, y, target.x + xs, target.y + ys, 10);
  float tan = xy[1] / xy[0];
  for (int i = 0; i < tanTable.length; i++) {
   if (tan < tanTable[i]) {
    this.degree = i;
    if ((target.x + xs) - x < 0 || ((target.x + xs) == x && (target.y + ys) > y)) {
     this.degree += 180;
    }
    break;
   }
  }
 }

 @Override
 public boolean inSight() {
  // The list and target are reset on each call, so no target from a previous update survives.
  inSight.clear();
  target = null;
  for (Role r = map.roleList.start; r != null; r = r.next) {
   if (r instanceof BaseEnemy) {
    BaseEnemy e = (BaseEnemy) r;
    // The distance must lie strictly between min and max sight.
    if (e.hp > 0 && e.getDistance(this) < this.getMaxSight(level) && e.getDistance(this) > this.getMinSight(level)) {
     // An enemy counts only if its walkType equals this tower's bulletType, unless the tower hits
     // both.
     if (e.bean.walkType == bean.bulletType || bean.bulletType == BULLET_BOTH) {
      inSight.add((BaseEnemy) r);
     }
    }
   }
  }

  // sort by distance walked, furthest first
  for (int i = 0; i < inSight.size(); i++) {
   for (int j = i + 1; j < inSight.size(); j++) {
    BaseEnemy r1 = inSight.get(i);
    BaseEnemy r2 = inSight.get(j);
    if (r1.moveDistance < r2.moveDistance) {
     inSight.set(j, r1);
     inSight.set(i, r2);
    }
   }
  }
  if (inSight.size() > 0) {
   target = inSight.get(0);
  }
  if (target != null) {
   // getAngle casts target, so it is only called once a target is set.
   getAngle();
   return true;
  }
  return false;
 }

 @Override
 public void setLevel(int level) {
  super.setLevel(level);
  // At high graphics, the emitter pairs are added up to the current level; otherwise only the
  // first pair is ever shown.
  if (Statics.GRAPHICS_LEVEL == Statics.HIGH) {
   LSDefenseMapManager.addParticle(fire);
   LSDefenseMapManager.addParticle(fire1);
   if (level >= 1) {
    LSDefenseMapManager.addParticle(fire2);
    LSDefenseMapManager.addParticle(fire3);
   }
   if (level >= 2) {
    LSDefenseMapManager.addParticle(fire4);
    LSDefenseMapManager.addParticle(fire5);
   }
  } else {
   LSDefenseMapManager.addParticle(fire);
   LSDefenseMapManager.addParticle(fire1);
  }
 }

 @Override
 public void setLocation(float posX, float posY) {
  super.setLocation(posX, posY);
 }

}
