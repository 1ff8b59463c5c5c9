/*
 * Counts the cells in the maze's active range whose layer is not shallow, as
 * scrExec.isLayerShallow reports it. countAll runs from startLevel and sets both totals.
 * countRemaining runs every frame through CCMaze.update and refreshes only remainingCount, so
 * totalCount keeps the figure from the level's start.
 */
package com.game.JewelsStar2.Game;

public class CCMode_Scr implements CCMode_OBJ {
	
	public static int totalCount;
	public static int remainingCount;
	
	CCMaze maze;

	public CCMode_Scr(CCMaze maze) {
		this.maze = maze;
	}

	@Override
	public void countAll() {
		totalCount = 0; // 총갯수

		for(int i = CCMaze.startRow; i < CCMaze.endRow; ++i) {
			for(int j = CCMaze.startCol; j < CCMaze.endCol; ++j) {
				if (!this.maze.scrExec.isLayerShallow(i, j)) {
					++totalCount;
				}
			}
		}

		remainingCount = totalCount; // 남은 갯수
	}

	@Override
	public void countRemaining() {
		remainingCount = 0;

		for(int i = CCMaze.startRow; i < CCMaze.endRow; ++i) {
			for(int j = CCMaze.startCol; j < CCMaze.endCol; ++j) {
				if (!this.maze.scrExec.isLayerShallow(i, j)) {
					++remainingCount;
				}
			}
		}

	}
}
