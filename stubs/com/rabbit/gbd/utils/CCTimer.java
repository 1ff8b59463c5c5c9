package com.rabbit.gbd.utils;

/**
 * Stand-in for the engine's frame timer: the seconds between the last two frames. A pause restarts
 * the count, so time spent in the background is not handed to the next frame.
 */
public class CCTimer {
	private static float deltaTime;
	private static long lastFrameMs = -1;

	public static void frame(long nowMs) {
		deltaTime = lastFrameMs < 0 ? 0f : (nowMs - lastFrameMs) / 1000f;
		lastFrameMs = nowMs;
	}

	public static float getDeltaTime() {
		return deltaTime;
	}

	public static void setDeltaTime(float seconds) {
		deltaTime = seconds;
	}

	public static void onPause() {
		lastFrameMs = -1;
	}

	public static void onResume() {
		lastFrameMs = -1;
	}
}
