package com.game.JewelsStar2.Data;

/**
 * The fixed test board that CCDEF.useFixedBoard puts under every level: all 80 cells, no
 * backplanes, six jewel kinds.
 */
public class CCDataTTBL
{
	/** The whole 10 by 8 grid. */
	private static final int[][] FULL = {
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 6 }
	};

	/**
	 * One entry only; its last row gives six jewel kinds.
	 */
	public static final int[][][] boardLayouts = { FULL };
}
