/*
 * Runs a pool of 120 effect slots, each holding a CCEff with its own CCPlayAct, and steps and
 * draws the live ones every frame. update lets the CCActMsg built in the constructor process its
 * messages, then walks the pool. For each live effect it advances the CCPlayAct, calls the handler
 * chosen by the effect's type code, and frees the slot if the handler set finished; otherwise it
 * draws it. spawn puts a new effect in the first free slot and returns that index, or -1. Some
 * handlers change the game state, play a sound, place a star or award a prize when their animation
 * ends.
 */
package com.game.JewelsStar2.PlayAct;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCRate;
import com.game.JewelsStar2.Game.CCCondition_Time;
import com.game.JewelsStar2.Game.CCExec_Scene;
import com.game.JewelsStar2.Game.CCExec_Star;
import com.game.JewelsStar2.Game.CCMaze;
import com.rabbit.gbd.Gbd;

public class CCActEff {
	public static final float[] scaleFactors = { 1.0F, 1.2F, 1.4F, 1.6F, 1.8F };
	public static final float[] yOffsets = { -4.5F, -4.75F, -5.0F, -5.25F, -5.5F };
	public static final float[] speeds = { 0.15F, 0.2F, 0.25F, 0.3F, 0.35F };
	public static final float[] durations = { 5.0F, 6.0F, 7.0F, 8.0F, 9.0F };
	/**
	 * Row is picked by frameIndex % 4 and column by each index from rangeStart to rangeEnd in
	 * drawCenterSprites, so those indices must stay below 8.
	 */
	public static final int[][] centerSpriteIds = {
			{ 279, 283, 287, 291, 295, 299, 303, 307 },
			{ 280, 284, 288, 292, 296, 300, 304, 308 },
			{ 281, 285, 289, 293, 297, 301, 305, 309 },
			{ 282, 286, 290, 294, 298, 302, 306, 310 } };
	/**
	 * Same layout as centerSpriteIds but ten columns wide, read by drawBottomSprites, so rangeEnd
	 * must stay below 10.
	 */
	public static final int[][] bottomSpriteIds = {
			{ 315, 316, 317, 318, 319, 320, 321, 322, 323, 324 },
			{ 325, 326, 327, 328, 329, 330, 331, 332, 333, 334 },
			{ 335, 336, 337, 338, 339, 340, 341, 342, 343, 344 },
			{ 345, 346, 347, 348, 349, 350, 351, 352, 353, 354 } };
	/**
	 * Processed at the start of every update, before any effect is stepped.
	 */
	CCActMsg messages;
	/**
	 * 120 slots, where null marks a free slot; spawn fills them and updateEffects clears them once
	 * finished.
	 */
	CCEff[] effects;
	private final float canvasSize = 720.0F;

	/**
	 * Loop index kept as a field and used by updateEffects, spawn and clearAll; after a successful
	 * spawn it holds the returned slot.
	 */
	private int _Counter;

	/**
	 * Type 1: spins the sprite, grows its scale in delta-scaled steps until it reaches eff.timer
	 * as the peak, then shrinks it back to 0 and finishes; eff.timer must be above the starting
	 * scale for the growth phase to run at all.
	 */
	private void updateTimer(CCEff eff) {
		eff.playAct.angle += CCPUB.getDeltaTime_H(8);
		switch (eff.playAct.state) {
		case 0:
			eff.playAct.scaleX += CCPUB.getDeltaTime_H(0.01F);
			if (eff.playAct.scaleX >= eff.timer)
				eff.playAct.setState(1);
			break;
		case 1:
			eff.playAct.scaleX -= CCPUB.getDeltaTime_H(0.01F);
			if (eff.playAct.scaleX <= 0.0F) {
				eff.playAct.scaleX = 0.0F;
				eff.finished = true;
			}
			break;
		default:
			break;
		}
		// Copying scaleX keeps the scaling uniform in both states.
		eff.playAct.scaleY = eff.playAct.scaleX;
	}

	/**
	 * Returns true only for the listed type codes; spawn confines these to the first 90 slots.
	 */
	private boolean isSpecialType(int type) {
		boolean special;
		switch (type) {
		case 3:
		case 4:
		case 6:
		case 8:
		case 10:
		case 18:
		case 19:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
			special = true;
			break;
		default:
			special = false;
		}
		return special;
	}

