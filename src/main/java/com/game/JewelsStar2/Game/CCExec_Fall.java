/*
 * Moves jewels down the board, one frame at a time. When it is not held by `auxCounter` and
 * `isCheckPending` is set, `update` clears `fallFlags` and scans the board from the bottom row up.
 * For each jewel it asks `findFallRow` for the lowest row it can reach and claims that cell in
 * `fallFlags`, so jewels above it stop one cell higher. It then animates the jewel by its cell
 * control value: 0 and 3 fall straight down, 1 slides down-left and 2 slides down-right. A
 * straight fall moves the jewel one row per swap into the empty cell below. A diagonal slide only
 * starts where `canFallTo` finds an empty cell that nothing above can drop into. Each update that
 * is not held ends by setting `isCheckPending` back to true.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Fall
{
	CCMaze maze;
	CCJewels[][] jewelGrid;
	/**
	 * Landing cells claimed during the current scan, indexed [row][col] over the same 10 by 8 grid
	 * as the board.
	 */
	public boolean[][] fallFlags;
	/**
	 * Shared loop cursors for `clearFallFlags` and `update`; the methods that take `row` and `col`
	 * parameters shadow them.
	 */
	private int row;
	private int col;

	public CCExec_Fall(CCMaze maze)
	{
		this.maze = maze;
		this.jewelGrid = CCMaze.board;
		this.fallFlags = new boolean[10][8];
	}

	private void clearFallFlags()
	{
		for (row = CCMaze.startRow; row < CCMaze.endRow; row++)
		{
			for (col = CCMaze.startCol; col < CCMaze.endCol; col++)
			{
				fallFlags[row][col] = false;
			}
		}
		CCMaze.auxFlag = false;
	}

	/**
	 * Snaps the jewel to the pixel centre of its cell and puts it in mode 3, which ends any slide.
	 */
	private void resetJewelPos(int row, int col)
	{
		jewelGrid[row][col].playAct.y = CCMaze.getCell_CY(row);
		jewelGrid[row][col].playAct.x = CCMaze.getCell_CX(col);
		jewelGrid[row][col].setMode(3);
	}

 	/**
 	 * Moves the jewel one cell down-left in the board arrays and carries its fall flag along. Its
 	 * pixel position is left unchanged, so the mode 1 branch of `update` animates the gap closed.
 	 * `tryFallRight` mirrors this with mode 2.
 	 */
 	private boolean tryFallLeft(int row, int col)
	{
		boolean bSuccess = false;
		if (canFallTo(row + 1, col - 1))
		{
			jewelGrid[row][col].setMode(1);
			maze.swapJewels(row, col, row + 1, col - 1);
			swapFallFlags(row, col, row + 1, col - 1);
			bSuccess = true;
		}
		return bSuccess;
	}

	private boolean tryFallRight(int row, int col)
	{
		boolean bSuccess = false;
		if (canFallTo(row + 1, col + 1))
		{
			jewelGrid[row][col].setMode(2);
			maze.swapJewels(row, col, row + 1, col + 1);
			swapFallFlags(row, col, row + 1, col + 1);
			bSuccess = true;
		}
		return bSuccess;
	}

	/**
	 * Walks down the column from `startRow`, which includes the jewel's own cell, and skips null
	 * cells. It stops at the first flagged, stone, mucus or wall cell and returns the last
	 * passable row. A lock cell is returned as the landing row itself. Example: from row 3, with
	 * rows 4 and 5 open and a stone at row 6, the result is 5.
	 */
	public int findFallRow(int startRow, int col, int defaultRow)
	{
		for (int r = startRow; r < CCMaze.endRow; r++)
		{
			if (CCExec_Scr.IsScrNull(r, col))
			{
				continue;
			}
			if (fallFlags[r][col] || CCExec_Scr.IsScrStone(r, col) || CCExec_Scr.IsScrMucus(r, col) || CCExec_Scr.IsScrWall(r, col))
			{
				return defaultRow;
			}
			if (CCExec_Scr.IsScrLock(r, col))
			{
				defaultRow = r;
				return defaultRow;
			}
			defaultRow = r;
		}

		return defaultRow;
	}

	public void update()
	{
		// While auxCounter is positive the whole fall step is skipped; the magic step sets it to 50
		// to hold falling during a cast.
		if (CCMaze.auxCounter > 0)
		{
			CCMaze.auxCounter -= CCPUB.getDeltaTime_H(1);
			return;
		}
		// Cleared on every frame that is not held, so the flag reports only landings from this
		// frame.
		CCMaze.auxFlag = false;
		if (CCMaze.isCheckPending)
		{
			clearFallFlags();
			for (int x = CCMaze.startRow; x < CCMaze.endRow; x++)
			{
				for (col = CCMaze.startCol; col < CCMaze.endCol; col++)
				{
					// rows are scanned from the bottom up
					row = CCMaze.endRow - 1 - x + CCMaze.startRow;
		 
					if (jewelGrid[row][col] == null)
					{
						continue;
					}
					int newRow = findFallRow(row, col, row);
					// Because the scan runs bottom-up, lower jewels claim their landing cells
					// first. Later jewels in the same column then stop above those cells.
					fallFlags[newRow][col] = true;
					int cellCtrl = CCMaze.getCellCtrl(row, col);
					switch (cellCtrl)
					{
						case 0:
						case 3:
							jewelGrid[row][col].setMode(0);
							jewelGrid[row][col].playAct.y += CCPUB.getDeltaTime_H(8);

							if (jewelGrid[row][col].playAct.y >= CCMaze.getCell_CY(row))
							{
								// Steps into the empty cell below unless the jewel is already past
								// its landing row. Row+1 has already been scanned this frame, so
								// the moved jewel is not processed twice.
								if ((row != CCMaze.endRow - 1) && (jewelGrid[row + 1][col] == null) && !(jewelGrid[row][col].playAct.y >= CCMaze.getCell_CY(newRow)))
								{
									maze.swapJewels(row, col, row + 1, col);
									break;
								}
								resetJewelPos(row, col);
								// Only mode 0 jewels bob, raise auxFlag and play the landing
								// sound, so a jewel already settled in mode 3 stays quiet.
								if (cellCtrl == 0)
								{
									jewelGrid[row][col].resetBobTimer();
									CCMaze.auxFlag = true;
									CCMedia.PlaySound(9);
								}
								if (CCExec_Scr.IsScrLock(row, col))
								{
									break;
								}
								// After landing, a right diagonal is tried before a left one, so
								// right-hand slides take priority.
								if (tryFallRight(row, col))
								{
									break;
								}
								if (tryFallLeft(row, col))
								{
									break;
								}
							}

							break;
						case 1:
							jewelGrid[row][col].playAct.y += CCPUB.getDeltaTime_H(6);
							jewelGrid[row][col].playAct.x -= CCPUB.getDeltaTime_H(6);

							if (jewelGrid[row][col].playAct.y >= CCMaze.getCell_CY(row))
							{
								// The slide continues left only when no straight drop is open
								// below. Otherwise the jewel is snapped, so it can fall straight
								// on a later frame.
								if (!((row != CCMaze.endRow - 1) && (jewelGrid[row + 1][col] == null) && !(jewelGrid[row][col].playAct.y >= CCMaze.getCell_CY(newRow))))
								{
									if (!CCExec_Scr.IsScrLock(row, col))
									{
										if (tryFallLeft(row, col))
										{
											break;
										}
									}
								}
								resetJewelPos(row, col);
							}
							break;
						case 2:
							jewelGrid[row][col].playAct.y += CCPUB.getDeltaTime_H(6);
							jewelGrid[row][col].playAct.x += CCPUB.getDeltaTime_H(6);

							if (jewelGrid[row][col].playAct.y >= CCMaze.getCell_CY(row))
							{
								if (!((row != CCMaze.endRow - 1) && (jewelGrid[row + 1][col] == null) && !(jewelGrid[row][col].playAct.y >= CCMaze.getCell_CY(newRow))))
								{
									if (!CCExec_Scr.IsScrLock(row, col))
									{
										if (tryFallRight(row, col))
										{
											break;
										}
									}
								}
								resetJewelPos(row, col);
							}
							break;
					}
				}
			}
		}
		CCMaze.isCheckPending = true;
	}

	public void swapFallFlags(int row1, int col1, int row2, int col2)
	{
		boolean temp = fallFlags[row1][col1];
		fallFlags[row1][col1] = fallFlags[row2][col2];
		fallFlags[row2][col2] = temp;
	}

	/**
	 * Returns true only when the target cell lies inside the board, is empty and is valid, and the
	 * first thing above it in that column is a stone, mucus, lock or wall rather than a jewel.
	 * That means nothing can fall straight into the cell. If the scan reaches row 0 with no
	 * blocker, the answer is false.
	 */
	public boolean canFallTo(int row, int col)
	{
		boolean bSuccess = false;
		if ((row < 0 || row > CCMaze.endRow - 1) || (col < 0 || col > CCMaze.endCol - 1))
		{
			return bSuccess;
		}
		if (jewelGrid[row][col] != null || !CCExec_Scr.IsScrValid(row, col))
		{
			return bSuccess;
		}
		for (int r = row - 1; r >= 0; r--)
		{
			if (CCExec_Scr.IsScrStone(r, col))
			{
				bSuccess = true;
				return bSuccess;
			} 
			if (CCExec_Scr.IsScrMucus(r, col))
			{
				bSuccess = true;
				return bSuccess;
			} 
			if (CCExec_Scr.IsScrLock(r, col))
			{
				bSuccess = true;
				return bSuccess;
			} 
			if (CCExec_Scr.IsScrWall(r, col))
			{
				bSuccess = true;
				return bSuccess;
			} 
			if (jewelGrid[r][col] != null)
			{
				return bSuccess;
			}
		}
		return bSuccess;
	}

}
