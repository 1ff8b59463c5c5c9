/*
 * Runs the main menu scene. A slide machine moves two buttons in from opposite sides (state 32),
 * keeps them active (33), and slides them out (34) before setting the next mode. Each frame also
 * spawns background effects at random intervals and draws and handles the buttons. It ends with
 * checkStateChange, which fades out and switches through CCGameRenderer.scene once the mode
 * differs. resetMenu followed by enterMenuScene restarts the slide-in.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.CCUtils;
import com.adControler.FyAdControler;
import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.game.JewelsStar2.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCMenu implements CCObject {
	/**
	 * Effect list shared with CCRun through CCMain; resetMenu clears it.
	 */
	CCActEff effects;

	/**
	 * Horizontal position of the first button; the second button mirrors it at 480 - menuY.
	 */
	private int menuY;
	/**
	 * Mode set when the slide-out ends; only button 1 sets it, to 4, the world scene in
	 * CCMain.switchScene.
	 */
	private int nextMode;
	private boolean menuVisible;

	private final int hiddenY = -350;
	private final int shownY = 240;
	private final int moveSpeed = 24;
	/**
	 * Countdown to the next effect; because it starts at 0, an effect spawns on the first frame.
	 */
	private int effectTimer = 0;

	public CCMenu(CCActEff effects) {
		this.effects = effects;
	}

	private void resetMenu() {
		menuY = hiddenY;
		CCGame.stateTime = 0;
		CCGame.gameState = 32;
		CCGame.nextGameState = 32;
		// Matching currentMode to targetMode keeps checkStateChange idle after a reset.
		CCGame.currentMode = CCGame.targetMode;
		effects.clearAll();
		CCBTN.InitBTN();
		CCTouch.InitTouch();
	}

	/**
	 * The fade out starts only once. The actual switch waits until the canvas reports fadeOutDone.
	 */
	private void checkStateChange() {
		if (CCGame.currentMode != CCGame.targetMode) {
			if (CCGame.fadeState != 2) {
				fadeOutScene();
			}
			if (CCGame.fadeOutDone) {
				CCGameRenderer.scene.switchScene(CCGame.targetMode);
			}
		}
	}

	// coming straight from the logo the menu texture is already loaded and shown
	private void enterMenuScene() {
		CCGame.fadeState = 1;
		if (CCGame.firstMenuEntry) {
			CCGame.firstMenuEntry = false;
		} else {
			CCPUB.loadText("menua.tex", 0, 0);
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		}
	}

	private void fadeOutScene() {
		CCGame.fadeState = 2;
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
	}

	private void runFrame() {
		// The banner request is repeated every frame.
		FyAdControler.showBannerBottom();
		synchronized (this) {
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();

		switch (CCGame.gameState) {
		case 32:
			slideMenuIn();
			break;
		case 33:
			onSlideIdle();
			break;
		case 34:
			slideMenuOut();
			break;
		default:
			break;
		}

		spawnRandomEffect();
		effects.update();
		drawButtons();
		handleButtons();
		CCAd.Ad();
		CCPUB.ExecGameState();
		CCMedia.MediaContrl();
		checkStateChange();
	}

	private void slideMenuIn() {
		menuY += CCPUB.getOffset(menuY, shownY, CCPUB.getDeltaTime_H(moveSpeed));
		if (menuY == shownY) {
			CCPUB.setGameState(33);
		}
	}

	private void onSlideIdle() {}

	private void slideMenuOut() {
		menuY += CCPUB.getOffset(menuY, hiddenY, CCPUB.getDeltaTime_H(moveSpeed));
		if (menuY == hiddenY) {
			CCPUB.setGameMode(nextMode);
		}
	}

	private void spawnRandomEffect() {
		// After an effect fires, the next wait is 50 plus CCPUB.Random(50).
		effectTimer -= CCPUB.getDeltaTime_H(1);
		if (effectTimer <= 0) {
			effectTimer = CCPUB.Random(50) + 50;
			CCGameRenderer.messages.add(1, 0, 0);
		}
	}

	private void drawButtons() {
		menuVisible = false;
		if (CCGame.gameState == 33) {
			menuVisible = true;
		}
		// With hiddenY at -350, the first button starts at x -350 and the second at 830, and both
		// meet at 240. The buttons respond only in state 33.
		CCBTN.BTNFun_Scale(1, 535, 536, menuY, 430, 3, menuVisible);
		CCBTN.BTNFun_Scale(2, 537, 538, 480 - menuY, 540, 3, menuVisible);

		// sound and music buttons move to the top while a banner is shown
		int buttonY = 670;
		if (FyAdControler.isBannerReceived())
			buttonY = -48;
		CCPUB.SoundBTN(360, buttonY, 3, true);
		CCPUB.MusicBTN(430, buttonY, 3, true);
	}

	private void handleButtons() {
		CCBTN.BTNRun();
		switch (CCBTN.lastPressed) {
		case 1:
			nextMode = 4;
			CCPUB.setGameState(34);
			break;
		case 2:
			CCUtils.moreGames();
			// resetMenu returns the menu to state 32 at hiddenY, so the buttons slide in again.
			resetMenu();
			break;
		case 5:
			CCPUB.setSoundStatus();
			break;
		case 6:
			CCPUB.setMusicStatus();
			break;
		case 14:
			// In CCMain.switchScene, mode 9 saves data and exits.
			CCPUB.setGameMode(9);
			break;
		case 201:
			CCPUB.Rate();
			break;
		default:
			break;
		}

		if (CCBTN.lastPressed != -1) {}

		// Clearing the press makes each press act for one frame only.
		CCBTN.lastPressed = -1;
	}

	public void enter() {
		resetMenu();
		enterMenuScene();
	}

	@Override
	public void update(float deltaTime) {
		runFrame();
		return;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key fires button 14, so it takes the same exit path.
			CCBTN.ExecBTN(14);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchDown_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchMove_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchUp_W(x, y);
			}
		}
		return false;
	}
}
