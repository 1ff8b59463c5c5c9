package com.rabbit.gbd;

import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.files.CCFiles;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.CCParticle;
import com.rabbit.gbd.graphics.font.CCFontCache;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

/**
 * Stand-in for the game engine's entry point (the engine itself is not available): the services
 * that CCAndroidApplication.initialize sets up for the game.
 */
public class Gbd {
	public static CCAndroidApplication app;
	public static CCGraphics graphics;
	public static CCCanvas canvas;
	public static CCAudio audio;
	public static CCFiles files;
	public static CCFontCache fontCache;
	public static CCParticle particle;
}