	/**
	 * Type 2: slides in by raising x up to a cap of 190, waits for playAct.done, then slides back
	 * out; once x drops below -80 it sets game state 5 and finishes. Digits are drawn at 480 - x,
	 * so a growing x moves them left.
	 */
	private void updateNumberDisplay(CCEff eff) {
		switch (eff.playAct.state) {
		case 0:
			eff.playAct.x += CCPUB.getDeltaTime_H(18);
			if (eff.playAct.x > 190.0F) {
				eff.playAct.x = 190.0F;
			}
			if (!eff.playAct.done)
				break;
			eff.playAct.setState(1);
			break;
		case 1:
			eff.playAct.x -= CCPUB.getDeltaTime_H(18);
			if (eff.playAct.x < -80.0F) {
				CCPUB.setGameState(5);
				eff.finished = true;
			}
			break;
		default:
			break;
		}
		// Two-digit number: tens digit (0 below ten) and ones digit
		int val = CCGame.level + 1;
		int tens;
		int ones = val % 10;
		if (val < 10) {
			tens = 0;
		} else {
			tens = val / 10 % 10;
		}
		Gbd.canvas.writeSprite(CCNumActTBL.digitSprites[tens],
				480.0F - eff.playAct.x, eff.playAct.y,
				eff.playAct.layer);
		// The ones digit sits 40 pixels right of the tens digit.
		Gbd.canvas.writeSprite(CCNumActTBL.digitSprites[ones],
				480.0F - eff.playAct.x + 40.0F, eff.playAct.y,
				eff.playAct.layer);
	}

	private void updateEffects() {
		// In game state 6 nothing is stepped or drawn, so every effect freezes in place.
		if (CCGame.gameState == 6)
			return;
		_Counter = 0;
		while (_Counter < effects.length) {
			if (effects[_Counter] != null) {
				// The CCPlayAct is advanced before the handler runs, so handlers read this frame's
				// done, state and frameIndex.
				effects[_Counter].playAct.update();
				switch (effects[_Counter].type) {
				case 1:
					updateTimer(effects[_Counter]);
					break;
				case 2:
					updateNumberDisplay(effects[_Counter]);
					break;
				case 3:
					updateMoveDown(effects[_Counter]);
					break;
				case 4:
					updateFollow(effects[_Counter]);
					break;
				case 5:
					drawCenterSprites(effects[_Counter]);
					break;
				case 6:
					drawBottomSprites(effects[_Counter]);
					break;
				case 7:
					updateWaitForEnd(effects[_Counter]);
					break;
				case 8:
					updateScoreRise(effects[_Counter]);
					break;
				case 9:
					updateHold(effects[_Counter]);
					break;
				case 10:
					updateHoldEnd(effects[_Counter]);
					break;
				case 11:
					updateBonusFlash(effects[_Counter]);
					break;
				case 12:
					updateZoomIn(effects[_Counter]);
					break;
				case 17:
					updateFallPrize(effects[_Counter]);
					break;
				case 18:
					updateDropFall(effects[_Counter]);
					break;
				case 19:
					updateStay(effects[_Counter]);
					break;
				case 22:
					updateMoveToCell(effects[_Counter]);
					break;
				case 23:
					updateMoveToCenter(effects[_Counter]);
					break;
				case 24:
					updateStarBurst(effects[_Counter]);
					break;
				case 31:
					updateSequence(effects[_Counter]);
					break;
				case 51:
					updateChainA(effects[_Counter]);
					break;
				case 52:
					updateEndA(effects[_Counter]);
					break;
				case 53:
					updateEndB(effects[_Counter]);
					break;
				case 54:
					updateChainB(effects[_Counter]);
					break;
				case 55:
					updateEndC(effects[_Counter]);
					break;
				case 56:
					updateEndD(effects[_Counter]);
					break;
				case 57:
					updateChainC(effects[_Counter]);
					break;
				default:
					// An unknown type code is dropped on the first frame it is seen.
					effects[_Counter].finished = true;
					break;
				}
				// A finished effect is freed without its final playAct.draw; several handlers also
				// draw extra sprites straight to the canvas before this point.
				if (effects[_Counter].finished) {
					effects[_Counter] = null;
				} else
					effects[_Counter].playAct.draw();
			}
			++_Counter;
		}
	}

	/**
	 * Type 3: pins the sprite to rangeStart and spins it by eff.timer per step. It finishes only
	 * once y passes 850, and this method never changes y.
	 */
	private void updateMoveDown(CCEff eff) {
		eff.playAct.spriteId = eff.rangeStart;
		eff.playAct.angle = eff.playAct.angle + CCPUB.getDeltaTime_H(eff.timer);
		if (eff.playAct.y > 850.0F) {
			eff.finished = true;
		}
	}

