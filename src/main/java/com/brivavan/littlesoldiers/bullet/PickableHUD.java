/*
 * Gold icon that moves in a straight line toward a fixed point at lineSpeed per tick. When it
 * arrives, it credits its gold to the map manager and marks itself dead. set fixes the start
 * point, the target and a speed of 48, and logic keeps moving the icon until the remaining
 * distance is less than one step.
 */
package com.brivavan.littlesoldiers.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlesoldiers.LSDefenseMapManager;

public class PickableHUD extends BaseBullet {
    public Playerr ani;
    public int aniNo;

    public float x;
    public float y;
    public int goldSum;


    public PickableHUD(String aniPath, int aniNo, float x, float y, float toX, float toY, int gold) {
        ani = new Playerr(aniPath);
        this.set(aniNo, x, y, toX, toY, gold);
    }

    public void clear() {

    }

    public void execute() {
        // The amount and the value 30 are stored on the manager instance before addMoney(goldSum)
        // is called.
        LSDefenseMapManager.instance.addMoney = goldSum;
        LSDefenseMapManager.instance.addMoneyLmt = 30;
        LSDefenseMapManager.instance.addMoney(goldSum);
        dead = true;
    }

    public void logic() {
        ani.playAction();
        // The squared distance is truncated to an int before the square root. For example, at 40
        // units away it gives 1600, whose root 40 is below 48, so the icon snaps onto the target
        // and pays out instead of overshooting.
        if (Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy))) < lineSpeed) {
            x = tox;
            y = toy;
            this.execute();
        } else {
            // Otherwise it moves by the per-axis step that calcSpeed returns for lineSpeed.
            float s[] = calcSpeed(x, y, tox, toy, lineSpeed);
            x += s[0];
            y += s[1];
        }
    }

    public void paint(Graphics g, float mx, float my) {
        ani.paint(g, x + mx, y + my);
    }

    public PickableHUD set(int aniNo, float x, float y, float toX, float toY, int gold) {
        this.aniNo = aniNo;
        this.x = x;
        this.y = y;
        this.tox = toX;
        this.toy = toY;
        this.goldSum = gold;
        lineSpeed = 48;
        ani.setAction(aniNo, -1);
        return this;
    }

}
