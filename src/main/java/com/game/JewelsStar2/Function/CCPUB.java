/*
 * Static helpers for the game loop: frame timing, touch-drag tracking with coasting after release,
 * screen shake, drawing numbers as digit sprites, angle math, audio toggles and game-state
 * switching. RunTime stores deltaTime, and every time-scaled value (shake, count-up speed, pulse
 * scale, coasting) reads it through getDeltaTime_H, so RunTime needs to run each frame before
 * those. For dragging, CHKTouchMove_X or CHKTouchMove_Y turns CCTouch's read buffers into a
 * per-frame delta. getMoveArea then uses that delta, recording samples while the finger is down
 * and slowing the averaged speed after release.
 */
package com.game.JewelsStar2.Function;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.game.JewelsStar2.Data.CCDEF;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Data.CCSave;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.g2d.CCSprite;
import com.rabbit.gbd.utils.CCTimer;

public class CCPUB {
	private static float deltaTime;
	public static int moveCount = 0;
	public static int moveInc = 0;
	/**
	 * Holds the last 10 drag deltas; RecordMoveData drops the oldest once it is full, and
	 * GetMoveInc averages the first moveCount entries.
	 */
	public static int[] moveData = new int[10];
	private static int moveDelta = 0;
	private static int moveSum = 0;
	private static int dashTimer = 0;
	/**
	 * Paired with dashDirY, indices 0..3 walk the four diagonal corners (-1,-1), (1,-1), (1,1),
	 * (-1,1) that set the shake offset.
	 */
	private static int[] dashDirX = { -1, 1, 1, -1 };
	private static int[] dashDirY = { -1, -1, 1, 1 };
	/**
	 * Part of a 60 Hz tick left over from earlier frames, carried so frameCount only gains whole
	 * ticks and does not drift.
	 */
	private static float fracTicks;
	private static float frameTicks;
	private static boolean touching = false;
	private static boolean tapped = false;
	private static int touchY = 0;
	private static int lastTouchY = 0;
	private static int touchX = 0;
	private static int lastTouchX = 0;
	private static float scaleTimer;
	private static float scale;

	/**
	 * Returns false when the level ran past the end of at least one world. Example with 20 levels
	 * per world: level 18 plus 3 gives 21, so level becomes 1 and world advances. The loop repeats
	 * while the new world's level count is also exceeded.
	 */
	public static boolean AddGameStage(int addstage) {
		boolean hit = true;
		CCGame.level += addstage;//关卡增加
		for (; CCGame.level >= CCSave.getWorldLevelMax(CCGame.world); hit = false) {//当进入下一章节
			CCGame.level -= CCSave.getWorldLevelMax(CCGame.world);//关卡重新开始
			CCGame.world++;//章节加一
		}

		return hit;
	}

	public static double AngleToRadian(double angle) {
		return (Math.PI * angle) / 180D;
	}

	/**
	 * True when this frame's touch-down lands on sprite id placed at (x,y), tested as a small
	 * 2-by-2 box at the touch point.
	 */
	public static boolean CHKTouchDown(int id, int x, int y) {
		if (CCTouch.chkTouchDown()) {
			int downX = CCTouch.getTouchDown_X();
			int downY = CCTouch.getTouchDown_Y();
			if (Gbd.canvas.collideRectonSprite(downX, downY, 2, 2, 2, 2, id, x, y))
				return true;
		}
		return false;
	}

