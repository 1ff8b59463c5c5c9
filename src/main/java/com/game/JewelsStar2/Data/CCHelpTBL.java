/*
 * Static tables for seven help pages. stampCells, hintPairs, offsets, scales, helpTexts and
 * positions each hold seven entries, so one page index selects a row from every table. Six board
 * grids of 10 by 8 integers follow, with 0 in some cells and values from 1 to 6 in the rest.
 */
package com.game.JewelsStar2.Data;

public class CCHelpTBL {
	
	/**
	 * Pages 2 and 3 share the same entries, both here and in hintPairs.
	 */
	public static final int[][] stampCells = {
		{5,3},
		{1,2},
		{6,1},
		{6,1},
		{4,3},
		{4,0},
		{2,3}
	};
	public static final int[][] hintPairs = {
		{5,4,6,4},
		{1,3,2,3},
		{6,3,7,3},
		{6,3,7,3},
		{4,3,4,4},
		{4,1,5,1},
		{2,3,2,4}
	};
	/**
	 * offsets and scales run in step: pages 4 to 6 pair -45 with a scale of 1.3, and the other
	 * pages use scale 1.
	 */
	public static final int[]offsets = {-28,-28,-28,-10,-45,-45,-45};
	public static final float[]scales = {1f,1f,1f,1f,1.3f,1.3f,1.3f};
	
	/**
	 * Newline characters split each text into lines; pages 4 to 6 use three lines.
	 */
	public static final String[] helpTexts = {
		"Jewel star will be appeared when\nall backplanes get eliminated.",
		"Eliminate 4 jewels to earn one\nbomb jewel with one blitz bonus.",
		"Eliminate 5 or more jewels to earn\none energy jewel with 2 blitz bonus.",
		"Move jewel star to the bottom.",
		"For the frozen jewel, it cannot be\nmove, but can be released by\neliminating jewels around.",
		"For the chained jewel, it cannot be\nmove, but can be destroyed by \neliminating jewels inside.",
		"For the stone, it is a obstacle,\nbut can be destroyed by\neliminating jewels around."
	};
	
	/**
	 * Unlike the other tables this one is not final, so its rows can be replaced at run time.
	 */
	public static int[][] positions = {
		{240,220},
		{240,410},
		{240,270},
		{240,270},
		{240,200},
		{240,200},
		{240,400}
	};
	
	/**
	 * The first and last rows of mapLayout1 through mapLayout4 are all zero.
	 */
	public static final int[][] mapLayout1 = {
		{0,0,0,0,0,0,0,0},
		{0,5,1,3,4,5,0,0},
		{0,3,2,5,5,1,0,0},
		{0,5,6,2,1,6,0,0},
		{0,4,1,6,4,4,3,0},
		{0,5,4,2,4,2,1,0},
		{0,0,6,5,2,3,3,0},
		{0,0,3,3,2,5,3,0},
		{0,0,2,3,5,2,1,0},
		{0,0,0,0,0,0,0,0}
	};
	
	public static final int[][] mapLayout2 = {
		{0,0,0,0,0,0,0,0},
		{6,6,4,5,5,4,1,2},
		{4,3,5,4,5,5,6,4},
		{2,5,6,1,3,3,6,4},
		{6,2,0,4,2,0,1,5},
		{3,6,0,2,3,0,2,5},
		{4,1,6,2,3,6,3,6},
		{4,5,1,3,2,3,6,6},
		{6,6,3,2,1,5,5,4},
		{0,0,0,0,0,0,0,0}
	};
	
	public static final int[][] mapLayout3 = {
		{0,0,0,0,0,0,0,0},
		{0,0,2,1,5,5,0,0},
		{0,5,1,1,3,1,2,0},
		{1,3,6,3,5,5,4,1},
		{3,2,6,0,0,2,5,5},
		{6,6,3,0,0,2,6,3},
		{2,1,1,2,1,1,3,4},
		{0,6,6,1,3,2,5,0},
		{0,0,6,6,1,1,0,0},
		{0,0,0,0,0,0,0,0}
	};
	
	public static final int[][] mapLayout4 = {
		{0,0,0,0,0,0,0,0},
		{0,5,3,3,1,3,6,0},
		{5,2,6,4,4,3,5,2},
		{5,3,5,1,4,1,5,6},
		{2,2,3,2,5,2,2,6},
		{1,4,6,3,2,2,5,2},
		{1,5,6,3,4,5,3,5},
		{3,5,5,4,5,4,1,2},
		{0,3,1,5,3,1,3,0},
		{0,0,0,0,0,0,0,0}
	};
	
	public static final int[][] mapLayout5 = {
		{0,0,0,0,0,0,0,0},
		{0,2,6,1,4,1,2,0},
		{5,1,4,4,5,4,5,5},
		{6,6,3,5,4,3,2,4},
		{3,4,3,2,3,6,6,3},
		{4,3,2,3,3,4,5,5},
		{5,6,2,2,5,2,3,1},
		{2,1,4,4,2,6,4,5},
		{0,6,6,5,3,6,3,0},
		{0,0,0,5,0,0,0,0}
	};
	
	/**
	 * Only the first three rows of this layout hold nonzero values.
	 */
	public static final int[][] mapLayout6 = {
		{0,5,6,1,3,1,1,0},
		{0,4,1,5,1,1,5,0},
		{0,5,6,5,3,5,5,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0}
	}; 

}
