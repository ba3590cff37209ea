/*
 * Owns the Box2D world, the list of bots and one TriBatch. step advances the physics first and
 * then lets each bot update in the order it was added. draw wraps the drawing of every bot in a
 * single begin/end pair.
 */
package com.jaldaren.lib.triangle.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.jaldaren.lib.triangle.TriBatch;

import java.util.ArrayList;
import java.util.List;

public class Sim {
	protected World world;

	protected List<IBot> bots;
	protected TriBatch triBatch;

	public Sim(float x, float y) {
		this(new Vector2(x, y));
	}

	public Sim(Vector2 gravity) {
		// A threshold of zero lets collisions bounce at any impact speed; the false argument stops
		// bodies from sleeping.
		World.setVelocityThreshold(0);
		world = new World(gravity, false);
		bots = new ArrayList<IBot>();

		triBatch = new TriBatch();
	}

	public void addBot(IBot bot) {
		bots.add(bot);
	}

	public void draw() {
		triBatch.begin();
		for (int i = 0; i < bots.size(); i++) {
			bots.get(i).draw(triBatch, 1);
		}
		triBatch.end();
	}

	public World getWorld() {
		return world;
	}

	/*
	 * 返回屏幕尺寸到世界尺寸的比例
	 */
	public float s2w() {
		// For example, 40 screen units become 2 world units; w2s is the inverse.
		return 1f / 20f;
	}

	public void step(float timeStep) {
		// Bots step after the world, so they read body poses from the step that has just finished.
		world.step(timeStep, 10, 10);
		for (int i = 0; i < bots.size(); i++) {
			bots.get(i).step(timeStep);
		}
	}

	/*
	 * 返回世界尺寸到屏幕尺寸的比例
	 */
	public float w2s() {
		return 20f;
	}

}
