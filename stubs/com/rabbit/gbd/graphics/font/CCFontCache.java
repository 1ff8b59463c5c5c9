package com.rabbit.gbd.graphics.font;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.files.CCFileHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the engine's bitmap font cache: strings are handed to the canvas as text, since the
 * font files are not packaged.
 */
public class CCFontCache {
	private final Map<Integer, String> fonts = new HashMap<>();

	public void init(int maxChars, int maxFonts, int maxStrings) {
		fonts.clear();
	}

	public void loadFont(CCFileHandle fontFile, CCFileHandle imageFile, int id, boolean flip) {
		fonts.put(id, fontFile.path);
	}

	public boolean isLoaded(int id) {
		return fonts.containsKey(id);
	}

	public void writeString(String text, int font, float x, float y, int layer, float r, float g, float b, float a,
			float scaleX, float scaleY, CCBitmapFont$HAlignment alignment) {
		Gbd.canvas.writeText(text, x, y, layer, a, scaleX);
	}
}
