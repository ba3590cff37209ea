/*
 * Runs RankCalc.main with standard output sent to a buffer, then checks the first three printed
 * lines and the eighteenth against fixed values, each ending in a comma.
 */
package com.brivavan.littlesoldiers;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RankCalcTest {
	@Test
	public void printsTheRankTableInSteps() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			RankCalc.main(new String[0]);
		} finally {
			// The old stream is restored in finally, so a failing main still leaves later tests
			// printing to the console.
			System.setOut(old);
		}
		String[] lines = out.toString().trim().split("\\R");
		String[] head = { lines[0], lines[1], lines[2], lines[17] };
		assertArrayEquals(new String[] { "1500000,", "2250000,", "3370000,", "1477890000," }, head);
	}
}
