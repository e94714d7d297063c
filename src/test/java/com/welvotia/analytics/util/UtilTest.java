/*
 * Checks Util's lookups against AppConfig's built-in tables, which the init methods write into
 * static state that the getters then read.
 */
package com.welvotia.analytics.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {
	@Test
	public void computedLevelTable() {
		AppConfig.levelNum = 200;
		AppConfig.initOriginalLevelRule();
		assertEquals(1000, Util.getLevelValue(1));
		assertEquals(6500, Util.getLevelValue(4));
		assertEquals(11000, Util.getLevelValue(6));
		// An index outside the table gives 0 instead of throwing.
		assertEquals(0, Util.getLevelValue(0));
		// Two levels past levelNum 200 add 8000 to the score of level 200.
		assertEquals(Util.getLevelValue(200) + 8000, Util.getLevelValue(202));
	}

	@Test
	public void defaultLotteryWeights() {
		AppConfig.initOriginalLotteryPropability();
		assertEquals(70, Util.getLotteryProbability(2));
		assertEquals(0, Util.getLotteryProbability(0));
		assertEquals(0, Util.getLotteryProbability(9));
	}
}