	/**
	 * Type 4: when a jewel is attached, copies its position every frame, and ends when its own
	 * animation is done.
	 */
	private void updateFollow(CCEff eff) {
		if (eff.jewel != null) {
			eff.playAct.x = eff.jewel.playAct.x;
			eff.playAct.y = eff.jewel.playAct.y;
		}
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 5: calls setPauseSCR on every frame it runs, and stamps each column from rangeStart to
	 * rangeEnd on top of the others at x 234.
	 */
	private void drawCenterSprites(CCEff eff) {
		CCPUB.setPauseSCR();
		int i = eff.rangeStart;
		while (i <= eff.rangeEnd) {
			Gbd.canvas.writeSprite(centerSpriteIds[(eff.playAct.frameIndex % 4)][i],
					234.0F, eff.playAct.y, eff.playAct.layer);
			++i;
		}
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 6: like drawCenterSprites but from bottomSpriteIds, at a fixed y of 365 and the
	 * effect's own x.
	 */
	private void drawBottomSprites(CCEff eff) {
		CCPUB.setPauseSCR();
		int i = eff.rangeStart;
		while (i <= eff.rangeEnd) {
			Gbd.canvas.writeSprite(bottomSpriteIds[(eff.playAct.frameIndex % 4)][i],
					eff.playAct.x, 365.0F, eff.playAct.layer);
			++i;
		}
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 7: lives only until its CCPlayAct animation is done.
	 */
	private void updateWaitForEnd(CCEff eff) {
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 8: stretches scaleY up to 1 at full alpha, holds until the animation is done, then
	 * fades alpha to 0 and finishes. It keeps rising by 0.5 per step in every state.
	 */
	private void updateScoreRise(CCEff eff) {
		switch (eff.playAct.state) {
		case 0:
			eff.playAct.scaleY += CCPUB.getDeltaTime_H(0.05F);
			if (eff.playAct.scaleY >= 1.0F) {
				eff.playAct.scaleY = 1.0F;
				eff.playAct.setState(1);
			}
			eff.playAct.alpha = 1.0F;
			break;
		case 1:
			if (!eff.playAct.done)
				break;
			eff.playAct.setState(2);
			break;
		case 2:
			eff.playAct.alpha -= CCPUB.getDeltaTime_H(0.05F);
			if (eff.playAct.alpha <= 0.0F) {
				eff.playAct.alpha = 0.0F;
				eff.finished = true;
			}
			break;
		default:
			break;
		}
		eff.playAct.scaleX = eff.playAct.scaleY;
		eff.playAct.y -= CCPUB.getDeltaTime_H(0.5F);
		// rangeStart is a 1-based choice of number frames and must be at least 1, because Java's %
		// keeps the sign and 0 would give index -1.
		int numIdx = (eff.rangeStart - 1)
				% CCNumActTBL.numFrames.length;
		// rangeEnd is the value shown, with digit spacing 14 scaled by scaleY.
		CCPUB.ShowNumFun(eff.rangeEnd, eff.playAct.x, eff.playAct.y,
				(int) (14.0F * eff.playAct.scaleY), 1, 5,
				CCNumActTBL.numFrames[numIdx], eff.playAct.layer,
				eff.playAct.alpha, eff.playAct.scaleY, 1.0F);
	}

	/**
	 * Type 9: ends when the animation is done.
	 */
	private void updateHold(CCEff eff) {
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 10: ends when the animation is done.
	 */
	private void updateHoldEnd(CCEff eff) {
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 11: eff.timer serves as the scale of sprite 585. A timer of 0 marks the first frame and
	 * is set to 7; it then shrinks in 0.4 steps until it is clamped at 1, and at that moment sound
	 * 6 plays once as the state moves on.
	 */
	private void updateBonusFlash(CCEff eff) {
		switch (eff.playAct.state) {
		case 0:
			if (eff.timer == 0.0F) {
				eff.timer = 7.0F;
			} else {
				eff.timer -= CCPUB.getDeltaTime_H(0.4F);
				if (eff.timer < 1.0F) {
					eff.timer = 1.0F;
					eff.playAct.setState(1);
					CCMedia.PlaySound(6);
				}
			}
			break;
		case 1:
			if (!eff.playAct.done)
				break;
			eff.playAct.setState(2);
			break;
		default:
			break;
		}
		// slideX is added so the sprite moves with the scene slide.
		Gbd.canvas.writeSprite(585, CCExec_Scene.slideX + eff.playAct.x, eff.playAct.y,
				eff.playAct.layer + 1, 1.0F, 1.0F, 1.0F, 1.0F,
				eff.timer, eff.timer, 0.0F, false, false);
	}

	/**
	 * Type 12: at a fixed scale of 1.5, eases the angle toward 720 and leaves state 0 only on
	 * exact equality. It then grows by 0.15 and fades by 0.03 per frame without delta scaling, so
	 * from alpha 1 it finishes after 34 frames.
	 */
	private void updateZoomIn(CCEff eff) {
		switch (eff.playAct.state) {
		case 0:
			eff.playAct.scaleX = 1.5F;
			eff.playAct.scaleY = 1.5F;
			eff.playAct.angle = (float) (eff.playAct.angle + CCPUB.getOffset(
					eff.playAct.angle, 720.0D, 12.0D));
			if (eff.playAct.angle == 720.0F) {
				eff.playAct.setState(1);
			}
			break;
		case 1:
			eff.playAct.scaleX += 0.15F;
			eff.playAct.scaleY += 0.15F;
			eff.playAct.alpha -= 0.03F;
			if (eff.playAct.alpha <= 0.0F) {
				eff.playAct.alpha = 0.0F;
				eff.finished = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Type 17: spins, and once y passes 700 clamps it and calls GetPrize; it finishes in that same
	 * frame, so the prize is awarded once.
	 */
	private void updateFallPrize(CCEff eff) {
		eff.playAct.angle = eff.playAct.angle + CCPUB.getDeltaTime_H(8.0F);
		if (eff.playAct.y > 700.0F) {
			eff.playAct.y = 700.0F;
			CCCondition_Time.GetPrize();
			eff.finished = true;
		}
	}

	/**
	 * Type 18: pins the sprite to rangeStart and finishes once y passes 800.
	 */
	private void updateDropFall(CCEff eff) {
		eff.playAct.spriteId = eff.rangeStart;
		if (eff.playAct.y > 800.0F) {
			eff.finished = true;
		}
	}

	/**
	 * Type 19: ends when the animation is done.
	 */
	private void updateStay(CCEff eff) {
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 22: rangeStart is the target column and rangeEnd the row. It spins and shrinks toward
	 * scale 1 while easing toward the cell centre. Reaching scale 1 triggers the scene dash and
	 * places the star once, because the state then changes.
	 */
	private void updateMoveToCell(CCEff eff) {
		switch (eff.playAct.state) {
		case 0:
			eff.playAct.angle += CCPUB.getDeltaTime_H(4);
			eff.playAct.scaleX -= CCPUB.getDeltaTime_H(0.1F);
			if (eff.playAct.scaleX < 1.0F) {
				eff.playAct.scaleX = 1.0F;
				CCPUB.setSceneDash();
				// setJewelsStar takes row then column, the reverse of the cell lookups below.
				CCExec_Star.setJewelsStar(eff.rangeEnd, eff.rangeStart);
				eff.playAct.setState(1);
			}
			eff.playAct.scaleY = eff.playAct.scaleX;
			int targetX = CCMaze.getCell_CX(eff.rangeStart);
			int targetY = CCMaze.getCell_CY(eff.rangeEnd);
			eff.playAct.x = (float) (eff.playAct.x + CCPUB.getOffset(
					eff.playAct.x, targetX, CCPUB.getDeltaTime_H(5)));
			eff.playAct.y = (float) (eff.playAct.y + CCPUB.getOffset(
					eff.playAct.y, targetY, CCPUB.getDeltaTime_H(5)));
			break;
		case 1:
			if (!eff.playAct.done)
				break;
			eff.finished = true;
			break;
		default:
			break;
		}
	}

	/**
	 * Type 23: grows to scale 8 while easing toward (240, 400). It then keeps spinning and growing
	 * slowly while fading, and when the animation is done it picks game state 10 if
	 * CCRate.chkCondition passes, else 7.
	 */
	private void updateMoveToCenter(CCEff eff) {
		switch (eff.playAct.state) {
		case 0:
			eff.playAct.angle += CCPUB.getDeltaTime_H(4);
			eff.playAct.scaleX += CCPUB.getDeltaTime_H(0.1F);
			if (eff.playAct.scaleX > 8.0F) {
				eff.playAct.scaleX = 8.0F;
				eff.playAct.setState(1);
			}
			eff.playAct.x = (float) (eff.playAct.x + CCPUB.getOffset(
					eff.playAct.x, 240.0D, CCPUB.getDeltaTime_H(5)));
			eff.playAct.y = (float) (eff.playAct.y + CCPUB.getOffset(
					eff.playAct.y, 400.0D, CCPUB.getDeltaTime_H(5)));
			break;
		case 1:
			eff.playAct.angle += CCPUB.getDeltaTime_H(2);
			eff.playAct.scaleX += CCPUB.getDeltaTime_H(0.05F);
			eff.playAct.alpha -= CCPUB.getDeltaTime_H(0.021F);
			if (eff.playAct.alpha < 0.0F) {
				eff.playAct.alpha = 0.0F;
			}
			if (!eff.playAct.done)
				break;
			if (CCRate.chkCondition())
				CCPUB.setGameState(10);
			else {
				CCPUB.setGameState(7);
			}
			eff.finished = true;
			break;
		default:
			break;
		}
		eff.playAct.scaleY = eff.playAct.scaleX;
	}

	/**
	 * Type 24: rises each step, pops scale up to 1.5, settles back to 1, then fades. It returns
	 * before drawing on the frame alpha drops below 0.
	 */
	private void updateStarBurst(CCEff eff) {
		eff.playAct.y -= CCPUB.getDeltaTime_H(0.8F);
		switch (eff.playAct.state) {
		case 0:
			eff.playAct.scaleY += CCPUB.getDeltaTime_H(0.04F);
			if (eff.playAct.scaleY > 1.5F) {
				eff.playAct.scaleY = 1.5F;
				eff.playAct.setState(1);
			}
			break;
		case 1:
			eff.playAct.scaleY -= CCPUB.getDeltaTime_H(0.04F);
			if (eff.playAct.scaleY < 1.0F) {
				eff.playAct.scaleY = 1.0F;
				eff.playAct.setState(2);
			}
			break;
		case 2:
			eff.playAct.alpha -= CCPUB.getDeltaTime_H(0.02F);
			if (eff.playAct.alpha < 0.0F) {
				eff.playAct.alpha = 0.0F;
				eff.finished = true;
				return;
			}
			break;
		default:
			break;
		}
		eff.playAct.scaleX = eff.playAct.scaleY;
		// Centres a 140-unit-wide first row. At scale 1 halfWidth is 70, so sprite 220 sits at
		// x-70, sprite 221 at x+20 and the number at x+40.
		float halfWidth = 140.0F * eff.playAct.scaleY / 2.0F;
		float centerY = eff.playAct.y;
		Gbd.canvas.writeSprite(220, eff.playAct.x + 0.0F * eff.playAct.scaleX
				- halfWidth, centerY, eff.playAct.layer, 1.0F, 1.0F, 1.0F,
				eff.playAct.alpha, eff.playAct.scaleX, eff.playAct.scaleY, 0.0F,
				false, false);
		Gbd.canvas.writeSprite(221, eff.playAct.x + 90.0F * eff.playAct.scaleX
				- halfWidth, centerY, eff.playAct.layer, 1.0F, 1.0F, 1.0F,
				eff.playAct.alpha, eff.playAct.scaleX, eff.playAct.scaleY, 0.0F,
				false, false);
		float numOffsetX = eff.playAct.x + 110.0F * eff.playAct.scaleX
				- halfWidth;
		// With rangeStart 3 the first row shows 5 and the second row shows 75.
		CCPUB.ShowNumFun(eff.rangeStart + 2, numOffsetX, centerY, 20, 1, 1,
				CCNumActTBL.scoreSprites, eff.playAct.layer, eff.playAct.alpha,
				eff.playAct.scaleY, 1.0F);
		// The second row is 80 units wide, centred the same way, 25 units lower times scale.
		float scoreWidth = 80.0F * eff.playAct.scaleY / 2.0F;
		float secondRowY = eff.playAct.y + 25.0F * eff.playAct.scaleY;
		Gbd.canvas.writeSprite(222, eff.playAct.x + 0.0F * eff.playAct.scaleX
				- scoreWidth, secondRowY, eff.playAct.layer, 1.0F, 1.0F, 1.0F,
				eff.playAct.alpha, eff.playAct.scaleX, eff.playAct.scaleY, 0.0F,
				false, false);
		float secondNumOffsetX = eff.playAct.x + 20.0F * eff.playAct.scaleX
				- scoreWidth;
		CCPUB.ShowNumFun(eff.rangeStart * 25, secondNumOffsetX,
				secondRowY, 20, 1, 1, CCNumActTBL.scoreSprites,
				eff.playAct.layer, eff.playAct.alpha, eff.playAct.scaleY, 1.0F);
	}

	/**
	 * Type 31: reuses rangeStart as a frame counter. It opens scaleY from 0 to 1, counts to 128,
	 * then closes, finishing once scaleY goes below 0.
	 */
	private void updateSequence(CCEff eff) {
		switch (eff.playAct.state) {
		case 0:
			eff.playAct.scaleY = 0.0F;
			eff.rangeStart = 0;
			eff.playAct.setState(1);
			break;
		case 1:
			eff.playAct.scaleY += CCPUB.getDeltaTime_H(0.05F);
			if (eff.playAct.scaleY > 1.0F) {
				eff.playAct.scaleY = 1.0F;
				eff.playAct.setState(2);
			}
			break;
		case 2:
			// Compound assignment narrows the float step to int.
			eff.rangeStart += CCPUB.getDeltaTime_H(1);
			if (eff.rangeStart >= 128)
				eff.playAct.setState(3);
			break;
		case 3:
			eff.playAct.scaleY -= CCPUB.getDeltaTime_H(0.05F);
			if (eff.playAct.scaleY < 0.0F)
				eff.finished = true;
			break;
		}
	}

	/**
	 * Type 51: the sprite comes from frames[0] at rangeStart+1, so that row needs at least
	 * rangeStart+2 entries. The spin by eff.timer is per frame and not delta-scaled; it ends past
	 * y 850.
	 */
	private void updateChainA(CCEff eff) {
		eff.playAct.spriteId = eff.playAct.frames[0][(eff.rangeStart + 1)];
		eff.playAct.angle = eff.playAct.angle + eff.timer;
		if (eff.playAct.y > 850.0F) {
			eff.finished = true;
		}
	}

	/**
	 * Type 52: ends when the animation is done.
	 */
	private void updateEndA(CCEff eff) {
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 53: ends when the animation is done.
	 */
	private void updateEndB(CCEff eff) {
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 54: same as updateChainA.
	 */
	private void updateChainB(CCEff eff) {
		eff.playAct.spriteId = eff.playAct.frames[0][(eff.rangeStart + 1)];
		eff.playAct.angle = eff.playAct.angle + eff.timer;
		if (eff.playAct.y > 850.0F)
			eff.finished = true;
	}

	/**
	 * Type 55: ends when the animation is done.
	 */
	private void updateEndC(CCEff eff) {
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 56: ends when the animation is done.
	 */
	private void updateEndD(CCEff eff) {
		if (!eff.playAct.done)
			return;
		eff.finished = true;
	}

	/**
	 * Type 57: same as updateChainA.
	 */
	private void updateChainC(CCEff eff) {
		eff.playAct.spriteId = eff.playAct.frames[0][(eff.rangeStart + 1)];
		eff.playAct.angle = eff.playAct.angle + eff.timer;
		if (eff.playAct.y > 850.0F)
			eff.finished = true;
	}

	/**
	 * First-fit allocation. The new effect gets the type, position and layer 4, with every other
	 * field at its CCEff default; callers set the rest through the returned index.
	 */
	public int spawn(int type, int x, int y) {
		// Special types may only take one of the first 90 slots
		int maxSlots = 120;
		if (isSpecialType(type)) {
			maxSlots = 90;
		}

		for (_Counter = 0; _Counter < maxSlots; ++_Counter) {
			if (effects[_Counter] != null)
				continue;
			effects[_Counter] = new CCEff(this);
			effects[_Counter].type = type;
			effects[_Counter].playAct.x = x;
			effects[_Counter].playAct.y = y;
			effects[_Counter].playAct.layer = 4;
			return _Counter;
		}
		// No free slot exists within this type's limit.
		return -1;
	}

	public void clearAll() {
		for (_Counter = 0; _Counter < effects.length; ++_Counter)
			effects[_Counter] = null;
	}

	public void update() {
		messages.processMessages();
		updateEffects();
	}

	/**
	 * Starts with all 120 slots free.
	 */
	public CCActEff() {
		this.messages = new CCActMsg(this);
		this.effects = new CCEff[120];
	}
}
