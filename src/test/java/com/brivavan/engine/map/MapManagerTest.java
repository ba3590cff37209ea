/*
 * Checks that MapManager.roleMove keeps walking the role list when a role removes itself during
 * its own move. Each of three roles counts its moves, and the middle one takes itself out. All
 * three still move once, and the list afterwards links the remaining roles past the removed one.
 */
package com.brivavan.engine.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

import org.junit.Test;

public class MapManagerTest {
	@Test
	public void roleMoveGoesOnPastARoleThatRemovesItself() {
		PMap map = MapFixture.map("..");
		final int[] moves = new int[3];
		Role[] roles = new Role[3];
		for (int i = 0; i < roles.length; i++) {
			final int n = i;
			roles[i] = new Role() {
				@Override
				protected boolean extraMove(PMap m) {
					moves[n]++;
					if (n == 1) {
						// The middle role unlinks itself here, yet roles[2] still moves, so the
						// walk does not lose its place.
						m.roleList.remove(this);
					}
					return true;
				}
			};
			roles[i].id = -1;
			map.addRole(roles[i]);
		}
		map.mm.roleMove();
		assertEquals("[1, 1, 1]", java.util.Arrays.toString(moves));
		// The removed middle role is gone from the chain: the node after start is now roles[2].
		assertSame(roles[2], map.roleList.start.next);
	}
}
