package com.rabbit.gbd.graphics;

import com.rabbit.gbd.files.CCFileHandle;

/**
 * Stand-in for the engine's decoded picture: it only keeps the file it names, since no image file
 * is packaged with the game.
 */
public class CCPicture {
	public enum Format {
		RGB888
	}

	public final String path;

	public CCPicture(CCFileHandle file) {
		path = file.path;
	}

	public void dispose() {
	}
}
