package com.game.JewelsStar2.Data;

/**
 * Level table of world 1, in the format of CCDataBTBL: one levelStats row per level (board number
 * from 1, base score, time target, extra time, their sum) and boardLayouts, each 10 rows of 8 cells
 * then the jewel kind count. A cell is its backplane layers (1 plain, 2 one backplane) with ice
 * 0x80000, lock 0x400000 or stone 0x2000000 on it; 0 is no cell. The tutorial levels of
 * CCExec_Help (1, 2, 4, 21, 41 and 61) have jewels where their help maps have them; the other
 * levels share one plain board.
 */
public class CCDataATBL
{
	/** Every other level: two rows of backplanes across the middle. */
	private static final int[][] PLAIN = {
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 2, 2, 2, 2, 2, 2, 2, 2 },
		{ 2, 2, 2, 2, 2, 2, 2, 2 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 6 }
	};
	/** Level 1: the backplanes tip (help map 1). */
	private static final int[][] TIP_BACKPLANES = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 2, 2, 2, 1, 0 },
		{ 0, 0, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 6 }
	};
	/** Level 2: the four-in-a-row tip (help map 2). */
	private static final int[][] TIP_FOUR = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 2, 2, 2, 2, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 0, 1, 1, 0, 1, 1 },
		{ 1, 1, 0, 1, 1, 0, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 6 }
	};
	/** Level 4: the five-in-a-row tip (help map 3). */
	private static final int[][] TIP_FIVE = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 1, 1, 1, 1, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 0, 0, 1, 1, 1 },
		{ 1, 1, 1, 0, 0, 1, 1, 1 },
		{ 1, 2, 2, 2, 2, 2, 1, 1 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 1, 1, 1, 1, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 6 }
	};
	/** Level 21: frozen jewels around the hinted line (help map 4). */
	private static final int[][] TIP_FROZEN = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 0x80001, 0x80001, 0x80001, 1 },
		{ 1, 1, 1, 1, 2, 2, 2, 1 },
		{ 1, 1, 1, 1, 0x80001, 0x80001, 0x80001, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 6 }
	};
	/** Level 41: chained jewels inside the hinted line (help map 5). */
	private static final int[][] TIP_CHAINED = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 0x400001, 2, 0x400001, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 1, 0, 0, 0, 0 },
		{ 6 }
	};
	/** Level 61: stones under the hinted line (help map 6). */
	private static final int[][] TIP_STONES = {
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 2, 2, 2, 0 },
		{ 0, 0x2000001, 0x2000001, 0x2000001, 0x2000001, 0x2000001, 0x2000001, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 6 }
	};

	/**
	 * Row i is level i + 1. Column 0 is the board number, counted from 1, so it picks
	 * boardLayouts[column 0 - 1]. The last column is the time target plus the extra time, as in 60
	 * + 10 = 70. The base score climbs 100 a level, from 3000 to 9000, and the time target climbs
	 * 1 every two levels. The row count is this world's level count in CCSave, so it also sets the
	 * save file's size and the place of every later value in it.
	 */
	public static final int[][] levelStats = {
		{ 1, 3000, 60, 10, 70 },
		{ 2, 3100, 60, 10, 70 },
		{ 3, 3200, 61, 10, 71 },
		{ 4, 3300, 61, 10, 71 },
		{ 5, 3400, 62, 10, 72 },
		{ 6, 3500, 62, 10, 72 },
		{ 7, 3600, 63, 10, 73 },
		{ 8, 3700, 63, 10, 73 },
		{ 9, 3800, 64, 10, 74 },
		{ 10, 3900, 64, 10, 74 },
		{ 11, 4000, 65, 10, 75 },
		{ 12, 4100, 65, 10, 75 },
		{ 13, 4200, 66, 10, 76 },
		{ 14, 4300, 66, 10, 76 },
		{ 15, 4400, 67, 10, 77 },
		{ 16, 4500, 67, 10, 77 },
		{ 17, 4600, 68, 10, 78 },
		{ 18, 4700, 68, 10, 78 },
		{ 19, 4800, 69, 10, 79 },
		{ 20, 4900, 69, 10, 79 },
		{ 21, 5000, 70, 10, 80 },
		{ 22, 5100, 70, 10, 80 },
		{ 23, 5200, 71, 10, 81 },
		{ 24, 5300, 71, 10, 81 },
		{ 25, 5400, 72, 10, 82 },
		{ 26, 5500, 72, 10, 82 },
		{ 27, 5600, 73, 10, 83 },
		{ 28, 5700, 73, 10, 83 },
		{ 29, 5800, 74, 10, 84 },
		{ 30, 5900, 74, 10, 84 },
		{ 31, 6000, 75, 10, 85 },
		{ 32, 6100, 75, 10, 85 },
		{ 33, 6200, 76, 10, 86 },
		{ 34, 6300, 76, 10, 86 },
		{ 35, 6400, 77, 10, 87 },
		{ 36, 6500, 77, 10, 87 },
		{ 37, 6600, 78, 10, 88 },
		{ 38, 6700, 78, 10, 88 },
		{ 39, 6800, 79, 10, 89 },
		{ 40, 6900, 79, 10, 89 },
		{ 41, 7000, 80, 10, 90 },
		{ 42, 7100, 80, 10, 90 },
		{ 43, 7200, 81, 10, 91 },
		{ 44, 7300, 81, 10, 91 },
		{ 45, 7400, 82, 10, 92 },
		{ 46, 7500, 82, 10, 92 },
		{ 47, 7600, 83, 10, 93 },
		{ 48, 7700, 83, 10, 93 },
		{ 49, 7800, 84, 10, 94 },
		{ 50, 7900, 84, 10, 94 },
		{ 51, 8000, 85, 10, 95 },
		{ 52, 8100, 85, 10, 95 },
		{ 53, 8200, 86, 10, 96 },
		{ 54, 8300, 86, 10, 96 },
		{ 55, 8400, 87, 10, 97 },
		{ 56, 8500, 87, 10, 97 },
		{ 57, 8600, 88, 10, 98 },
		{ 58, 8700, 88, 10, 98 },
		{ 59, 8800, 89, 10, 99 },
		{ 60, 8900, 89, 10, 99 },
		{ 61, 9000, 90, 10, 100 }
	};

	/**
	 * Entry i is board number i + 1. The tip boards sit at entries 0, 1, 3, 20, 40 and 60, so
	 * levels 1, 2, 4, 21, 41 and 61 reach them through their own board numbers; moving one means
	 * moving the board number in levelStats with it. Every plain level shares the one PLAIN array,
	 * so a change to it reaches all of them.
	 */
	public static final int[][][] boardLayouts = {
		TIP_BACKPLANES,
		TIP_FOUR,
		PLAIN,
		TIP_FIVE,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		TIP_FROZEN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		TIP_CHAINED,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		PLAIN,
		TIP_STONES
	};
}