	/**
	 * Call once per frame. moveDelta is last minus current, so dragging toward smaller x gives a
	 * positive value. A touch counts as a tap until the signed running total passes 12 pixels; on
	 * release a tap gives no coasting, otherwise moveInc becomes the average of the recorded
	 * samples. The Y version shares touching, tapped, moveSum and the move history, so using both
	 * in one frame mixes the two axes.
	 */
	public static boolean CHKTouchMove_X() {
		moveDelta = 0;
		if (CCTouch.chkTouchDown()) {
			touchX = CCTouch.getTouchDown_X();
			touching = true;
			lastTouchX = touchX;
			moveInc = 0;
			moveCount = 0;
			moveSum = 0;
			tapped = true;
		}
		if (CCTouch.chkTouchMove()) {
			touchX = CCTouch.getTouchMove_X();
			touching = true;
			// Measured from the position stored at the end of the previous frame, or from the down
			// point, so each frame yields only its own movement.
			moveDelta = lastTouchX - touchX;
			moveSum += moveDelta;
			if (Math.abs(moveSum) > 12) {
				tapped = false;
			}
		}
		if (CCTouch.chkTouchUp()) {
			if (tapped) {
				moveInc = 0;
			} else {
				GetMoveInc();
			}
			touching = false;
		}
		// Stored after all three checks so the next frame's delta starts from this frame's final
		// position.
		lastTouchX = touchX;
		return touching;
	}

	/**
	 * Same as CHKTouchMove_X on the y axis; dragging toward smaller y gives a positive delta.
	 */
	public static boolean CHKTouchMove_Y() {
		moveDelta = 0;
		if (CCTouch.chkTouchDown()) {
			touchY = CCTouch.getTouchDown_Y();
			touching = true;
			lastTouchY = touchY;
			moveInc = 0;
			moveCount = 0;
			moveSum = 0;
			tapped = true;
		}
		if (CCTouch.chkTouchMove()) {
			touchY = CCTouch.getTouchMove_Y();
			touching = true;
			moveDelta = lastTouchY - touchY;
			moveSum += moveDelta;
			if (Math.abs(moveSum) > 12) {
				tapped = false;
			}
		}
		if (CCTouch.chkTouchUp()) {
			if (tapped) {
				moveInc = 0;
			} else {
				GetMoveInc();
			}
			touching = false;
		}
		lastTouchY = touchY;
		return touching;
	}

	public static boolean CHKTouchUp(int id, int x, int y) {
		if (CCTouch.chkTouchUp()) {
			int upX = CCTouch.getTouchUp_X();
			int upY = CCTouch.getTouchUp_Y();
			if (Gbd.canvas.collideRectonSprite(upX, upY, 2, 2, 2, 2, id, x, y))
				return true;
		}
		return false;
	}

	/**
	 * Applies the state queued by setGameState, so a change requested mid-frame takes effect only
	 * when this runs.
	 */
	public static void ExecGameState() {
		if (CCGame.gameState != CCGame.nextGameState)
			CCGame.gameState = CCGame.nextGameState;
	}

	/**
	 * Numbers levels across worlds: the current level plus the level counts of all earlier worlds.
	 * Example: world 2, level 5, with 20 levels in worlds 0 and 1 gives 45.
	 */
	public static int GameSunStage() {
		int tempStage = CCGame.level;
		for (int i = CCGame.world; i-- > 0;)
			tempStage += CCSave.getWorldLevelMax(i);

		return tempStage;

	}

	/**
	 * Both angles are wrapped into [0,360) and the shorter arc between them is returned, in
	 * [0,180]. Example: 350 and 10 are 340 apart, which gives 20.
	 */
	public static double GetBetweenAngle(double tempAngle1, double tempAngle2) {
		tempAngle1 %= 360;
		tempAngle2 %= 360;
		if (tempAngle1 < 0) {
			tempAngle1 += 360;
		}
		if (tempAngle2 < 0) {
			tempAngle2 += 360;
		}
		double tempAngle = Math.abs(tempAngle1 - tempAngle2);
		if (tempAngle >= 180) {
			tempAngle = 360 - tempAngle;
		}
		return tempAngle;
	}

	private static void GetMoveInc() {
		int sum = 0;
		for (int i = 0; i < moveCount; i++) {
			sum += moveData[i];
		}
		// A zero sum counts as no movement even when samples exist, as after a drag that went back
		// and forth.
		if (moveCount == 0 || sum == 0) {
			moveInc = 0;
		} else {
			// Integer division truncates the average: sum 7 over 2 samples gives 3.
			moveInc = sum / moveCount;
		}
	}

