/*
 * Owns one instance of each scene and forwards frame updates and key and touch events to whichever
 * scene is current. switchScene runs a scene's entry method before making it current. The menu and
 * run scenes share one CCActEff. initCanvas prepares the canvas, begins loading image/sprite.act
 * and starts the logo scene, which finishes that load later through LoadAct.
 */
package com.game.JewelsStar2.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.CCObject;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.utils.CCTimer;

public class CCMain implements CCObject {
	private CCObject currentScene = null;
	private CCLogo logoScene = new CCLogo();
	private CCMenu menuScene;
	private CCLevel levelScene;
	private CCRun runScene;
	private CCWorld worldScene;
	private CCActEff effects;
	private FadeListener completionListener = new FadeListener(this);

	public CCMain() {
		effects = new CCActEff();
		menuScene = new CCMenu(effects);
		levelScene = new CCLevel();
		runScene = new CCRun(effects);
		worldScene = new CCWorld();
	}

	/**
	 * Returns true, after calling loadACTEnd, only when loadACT(1) succeeds; CCLogo keeps calling
	 * it until then.
	 */
	public static boolean LoadAct() {
		boolean projectLoaded = true;
		if (Gbd.canvas.loadACT(1)) {
			Gbd.canvas.loadACTEnd();
		} else {
			projectLoaded = false;
		}
		return projectLoaded;
	}

	public void initCanvas() {
		Gbd.canvas.loadText(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), 0, 0, 0, 0, CCPicture.Format.RGB888);
		Gbd.canvas.setTextVisible(0, false);
		Gbd.canvas.setCompletionListener(completionListener);
		Gbd.canvas.loadACTBegin("image/sprite.act");
		Gbd.canvas.initACT(0);
		// Comes after loadACTBegin, because the logo scene finishes that load through LoadAct.
		switchScene(2);
	}

	@Override
	public void update(float deltaTime) {
		if (currentScene != null) {
			currentScene.update(deltaTime);
		}
	}

	public final void switchScene(int scene) {
		// activeScene is recorded even for ids that have no case.
		CCGame.activeScene = scene;
		switch (scene) {
		case 2:
			logoScene.start();
			setScene(logoScene);
			break;
		case 3:
			menuScene.enter();
			setScene(menuScene);
			break;
		case 4:
			worldScene.start();
			setScene(worldScene);
			break;
		case 5:
			levelScene.initLevelSelect();
			setScene(levelScene);
			break;
		case 6:
			runScene.start();
			setScene(runScene);
			break;
		case 7:
			runScene.restart();
			setScene(runScene);
			break;
		// Saves data and exits without changing currentScene.
		case 9:
			CCSave.UpdataData();
			Gbd.app.onExit();
			break;
		default:
			break;
		}
	}

	public final void setScene(CCObject scene) {
		currentScene = scene;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (currentScene != null) {
			return currentScene.onKeyDown(keyCode, event);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (currentScene != null) {
			// The scene's result is dropped, and false is always returned.
			currentScene.onTouchEvent(event);
		}
		return false;
	}

	public final void updateScene() {
		// Uses CCTimer's delta instead of a value from the caller.
		float deltaTime = CCTimer.getDeltaTime();
		if (currentScene != null) {
			currentScene.update(deltaTime);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (currentScene != null) {
			return currentScene.onKeyUp(keyCode, event);
		} else {
			return false;
		}
	}


}
