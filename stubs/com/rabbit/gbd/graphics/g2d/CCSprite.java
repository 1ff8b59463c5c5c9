package com.rabbit.gbd.graphics.g2d;

/**
 * Stand-in for one frame of the engine's sprite set: every sprite is a placeholder of one size.
 */
public class CCSprite {
	public static final int SIZE = 48;

	public int getWidth() {
		return SIZE;
	}

	public int getHeight() {
		return SIZE;
	}

	public float getOriginX() {
		return SIZE / 2f;
	}

	public float getOriginY() {
		return SIZE / 2f;
	}

	public int getSrcX() {
		return 0;
	}

	public int getSrcY() {
		return 0;
	}
}
