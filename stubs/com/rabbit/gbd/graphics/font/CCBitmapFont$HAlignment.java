package com.rabbit.gbd.graphics.font;

/**
 * Stand-in for the engine's text alignment.
 */
public enum CCBitmapFont$HAlignment {
	CENTER
}
