/*
 * Android entry activity. It creates the CCGameRenderer and starts the engine with it at a 480 by
 * 800 size, then sets up audio, the font cache and particles, and shows an ad banner at the bottom
 * of the layout. Lifecycle callbacks forward to the ad controller. Touch events always go to the
 * renderer; key events go there unless CCDEF.systemKeyHandling is set.
 */
package com.game.JewelsStar2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.JewelsStar2.Data.CCDEF;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication{

	private CCGameRenderer  renderer;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		renderer = new CCGameRenderer();
		initialize(this, renderer, 480, 800, 2,2048);
		
		Gbd.audio.init(1,8,40);
		
		Gbd.fontCache.init(2000,4,50);
		Gbd.particle.initParticle(30,300);
		
		FyAdControler.init(this, ((CCAndroidApplication)Gbd.app).getLayout());
		FyAdControler.showBannerBottom();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		FyAdControler.onDestroy();
	}
	 @Override
	 protected void onResume()
	  {
	    // Ads resume before the engine and pause before it, the reverse of onStart and onStop,
	    // which call super first.
	    FyAdControler.onResume();
	    super.onResume();
	  }  
	  @Override
	  protected void onPause()
	  {
	    FyAdControler.onPause();
	    super.onPause();		  
	  }
	  @Override
	  protected void onStart()
	  {
	    super.onStart();
	    FyAdControler.onStart();
	  }
	  @Override
	  protected void onStop()
	  {
	    super.onStop();
	    FyAdControler.onStop();
	  }
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return renderer.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// When systemKeyHandling is true, keys skip the renderer and get the activity's default
		// handling.
		if(!CCDEF.systemKeyHandling)
			return renderer.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
	if(!CCDEF.systemKeyHandling)
		return renderer.onKeyUp(keyCode, event);
	return super.onKeyUp(keyCode, event);
	}

}
