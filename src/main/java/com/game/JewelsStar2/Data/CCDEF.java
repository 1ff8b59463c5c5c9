package com.game.JewelsStar2.Data;

/**
 * Build switches for development; all are off in the game.
 */
public class CCDEF {
	/** Runs every frame at 1/60 s instead of the measured frame time. */
	public static boolean fixedDelta = false;
	/** Hands keys to the activity's default handling instead of the game. */
	public static boolean systemKeyHandling = false;
	/** Opens every world and level. */
	public static boolean unlockAll = false;
	/** Uses level number as board number with no scores instead of the level tables. */
	public static boolean useDefaultLevelPara = false;
	/** Plays every level on the fixed test board. */
	public static boolean useFixedBoard = false;
}
