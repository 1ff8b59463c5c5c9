package com.game.JewelsStar2.Game;

import com.rabbit.gbd.Gbd;

/**
 * The tutorial marker: a stamp pointing at the cell a help tip is about. CCExec_Help loads the
 * stamp for its tip, fades it with the tip, and keeps it visible while the tip runs, which draws it
 * on that frame.
 */
public class CCMark {
	/** Placeholder sprite id of the first stamp; tip i uses this id plus i, ids no other sprite uses. */
	private static final int STAMP_SPRITE = 950;

	private static float scale;
	private static int layer;
	private static int stamp = -1;
	private static float stampX;
	private static float stampY;
	private static boolean flipX;
	private static float alpha;
	private static boolean visible;

	/**
	 * Clears the stamp, so nothing is drawn until loadStamp.
	 */
	public static void init(int markScale, int markLayer) {
		scale = markScale;
		layer = markLayer;
		stamp = -1;
		alpha = 0.0f;
		visible = false;
	}

	public static void loadStamp(int index, int x, int y, boolean flip) {
		stamp = index;
		stampX = x;
		stampY = y;
		flipX = flip;
	}

	public static void setAlpha(float value) {
		alpha = value;
	}

	/**
	 * Each call with true draws the stamp, so it must be called every frame the marker shows; with
	 * no stamp loaded nothing is drawn.
	 */
	public static void setVisible(boolean show) {
		visible = show;
		if (visible && stamp != -1) {
			Gbd.canvas.writeSprite(STAMP_SPRITE + stamp, stampX, stampY, layer, 1.0f, 1.0f, 1.0f, alpha, scale, scale,
					0.0f, flipX, false);
		}
	}
}
