package com.game.JewelsStar2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.Data.CCGame;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the game the way a player does: starts the activity, lets the main looper run frames,
 * touches the screen where sprites are drawn and presses keys.
 */
public class GameDriver {
	public final ActivityController<main> controller;
	public final main activity;

	private GameDriver() {
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
	}

	/** Starts the game and plays until the menu is at rest. */
	public static GameDriver toMenu() {
		GameDriver game = new GameDriver();
		game.runUntil(() -> CCGame.activeScene == 3 && CCGame.gameState == 33, 5000);
		return game;
	}

	/** Starts the game without playing a frame. */
	public static GameDriver launch() {
		return new GameDriver();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/**
	 * Plays frames until the condition holds. The logo waits on the wall clock, so frames are also
	 * spaced out in real time.
	 */
	public void runUntil(BooleanSupplier condition, int maxFrames) {
		for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) {
			frames(1);
			if (CCGame.activeScene == 2) {
				SystemClock.sleep(0);
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		assertTrue("condition not reached in " + maxFrames + " frames: scene " + CCGame.activeScene + " state " + CCGame.gameState + " ready " + CCGame.gameReady + " loaded " + CCGame.actLoaded, condition.getAsBoolean());
	}

	/** The last frame's draw of the sprite, or null when it was not drawn. */
	public static CCCanvas.Draw drawn(int sprite) {
		return drawn(sprite, 0);
	}

	/** The last frame's nth draw of the sprite, counting from 0, or null. */
	public static CCCanvas.Draw drawn(int sprite, int nth) {
		for (CCCanvas.Draw draw : Gbd.canvas.getLastFrame()) {
			if (draw.id == sprite && nth-- == 0) {
				return draw;
			}
		}
		return null;
	}

	public static int countDrawn(int sprite) {
		int count = 0;
		for (CCCanvas.Draw draw : Gbd.canvas.getLastFrame()) {
			if (draw.id == sprite) {
				count++;
			}
		}
		return count;
	}

	private void touch(int action, float x, float y) {
		float viewX = x * activity.getEngineView().getWidth() / 480f;
		float viewY = y * activity.getEngineView().getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	/** Touches down and lifts at a point of the game's 480 by 800 screen. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Touches down at one point, drags to another and lifts there. */
	public void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** Taps the sprite where the last frame drew it. */
	public void tapSprite(int sprite) {
		tapSprite(sprite, 0);
	}

	/** Taps the sprite's nth draw of the last frame. */
	public void tapSprite(int sprite, int nth) {
		CCCanvas.Draw draw = drawn(sprite, nth);
		assertTrue("sprite " + sprite + " is not on screen", draw != null);
		tap(draw.x, draw.y);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}
}
