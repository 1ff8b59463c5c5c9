/*
 * Runs the startup logo scene, showing the logo sprite while a stage counter steps through its
 * startup work. That work is waiting for CCGame.gameReady, starting ads, loading saved data, sound
 * and fonts, and loading the sprite actions through CCMain.LoadAct. Once the actions are loaded
 * and more than three seconds have passed since start, it resets level and world to 0. It then
 * switches straight to the menu scene (3), without a fade action.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCAd;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCRate;
import com.game.JewelsStar2.Function.CCTouch;
import com.game.JewelsStar2.Game.CCMark;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLogo implements CCObject {
	private long startTime;
	private long currentTime;

	/**
	 * Startup step: 0 waits for gameReady, 1 starts ads, 2 loads data, and 3 retries loading the
	 * actions every frame and is never left.
	 */
	private int stage;

	// leaves the logo once the sprites are loaded and the minimum display time has passed
	private void tryEnterMenu() {
		// fadeState is set to 2 without starting a fade, and the switch goes directly through
		// switchScene rather than through targetMode.
		if (CCGame.actLoaded && isDelayElapsed()) {
			if (CCGame.fadeState != 2) {
				markFadingOut();
			}
			CCMedia.PlayGameMusic(false);
			CCGame.level = 0;
			CCGame.world = 0;
			CCGameRenderer.scene.switchScene(3);
			return;
		}
	}

	private void enterLogoScene() {
		CCGame.fadeState = 1;
		CCPUB.loadText("menua.tex", 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
	}

	private void markFadingOut() {
		CCGame.fadeState = 2;
	}

	private void runFrame() {
		synchronized (this) {
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();

		switch (stage) {
		case 1:
			startAds();
			stage++;
			break;
		case 2:
			loadGameData();
			stage++;
			break;
		case 3:
			loadActionsWhenReady();
			break;
		default:
			// Only stage 0 reaches this case after start, and it advances once CCGame.gameReady is
			// set.
			if (CCGame.gameReady) {
				stage++;
			}
			break;
		}

		drawLogo();
		tryEnterMenu();
		return;
	}

	private void startAds() {
		FyAdControler.start();
	}

	private void drawLogo() {
		Gbd.canvas.writeSprite(0, 240, 400, 7);
		CCAd.Ad();
	}

	private void loadActionsWhenReady() {
		// This is retried every frame until CCMain.LoadAct succeeds; actLoaded then lets
		// tryEnterMenu proceed.
		if (CCGame.gameReady && !CCGame.actLoaded && CCMain.LoadAct()) {
			CCGame.actLoaded = true;
		}
	}

	private void recordStartTime() {
		startTime = System.currentTimeMillis();
	}

	private boolean isDelayElapsed() {
		currentTime = System.currentTimeMillis();
		// The logo stays for more than 3000 ms by the system clock, counted from start.
		return currentTime - startTime > 3000L;
	}

	public void start() {
		stage = 0;
		CCGame.actLoaded = false;
		// Tells CCMenu to skip reloading the menu texture on its first entry.
		CCGame.firstMenuEntry = true;
		recordStartTime();
		CCGame.currentMode = CCGame.targetMode;
		enterLogoScene();
	}

	@Override
	public void update(float deltaTime) {
		runFrame();
		return;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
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

	/**
	 * Called once from stage 2, after ads were started in stage 1.
	 */
	public void loadGameData() {
		CCSave.LoadData();
		CCMedia.InitSound();
		CCMedia.setMediaState();
		FyAdControler.showBannerBottom();
		CCRate.Init();
		CCGame.gamePaused = false;
		Gbd.fontCache.loadFont(Gbd.files.internal("font/help.fnt"), Gbd.files.internal("font/help.png"), 0, false);
		CCMark.init(1, 6);
	}
}
