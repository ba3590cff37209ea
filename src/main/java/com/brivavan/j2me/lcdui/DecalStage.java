/*
 * Keeps a list of libGDX decals drawn through one DecalBatch bound to a camera, plus a list of
 * Updater objects. Callers add decals singly or from a Frame, call update to advance the updaters
 * and render to draw every decal; clear empties both lists.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.brivavan.engine.animation.normal.Frame;

import java.util.ArrayList;

public class DecalStage {
    private Camera cam;
    private DecalBatch db;
    public ArrayList<Decal> decals;
    public ArrayList<Updater> updaters;
    private int width;
    private int height;

    public DecalStage(int width,int height) {
        decals = new ArrayList<Decal>();
        updaters = new ArrayList<Updater>();
        this.width = width;
        this.height = height;
        // The camera sits at z 512 looking down -z, so decals at z 0 lie inside the 0.1 to 1000
        // clip range.
        cam = new OrthographicCamera(width, height,0);
        cam.near = 0.1f;
        cam.far = 1000f;
        cam.position.set(0, 0, 512);
        cam.direction.set(0, 0, -1);
        db = new DecalBatch(new CameraGroupStrategy(cam));
    }

    public DecalStage(int width,int height,Camera cam) {
        decals = new ArrayList<Decal>();
        updaters = new ArrayList<Updater>();
        this.width = width;
        this.height = height;
        this.cam = cam;
        cam.near = 0.1f;
        cam.far = 1000f;
        // The caller's camera is changed in place: x and y are kept, while z and direction are
        // forced as in the other constructor.
        cam.position.set(cam.position.x, cam.position.y, 512);
        cam.direction.set(0, 0, -1);
        db = new DecalBatch(new CameraGroupStrategy(cam));
    }


    public void addDecal(Decal d) {
        decals.add(d);
    }

    public ArrayList<Decal> addFrame(Frame frm,boolean alpha) {
        ArrayList<Decal> decs = new ArrayList<Decal>();
        for (int i=0;i<frm.modules.length;i++) {
            Decal d = Decal.newDecal(frm.modules[i].width, frm.modules[i].height, frm.modules[i].textureRegion);
            // Decals are placed by their center, with y negated. Example: a 30 by 40 module at
            // locx 10, locy 20 is placed at (25, -40).
            d.setPosition(frm.locx[i]+frm.modules[i].width/2,-frm.locy[i]-frm.modules[i].height/2, 0);
            d.rotateZ(frm.moduleFreeRotate[i]);
            if (frm.modules[i].colorFilter || alpha) {
                // GL_SRC_ALPHA with GL_ONE is additive blending, which brightens whatever lies
                // beneath.
                d.setBlending(GL11.GL_SRC_ALPHA,GL11.GL_ONE);
            }
            decs.add(d);
            decals.add(d);
        }
        return decs;
    }

    public void addUpdater(Updater u) {
        updaters.add(u);
    }

    public void clear() {
        decals.clear();
        updaters.clear();
    }

    public void render() {
        // Decals are queued again every frame because DecalBatch.flush draws its queue and then
        // empties it. cam.update runs before apply so the matrices match the camera's position.
        for (Decal d: decals) {
            db.add(d);
        }
        cam.update();
        cam.apply(Gdx.gl10);
        db.flush();
    }

    public void update() {
        for (Updater u: updaters) {
            u.update();
        }
    }
}
