/*
 * Holds a static switch, off by default, and a fixed 10-by-8 grid of values from 1 to 6, the same
 * shape as CCMaze's board.
 */
package com.game.JewelsStar2.Game;

public class CCTest {
	
	public static boolean enabled = false;
	
	public static final int[][] layout = 
		{
				{1,5,1,5,1,5,1,5},
				{1,5,1,5,1,5,1,5},
				{2,4,2,4,2,4,2,4},
				{2,4,2,4,2,4,2,4},
				{3,6,3,6,3,6,3,6},
				{3,6,3,6,3,2,3,6},
				{4,2,4,2,4,2,4,2},
				{4,2,4,2,2,4,4,2},
				{5,1,5,1,5,2,5,1},
				{5,1,5,1,5,1,5,1}
			}
			;

	
}
