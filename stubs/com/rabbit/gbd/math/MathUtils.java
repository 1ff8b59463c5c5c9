package com.rabbit.gbd.math;

import java.util.Random;

/**
 * Stand-in for the engine's maths helpers: the shared random generator.
 */
public class MathUtils {
	public static Random random = new Random();
}
