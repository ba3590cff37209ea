/*
 * Turns one polygon into bots. The triangles from KinkMath.split become both the sprites of a
 * TriGroup, in screen units, and the fixtures of one body, in world units. setSim must be called
 * before create, because it is the only place that sets sim and world. Each bot that create builds
 * is also added to that sim.
 */
package com.jaldaren.lib.triangle.physics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.jaldaren.lib.triangle.KinkMath;
import com.jaldaren.lib.triangle.TriGroup;
import com.jaldaren.lib.triangle.TriSprite;
import com.jaldaren.lib.triangle.Triangle;

public class TriBotFactory {

	protected BodyDef bodyDef;
	protected FixtureDef fixtureDef;

	protected Sim sim;
	protected World world;
	protected Polygon polygon;
	protected Texture texture;
	protected Triangle[] triangles;

	public TriBotFactory(Texture texture, BodyDef bodyDef, FixtureDef fixtureDef, Polygon polygon) {
		this.bodyDef = bodyDef;
		this.fixtureDef = fixtureDef;
		this.texture = texture;
		this.polygon = polygon;
		this.triangles = KinkMath.split(polygon);
	}

	public TriBot create() {
		Body body = world.createBody(bodyDef);
		TriGroup triGroup = new TriGroup();
		Triangle triangle;
		TriSprite triSprite;
		PolygonShape shape;
		for (int i = 0; i < triangles.length; i++) {
			triangle = triangles[i];
			triSprite = new TriSprite(texture, triangle);
			triGroup.addActor(triSprite);

			// body
			shape = new PolygonShape();
			// Triangle coordinates are in screen units and are scaled to world units, e.g. (20,40)
			// becomes (1,2); the one fixtureDef is reused with a fresh shape on each pass, and the
			// shape is disposed once its fixture exists.
			shape.set(
					new Vector2[] {
							new Vector2(triangle.getX0() * sim.s2w(), triangle.getY0() * sim.s2w()),
							new Vector2(triangle.getX1() * sim.s2w(), triangle.getY1() * sim.s2w()),
							new Vector2(triangle.getX2() * sim.s2w(), triangle.getY2() * sim.s2w()) });
			fixtureDef.shape = shape;
			body.createFixture(fixtureDef);
			shape.dispose();
		}
		// Recomputes mass and centre of mass from all the fixtures now attached.
		body.resetMassData();
		

		TriBot bot = new TriBot(sim, body, triGroup);
		sim.addBot(bot);
		return bot;
	}

	public TriBot create(float x, float y) {
		// This changes the shared bodyDef, so later calls to create() without coordinates also
		// place bodies here.
		bodyDef.position.set(x, y);
		return create();
	}

	public void setSim(Sim sim) {
		this.sim = sim;
		this.world = sim.getWorld();
	}

}
