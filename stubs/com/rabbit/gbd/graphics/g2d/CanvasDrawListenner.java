package com.rabbit.gbd.graphics.g2d;

/**
 * Stand-in for the engine's per-layer draw callback.
 */
public interface CanvasDrawListenner {
	void onDraw(int layer);
}
