/*
 * Fills the board at level start or rearranges it. `init` picks exactly one source: reshuffle the
 * existing jewels, a test layout, the help layout, or a random fill. The random fill never starts
 * with three of a kind in a row to the left or above. A reshuffle walks each movable jewel through
 * `findSwapTarget`, which leaves its result in `swapRow` and `swapCol`. It keeps any swap after
 * which `swapExec.hasMatch` reports no match on either side.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Init
{
	public static CCJewels[][] jewelGrid;
	private int row;
	private int col;
	/**
	 * Output of `findSwapTarget`, read by `resolveSwaps` right after the call.
	 */
	private int swapRow;
	private int swapCol;
	/**
	 * Scan origin, 0-based within the board. It is random on the first search for a cell and
	 * advances one cell per retry.
	 */
	private int startRow;
	private int startCol;
	CCMaze maze;

	public CCExec_Init(CCMaze maze)
	{
		this.maze = maze;
		jewelGrid = new CCJewels[10][8];
	}

	private boolean isMovable(int row, int col)
	{
		return CCMaze.board[row][col] != null && !CCJewels.IsNoSwapPos(CCMaze.board[row][col].type);
	}

	/**
	 * With `useFixedPos` false the origin is random; otherwise it advances by one cell and wraps.
	 * Example: origin (9, 7) moves to col 8, which wraps to 0 and bumps the row to 10, which wraps
	 * to 0. The scan adds `CCMaze.startRow` and `startCol` to the wrapped offsets and returns the
	 * first movable cell other than (row, col).
	 */
	private boolean findSwapTarget(int row, int col, boolean useFixedPos)
	{
		boolean foundTarget = false;
		if (!useFixedPos)
		{
			startRow = CCPUB.Random(10);
			startCol = CCPUB.Random(8);
		}
		else
		{
			startCol++;
			if (startCol >= 8)
			{
				startCol %= 8;
				startRow++;
				if (startRow >= 10)
				{
					startRow %= 10;
				}
			}
		}

		for (int i = 0; i < 10; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				swapRow = (startRow + i) % 10 + CCMaze.startRow;
				swapCol = (startCol + j) % 8 + CCMaze.startCol;
				if (swapRow == row && swapCol == col)
				{
					continue;
				}
				if (!isMovable(swapRow, swapCol))
				{
					continue;
				}
				foundTarget = true;
				return foundTarget;
			}
		}

		return foundTarget;
	}

    private void fillFromTest()
    {
        for (row = CCMaze.startRow; row < CCMaze.endRow; row++)
        {
            for (col = CCMaze.startCol; col < CCMaze.endCol; col++)
            {
                if (CCExec_Scr.IsScrValid(row, col) && !CCExec_Scr.IsUnInit(row, col))
                {
                    int jewelType = CCTest.layout[row][col];
                    maze.setJewel(row, col, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), jewelType, 3);
                }
            }
        }
    }

    private void fillFromHelp()
    {
        if (CCExec_Help.tipCells1 != null)
        {
            for (row = CCMaze.startRow; row < CCMaze.endRow; row++)
            {
                for (col = CCMaze.startCol; col < CCMaze.endCol; col++)
                {
                    if (CCExec_Scr.IsScrValid(row, col) && !CCExec_Scr.IsUnInit(row, col))
                    {
                        int jewelType = CCExec_Help.tipCells1[row][col];
                        maze.setJewel(row, col, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), jewelType, 3);
                        if (CCExec_Help.tipCells2 != null)
                        {
                            int ctrlType = CCExec_Help.tipCells2[row][col];
                            if (ctrlType != 0)
                            {
                                // A nonzero `tipCells2` value overrides the jewel's phase, and the
                                // value 5 also turns it into type 8.
                                CCMaze.board[row][col].phase = ctrlType;
                                if (ctrlType == 5)
                                {
                                    CCMaze.board[row][col].setType(8);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void fillRandom()
    {
        for (row = CCMaze.startRow; row < CCMaze.endRow; row++)
        {
            for (col = CCMaze.startCol; col < CCMaze.endCol; col++)
            {
                if (CCExec_Scr.IsScrValid(row, col) && !CCExec_Scr.IsUnInit(row, col))
                {
                    int orderIndex;
                    // pick a kind that does not complete three in a row to the left or above
                    for (orderIndex = CCPUB.Random(CCMaze.jewelKindCount);
                            (maze.jewelOrder[orderIndex] == CCMaze.getCellType(row, col - 2, false, false)
                            && maze.jewelOrder[orderIndex] == CCMaze.getCellType(row, col - 1, false, false))
                            || (maze.jewelOrder[orderIndex] == CCMaze.getCellType(row - 2, col, false, false)
                            && maze.jewelOrder[orderIndex] == CCMaze.getCellType(row - 1, col, false, false));
                            orderIndex = (orderIndex + 1) % CCMaze.jewelKindCount)
                    {
                    }
                    maze.setJewel(row, col, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row),
                            maze.jewelOrder[orderIndex], 3);
                }
            }
        }
    }

	private void resolveSwaps()
	{
		for (row = CCMaze.startRow; row < CCMaze.endRow; row++)
		{
			for (col = CCMaze.startCol; col < CCMaze.endCol; col++)
			{
				if (!isMovable(row, col))
				{
					continue;
				}
				boolean needSwap = false;
				int tries = 0;
				// Swaps the cell with others until neither side forms a match; a swap that does
				// make a match is undone before the next target is tried. Once a search has started
				// from each of the 80 cells, the jewel keeps its place.
				while (tries++ < 80 && findSwapTarget(row, col, needSwap))
				{
					needSwap = true;
					maze.swapCellsWithPos(row, col, swapRow, swapCol);
					boolean check1 = maze.swapExec.hasMatch(row, col);
					boolean check2 = maze.swapExec.hasMatch(swapRow, swapCol);
					if (!check1 && !check2)
					{
						break;
					}
					// Undoes the swap that made a match before the next target is tried.
					maze.swapCellsWithPos(row, col, swapRow, swapCol);
				}
			}
		}
	}

	public void resolveAll()
	{
		resolveSwaps();
	}

	public void init(boolean reshuffle)
	{
		if (reshuffle)
		{
			resolveAll();
		}
		else if (CCTest.enabled)
		{
			fillFromTest();
		}
		else if (CCExec_Help.isHelp())
		{
			fillFromHelp();
		}
		else
		{
			fillRandom();
		}
	}

	/**
	 * Clears from row 0 and col 0 rather than from the board's start row and column, so any border
	 * cells are cleared too.
	 */
	public void clearAll(boolean skipClear)
	{
		if (!skipClear)
		{
			for (row = 0; row < CCMaze.endRow; row++)
			{
				for (col = 0; col < CCMaze.endCol; col++)
				{
					maze.clearCell(row, col);
				}
			}
		}
	}
}
