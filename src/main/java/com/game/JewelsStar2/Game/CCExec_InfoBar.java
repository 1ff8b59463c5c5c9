/*
 * Draws the top info bar each frame, in the order slide, draw, then timer. The bar shows world and
 * level, a score that counts up, the best score and the pause button, and it places and runs the
 * time condition. In game states 7 and 8 the bar and the timer slide off screen; otherwise they
 * slide back.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_InfoBar
{
	CCMaze maze;
	private int timeX;
	private int barY;
	private int timeY;
	private int barMode;

	public CCExec_InfoBar(CCMaze maze)
	{
		this.maze = maze;
		this.timeX = 0;
		this.barY = 34;
		this.timeY = 690;
		this.barMode = 5;
	}

	/**
	 * Moves one chunk of `stepCount` into `bonusCount` per drawn frame, so the displayed score
	 * ticks up. `CountScoreB` moves all of the remainder at once.
	 */
	private static void CountScoreA()
	{
		int step = CCPUB.getCountSpeed(0, CCMaze.stepCount);
		CCMaze.bonusCount += step;
		CCMaze.stepCount -= step;
	}

	public static void CountScoreB()
	{
		CCMaze.bonusCount += CCMaze.stepCount;
		CCMaze.stepCount = 0;
	}

	public void refresh()
	{
	}

	/**
	 * States 7 and 8 ease the bar toward y -66 and the timer toward 790, off screen. Every other
	 * state eases them back to 34 and 690.
	 */
	private void slideBar()
	{
		barMode = 5;
		if (CCGame.gameState == 7)
		{
			barMode = 6;
		}
		if (CCGame.gameState == 8)
		{
			barMode = 6;
		}
		if (barMode == 5)
		{
			barY += CCPUB.getOffset(barY, 34.0, 5.0);
			timeY = (int) (timeY + CCPUB.getOffset(timeY, 690.0, 5.0));
		}
		else
		{
			barY += CCPUB.getOffset(barY, -66.0, 5.0);
			timeY = (int) (timeY + CCPUB.getOffset(timeY, 790.0, 5.0));
		}
	}

	private void drawBar()
	{
		Gbd.canvas.writeSprite(199, 210, barY, 4);
		Gbd.canvas.writeSprite(217, 70, barY - 10, 4);
		// World and level are shown 1-based, with the separator sprite from `digits[10]` between
		// them.
		CCPUB.ShowNum(CCGame.world + 1, 50, barY + 10, 13, 1, 5, CCNumActTBL.digits, 4);
		Gbd.canvas.writeSprite(CCNumActTBL.digits[10], 65, barY + 10, 4);
		CCPUB.ShowNum(CCGame.level + 1, 85, barY + 10, 13, 2, 5, CCNumActTBL.digits, 4);
		// Called from drawing, so the score counts only while the bar is drawn.
		CountScoreA();
		Gbd.canvas.writeSprite(218, 192, barY - 10, 4);
		CCPUB.ShowNum(CCMaze.bonusCount, 192, barY + 10, 13, 1, 5, CCNumActTBL.digits, 4);
		Gbd.canvas.writeSprite(219, 328, barY - 10, 4);
		CCPUB.ShowNum(CCMaze.bestScore, 328, barY + 10, 13, 1, 5, CCNumActTBL.digits, 4);
		drawPauseButton();
		drawMarkerLeft();
		drawMarkerRight();
		drawMarkerTop();
	}

	private void drawMarkerLeft()
	{
	}

	private void drawMarkerRight()
	{
	}

	private void drawMarkerTop()
	{
	}

	private void updateTime()
	{
		CCCondition_Time.setPos(timeX, timeY);
		CCCondition_Time.Run();
	}

	private void drawPauseButton()
	{
		boolean isActive = false;
		if (CCGame.gameState == 5)
		{
			isActive = true;
		}
		if (CCExec_Help.isHelp())
		{
			isActive = false;
		}
		// The pause button only responds in state 5 while no help tip is showing.
		CCBTN.BTNFun(101, 546, 547, 440, barY, 4, isActive);
	}

	public void update()
	{
		slideBar();
		drawBar();
		updateTime();
	}

}
