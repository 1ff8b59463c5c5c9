/*
 * Runs the world-select menu. In state 32 the world cards slide in, in state 33 they wait with
 * their buttons enabled, and in state 34 they slide out; setGameMode(nextMode) is called once they
 * are hidden. start() reads each world's progress from CCSave into arrays that the drawing and
 * unlock rules use. A press on a card or on back only sets nextMode and starts state 34. The scene
 * is left through a fade-out, followed by switchScene.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCWorld implements CCObject
{
	private boolean showButtons;
	/**
	 * panelX is the back button's y position, moving from 760 (hidden) to 680 (shown).
	 */
	private int panelX;
	/**
	 * panelY is the cards' x position: card 0 sits at panelY and card 1 at 480 - panelY, so -350
	 * puts them at -350 and 830, and 240 puts both at 240.
	 */
	private int panelY;
	private int scrollOffset;
	/** 保存下一个mode **/
	private int nextMode;
	private final int hiddenY = -350;
	private final int shownY = 240;
	private final int slideStep = 24;
	private final int hiddenX = 760;
	private final int shownX = 680;
	private final int buttonStep = 24;
	private final int boundary = 200;
	private final int worldCount = 3;
	/**
	 * Filled in start(): worldLocked is used for drawing, and worldOpen and worldRatings for the
	 * unlock rules.
	 */
	private boolean[] worldLocked = new boolean[worldCount];
	private boolean[] worldOpen = new boolean[worldCount];
	private int[] worldRatings = new int[worldCount];
	private final int stageCount = 5;
	private final int levelCount = 3;

	private final int[] digitSprites = new int[] {
			395, 396,
			397, 398,
			399, 400,
			401, 402,
			403, 404
	};

	private final int[] levelSprites = new int[] {
			392, 393,
			394
	};

	private final int[] titleSprites = new int[] {
			383, 384, 385
	};

	private final int[] lockSprites = new int[] {
			-1, 406, 407
	};

	/**
	 * An unlocked card shows its rating out of three per reached level; for example,
	 * getWorldLevelMax 20 shows a maximum of 60.
	 */
	private void drawWorldCard(int worldIndex, int x, int y, int depth)
	{
		Gbd.canvas.writeSprite(titleSprites[worldIndex], x - 110, y - 1, depth);
		Gbd.canvas.writeSprite(levelSprites[worldIndex], x + 60, y - 30, depth);
		if (this.worldLocked[worldIndex])
		{
			Gbd.canvas.writeSprite(386, x - 110, y - 1, depth);
			Gbd.canvas.writeSprite(this.lockSprites[worldIndex], x + 50, y + 25, depth);
			Gbd.canvas.writeSprite(388, x + 130, y + 30, depth);
		} else
		{
			final int progressY = y + 25;
			final int progressX = x - 15;

			CCPUB.ShowNum(this.worldRatings[worldIndex], progressX - 2, progressY, 22, 3, 1, this.digitSprites, depth);
			Gbd.canvas.writeSprite(405, progressX + 60, progressY, depth);
			CCPUB.ShowNum(CCSave.getWorldLevelMax(worldIndex) * 3, progressX + 80, progressY, 22, 3, 1, this.digitSprites, depth);
			Gbd.canvas.writeSprite(387, progressX + 160, progressY - 5, depth);
		}
	}

	// Returns true while the world is still locked
	private boolean isWorldLocked(int worldIndex)
	{
		boolean result = false;

		// Each break falls through to return true. World 1 opens when worldRatings[0] is above 180
		// (181 opens it, 180 does not) or worldOpen[0] is set. World 2 needs more than 160 or
		// worldOpen[1]. Indexes 3 to 5 need the previous world's worldOpen, and other indexes stay
		// locked.
		switch (worldIndex)
		{
		default:
			break;

		case 0:
			return result;

		case 1:
			if (this.worldRatings[0] <= 180 && !this.worldOpen[0])
				break;
			return result;

		case 2:
			if (this.worldRatings[1] <= 160 && !this.worldOpen[1])
				break;
			return result;

		case 3:
			if (this.worldOpen[2])
				return result;
			else
				break;

		case 4:
			if (this.worldOpen[3])
				return result;
			else
				break;

		case 5:
			if (this.worldOpen[4])
				return result;
		}

		return true;
	}

	private void checkSceneSwitch()
	{
		if (CCGame.currentMode != CCGame.targetMode)
		{

			// The fade-out starts only once; switchScene waits for fadeOutDone from FadeListener.
			if (CCGame.fadeState != 2)
				fadeOutScene();
			if (CCGame.fadeOutDone)
				CCGameRenderer.scene.switchScene(CCGame.targetMode);
		}
	}

	private void fadeInMenu()
	{
		CCPUB.loadText("menub.tex", 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		CCGame.fadeState = 1;
	}

	private void fadeOutScene()
	{
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
		CCGame.fadeState = 2;
	}

	private void runFrame()
	{
		synchronized (this)
		{
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();
		switch (CCGame.gameState)
		{
		case 32:
			slideInWorld();
			break;
		case 33:
			noopReset();
			break;
		case 34:
			slideOutWorld();
			break;
		}

		drawBackground();
		noopUpdate();
		noopLate();

		drawWorldCards();
		handleButtonAction();

		CCAd.Ad();
		CCPUB.ExecGameState();
		CCMedia.MediaContrl();

		checkSceneSwitch();
	}

	private void drawBackground()
	{
		// 绘制主界面背景
		Gbd.canvas.writeSprite(422, 240, 0, 5);
		Gbd.canvas.writeSprite(423, 240, 730, 5);
		Gbd.canvas.writeSprite(391, 240, 120, 5);
	}

	private void noopUpdate()
	{
	}

	private void noopLate()
	{
	}

	/**
	 * The shift to state 33 depends only on panelY being exactly shownY; panelX is not checked.
	 */
	private void slideInWorld()
	{
		this.panelX += CCPUB.getOffset(this.panelX, shownX, CCPUB.getDeltaTime_H(slideStep));
		this.panelY += CCPUB.getOffset(this.panelY, shownY, CCPUB.getDeltaTime_H(slideStep));

		if (this.panelY == shownY)
			CCPUB.setGameState(33);
	}

	private void noopReset()
	{
	}

	private void slideOutWorld()
	{
		this.panelX += CCPUB.getOffset(this.panelX, hiddenX, CCPUB.getDeltaTime_H(buttonStep));
		this.panelY += CCPUB.getOffset(this.panelY, hiddenY, CCPUB.getDeltaTime_H(buttonStep));

		if (this.panelY == hiddenY)
			CCPUB.setGameMode(nextMode);
	}

	private void drawWorldCards()
	{
		this.showButtons = false;
		// Card buttons are active only in state 33, so they cannot be pressed while sliding.
		if (CCGame.gameState == 33)
			this.showButtons = true;

		// 绘制第一个图片
		final int firstX = this.panelY;
		final int firstY = this.scrollOffset + 300;
		CCBTN.BTNFun_Up(7, 381, 382, firstX, firstY, 3, this.showButtons);
		drawWorldCard(0, firstX, firstY, 3);
		// ------------绘制第二个图片
		final int secondX = 480 - this.panelY;
		final int secondY = this.scrollOffset + 500;
		CCBTN.BTNFun_Up(8, 381, 382, secondX, secondY, 3, this.showButtons);
		drawWorldCard(1, secondX, secondY, 3);
		this.showButtons = false;
		// The back button works only once it reaches its shown position.
		if (this.panelX == shownX)
			this.showButtons = true;
		CCBTN.BTNFun(13, 389, 390, 380, this.panelX, 5, this.showButtons);
	}

	private void handleButtonAction()
	{
		CCBTN.BTNRun();
		// No press changes the mode directly; slideOutWorld applies nextMode (5 for a world, 3 for
		// back) once the cards are hidden.
		switch (CCBTN.lastPressed)
		{
		default:
			break;

		case 13:
			this.nextMode = 3;

			CCPUB.setGameState(34);
			break;

		case 7:
			this.nextMode = 5;
			CCGame.world = 0;
			CCPUB.setGameState(34);
			break;

		case 8:
			// If the world is locked and unlockAll is false, nothing changes.
			if (isWorldLocked(1) && !CCDEF.unlockAll)
				break;

			this.nextMode = 5;
			CCGame.world = 1;
			CCPUB.setGameState(34);
			break;

		case 9:
			if (isWorldLocked(2) && !CCDEF.unlockAll)
				break;

			this.nextMode = 5;
			CCGame.world = 2;
			CCPUB.setGameState(34);
			break;
		}

		CCBTN.lastPressed = -1;
	}

	public void start()
	{
		this.showButtons = false;
		this.scrollOffset = 0;
		// Starting hidden lets state 32 slide the cards in; gameState and nextGameState are set
		// equal, so no state change is pending.
		this.panelY = hiddenY;
		this.panelX = hiddenX;

		CCGame.sceneTimer = 0;
		CCGame.gameState = 32;
		CCGame.nextGameState = CCGame.gameState;

		CCGame.currentMode = CCGame.targetMode;
		// 初始化自身
		CCGame.world = 0;
		// worldLocked[i] is computed before index i is filled, which works because world i reads
		// only index i - 1, already set by the previous pass.
		for (int i = 0; i < worldCount; ++i)
		{
			this.worldLocked[i] = this.isWorldLocked(i);
			this.worldOpen[i] = CCSave.chkStageWillOpen(i, CCSave.getWorldLevelMax(i) - 1);
			this.worldRatings[i] = CCSave.getWorldRatingNum(i);
		}

		CCBTN.InitBTN();
		CCTouch.InitTouch();

		fadeInMenu();
	}

	@Override
	public void update(float deltaTime)
	{
		runFrame();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back counts as a press of the on-screen back button, id 13.
			CCBTN.ExecBTN(13);
		} else
		{
			handled = false;
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean handled = false;
		final int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN)
		{
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchDown_W(x, y);
			}
		} else if (action == MotionEvent.ACTION_MOVE)
		{
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchMove_W(x, y);
			}
		} else if (action == MotionEvent.ACTION_UP)
		{
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchUp_W(x, y);
			}
		}
		return handled;
	}

}
