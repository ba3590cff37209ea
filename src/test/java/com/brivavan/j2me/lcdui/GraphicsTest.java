/*
 * Runs on the GL thread of the desktop game and reads the GL scissor box to check Graphics' clip
 * handling. After two clips are set in turn, clipBack must bring back the box of the first.
 */
package com.brivavan.j2me.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;
import com.brivavan.NeedsNatives;
import com.brivavan.littlesoldiers.GameRunner;

import java.nio.IntBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.experimental.categories.Category;

/** Drawing state on the GL thread of the desktop game that GameRunner starts. */
@Category(NeedsNatives.class)
public class GraphicsTest {
	private static int[] scissorBox() {
		// Only the first four values are read: the box's x, y, width and height.
		IntBuffer b = BufferUtils.newIntBuffer(16);
		Gdx.gl.glGetIntegerv(GL20.GL_SCISSOR_BOX, b);
		return new int[] { b.get(0), b.get(1), b.get(2), b.get(3) };
	}

	@Test
	public void clipBackRestoresTheClipThatWasReplaced() {
		GameRunner.start();
		int[][] box = new int[3][];
		GameRunner.run(() -> {
			Graphics g = new Graphics();
			g.begin();
			g.setClip(10, 20, 100, 50);
			box[0] = scissorBox();
			g.setClip(0, 0, 30, 30);
			box[1] = scissorBox();
			g.clipBack();
			box[2] = scissorBox();
			g.resetClip();
			g.end();
			g.dispose();
		});
		// The two clips must give different boxes, or the restore check would prove nothing.
		assertNotEquals(Arrays.toString(box[0]), Arrays.toString(box[1]));
		assertArrayEquals(box[0], box[2]);
	}
}
