/*
 * Collectible gold drop that animates in place for a limited time and, once collected, spawns a
 * PickableHUD that carries its gold value across the screen. pick collects it only when the given
 * point is within 60 units, and it returns early once picked is set. autoPick collects it without
 * a distance check.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;

public class Pickable extends BaseBullet {
    public Playerr ani;
    public int aniNo;

    public float x;
    public float y;
    /**
     * Ticks left before logic sets picked without spawning a HUD item, so an uncollected drop
     * expires after 150 ticks.
     */
    public int pickRemain = 150;
    public int goldSum;
    public boolean picked;


    public Pickable(String aniPath, int aniNo, float x, float y, int gold) {
        ani = new Playerr(aniPath);
        this.set(aniNo, x, y, gold);
    }

    public void autoPick(float toX, float toY) {
        picked = true;
        // The HUD item starts at toX, toY and flies to the point 24, 12.
        LSDefenseMapManager.pickableHUD.add(new PickableHUD(ani.ag.path, aniNo, toX, toY, 24, 12, goldSum));
    }

    public void clear() {

    }

    public void logic() {
        ani.playAction();
        if (pickRemain > 0) {
            pickRemain--;
        } else {
            picked = true;
        }
    }

    public void paint(Graphics g, float mx, float my) {
        ani.paint(g, x + mx, y + my);
    }

    public void pick(float goToX, float goToY, float toX, float toY) {
        if (picked) {
            return;
        }
        // Here toX, toY become the HUD item's starting point, and it flies to 0, 0.
        if (Tool.getDistance(goToX, goToY, x, y) < 60) {
            picked = true;
            LSDefenseMapManager.pickableHUD.add(new PickableHUD(ani.ag.path, aniNo, toX, toY, 0, 0, goldSum));
        }
    }

    public Pickable set(int aniNo, float x, float y, int gold) {
        this.aniNo = aniNo;
        this.x = x;
        this.y = y;
        this.goldSum = gold;
        ani.setAction(aniNo, -1);
        return this;
    }

}
