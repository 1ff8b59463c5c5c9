package com.rabbit.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.files.CCFiles;
import com.rabbit.gbd.graphics.CCEngineView;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.CCParticle;
import com.rabbit.gbd.graphics.font.CCFontCache;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Stand-in for the engine's activity (no GL surface here): it sets up Gbd, holds a layout with one
 * engine view, and runs the frame loop on the main looper, timing each frame by Android's clock.
 */
public class CCAndroidApplication extends Activity {
	private static final long FRAME_MS = 16;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::runFrame;
	private CCUserRenderer renderer;
	private FrameLayout layout;
	private CCEngineView view;
	private boolean created;
	private boolean running;

	public void initialize(Activity activity, CCUserRenderer userRenderer, int width, int height, int unusedA, int unusedB) {
		Gbd.app = this;
		Gbd.graphics = new CCGraphics(width, height);
		Gbd.canvas = new CCCanvas();
		Gbd.audio = new CCAudio();
		Gbd.files = new CCFiles();
		Gbd.fontCache = new CCFontCache();
		Gbd.particle = new CCParticle();
		renderer = userRenderer;
		view = new CCEngineView(activity);
		layout = new FrameLayout(activity);
		layout.addView(view);
		activity.setContentView(layout);
		startLoop();
	}

	public FrameLayout getLayout() {
		return layout;
	}

	public CCEngineView getEngineView() {
		return view;
	}

	public void onExit() {
		finish();
	}

	private void startLoop() {
		if (!running && renderer != null) {
			running = true;
			handler.postDelayed(frame, FRAME_MS);
		}
	}

	private void stopLoop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	private void runFrame() {
		if (!created) {
			created = true;
			renderer.onCreate();
		}
		CCTimer.frame(SystemClock.uptimeMillis());
		float seconds = CCTimer.getDeltaTime();
		Gbd.canvas.beginFrame();
		renderer.onDrawFrame();
		Gbd.canvas.endFrame(seconds);
		view.invalidate();
		if (running) {
			handler.postDelayed(frame, FRAME_MS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (renderer != null) {
			renderer.onResume();
			startLoop();
		}
	}

	@Override
	protected void onPause() {
		if (renderer != null) {
			stopLoop();
			renderer.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopLoop();
		if (renderer != null) {
			renderer.onDestory();
		}
		super.onDestroy();
	}
}
