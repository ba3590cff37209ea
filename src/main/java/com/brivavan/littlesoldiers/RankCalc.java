/*
 * Prints 18 rank thresholds, each 1.5 times the previous one, truncated to multiples of 10000.
 */
package com.brivavan.littlesoldiers;

public class RankCalc {
	public static void main(String[] args) {
		int num = 1000000;
		for(int i=0;i<18;i++){
			num *=1.5f;
			// For example, 3375000 × 1.5 = 5062500, and 5062500 / 10000 × 10000 prints 5060000.
			System.out.println(num/10000*10000+",");
		}
	}
}
