package com.game.JewelsStar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.game.JewelsStar2.Data.CCGame;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The launch: the logo shows while the game loads, then the menu slides in. Run on its own, this
 * is the README's start command: it prints the scene reached and saves the screen to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	@Test
	public void logoThenMenu() throws Exception {
		GameDriver game = GameDriver.launch();
		// Two frames in, the game must still be on the logo.
		game.frames(2);
		assertEquals("the logo comes first", 2, CCGame.activeScene);
		assertNotNull("the logo is drawn", GameDriver.drawn(0));

		game.runUntil(() -> CCGame.activeScene == 3 && CCGame.gameState == 33, 5000);
		assertTrue("the data was loaded on the way", CCGame.actLoaded);
		assertNotNull("play button", GameDriver.drawn(535));
		assertNotNull("more games button", GameDriver.drawn(537));
		System.out.println("Scene reached: " + CCGame.activeScene + " (menu)");

		Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// The engine view is painted at the game's 480 by 800 size. NATIVE graphics mode is what
		// makes the saved pixels real.
		Gbd.app.getEngineView().paint(new Canvas(picture), 480, 800);
		File png = new File("target/start.png");
		// The target directory may not exist yet on a fresh run.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: " + png.getAbsolutePath());
	}
}
