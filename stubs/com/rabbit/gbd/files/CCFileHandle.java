package com.rabbit.gbd.files;

/**
 * Stand-in for the engine's file handle: the path of a packaged file.
 */
public class CCFileHandle {
	public final String path;

	public CCFileHandle(String path) {
		this.path = path;
	}
}
