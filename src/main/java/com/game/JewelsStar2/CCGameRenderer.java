/*
 * Connects the engine's renderer callbacks to one CCMain scene. The constructor creates the scene
 * and a message queue and stores both in static fields. onCreate sets up the scene canvas, and
 * each frame callback runs one scene update. Pause and resume pass through to game flags and the
 * engine timer. Touch and key input goes straight to the scene, after touch points are mapped to
 * game screen space.
 */
package com.game.JewelsStar2;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Scene.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCDebug;
import com.rabbit.gbd.utils.CCTimer;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer 
{
	public  static CCMain scene;
	public  static C_MessageManager messages;
	
	public static boolean  running = false;
	
	public CCGameRenderer()
	{
		scene = new CCMain();
		messages = new C_MessageManager();
		// Seeds the shared random generator from the nanosecond clock, so the sequence varies
		// between launches.
		MathUtils.random.setSeed(System.nanoTime());
	}
	
	@Override
	public void onCreate()
	{
		scene.initCanvas();
		CCDebug.SetDebugEn(false);
		
	}
	
	@Override
	public void onDrawFrame()
	{
		scene.updateScene();	
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		
	}
	
	@Override
	public void onPause()
	{
		CCGame.pauseRequested = true;
		CCTimer.onPause();
	}
	
	@Override
	public void onResume()
	{
		// On resume, the time condition is restored, the game is marked ready, and then the engine
		// timer resumes.
		CCCondition_Time.ResumeTime();
		CCGame.gameReady = true;
		CCTimer.onResume();	
		try {
			// Blocks the calling thread for about 6 milliseconds; an interrupt only prints the
			// stack trace.
			Thread.sleep(6);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}	
	}	
	
	@Override
	public void onDestory()
	{
	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// map the touch point from view coordinates to game screen coordinates
		event.setLocation(Gbd.graphics.convertToScreenX(event.getX()), Gbd.graphics.convertToScreenY(event.getY()));
		return scene.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return scene.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return scene.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		// Repeated key events are always reported as not handled.
		return false;
	}
}
