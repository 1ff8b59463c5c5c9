package com.rabbit.gbd.utils;

/**
 * Stand-in for the engine's debug switch.
 */
public class CCDebug {
	public static boolean enabled;

	public static void SetDebugEn(boolean enable) {
		enabled = enable;
	}
}
