package com.rabbit.gbd.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's GL surface: it paints the last frame, each sprite as a solid box in a
 * colour taken from its id with the word the sprite set gives it, strings as text, a visible
 * background layer as a dark fill with its picture's name, and the fade as black over all.
 */
public class CCEngineView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CCEngineView(Context context) {
		super(context);
	}

	/** Sprites of neighbouring ids get far apart hues, so a button's flash sprite differs from its base. */
	public static int colourOf(int id) {
		float hue = (id * 137.508f) % 360f;
		return Color.HSVToColor(new float[] { hue, 0.55f + (id % 3) * 0.15f, 0.95f - (id % 2) * 0.25f });
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint(canvas, getWidth(), getHeight());
	}

	/** Paints the last frame scaled from the game's screen to width by height. */
	public void paint(Canvas canvas, int width, int height) {
		CCCanvas gameCanvas = Gbd.canvas;
		float sx = width / (float) Gbd.graphics.getAppWidth();
		float sy = height / (float) Gbd.graphics.getAppHeight();
		canvas.drawColor(Color.BLACK);
		CCCanvas.TextLayer background = gameCanvas.getTextLayer(0);
		paint.setTextAlign(Paint.Align.CENTER);
		if (background != null && background.visible) {
			canvas.drawColor(Color.rgb(24, 32, 64));
			paint.setColor(Color.rgb(90, 100, 140));
			paint.setTextSize(14 * sy);
			canvas.drawText(String.valueOf(background.picture), width / 2f, height - 6 * sy, paint);
		}
		List<CCCanvas.Draw> draws = new ArrayList<>(gameCanvas.getLastFrame());
		draws.sort((a, b) -> Integer.compare(a.layer, b.layer));
		int layerStart = 0;
		for (int i = 0; i < draws.size(); i++) {
			CCCanvas.Draw draw = draws.get(i);
			if (draw.layer != draws.get(layerStart).layer) {
				writeWords(canvas, draws.subList(layerStart, i), sx, sy);
				layerStart = i;
			}
			int alpha = alphaOf(draw);
			if (draw.text != null) {
				paint.setColor(Color.WHITE);
				paint.setAlpha(alpha);
				paint.setTextSize(18 * sy * draw.scaleX);
				float lineY = draw.y * sy;
				for (String line : draw.text.split("\n")) {
					canvas.drawText(line, draw.x * sx, lineY, paint);
					lineY += paint.getTextSize() * 1.2f;
				}
				continue;
			}
			float halfW = draw.width * Math.abs(draw.scaleX) / 2f * sx;
			float halfH = draw.height * Math.abs(draw.scaleY) / 2f * sy;
			canvas.save();
			canvas.rotate(draw.angle, draw.x * sx, draw.y * sy);
			paint.setColor(colourOf(draw.id));
			paint.setAlpha(alpha);
			canvas.drawRect(draw.x * sx - halfW, draw.y * sy - halfH, draw.x * sx + halfW, draw.y * sy + halfH, paint);
			canvas.restore();
		}
		writeWords(canvas, draws.subList(layerStart, draws.size()), sx, sy);
		if (gameCanvas.getFade() > 0f) {
			canvas.drawColor(Color.argb(Math.round(255 * gameCanvas.getFade()), 0, 0, 0));
		}
	}

	private static int alphaOf(CCCanvas.Draw draw) {
		return Math.round(255 * Math.max(0f, Math.min(1f, draw.alpha)));
	}

	/**
	 * Writes each sprite's word centred on its box, a line per word, after all boxes of its layer so
	 * that close digits stay readable; black or white, whichever reads on the box's colour.
	 */
	private void writeWords(Canvas canvas, List<CCCanvas.Draw> layer, float sx, float sy) {
		for (CCCanvas.Draw draw : layer) {
			if (draw.word == null) {
				continue;
			}
			String[] lines = draw.word.split(" ");
			float boxWidth = draw.width * Math.abs(draw.scaleX) * sx * 0.9f;
			paint.setTextSize(16 * sy * Math.abs(draw.scaleY));
			float widest = 0f;
			for (String line : lines) {
				widest = Math.max(widest, paint.measureText(line));
			}
			if (widest > boxWidth) {
				paint.setTextSize(paint.getTextSize() * boxWidth / widest);
			}
			int colour = colourOf(draw.id);
			boolean light = Color.red(colour) * 299 + Color.green(colour) * 587 + Color.blue(colour) * 114 > 150000;
			paint.setColor(light ? Color.BLACK : Color.WHITE);
			paint.setAlpha(alphaOf(draw));
			float lineHeight = paint.getTextSize();
			float lineY = draw.y * sy + lineHeight * 0.35f - (lines.length - 1) * lineHeight / 2f;
			canvas.save();
			canvas.rotate(draw.angle, draw.x * sx, draw.y * sy);
			for (String line : lines) {
				canvas.drawText(line, draw.x * sx, lineY, paint);
				lineY += lineHeight;
			}
			canvas.restore();
		}
	}
}
