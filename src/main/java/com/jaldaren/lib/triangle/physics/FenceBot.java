/*
 * Builds a row of 15 kinematic box bodies that slide right at one world unit per second. step
 * wraps each body back to the start of the row once it passes the end, so the fence keeps moving
 * without end. sync and draw are empty, so the fence draws nothing.
 */
package com.jaldaren.lib.triangle.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.jaldaren.lib.triangle.TriBatch;

public class FenceBot implements IBot {

	private Body[] bodys;
	private int count = 15;
	private float distance = 2;
	
	
	/**
	 * Field initializers run in order, so this is 2 * 15 = 30; it is not recomputed if count or
	 * distance change later.
	 */
	private float maxDistance = distance * count;
	
	private Sim sim;

	public FenceBot(Sim sim) {
		this.sim = sim;
		bodys = new Body[count];
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.KinematicBody;
		def.linearVelocity.set(1, 0);

		FixtureDef bd = new FixtureDef();
		bd.restitution = 0.1f;
		PolygonShape shape = new PolygonShape();
		// Box2D takes half-extents here, so each post is 0.4 wide and 4 tall in world units,
		// centred on its position.
		shape.setAsBox(0.2f, 2f);
		bd.shape = shape;
		for (int i = 0; i < count; i++) {
			def.position.set( i * distance, 0);

			Body body = sim.getWorld().createBody(def);
			body.createFixture(bd);
			bodys[i] = body;
		}
		// The fixtures hold their own copies of the shape.
		shape.dispose();
	}

	@Override
	public void sync() {

	}

	@Override
	public void draw(TriBatch triBatch, float parentAlpha) {
		
	}

	@Override
	public void step(float timeStep) {
		
		for (int i = 0; i < count; i++) {
			// A post past x = 30 moves back by 30, e.g. from 30.02 to 0.02, and keeps its angle.
			if(bodys[i].getPosition().x > maxDistance){
				bodys[i].setTransform(bodys[i].getPosition().add(-maxDistance, 0), bodys[i].getAngle());
			}
		}
	}

}
