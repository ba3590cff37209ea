/*
 * Pooled artillery shell that flies along a precomputed arc for a fixed number of ticks and then
 * deals area damage at its target point. newObject hands out a free pooled instance and calls set,
 * which fills three per-step offset tables; logic advances the step index each tick and calls
 * execute on arrival; paint reads the same step index from those tables. A slot is reused only
 * after clear resets inUse, and releasePool discards every instance together with its animation.
 */
package com.brivavan.littlesoldiers.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;
import com.brivavan.littlesoldiers.enemy.BaseEnemy;

public class ParabolaBullet extends BaseBullet {
    /**
     * Flight length in ticks. The offset tables hold frames + 1 entries, but logic only advances
     * step to frames - 1, so with 16 the last index drawn is 15.
     */
    public static int frames = 16;
    /**
     * Shared pool that newObject grows by doubling; slots are filled from the front.
     */
    private static ParabolaBullet[] nodes = new ParabolaBullet[16];
    private static int currIndex;
    public float[] xLoc = new float[frames + 1];
    public float[] yLoc = new float[frames + 1];
    public float[] yShadowLoc = new float[frames + 1];
    private int step;
    /**
     * r is the blast radius; r2 caches its square so execute can compare squared distances without
     * a square root.
     */
    public float r, r2;
    public Playerr ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
    private boolean inUse;

    public ParabolaBullet(int aniNo, PMap map, float x, float y, float tox, float toy, int r, int power, int angle) {
        this.map = map;
        this.set(aniNo, x, y, tox, toy, r, power, angle);
    }

    public static ParabolaBullet newObject(PMap map, int aniNo, float x, float y, float tox, float toy, int r, int power, int angle) {
        // Takes whichever comes first in index order: an empty slot, where a new instance is
        // built, or a slot whose bullet has been cleared.
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] == null) {
                nodes[i] = new ParabolaBullet(aniNo, map, x, y, tox, toy, r, power, angle);
                return nodes[i];
            }
            if (nodes[i].inUse == false) {
                return nodes[i].set(aniNo, x, y, tox, toy, r, power, angle);
            }
        }
        // pool is full: double its size and retry
        int size = nodes.length * 2;
        System.out.println("ParabolaBullet Pool Doble List: " + size);
        ParabolaBullet[] bigpool = new ParabolaBullet[size];
        for (int i = 0; i < nodes.length; i++) {
            bigpool[i] = nodes[i];
        }
        nodes = bigpool;
        // After doubling, the first slot past the old length is null, so this recursive call
        // returns on its first empty slot.
        return newObject(map, aniNo, x, y, tox, toy, r, power, angle);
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
        // Arrival takes frames ticks: 15 ticks move step from 0 to 15, and the next tick
        // detonates.
        if (step < frames - 1) {
            step++;
        } else {
            execute();
        }
        ani.playAction();
    }

    public void execute() {
        dead = true;
        Role role = map.roleList.start;
        while (role != null) {
            if (role instanceof BaseEnemy) {
                BaseEnemy e = (BaseEnemy) role;
                // Hits only enemies strictly inside the radius around the target point, and only
                // those with the same walk type unless this bullet's walkType is 2, which matches
                // every type.
                if ((tox - e.x) * (tox - e.x) + (toy - e.y) * (toy - e.y) < r2 && (walkType == e.bean.walkType || walkType == 2)) {
                    e.hurt(power, false);
                }
            }
            role = role.next;
        }

        LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot + "Explo_cannon", 0, tox, toy));
        if (Global.enableSound)
            SoundPlayer.play(Sys.soundRoot + "cannon_explo1.ogg");
    }

    public void paint(Graphics g, float mapx, float mapy) {
        // The bullet is drawn at its arc offset and a black copy at the straight-line ground
        // offset serves as its shadow; the colour is reset to white afterwards so later drawing is
        // not tinted.
        ani.paint(g, x + xLoc[step] + mapx, y + yLoc[step] + mapy);
        g.setColor(0.0f, 0.0f, 0.0f, 1.0f);
        ani.paint(g, x + xLoc[step] + mapx, y + yShadowLoc[step] + mapy);
        g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Resets the flight state and rebuilds all three offset tables, so a pooled instance behaves
     * like a new one, and returns this so newObject can return it directly. A nonzero angle also
     * subtracts tan(angle) times the horizontal offset; at 45 degrees each point is shifted by
     * exactly its xLoc value.
     */
    public ParabolaBullet set(int aniNo, float x, float y, float tox, float toy, int r, int power, int angle) {
        inUse = true;
        this.dead = false;
        this.step = 0;
        ani.setAction(aniNo, -1);
        this.x = x;
        this.y = y;
        this.tox = tox;
        this.toy = toy;
        this.r = r;
        this.r2 = r * r;
        this.power = power;
        this.angle = angle;
        // Horizontal travel is linear: for x = 0 and tox = 160, unitlen is 10, so xLoc runs 0, 10,
        // ..., 160.
        float unitlen = (tox - x) / (float) frames;
        for (int i = 0; i < xLoc.length; i++) {
            xLoc[i] = i * unitlen;
        }

        // arc height: quadratic in step, tilted by the launch angle
        for (int i = 0; i < yLoc.length; i++) {
            // degreesToRadians converts degrees to radians. At angle 0 this is 0 at i = 0, peaks at -32
            // at i = 8, and is back to 0 at i = 16. Vertical travel toward toy lives only in
            // yShadowLoc.
            yLoc[i] = -8 * i + 0.5f * 1 * i * i - (float) Math.tan(MathUtils.degreesToRadians * angle) * xLoc[i];
        }

        // Straight-line vertical offset toward toy for the shadow; with y = 100 and toy = 260 each
        // step adds 10.
        unitlen = (toy - y) / (float) frames;
        for (int i = 0; i < yShadowLoc.length; i++) {
            yShadowLoc[i] = i * unitlen;
        }

        return this;
    }
}
