/*
 * Ties one Box2D body to the TriGroup drawn for it and copies the body's pose onto the group each
 * time it steps.
 */
package com.jaldaren.lib.triangle.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jaldaren.lib.triangle.TriBatch;
import com.jaldaren.lib.triangle.TriGroup;

public class TriBot implements IBot {
	protected Sim sim;
	protected Body body;
	protected TriGroup group;

	public TriBot(Sim sim, Body body, TriGroup group) {
		this.body = body;
		this.group = group;
		this.sim = sim;
	}

	@Override
	public void draw(TriBatch triBatch, float parentAlpha) {
		group.draw(triBatch, parentAlpha);
	}

	public Body getBody() {
		return body;
	}

	@Override
	public void step(float timeStep) {
		sync();
	}

	@Override
	public void sync() {

		// The position is scaled from world units to screen units, and the angle from radians to
		// degrees, e.g. (1.5, 2) becomes (30, 40).
		Vector2 position = body.getPosition().tmp().mul(sim.w2s());
		group.setPosition(position.x, position.y);
		group.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
	}

}
