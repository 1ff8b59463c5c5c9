package com.rabbit.gbd.graphics.g2d;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine's 2D canvas (no GPU here): each frame's sprite and text draws are
 * recorded so the engine view can paint the last frame as placeholder boxes, background layers
 * remember the picture they show, and fades run over frame time before calling the listener. The
 * sprite set is a placeholder text asset that gives some sprites the word their box carries.
 */
public class CCCanvas {
	/** One recorded draw: a sprite box with the word it carries if any, or a text string when text is set. */
	public static class Draw {
		public int id;
		public float x, y, width, height, scaleX, scaleY, angle, alpha;
		public int layer;
		public String text;
		public String word;
	}

	/** A background layer loaded with loadText and filled by updateTexture. */
	public static class TextLayer {
		public String picture;
		public boolean visible;
		public int depth;
	}

	private final CCSprite sprite = new CCSprite();
	private List<Draw> frame = new ArrayList<>();
	private List<Draw> lastFrame = new ArrayList<>();
	private final Map<Integer, String> words = new HashMap<>();
	private final TextLayer[] textLayers = new TextLayer[8];
	private OnActionCompleted listener;
	private CCActionType action;
	private float actionLeft;
	private float actionLength;
	private float fade;

	public void beginFrame() {
		frame = new ArrayList<>();
	}

	public void endFrame(float seconds) {
		lastFrame = frame;
		if (action == null) {
			return;
		}
		actionLeft -= seconds;
		float done = actionLength <= 0 ? 1f : Math.min(1f, 1f - actionLeft / actionLength);
		fade = action == CCActionType.FadeOutToBlack ? done : 1f - done;
		if (actionLeft <= 0) {
			CCActionType finished = action;
			action = null;
			if (listener != null) {
				if (finished == CCActionType.FadeOutToBlack) {
					listener.fadeOutCompleted();
				} else {
					listener.fadeInCompleted();
				}
			}
		}
	}

	/** The draws of the last finished frame, in the order they were made. */
	public List<Draw> getLastFrame() {
		return lastFrame;
	}

	/** The draws made so far in the frame being built. */
	public List<Draw> getFrame() {
		return frame;
	}

	/** How black the screen is from the fades, 0 to 1. */
	public float getFade() {
		return fade;
	}

	public TextLayer getTextLayer(int layer) {
		return textLayers[layer];
	}

	public CCSprite getSprite(int id) {
		return sprite;
	}

	public void writeSprite(int id, float x, float y, int layer) {
		writeSprite(id, x, y, layer, 1f, 1f, 1f, 1f, 1f, 1f, 0f, false, false);
	}

	public void writeSprite(int id, float x, float y, int layer, float r, float g, float b, float a,
			float scaleX, float scaleY, float angle, boolean flipX, boolean flipY) {
		record(id, x, y, layer, sprite.getWidth(), sprite.getHeight(), a, scaleX, scaleY, angle);
	}

	/** The cut form draws only width by height of the sprite, from its left edge. */
	public void writeSprite(int id, float x, float y, int layer, float originX, float originY, float srcX, float srcY,
			int width, int height, float r, float g, float b, float a, float scaleX, float scaleY, float angle,
			boolean flipX, boolean flipY) {
		record(id, x - originX + width / 2f, y, layer, width, height, a, scaleX, scaleY, angle);
	}

	private void record(int id, float x, float y, int layer, float width, float height, float a, float scaleX,
			float scaleY, float angle) {
		if (id >= 0) {
			// A box with no word of its own drawn right over a worded one is that button's flash.
			Draw under = frame.isEmpty() ? null : frame.get(frame.size() - 1);
			String word = words.get(id);
			if (word == null && under != null && under.x == x && under.y == y) {
				word = under.word;
			}
			add(id, x, y, layer, width, height, a, scaleX, scaleY, angle).word = word;
		}
	}

	private Draw add(int id, float x, float y, int layer, float width, float height, float a, float scaleX,
			float scaleY, float angle) {
		Draw draw = new Draw();
		draw.id = id;
		draw.x = x;
		draw.y = y;
		draw.layer = layer;
		draw.width = width;
		draw.height = height;
		draw.alpha = a;
		draw.scaleX = scaleX;
		draw.scaleY = scaleY;
		draw.angle = angle;
		frame.add(draw);
		return draw;
	}

	/** Records a string from the font cache, drawn as text. */
	public void writeText(String text, float x, float y, int layer, float a, float scale) {
		add(-1, x, y, layer, 0f, 0f, a, scale, scale, 0f).text = text;
	}

	/**
	 * True when the touch box (left, top, right and bottom of x, y) meets the placeholder box of the
	 * sprite drawn at spriteX, spriteY.
	 */
	public boolean collideRectonSprite(int x, int y, int left, int top, int right, int bottom, int id, float spriteX,
			float spriteY) {
		float halfWidth = sprite.getWidth() / 2f;
		float halfHeight = sprite.getHeight() / 2f;
		return x + right >= spriteX - halfWidth && x - left <= spriteX + halfWidth && y + bottom >= spriteY - halfHeight
				&& y - top <= spriteY + halfHeight;
	}

	public void loadText(int width, int height, int a, int b, int c, int d, CCPicture.Format format) {
		for (int i = 0; i < textLayers.length; i++) {
			textLayers[i] = new TextLayer();
		}
	}

	public void updateTexture(int layer, CCPicture picture, int x, int y) {
		textLayers[layer].picture = picture.path;
	}

	public void setTextVisible(int layer, boolean visible) {
		textLayers[layer].visible = visible;
	}

	public void setTextDepth(int layer, int depth) {
		textLayers[layer].depth = depth;
	}

	public void setCompletionListener(OnActionCompleted completionListener) {
		listener = completionListener;
	}

	public void startAction(CCActionType type, int layer, float seconds) {
		action = type;
		actionLeft = seconds;
		actionLength = seconds;
	}

	/**
	 * Reads the placeholder sprite set from the app's assets: lines of a sprite id and its word, and
	 * comments that start with #.
	 */
	public void loadACTBegin(String path) {
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(Gbd.app.getAssets().open(path), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] parts = line.trim().split(" ", 2);
				if (parts.length == 2 && !parts[0].startsWith("#")) {
					words.put(Integer.parseInt(parts[0]), parts[1]);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void initACT(int set) {
	}

	/** The placeholder sprite set has nothing to stream in, so it is loaded at once. */
	public boolean loadACT(int set) {
		return true;
	}

	public void loadACTEnd() {
	}
}