	/**
	 * True on every mod-th frame; a mod of 0 throws ArithmeticException.
	 */
	public static boolean GetOneOfNum(int mod) {
		return (CCGame.frameCount % mod) == 0;
	}

	public static void InitTouchMove() {
		lastTouchY = 0;
		lastTouchX = 0;
		touchX = 0;
		touchY = 0;
		moveDelta = 0;
		touching = false;
		moveCount = 0;
		moveInc = 0;
		tapped = false;
	}

	public static boolean IsClick() {
		return CCTouch.chkTouchUp() && tapped;
	}

	/**
	 * Copies the audio module's music flag into CCSave before drawing, so the button sprite
	 * matches the current state.
	 */
	public static void MusicBTN(int x, int y, int layer, boolean enable) {
		CCSave.musicEnabled = Gbd.audio.getMusicEnable();
		if (CCSave.musicEnabled) {
			CCBTN.BTNFun(6, 540, 544,x, y, layer, enable);
		}
		else 
			CCBTN.BTNFun(6, 543, 544,x, y, layer, enable);
		

	}

	public static double RadianToAngle(double radian) {
		return 180D * radian / Math.PI;
	}

	/**
	 * nextInt(2n) % n yields 0..n-1; for n=3, the values 0..5 map to 0,1,2,0,1,2. Bounds of zero
	 * or less return 0.
	 */
	public static int Random(int randObj) {
		if (randObj <= 0) {
			return 0;
		} else {
			return CCGame.random.nextInt(randObj * 2) % randObj;
		}
	}

