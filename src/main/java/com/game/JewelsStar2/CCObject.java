/*
 * Contract for game objects that take touch and key input and advance their state by a time step
 * on each update.
 */
package com.game.JewelsStar2;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface CCObject 
{
	public boolean onTouchEvent(MotionEvent event);
	public boolean onKeyDown(int keyCode, KeyEvent event);
	public boolean onKeyUp(int keyCode, KeyEvent event);
	public void update(float deltaT);
}
