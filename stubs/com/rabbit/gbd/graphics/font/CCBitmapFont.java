package com.rabbit.gbd.graphics.font;

/**
 * Stand-in for the engine's bitmap font; only its text alignment is used.
 */
public class CCBitmapFont {
	public enum HAlignment {
		CENTER
	}
}
