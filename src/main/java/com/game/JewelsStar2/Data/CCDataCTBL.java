package com.game.JewelsStar2.Data;

/**
 * Level table of world 3, in the format of CCDataATBL: seven levels, the fewest that fill the level
 * list, on one plain board.
 */
public class CCDataCTBL
{
	/** Two rows of backplanes. */
	private static final int[][] PLAIN = {
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 2, 2, 2, 2, 2, 2, 2, 2 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 2, 2, 2, 2, 2, 2, 2, 2 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 6 }
	};

	/**
	 * The base score climbs 500 a level and the time target 1, as in 96 + 10 = 106 for level 7.
	 */
	public static final int[][] levelStats = {
		{ 1, 9000, 90, 10, 100 },
		{ 2, 9500, 91, 10, 101 },
		{ 3, 10000, 92, 10, 102 },
		{ 4, 10500, 93, 10, 103 },
		{ 5, 11000, 94, 10, 104 },
		{ 6, 11500, 95, 10, 105 },
		{ 7, 12000, 96, 10, 106 }
	};

	/**
	 * Needs an entry for every board number levelStats names, here 1 to 7.
	 */
	public static final int[][][] boardLayouts = { PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN };
}
