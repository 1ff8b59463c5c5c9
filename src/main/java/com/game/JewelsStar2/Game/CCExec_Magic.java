/*
 * Drives magic jewels, which are type 8 in mode 5. `updateAll` finds them each frame and hands
 * each one to `updateJewel`. That method holds the fall step and counts down the jewel's timer;
 * each time the timer runs out, one settled jewel of the magic colour is cleared. When none of
 * that colour remain, `tryCast` picks a new colour, and if none is free the magic is cancelled.
 * `usedMask` holds one bit per colour already claimed by a magic jewel, so two magic jewels do not
 * pick the same colour.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Function.CCPUB;

public class CCExec_Magic
{
	public static final int[] colorOrder = {3, 4, 1};
	private int usedMask;
	CCMaze maze;

	public CCExec_Magic(CCMaze maze)
	{
		this.maze = maze;
	}

	/**
	 * Acts only when `magic.ready` is set. It frees the jewel's own colour bit first, so that
	 * colour can be picked again.
	 */
	private boolean tryCast(CCJewels jewels)
	{
		boolean bSuccess = false;
		if (!jewels.magic.ready)
		{
			return bSuccess;
		}
		removeFromMask(jewels.magic.colorIndex);
		int type = pickColor();
		if (type != -1)
		{
			castMagic(jewels, type);
			bSuccess = true;
		}
		return bSuccess;
	}

	public void clearMask()
	{
		usedMask = 0;
	}

	public void removeFromMask(int type)
	{
		if (type == -1)
		{
			return;
		}
		usedMask &= ~(1 << type);
	}

	public void updateJewel(CCJewels jewel)
	{
		// Writing these every frame keeps the fall step and the other timers held for as long as
		// any magic jewel is active.
		CCMaze.auxTimer = 50;
		CCMaze.auxCounter = 50;
		CCMaze.delayTimer = 50;
		jewel.magic.timer -= CCPUB.getDeltaTime_H(1);
		if (jewel.magic.timer <= 0)
		{
			// Resets the timer to 10, so one jewel is cleared per 10 ticks.
			jewel.magic.timer = 10;
			int startRow = CCPUB.Random(10);
			int startCol = CCPUB.Random(8);
			if (jewel.magic.colorIndex == -1)
			{
				return;
			}
			for (int r = 0; r < 10; r++)
			{
				for (int c = 0; c < 8; c++)
				{
					int row = (r + startRow) % 10 + CCMaze.startRow;
					int col = (c + startCol) % 8 + CCMaze.startCol;
					// Only jewels of the magic colour whose cell control is 3 qualify.
					if (CCMaze.getCellType(row, col, true, false) != jewel.magic.colorIndex)
					{
						continue;
					}
					if (CCMaze.getCellCtrl(row, col) != 3)
					{
						continue;
					}
					CCMaze.board[row][col].stateCode |= 0x200;
					CCExec_Score.setJewelsCombo(row, col, jewel.combo);
					CCMaze.SetJewelsClr1(row, col, 0);
					CCGameRenderer.messages.add(9, row, col);

					// Clears a single jewel per timer expiry.
					return;
				}
			}

			if (!tryCast(jewel))
			{
				clearMask();
				cancelMagic(jewel);
				return;
			}
		}
	}

	public void castMagic(CCJewels jewel, int type)
	{
		if (type == -1)
		{
			return;
		}
		if (jewel.type == 8)
		{
			jewel.mode = 5;
			jewel.phase = 0;
			jewel.fadeTimer = 1000;
			jewel.magic.colorIndex = type;
			jewel.combo = CCExec_Combo.getComboCount();
			jewel.maxCount = 50;
			addToMask(type);
		}
	}

	public void updateAll()
	{
		for (int x = CCMaze.startRow; x < CCMaze.endRow; x++)
		{
			for (int w = CCMaze.startCol; w < CCMaze.endCol; w++)
			{
				if (CCMaze.board[x][w] == null)
				{
					continue;
				}
				if (CCMaze.board[x][w].magic == null)
				{
					continue;
				}

				if (CCMaze.board[x][w].type == 8 && CCMaze.board[x][w].mode == 5)
				{
					updateJewel(CCMaze.board[x][w]);
				}
			}
		}
	}

	public void addToMask(int type)
	{
		if (type == -1)
		{
			return;
		}
		// Example: colour 3 sets bit 8 (binary 1000).
		int bit = 1 << type;
		usedMask |= bit;
	}

	public void cancelMagic(CCJewels jewel)
	{
		removeFromMask(jewel.magic.colorIndex);
		CCGameRenderer.messages.add(19, jewel.magic.colorIndex, 0, 0, (int) jewel.getX(), (int) jewel.getY());
		jewel.fadeTimer = 0;
		clearMask();
	}

	/**
	 * Scans from a random origin, wrapping over the 10 by 8 board. It returns the first colour
	 * whose cell has control 3 and whose bit is not in `usedMask`, or -1 if there is none.
	 */
	public int pickColor()
	{
		int startRow = CCPUB.Random(10);
		int startCol = CCPUB.Random(8);
		for (int r = 0; r < 10; r++)
		{
			for (int c = 0; c < 8; c++)
			{
				int row = (r + startRow) % 10 + CCMaze.startRow;
				int col = (c + startCol) % 8 + CCMaze.startCol;
				int type = CCMaze.getCellType(row, col, true, false);
				if (type == -1)
				{
					continue;
				}
				if (CCMaze.getCellCtrl(row, col) == 3 && (1 << type & usedMask) == 0)
				{
					return type;
				}
			}
		}

		return -1;
	}

	/**
	 * Per-jewel magic state, where a `colorIndex` of -1 means no colour has been chosen yet.
	 */
	public static class CCMagic
	{
		public int colorIndex;
		public int timer;
		public int multiplier;
		public boolean ready;

		public CCMagic()
		{
			reset();
		}

		public void reset()
		{
			colorIndex = -1;
			timer = 0;
			multiplier = 1;
			ready = false;
		}
	}
}
