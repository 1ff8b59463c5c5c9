/*
 * Runs the tutorial tips for world 0. `startHelp` maps certain levels to a tip index, a preset
 * board layout and a pair of hint cells, and raises the help flag. `updateHelp` then runs each
 * frame while the maze is running: it fades the tip, animates the hint pair, draws the bubble and
 * its text, shows the mark, and for tip 3 offers a button. `triggerWaitHelp` injects tip 3 once in
 * level 0, when the star step is active and everything is waiting. The static fields are shared:
 * `CCExec_Init` fills the board from `tipCells1` and `tipCells2`, and the info bar disables pause
 * while `isHelp` is true.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCHelpTBL;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont;

public class CCExec_Help
{
	/**
	 * Jewel type for each cell of the preset board. `tipCells2`, when not null, gives a per-cell
	 * phase. `tipIndex` is -1 when no tip is showing.
	 */
	public static int[][] tipCells1;
	public static int[][] tipCells2;
	public static int tipIndex;
	private static boolean helpActive;
	private static int propTipIndex;
	private static float propTipAlpha;

	CCMaze maze;
	public int cellRow1;
	public int cellCol1;
	public int cellRow2;
	public int cellCol2;
	private float alpha;
	private boolean triggered;
	public int showTicks;


	public CCExec_Help(CCMaze maze)
	{
		this.maze = maze;
	}

	/**
	 * Clearing `tipIndex` makes `updateHelp` return early from then on.
	 */
	public static void CloseHelp()
	{
		CCMark.setVisible(false);
		tipIndex = -1;
	}

	public static void MarkCtrl()
	{
		if (CCGame.gameState != 5)
		{
			CCMark.setVisible(false);
		}
	}

	/**
	 * Only tip 3 gets the button, and while it shows, pending swaps are cancelled every frame.
	 */
	private void showTutorialButton()
	{
		if (!isHelp() || tipIndex != 3)
		{
			return;
		}
		CCMaze.isSwapPending = false;
		CCBTN.BTNFun(107, 700, 701, 462, CCHelpTBL.positions[tipIndex][1] - 25, 6, true);
	}

	/**
	 * While help is on, the tip fades toward full alpha after the first 8 ticks. Once help is off,
	 * it fades toward 0 and closes the tip when alpha reaches 0.
	 */
	private void updateAlpha()
	{
		if (isHelp())
		{
			showTicks++;
			if (showTicks > 8)
			{
				alpha = (float)(alpha + CCPUB.getOffset(alpha, 1.0, 0.7f));
			}
		}
		else
		{
			alpha = (float)(alpha + CCPUB.getOffset(alpha, 0.0, 0.1f));
			if (alpha == 0.0)
			{
				CloseHelp();
			}
		}
		CCMark.setAlpha(alpha);
	}

	/**
	 * Tip 3 points at a star target instead of a swap, so the swap hint is reset rather than
	 * animated.
	 */
	private void updateTipAnimation()
	{
		if (tipIndex == 3)
		{
			maze.hintChecker.reset();
		}
		else
		{
			maze.hintChecker.startHint(cellRow1, cellCol1, cellRow2, cellCol2);
		}
	}

	/**
	 * Places the stamp at the board cell that `stampCells` lists for this tip.
	 */
	public static void initPropTips(int index)
	{
		propTipAlpha = 1.0f;
		propTipIndex = index;
		int row = CCHelpTBL.stampCells[index][0];
		int col = CCHelpTBL.stampCells[index][1];
		CCMark.loadStamp(index, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), false);
	}

	public static boolean isHelp()
	{
		return helpActive;
	}

	public static void setFlag(boolean active)
	{
		helpActive = active;
	}

	public void reset()
	{
		setFlag(false);
		alpha = 0.0f;
		showTicks = 0;
		tipCells1 = null;
		tipCells2 = null;
		tipIndex = -1;
	}

	public boolean containsCell(int row, int col)
	{
		return cellRow1 == row && cellCol1 == col || cellRow2 == row && cellCol2 == col;
	}

	/**
	 * Only world 0 has tips. Levels 0, 1, 3, 20, 40 and 60 map to tips 0, 1, 2, 4, 5 and 6; for
	 * example, level 20 gives tip 4 with `mapLayout4`. Tip 3 is left to `triggerWaitHelp`, and any
	 * other level keeps the -1 set by `reset`, so no help is shown.
	 */
	public void startHelp()
	{
		reset();
		if (CCGame.world != 0)
		{
			return;
		}
		switch (CCGame.level)
		{
			case 0:
				tipIndex = 0;
				tipCells1 = CCHelpTBL.mapLayout1;
				tipCells2 = null;
				break;
			case 1:
				tipIndex = 1;
				tipCells1 = CCHelpTBL.mapLayout2;
				tipCells2 = null;
				break;
			case 3:
				tipIndex = 2;
				tipCells1 = CCHelpTBL.mapLayout3;
				tipCells2 = null;
				break;
			case 20:
				tipIndex = 4;
				tipCells1 = CCHelpTBL.mapLayout4;
				tipCells2 = null;
				break;
			case 40:
				tipIndex = 5;
				tipCells1 = CCHelpTBL.mapLayout5;
				tipCells2 = null;
				break;
			case 60:
				tipIndex = 6;
				tipCells1 = CCHelpTBL.mapLayout6;
				tipCells2 = null;
				break;
		}

		if (tipIndex != -1)
		{
			setFlag(true);
			initPropTips(tipIndex);
			cellRow1 = CCHelpTBL.hintPairs[tipIndex][0];
			cellCol1 = CCHelpTBL.hintPairs[tipIndex][1];
			cellRow2 = CCHelpTBL.hintPairs[tipIndex][2];
			cellCol2 = CCHelpTBL.hintPairs[tipIndex][3];
		}
	}

	public void updateHelp()
	{
		if (!CCMaze.IsRun() || tipIndex == -1)
		{
			return;
		}
		updateAlpha();
		updateTipAnimation();
		drawTip();
		CCMark.setVisible(true);
		showTutorialButton();
	}

	/**
	 * The `triggered` field makes this fire at most once per object. Swaps are cancelled before
	 * the all-waiting check, so they stay blocked even on frames that return early.
	 */
	public void triggerWaitHelp()
	{
		if (CCGame.world != 0 || CCGame.level != 0)
		{
			return;
		}
		if (triggered)
		{
			return;
		}
		if (!maze.starExec.active)
		{
			return;
		}
		CCMaze.isSwapPending = false;
		if (!CCMaze.IsAllWaiting())
		{
			return;
		}
		int col = maze.starExec.targetCol;
		int row = maze.starExec.targetRow;

		triggered = true;
		setFlag(true);
		tipCells1 = null;
		tipCells2 = null;
		tipIndex = 3;
		propTipAlpha = 1.0f;
		propTipIndex = tipIndex;
		CCMark.loadStamp(tipIndex, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), false);
		// Writes tip 3's bubble position into the shared table: centred at x 240, two rows below
		// the star target.
		CCHelpTBL.positions[tipIndex][0] = 240;
		CCHelpTBL.positions[tipIndex][1] = CCMaze.getCell_CY(row + 2);
	}

	/**
	 * Copies `alpha` into `propTipAlpha` so the bubble sprite and its text fade together.
	 */
	public void drawTip()
	{
		propTipAlpha = alpha;
		int posX = CCHelpTBL.positions[propTipIndex][0];
		int posY = CCHelpTBL.positions[propTipIndex][1];
		float scale = CCHelpTBL.scales[propTipIndex];
		Gbd.canvas.writeSprite(699, posX, posY, 6, 1.0f, 1.0f, 1.0f, propTipAlpha, 1.0f, scale, 0.0f, false, false);
		Gbd.fontCache.writeString(CCHelpTBL.helpTexts[propTipIndex], 0, posX, posY + CCHelpTBL.offsets[propTipIndex], 7, 1.0f, 1.0f, 1.0f, propTipAlpha, 0.8f, 0.8f, CCBitmapFont.HAlignment.CENTER);
	}

}
