/*
 * Pooled smoke grenade that flies along a precomputed arc, then leaves a particle cloud at its
 * target that damages and slows enemies every tick for a set number of ticks. newObject reuses a
 * free instance of the same level or builds a new one. set rebuilds the flight tables, logic
 * drives the flight, the cloud's start and the cloud damage, and execute ends the cloud. The
 * particle definitions are shared statics loaded by the first constructor call, and an instance
 * becomes free again when its particles die or clear is called.
 */
package com.brivavan.littlesoldiers.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.resource.CatFileReader;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class SmokeBomb extends BaseBullet {
    public static int frames = 15;
    /**
     * One particle definition per level, loaded lazily from PSmoke3_0 to PSmoke3_2; a read failure
     * is printed and leaves that definition as freshly constructed.
     */
    public static ParticleSystemDef[] def;
    public int r;
    public float[] xLoc = new float[frames + 1];
    public float[] yLoc = new float[frames + 1];
    public float[] yShadowLoc = new float[frames + 1];
    public CatParticleSystem particle;
    /**
     * Shared pool grown by doubling in newObject; slots are filled from the front.
     */
    private static SmokeBomb[] nodes = new SmokeBomb[16];
    private static int currIndex;
    private int step;
    private float effect;
    public Playerr ani;
    private boolean inUse;
    /**
     * Ticks of smoke after landing; execute runs on the tick where this reaches 0.
     */
    private int smokeRemain;
    private float bulletPower;
    /**
     * Level the particle system was built for; lvl indexes def, so it must be 0, 1 or 2.
     */
    private int level;

    public SmokeBomb(int lvl, PMap map, float x, float y, float tox, float toy, int r, float effect, int angle, int smokeRemain, float bulletPower) {
        this.map = map;
        this.ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
        if (SmokeBomb.def == null) {
            SmokeBomb.def = new ParticleSystemDef[3];
            for (int i = 0; i < SmokeBomb.def.length; i++) {
                SmokeBomb.def[i] = new ParticleSystemDef();
                try {
                    SmokeBomb.def[i].read(CatFileReader.read(Sys.particleRoot + "PSmoke3_" + i + ".par").read());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Each instance owns one particle system built for its level and keeps it when it is
        // reused.
        particle = def[lvl].createParticleSystem(false);
        this.set(lvl, x, y, tox, toy, r, effect, angle, smokeRemain, bulletPower);
    }

    public static SmokeBomb newObject(int lvl, PMap map, float x, float y, float tox, float toy, int r, float effect, int angle, int smokeRemain, float bulletPower) {
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] == null) {
                nodes[i] = new SmokeBomb(lvl, map, x, y, tox, toy, r, effect, angle, smokeRemain, bulletPower);
                return nodes[i];
            }
            // A free instance is reused only at the same level, because its particle system was
            // created for that level; free slots of other levels are skipped.
            if (nodes[i].inUse == false && nodes[i].level == lvl) {
                return nodes[i].set(lvl, x, y, tox, toy, r, effect, angle, smokeRemain, bulletPower);
            }
        }
        // pool is full: double its size and retry
        int size = nodes.length * 2;
        System.out.println("Smoke Pool Doble List: " + size);
        SmokeBomb[] bigpool = new SmokeBomb[size];
        for (int i = 0; i < nodes.length; i++) {
            bigpool[i] = nodes[i];
        }
        nodes = bigpool;
        return newObject(lvl, map, x, y, tox, toy, r, effect, angle, smokeRemain, bulletPower);
    }

    private void release() {
        this.ani.clear();
        this.ani = null;
    }

    public static void releasePool() {
        currIndex = 0;
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] != null) {
                nodes[i].release();
                nodes[i] = null;
            }
        }
    }

    public void clear() {
        this.inUse = false;
    }

    public void logic() {
        if (dead) {
            return;
        }
        // Flight lasts frames - 1 = 14 step increments, and the cloud starts on the tick step
        // reaches 14.
        if (step < frames - 1) {
            step++;
            if (step == frames - 1) {
                // An unbounded life keeps the cloud alive until execute shortens it. The die
                // handler then removes the cloud from the manager and frees this slot, so the
                // instance stays in use after it is dead until its particles are gone.
                particle.setLifeCycle(Integer.MAX_VALUE);
                particle.setPosition(tox, toy);
                particle.onUpdate(0.1f);
                LSDefenseMapManager.addParticle(particle);
                particle.setOnParticlesDie(new CatParticleSystem.ParticleSystemDieHandler() {
                    @Override
                    public void handle() {
                        LSDefenseMapManager.removeParticle(particle);
                        setInUse(false);
                    }
                });
            }
        } else {
            // During the smoke phase every tick hurts and slows each matching enemy inside the
            // radius, including the tick on which execute ends the cloud.
            smokeRemain--;
            if (smokeRemain == 0) {
                execute();
            }
            Role role = map.roleList.start;
            while (role != null) {
                if (role instanceof BaseEnemy) {
                    BaseEnemy e = (BaseEnemy) role;
                    if ((tox - e.x) * (tox - e.x) + (toy - e.y) * (toy - e.y) < r * r && (walkType == e.bean.walkType || walkType == 2)) {
                        e.hurt(bulletPower, false);
                        // The speed buff factor is 1 - effect; for example, effect 0.3 gives 0.7.
                        e.addBuffSpeed(1 - effect, 2);
                    }
                }
                role = role.next;
            }
        }
        ani.playAction();
    }

    public void execute() {
        dead = true;
        particle.setLifeCycle(1);
    }

    public void paint(Graphics g, float mapx, float mapy) {
        // Drawn only in flight, because the cloud itself is drawn through the particle system
        // added to the manager. The shadow is drawn first at 0.8 alpha so the bomb appears above
        // it.
        if (step < frames - 1) {
            g.setColor(0.0f, 0.0f, 0.0f, 0.8f);
            ani.paint(g, x + xLoc[step] + mapx, y + yShadowLoc[step] + mapy);
            g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            ani.paint(g, x + xLoc[step] + mapx, y + yLoc[step] + mapy);
        }
    }

    /**
     * Resets the flight and smoke state and rebuilds the offset tables. The particle system is not
     * touched here; logic places it at the target on landing.
     */
    public SmokeBomb set(int lvl, float x, float y, float tox, float toy, int r, float effect, int angle, int smokeRemain, float bulletPower) {
        inUse = true;
        this.dead = false;
        this.step = 0;
        level = lvl;
        this.x = x;
        this.y = y;
        this.tox = tox;
        this.toy = toy;
        this.r = r;
        this.effect = effect;
        this.angle = angle;
        this.smokeRemain = smokeRemain;
        this.bulletPower = bulletPower;
        float unitlen = (tox - x) / (float) frames;
        for (int i = 0; i < xLoc.length; i++) {
            xLoc[i] = i * unitlen;
        }

        ani.setAction(3, -1);
        // arc height: quadratic in step, tilted by the launch angle
        for (int i = 0; i < yLoc.length; i++) {
            // At angle 0 the slope -3 + 0.2i is zero at i = 15, where the offset is -22.5; the
            // last step drawn, 14, gives -42 + 19.6 = -22.4.
            yLoc[i] = -3 * i + i * i * 0.2f / 2 - (float) Math.tan(MathUtils.degreesToRadians * angle) * xLoc[i];
        }

        // Straight ground track for the shadow: with y = 0 and toy = 150, each step adds 10.
        unitlen = (toy - y) / (float) frames;
        for (int i = 0; i < yShadowLoc.length; i++) {
            yShadowLoc[i] = i * unitlen;
        }

        return this;
    }

    public boolean isInUse() {
        return inUse;
    }

    /**
     * Called by the particle die handler to make this instance available to newObject again.
     */
    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }
}