	/**
	 * Opens the store listing for this app's own package id, started with the new-task flag.
	 */
	public static void Rate() {
		Activity app = (Activity) Gbd.app;
		Uri uri = Uri.parse("market://details?id=" + app.getApplication().getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(it);
	}

	/**
	 * Same as Rate, but for a fixed package id.
	 */
	public static void Rate_JewelsLegend() {
		Uri uri = Uri.parse("market://details?id=com.game.JewelsLegend");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		((Activity) Gbd.app).startActivity(it);
	}

	public static void Rate_Jewelstar() {
		Uri uri = Uri.parse("market://details?id=com.game.JewelsStar");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		((Activity) Gbd.app).startActivity(it);
	}

	/**
	 * Keeps only the newest 10 samples: the 11th call shifts entries 1..9 down, dropping the
	 * oldest, and writes the new sample at index 9.
	 */
	public static void RecordMoveData(int move) {
		if (moveCount >= 10) {
			for (int i = 0; i < 9; i++) {
				moveData[i] = moveData[i + 1];
			}
			moveCount = 9;
		}
		moveData[moveCount] = move;
		moveCount++;
	}

	/**
	 * Clamps the frame delta to 0.0167..0.0333 s (0.0167 when fixedDelta is set) and reads it back
	 * into deltaTime. It then advances frameCount by whole 60 Hz ticks: at 0.025 s each frame is
	 * worth 1.5 ticks, so frames add 1 then 2 while fracTicks carries the half.
	 */
	public static void RunTime() {
		if (CCDEF.fixedDelta)
			CCTimer.setDeltaTime(0.0167F);
		deltaTime = CCTimer.getDeltaTime();
		if (deltaTime > 0.0333F) {
			CCTimer.setDeltaTime(0.0333F);
		}
		if (deltaTime < 0.0167F) {
			CCTimer.setDeltaTime(0.0167F);
		}
		deltaTime = CCTimer.getDeltaTime();
		fracTicks += deltaTime * 60F;
		frameTicks = (int) fracTicks;
		fracTicks -= frameTicks;
		CCGame.frameCount = (int) (CCGame.frameCount + frameTicks);
	}

	/**
	 * Triangle wave on scaleTimer: scale is 1 when the timer sits on a multiple of period and
	 * falls linearly to 1 - period/2 halfway through. Example: period 0.2 pulses between 1.0 and
	 * 0.9. speed sets how far the timer moves per 60 Hz tick.
	 */
	public static void ScaleRun(float period, float speed) {
		float A = period / 2;
		scaleTimer += getDeltaTime_H(speed);
		scale = Math.abs(scaleTimer % period - A) - A + 1F;

	}

	/**
	 * Offsets are cleared every frame and set only on frames where dashDelay passes 3 ticks. The
	 * shake therefore jumps between rest and a 2-pixel diagonal, and dashCount % 4 moves it to the
	 * next corner as the count drops.
	 */
	public static void SceneDashCtrl() {
		CCGame.offsetX = CCGame.offsetY = 0;
		if (CCGame.dashCount > 0) {
			CCGame.dashDelay += getDeltaTime_H(1);
			if (CCGame.dashDelay > 3) {
				CCGame.dashDelay = 0;
				CCGame.dashCount -= getDeltaTime_H(1);
				// Floored at zero so the modulo below never produces a negative table index.
				if (CCGame.dashCount < 0) {
					CCGame.dashCount = 0;
				}
				CCGame.offsetX = dashDirX[CCGame.dashCount % 4] * 2;
				CCGame.offsetY = dashDirY[CCGame.dashCount % 4] * 2;
			}
		}
	}

	/**
	 * Draws sprite id with only the left fraction width of its frame: width 0.75 on a 40-pixel
	 * frame removes 10 pixels and draws the left 30.
	 */
	public static void ShowActCut_R(int id, int x, int y, int layer, float width) {
		CCSprite sprite = Gbd.canvas.getSprite(id);
		float width_U = sprite.getWidth() * (1 - width);
		Gbd.canvas.writeSprite(id, x, y, layer,sprite.getOriginX(), sprite.getOriginY(),sprite.getSrcX(), sprite.getSrcY(),(int) (sprite.getWidth() - width_U),sprite.getHeight(), 1.0F, 1.0F,1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
	}

	/**
	 * Same crop as the overload above, with uniform scale and rotation added.
	 */
	public static void ShowActCut_R(int id, int x, int y, int layer,float width, float scale, float rotation) {
		CCSprite sprite = Gbd.canvas.getSprite(id);
		float width_U = sprite.getWidth() * (1 - width);
		Gbd.canvas.writeSprite(id, x, y, layer,sprite.getOriginX(), sprite.getOriginY(),sprite.getSrcX(), sprite.getSrcY(),(int) (sprite.getWidth() - width_U),sprite.getHeight(), 1.0F, 1.0F,1.0F, 1.0F, scale, scale, rotation, false, false);
	}

	/**
	 * Draws |number| as digit sprites from intArray, right to left, padded with zeros to value_c
	 * digits and capped at 8. center 1 treats x as the leftmost digit, 2 as the rightmost, and 5
	 * shifts by half the width; any other value draws nothing and returns 0. Returns the x of the
	 * rightmost digit. Example: 42 with value_c 3, spacing 10, center 1 and x 100 draws 2 at 120,
	 * 4 at 110 and 0 at 100.
	 */
	public static int ShowNum(int number, int x, int y, int font_space,int value_c, int center, int intArray[], int layer){
		number = Math.abs(number);
		int scoreLength = getScoreLength(number);
		if (scoreLength < value_c) {
			scoreLength = value_c;
		}
		scoreLength--;
		switch (center) {
		default:
			x = 0;
			break;

		case 1:
			x += scoreLength * font_space;
			for (int j = 0; j < 8; j++) {
				// Stops once the digits run out and the padding is met; number 0 with value_c 0
				// draws nothing.
				if (number == 0 && j >= value_c) {
					break;
				}
				int temp = number % 10;
				number /= 10;
				Gbd.canvas.writeSprite(intArray[temp], x - j * font_space, y,layer);
			}

			break;

		case 2:
			for (int k = 0; k < 8; k++) {
				if (number == 0 && k >= value_c) {
					break;
				}
				int temp = number % 10;
				number /= 10;
				Gbd.canvas.writeSprite(intArray[temp], x - k * font_space, y,layer);
			}

			break;

		case 5:
			x += scoreLength * font_space / 2;
			for (int l = 0; l < 8; l++) {
				if (number == 0 && l >= value_c)
					break;
				int temp = number % 10;
				number /= 10;
				Gbd.canvas.writeSprite(intArray[temp], x - l * font_space, y,layer);
			}

			break;
		}
		return x;
	}

	/**
	 * Float version of ShowNum: spacing is multiplied by scale, and every digit gets the same
	 * alpha, scale and single grey level color on all three channels. center 0 or an unknown value
	 * draws nothing.
	 */
	public static void ShowNumFun(int number, float x, float y,int font_space, int value_c, int center, int intArray[], int layer,float alpha, float scale, float color) {
		number = Math.abs(number);
		int scoreLength = getScoreLength(number);
		if (scoreLength < value_c) {
			scoreLength = value_c;
		}
		scoreLength--;
		float temp = font_space * scale;
		switch (center) {
		case 0:
			break;
		case 1:
			x += scoreLength * temp;
			for (int k = 0; k < 8; k++) {
				if (number == 0 && k >= value_c) {
					break;
				}
				int read = number % 10;
				number /= 10;
				Gbd.canvas.writeSprite(intArray[read], x - k * temp, y,layer,color,color,color, alpha, scale, scale,0.0F, false, false);
			}
			break;
		case 2:
			for (int l = 0; l < 8; l++) {
				if (number == 0 && l >= value_c) {
					break;
				}
				int read = number % 10;
				number /= 10;
				Gbd.canvas.writeSprite(intArray[read], x - l * temp, y,layer,color,color,color, alpha, scale, scale, 0.0F, false,false);
			}
			break;

		case 5:
			x += scoreLength * temp / 2;
			for (int m = 0; m < 8; m++) {
				if (number == 0 && m >= value_c) {
					break;
				}
				int read = number % 10;
				number /= 10;
				Gbd.canvas.writeSprite(intArray[read], x - m * temp, y,layer,color,color,color, alpha, scale, scale, 0.0F, false,false);
			}

			break;
		}
	}

	/**
	 * Draws each sprite id of intArray in order on layer 7, left to right, spacing pixels apart.
	 */
	public static void ShowNumTBL(int x, int y, int spacing, int intArray[]) {
		for (int i = 0; i < intArray.length; i++) {
			Gbd.canvas.writeSprite(intArray[i], i * spacing + x, y, 7);
		}
	}

	/**
	 * Right-aligns the digits at x with 12-pixel spacing and always draws at least one digit. k
	 * ends equal to the digit count, so for -45 the 5 goes at x, the 4 at x-12 and the sign at
	 * x-24.
	 */
	public static void ShowNum_Dec(long number, int x, int y) {
		long value = Math.abs(number);
		int k;
		for (k = 0; k < 8; k++) {
			if (value == 0 && k != 0)
				break;
			int i = (int) (value % 10);
			value /= 10;
			Gbd.canvas.writeSprite(CCNumActTBL.numActs[i],x - k * 12, y, 7);
		}

		// index 16 holds the minus sign
		if (number < 0)
			Gbd.canvas.writeSprite(CCNumActTBL.numActs[16], x - k * 12, y, 7);
	}

	/**
	 * Always draws exactly 8 nibbles, the lowest at x, indexing the table by each nibble value
	 * 0..15; bits above the low 32 are never shown.
	 */
	public static void ShowNum_Hex(long number, int x, int y, int spacing) {
		for (int i = 0; i < 8; i++) {
			Gbd.canvas.writeSprite(CCNumActTBL.numActs[(int) (number & 15L)],x - i * spacing, y, 7);
			number >>= 4;
		}

	}

	/**
	 * Sound counterpart of MusicBTN, which refreshes CCSave from the audio module before choosing
	 * the sprite.
	 */
	public static void SoundBTN(int x, int y, int layer, boolean enable) {
		CCSave.soundEnabled = Gbd.audio.getSoundEnable();
		if (CCSave.soundEnabled)
			CCBTN.BTNFun(5, 539, 544,x, y, layer, enable);
		else
			CCBTN.BTNFun(5, 542, 544,x, y, layer, enable);
		
	}

	/**
	 * Returns the signed step to add to angle, not the new angle. It turns along the shorter arc
	 * and never past target. Example: angle 350, target 10, step 5: the 340 gap becomes 20 the
	 * other way, which gives +5, so the angle crosses 360.
	 */
	public static double TurnAngle(double angle, double target, double step) {
		angle %= 360D;
		if (angle < 0.0D) {
			angle += 360D;
		}
		target %= 360D;
		if (target < 0.0D) {
			target += 360D;
		}
		double diff = Math.abs(angle - target);
		double tempAngle;
		if (diff < 180D) {
			if (step > diff) {
				step = diff;
			}
			tempAngle = step;
			if (angle > target) {
				tempAngle *= -1D;
			}
		} else {
			diff = 360D - diff;
			if (step > diff) {
				step = diff;
			}
			tempAngle = step;
			if (angle < target) {
				tempAngle *= -1D;
			}
		}
		return tempAngle;
	}

	/**
	 * True only when every bit of mask bit is set in buf; a mask of 0 is always true.
	 */
	public static boolean chkBit(int buf, int bit) {
		return (buf & bit) == bit;
	}

	/**
	 * Returns |value|, negated when min is at most 0 and below |value|. Example: with min 0, both
	 * 5 and -5 give -5, while 0 stays 0; a positive min leaves the result positive.
	 */
	public static int chkDataArea(int min, int value) {
		value = Math.abs(value);
		if (min <= 0 && min < value) {
			value = -value;
		}
		return value;
	}

	public static void closeText(int layer) {
		Gbd.canvas.setTextVisible(layer, false);
	}

	/**
	 * Per-frame increment for counting a displayed value up toward pointTo; it grows with the gap.
	 * A gap of 0 or less gives 0, 1..10 gives 1, 500 gives 12 and 5000 gives 112, each then scaled
	 * by frame time.
	 */
	public static int getCountSpeed(int point, int pointTo) {
		int num = 1;
		if (pointTo - point < 1) {
			num = 0;
		}
		if (pointTo - point > 10) {
			num++;
		}
		if (pointTo - point > 100) {
			num += 10;
		}
		if (pointTo - point > 1000) {
			num += 100;
		}
		if (pointTo - point > 10000) {
			num += 1000;
		}
		if (pointTo - point > 100000) {
			num += 10000;
		}
		return getDeltaTime_H(num);
	}

	/**
	 * Converts an amount per 60 Hz frame into the amount for the last frame's deltaTime, as set by
	 * RunTime.
	 */
	public static float getDeltaTime_H(float value) {
		return value * (deltaTime * 60F);
	}

	/**
	 * The integer version truncates: value 3 at 0.0333 s gives 5.994, which is returned as 5.
	 */
	public static int getDeltaTime_H(int value) {
		return (int) (deltaTime * 60F * value);
	}

	/**
	 * num times 65536, which places num in the integer half of a 16.16 fixed-point value.
	 */
	public static long getInt_H(int num) {
		return 0x10000L * num;
	}

	/**
	 * Uses the moveDelta set earlier this frame by CHKTouchMove_X or CHKTouchMove_Y. While
	 * touching, it records the delta and returns it only once the touch stopped counting as a tap.
	 * After release it returns moveInc, moving it one unit toward 0 every 8 ticks so scrolling
	 * coasts to a stop.
	 */
	public static int getMoveArea() {
		int getMoveArea = 0;
		if (m_IsTouch()) {
			RecordMoveData(moveDelta);
			if (!tapped) {
				getMoveArea = moveDelta;
			}
		} else {
			dashTimer += getDeltaTime_H(1);
			if (dashTimer >= 8) {
				dashTimer = 0;
				moveInc = (int) (moveInc + getOffset(moveInc, 0, 1));
			}
			getMoveArea = moveInc;
		}
		return getMoveArea;
	}

	/**
	 * Signed step from value toward target, at most step and never past target: value 5, target 0,
	 * step 1 gives -1, and value 0.5 gives -0.5.
	 */
	public static double getOffset(double value, double target, double step) {
		double offset;
		if (value > target) {
			if (value - target < step) {
				offset = -(value - target);
			} else {
				offset = -step;
			}
		} else if (target - value < step) {
			offset = target - value;
		} else {
			offset = step;
		}
		return offset;
	}

	public static float getScale() {
		return scale;
	}


	/**
	 * Counts the decimal digits of |number|; 0 counts as 1.
	 */
	public static int getScoreLength(int number) {
		int score_length = 0;
		number = Math.abs(number);
		do {
			score_length++;
			number /= 10;
		} while (number != 0);
		return score_length;
	}

	/**
	 * Loads an image from the internal bg folder, uploads it as layer's texture, shows the layer
	 * at depth, then disposes the loaded picture. Returns true on every path that does not throw.
	 */
	public static boolean loadText(String path, int layer, int depth) {
		CCPicture imgTemp;

		imgTemp = new CCPicture(Gbd.files.internal("bg//" + path));
		Gbd.canvas.updateTexture(layer, imgTemp, 0, 0);

		Gbd.canvas.setTextVisible(layer, true);
		Gbd.canvas.setTextDepth(layer, depth);
		imgTemp.dispose();
		Gbd.canvas.setTextVisible(layer, true);
		return true;
	}

	public static boolean m_IsTouch() {
		return touching;
	}

	public static void setGameMode(int mode) {
		CCGame.frameCount = 0;
		CCGame.targetMode = mode;
	}

	/**
	 * Queues state for ExecGameState; frameCount restarts only when the state actually changes, so
	 * repeating the same request keeps its timing.
	 */
	public static void setGameState(int state) {
		if (CCGame.nextGameState != state) {
			CCGame.nextGameState = state;
			CCGame.frameCount = 0;
		}
	}

	/**
	 * Toggles music: enabling turns it on and starts the game music, and disabling stops playback
	 * before turning it off.
	 */
	public static void setMusicStatus() {
		CCSave.musicEnabled = Gbd.audio.getMusicEnable();
		if (!CCSave.musicEnabled) {
			Gbd.audio.setMusicEnable(true);
			CCMedia.PlayGameMusic(true);
		} else {
			Gbd.audio.stopMusic(0);
			Gbd.audio.setMusicEnable(false);
		}
	}

	public static void setPauseSCR() {
		CCGame.pauseScreen = true;
	}

	/**
	 * Starts a 15-step shake unless one with at least 10 steps left is already running.
	 */
	public static void setSceneDash() {
		if (CCGame.dashCount < 10) {
			CCGame.dashCount = 15;
		}
	}

	public static void setSceneDash(int count) {
		CCGame.dashCount = count;
	}

	/**
	 * Toggles sound effects, playing sound 2 right after enabling them.
	 */
	public static void setSoundStatus() {
		CCSave.soundEnabled = Gbd.audio.getSoundEnable();
		if (!CCSave.soundEnabled) {
			Gbd.audio.setSoundEnable(true);
			CCMedia.PlaySound(2);
		} else {
			Gbd.audio.setSoundEnable(false);
		}
	}

	/**
	 * Draws sprite 22 27 times down x 240 at 32-pixel steps on layer 5, then clears the flag. The
	 * overlay therefore shows only on frames where setPauseSCR or CCRate.Run set the flag again.
	 */
	public static void showPauseSCR() {
		if (CCGame.pauseScreen) {
			for (int i = 0; i < 27; i++) {
				Gbd.canvas.writeSprite(22, 240, 32 * i,5);
			}

			CCGame.pauseScreen = false;
		}
	}
}
