package com.game.JewelsStar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar2.Data.CCGame;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneFlowTest {
	private static void atRest(GameDriver game, int scene, int state) {
		game.runUntil(() -> CCGame.activeScene == scene && CCGame.gameState == state, 3000);
		game.frames(30);
	}

	@Test
	public void menuToLevelAndBack() {
		GameDriver game = GameDriver.toMenu();
		game.tapSprite(535);
		game.runUntil(() -> Gbd.canvas.getFade() > 0.5f, 200);
		atRest(game, 4, 33);
		game.tapSprite(381);
		atRest(game, 5, 33);
		assertEquals(0, CCGame.world);
		game.tapSprite(419, 2);
		atRest(game, 6, 5);
		assertEquals(2, CCGame.level);

		game.back();
		atRest(game, 6, 6);
		game.back();
		atRest(game, 6, 5);
		game.tapSprite(546);
		atRest(game, 6, 6);
		game.tapSprite(551);
		atRest(game, 5, 33);
		game.back();
		atRest(game, 4, 33);
		game.back();
		atRest(game, 3, 33);
		game.back();
		game.runUntil(() -> game.activity.isFinishing(), 300);
	}
}
