package com.rabbit.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the engine's renderer contract: what the frame loop and the activity call on the
 * game.
 */
public interface CCUserRenderer {
	void onCreate();
	void onDrawFrame();
	void onSurfaceChanged(GL10 gl, int width, int height);
	void onPause();
	void onResume();
	void onDestory();
	boolean onTouchEvent(MotionEvent event);
	boolean onKeyDown(int keyCode, KeyEvent event);
	boolean onKeyUp(int keyCode, KeyEvent event);
	boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
}
