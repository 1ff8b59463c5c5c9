/*
 * Runs one level as a scene. start() resets shared CCGame flags, requests state 1 and fades in,
 * and update() then calls runFrame once per frame. Each frame reads touch input, runs the step for
 * gameState, handles buttons and the back key, and only then copies nextGameState into gameState.
 * Most state sits in static CCGame, CCMaze and CCBTN fields. Leaving takes two steps: a differing
 * targetMode starts a fade-out, and the scene switches once FadeListener sets fadeOutDone.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCRate;
import com.game.JewelsStar2.Function.CCTouch;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCExec_Help;
import com.game.JewelsStar2.Game.CCExec_Scene;
import com.game.JewelsStar2.Game.CCMaze;
import com.game.JewelsStar2.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.utils.CCTimer;

public class CCRun implements CCObject
{

	/**
	 * Indexed as [CCGame.world][column], where updateTexture gives the column (0 to 3); some rows
	 * reuse other rows' files.
	 */
	private static final String[][] sceneTextures = new String[][] {
		{
			"scene_a1.tex", "scene_a2.tex", "scene_a3.tex", "scene_a4.tex"
		},
		{
			"scene_b1.tex", "scene_b2.tex", "scene_b3.tex", "scene_b4.tex"
		},
		{
			"scene_c1.tex", "scene_a3.tex", "scene_c3.tex", "scene_b3.tex"
		},
		{
			"scene_a3.tex", "scene_b3.tex", "scene_c3.tex", "scene_b3.tex"
		}
	};
	/**
	 * Set to -1 by start(), so the first updateTexture always loads a texture.
	 */
	private int textureIndex;

	CCMaze						maze	= new CCMaze();
	CCActEff		actEffect;

	public CCRun(CCActEff actEffect)
	{
		this.actEffect = actEffect;
	}

	/**
	 * The fadeState check starts the fade-out only once; the switch then waits for fadeOutDone,
	 * and effects are cleared after it.
	 */
	private void checkSceneSwitch()
	{
		if (CCGame.currentMode != CCGame.targetMode)
		{

			if (CCGame.fadeState != 2)
				fadeOutScene();
			if (CCGame.fadeOutDone)
			{
				CCGameRenderer.scene.switchScene(CCGame.targetMode);
				this.actEffect.clearAll();
			}

		}
	}

	// The background texture changes every 25 stages
	private void updateTexture()
	{
		// Example: level 60 gives 60 / 25 = 2 and 2 % 4 = 2; level 100 gives 4 % 4 = 0, so the
		// cycle repeats every 100 levels.
		int column = CCGame.level / 25 % 4;
		if (this.textureIndex != column)
		{
			CCPUB.loadText(sceneTextures[CCGame.world][column], 0, 0);
			this.textureIndex = column;
		}
	}

	private void fadeInScene()
	{
		updateTexture();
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
		// onTouchEvent locks the same object, so CCTouch is not changed while it is being read.
		synchronized (this)
		{
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();
		switch (CCGame.gameState)
		{
		case 1:
			updateTexture();
			this.actEffect.clearAll();
			maze.startLevel();
			maze.begin();
			CCPUB.setGameState(4);
			break;
		case 4:
			CCCondition_Time.PauseTime();
			break;
		case 5:
			maze.update();
			break;
		case 6:
			CCPUB.setPauseSCR();
			CCCondition_Time.PauseTime();
			CCTimer.setDeltaTime(0.0f);
			CCExec_Scene.PauseWindow();
			break;
		case 7:
			CCPUB.setPauseSCR();
			CCExec_Scene.PassWindow();
			break;
		case 8:
			CCPUB.setPauseSCR();
			CCExec_Scene.FailWindow();
			break;
		case 10:
			CCRate.Run();
			break;
		}

		maze.infoBarExec.update();

		idleUpdate();
		handleButtonAction();
		actEffect.update();
		CCAd.Ad();
		CCMedia.MediaContrl();
		CCPUB.SceneDashCtrl();
		CCPUB.showPauseSCR();
		CCExec_Help.MarkCtrl();

		// Both input handlers run before applyPendingState, so any nextGameState they set takes
		// effect within this frame.
		handleBackKey();
		applyPendingState();
		endFrameFlags();
		shiftMazeCounters();
		checkSceneSwitch();

	}

	/**
	 * Nothing happens when the two values match; on a change, states 4, 6, 7 and 8 get a one-time
	 * entry action.
	 */
	private void applyPendingState()
	{
		if (CCGame.gameState != CCGame.nextGameState)
		{
			CCGame.gameState = CCGame.nextGameState;

			switch (CCGame.gameState)
			{
			case 4:
				CCGameRenderer.messages.add(2, 0, 0);
				break;
			case 6:
				CCExec_Scene.InitPause();
				break;
			case 7:
				CCExec_Scene.InitPass();
				break;
			case 8:
				CCExec_Scene.InitFail();
				break;
			}
		}
	}

	/**
	 * pauseCounter ends up with this frame's hint count: 3 counted now reads as pauseCounter 3,
	 * while hintCounter restarts at 0.
	 */
	private void shiftMazeCounters()
	{
		CCMaze.pauseCounter = CCMaze.hintCounter;
		CCMaze.hintCounter = 0;
	}

	/**
	 * A pause request only works in state 5; both flags are cleared every frame, so a request made
	 * in any other state is dropped.
	 */
	private void endFrameFlags()
	{
		if (CCGame.pauseRequested && CCGame.gameState == 5)
			CCPUB.setGameState(6);
		CCGame.pauseRequested = false;
		CCGame.resumeRequested = false;
	}

	/**
	 * Back sends the id that handleButtonAction maps to: 101 gives state 6, 102 gives state 5, 4
	 * gives mode 5, 202 gives state 7; other states ignore back.
	 */
	private void handleBackKey()
	{
		if (CCTouch.getKeyBack())
		{
			switch (CCGame.gameState)
			{
			case 5:
				CCBTN.ExecBTN(101);
				break;
			case 6:
				CCBTN.ExecBTN(102);
				break;
			case 7:
				CCBTN.ExecBTN(4);
				break;
			case 8:
				CCBTN.ExecBTN(4);
				break;
			case 10:
				CCBTN.ExecBTN(202);
				break;
			}
		}
	}

	private void idleUpdate()
	{
	}

	private void handleButtonAction()
	{
		CCBTN.BTNRun();
		// lastPressed is reset to -1 afterwards, so each press is handled once.
		switch (CCBTN.lastPressed)
		{
		case 4:
			CCPUB.setGameMode(5);
			break;
		case 5:
			CCPUB.setSoundStatus();
			break;
		case 6:
			CCPUB.setMusicStatus();
			break;
		case 15:
			maze.runHintCheck();
			break;
		case 101:
			if (CCGame.gameState == 5)
				CCPUB.setGameState(6);
			break;
		case 102:
			CCPUB.setGameState(5);
			break;
		case 103:
			CCPUB.setGameState(1);
			break;
		// If AddGameStage(1) returns true, the next stage is set up through state 1; otherwise the
		// mode changes to 4.
		case 104:
			if (CCPUB.AddGameStage(1))
				CCPUB.setGameState(1);
			else
				CCPUB.setGameMode(4);
			break;
		case 106:
			if (CCPUB.AddGameStage(1))
				CCPUB.setGameState(1);
			else
				CCPUB.setGameMode(4);
			break;
		case 107:
			CCExec_Help.setFlag(false);
			CCMaze.isGameOver = true;
			break;
		case 108:
			CCGame.level++;
			// 关卡id+1
			CCPUB.setGameState(1);
			break;
		case 109:
			CCSave.ResetParam(CCGame.level);
			CCSave.UpdataData();
			break;
		// 201 and 203 store a rate value (1 or 3), save and go to state 7; only 201 also calls
		// CCPUB.Rate().
		case 201:
			CCSave.UpDataUseRate(1);
			CCSave.UpdataData();
			CCPUB.Rate();
			CCPUB.setGameState(7);
			break;
		case 202:
			CCPUB.setGameState(7);
			break;
		case 203:
			CCSave.UpDataUseRate(3);
			CCSave.UpdataData();
			CCPUB.setGameState(7);
			break;
		}

		CCBTN.lastPressed = -1;
	}

	public void start()
	{
		this.textureIndex = -1;
		CCGame.sceneTimer = 0;
		CCGame.pauseRequested = false;
		CCGame.resumeRequested = false;

		CCGame.currentMode = CCGame.targetMode;

		CCPUB.setGameState(1);

		CCBTN.InitBTN();
		CCTouch.InitTouch();
		CCMedia.PlayGameMusic(false);
		fadeInScene();
	}

	// ========= Update =============
	@Override
	public void update(float deltaTime)
	{
		runFrame();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		// Only the back key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// This only records the press; handleBackKey acts on it in the next frame.
			CCTouch.KeyBack(true);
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

	/**
	 * Unlike start(), this keeps gameState, sceneTimer, buttons, music and textureIndex, so the
	 * fade-in reloads only if the level's column changed.
	 */
	public void restart()
	{
		CCGame.currentMode = CCGame.targetMode;
		CCGame.pauseRequested = false;
		CCGame.resumeRequested = false;
		CCTouch.InitTouch();
		fadeInScene();
	}
}
