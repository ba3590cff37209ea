package com.brivavan.common;

/**
 * Receives the points a taken promotion earns.
 */
public interface RewardHandler {
	public void addRewardPoints(int points);
}
