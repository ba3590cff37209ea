/*
 * Checks three PMap behaviours on MapFixture maps. Tiles outside the grid are never passable, and
 * the view offset is clamped into the viewport. drawSprites paints visible roles and blocks merged
 * in order of y. The stub roles and blocks record their names instead of drawing, so the draw
 * order can be compared as a list.
 */
package com.brivavan.engine.map.perspective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.MapFixture;
import com.brivavan.engine.map.sprite.Block;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PMapTest {
	@Test
	public void tilesOffTheMapAreNeverFree() {
		PMap map = MapFixture.map("..", "..");
		// A free tile inside the grid answers true. A negative position, or column or row 2, one
		// past the end, is never free.
		assertTrue(map.isPassType(1, 1, 0));
		assertFalse(map.isPassType(-10, -10, 0));
		assertFalse(map.getPassType(2, 0) == 0);
		assertFalse(map.getPassType(0, 2) == 0);
	}

	@Test
	public void theViewStaysInsideTheViewport() {
		// The map is 160 by 80 pixels and the view 100 by 40, so the view can move at most 60
		// across and 40 down.
		PMap map = MapFixture.map("....", "....");
		map.viewWidth = 100;
		map.viewHeight = 40;
		map.setViewport(0, 0, map.mapRealWidth, map.mapRealHeight);
		assertEquals(0f, map.viewX, 0f);
		assertEquals(0f, map.viewY, 0f);
		// A negative x clamps to 0, and a y far past the end clamps to 80 - 40 = 40.
		map.setMapOffset(-5, 500);
		assertEquals(0f, map.viewX, 0f);
		assertEquals(40f, map.viewY, 0f);
		// In the same way, x clamps to 160 - 100 = 60 and a negative y to 0.
		map.setMapOffset(500, -5);
		assertEquals(60f, map.viewX, 0f);
		assertEquals(0f, map.viewY, 0f);
	}

	@Test
	public void drawsVisibleRolesAndBlocksInBottomOrder() {
		final List<String> drawn = new ArrayList<String>();
		PMap map = MapFixture.map("....", "....");
		String[] names = { "r30", "r10", "hidden", "r50" };
		float[] ys = { 30, 10, 20, 50 };
		for (int i = 0; i < names.length; i++) {
			final String label = names[i];
			Role r = new Role() {
				@Override
				public void drawBody(Graphics g, float x, float y) {
					drawn.add(label);
				}
			};
			r.id = -1;
			r.y = ys[i];
			// The role at y 20 is hidden, so it must not appear even though its y falls between
			// the others.
			r.setVisible(i != 2);
			map.addRole(r);
		}
		Block[] blocks = new Block[2];
		for (int i = 0; i < blocks.length; i++) {
			final String name = "b" + (40 - 20 * i);
			blocks[i] = new Block() {
				@Override
				public void paint(Graphics g, float x, float y) {
					drawn.add(name);
				}
			};
			blocks[i].y = 40 - 20 * i;
		}
		// Neither the roles, added at y 30, 10, 20 and 50, nor the blocks, at 40 then 20, are in y
		// order. They still come out merged by y as 10, 20, 30, 40, 50.
		map.drawSprites(map.roleList, blocks, null, 0, 0, false);
		assertEquals("[r10, b20, r30, b40, r50]", drawn.toString());
	}
}
