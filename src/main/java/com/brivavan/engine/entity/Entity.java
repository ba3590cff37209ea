package com.brivavan.engine.entity;

import com.brivavan.engine.map.MapManager;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;

import java.util.Arrays;

/**
 * Path finder over the current map of its manager. Free tiles are those with pass type 0; routes
 * run between 4-neighbours.
 */
public class Entity {
	public MapManager mm;

	public Entity(MapManager mm) {
		this.mm = mm;
	}

	/**
	 * Shortest route from the role's tile to the tile holding pixel (px, py). Each entry is a
	 * packed tile, (y << 16) | x, and entry 0 is the role's own tile, which may itself be blocked.
	 * 
	 * @return the route, or null when the target cannot be reached
	 */
	public int[] request(Role role, int px, int py) {
		PMap map = mm.map;
		int h = map.pass.length;
		int w = map.pass[0].length;
		int sx = (int) role.x / PMap.tileWH;
		int sy = (int) role.y / PMap.tileWH;
		int tx = px / PMap.tileWH;
		int ty = py / PMap.tileWH;
		if (sx < 0 || sy < 0 || sx >= w || sy >= h || tx < 0 || ty < 0 || tx >= w || ty >= h) {
			return null;
		}
		// from[i] is the tile the search came from, -1 while tile i is unvisited.
		int[] from = new int[w * h];
		Arrays.fill(from, -1);
		int[] queue = new int[w * h];
		int head = 0, tail = 0;
		int start = sy * w + sx, target = ty * w + tx;
		from[start] = start;
		queue[tail++] = start;
		int[] dx = { 0, 0, -1, 1 }, dy = { 1, -1, 0, 0 };
		while (head < tail && from[target] < 0) {
			int c = queue[head++];
			for (int d = 0; d < 4; d++) {
				int nx = c % w + dx[d], ny = c / w + dy[d];
				if (map.isPassType(nx, ny, 0) && from[ny * w + nx] < 0) {
					from[ny * w + nx] = c;
					queue[tail++] = ny * w + nx;
				}
			}
		}
		if (from[target] < 0) {
			return null;
		}
		int len = 1;
		for (int c = target; c != start; c = from[c]) {
			len++;
		}
		int[] path = new int[len];
		for (int c = target, i = len - 1; i >= 0; c = from[c], i--) {
			path[i] = ((c / w) << 16) | (c % w);
		}
		return path;
	}
}
