package com.rabbit.gbd.graphics;

import com.rabbit.gbd.Gbd;

/**
 * Stand-in for the engine's screen: the game's logical size and the mapping from view pixels to it.
 */
public class CCGraphics {
	private final int width;
	private final int height;

	public CCGraphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getAppWidth() {
		return width;
	}

	public int getAppHeight() {
		return height;
	}

	public float convertToScreenX(float x) {
		int viewWidth = Gbd.app.getEngineView().getWidth();
		return viewWidth > 0 ? x * width / viewWidth : x;
	}

	public float convertToScreenY(float y) {
		int viewHeight = Gbd.app.getEngineView().getHeight();
		return viewHeight > 0 ? y * height / viewHeight : y;
	}
}
