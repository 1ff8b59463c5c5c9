package com.rabbit.gbd.files;

/**
 * Stand-in for the engine's file access: a handle on an internal (packaged) file.
 */
public class CCFiles {
	public CCFileHandle internal(String path) {
		return new CCFileHandle(path);
	}
}
