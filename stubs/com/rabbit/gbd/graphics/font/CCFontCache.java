package com.rabbit.gbd.graphics.font;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.files.CCFileHandle;

/**
 * Stand-in for the engine's bitmap font cache: strings are handed to the canvas as text, since the
 * font files are not packaged.
 */
public class CCFontCache {
	public void init(int maxChars, int maxFonts, int maxStrings) {
	}

	public void loadFont(CCFileHandle fontFile, CCFileHandle imageFile, int id, boolean flip) {
	}

	public void writeString(String text, int font, float x, float y, int layer, float r, float g, float b, float a,
			float scaleX, float scaleY, CCBitmapFont.HAlignment alignment) {
		Gbd.canvas.writeText(text, x, y, layer, a, scaleX);
	}
}
