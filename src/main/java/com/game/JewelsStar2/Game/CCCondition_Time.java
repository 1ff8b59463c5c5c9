/*
 * Static countdown for a level, where T holds the remaining milliseconds and Ts the starting
 * amount. Init chooses Ts from CCGame.difficulty plus a bonus from GetCompensate. The bonus grows
 * with repeated timeouts on the same level, which RecordDiff counts. Run is called once per frame
 * and does five things in order: it feeds prize time into T, sets the flashing and beep flags,
 * subtracts elapsed wall-clock time, draws the bar, and clears isStop. A pause therefore lasts
 * only while PauseTime keeps being called.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCCondition_Time {
	private static int pos = 0;
	private static long Ts = 0;
	private static long T = 0;
	private static long extendTime = 0;// 延長時間
	private static long runTime = 0;
	private static long now = 0;
	private static long last = 0;
	private static long diff_key = 0; // 難度
	private static long diff_num = 0; // 難度累積場次出關卡數

	public CCCondition_Time() {
		// 遊戲時間初始化
		Init();
		// Init runs first, so it still sees the earlier timeout count; the count is cleared
		// afterwards.
		ResetDiff();
	}

	// 設定遊戲顯示位置
	public static void setPos(int x, int y) {
		// Only y is kept, as the vertical position used by ShowTime.
		pos = y;
	}

	// 設定初始化遊戲時間
	public static void setTime(long value) {
		Ts = value;
		T = value;
		// Setting now and last to the current time makes the first tick measure from this moment.
		ResumeTime();
	}

	// 取得遊戲時間(單位/毫秒)
	public static long getTime() {
		return T;
	}

	public static void ExecPrize() {
		if (CCMaze.IsRun()) {
			if (extendTime > 0) {
				// Prize time is released 100 ms per call, so GetPrize's 7000 ms takes 70 calls.
				// RunTime clamps T to Ts, so prize time never raises T above the starting value.
				extendTime = extendTime - 100;
				T = T + 100;
			}		
		}
	}

	private static boolean isStop = false;

	// 暫停遊戲時間
	public static void PauseTime() {
		isStop = true;
	}

	// 繼續遊戲時間
	public static void ResumeTime() {
		now = System.currentTimeMillis();
		last = System.currentTimeMillis();
	}

	// 取得經過時間
	public static int getPastTime() {
		// Example: with Ts 300000 and T 245500, the result is 54500 / 1000 = 54 seconds, because
		// integer division drops the fraction.
		return (int) (Ts - T) / 1000;
	}

	// 取得延長時間
	public static int getPropTime() {
		// runTime only grows in GetPrize, so this totals the prize seconds earned since Init.
		return (int) (runTime / 1000);
	}

	// 計時器
	private static void RunTime() {
		if (CCGame.gameState != 5) {
			PauseTime();
		}
		if (CCGame.gameState != 5 && !CCMaze.IsRun()) {
			PauseTime();
		}
		// While stopped, now and last follow the clock, so the paused span is never subtracted
		// from T.
		if (isStop) {
			ResumeTime();
		} else {
			now = System.currentTimeMillis();
			T = (T - (now - last));
			// T is clamped to 0..Ts. Reaching 0 plays the sound and records a timeout once,
			// guarded by isTimeUp.
			if (T > Ts) {
				T = Ts;
			}
			if (T < 0) {
				T = 0;
				if (CCMaze.isTimeUp == false) {
					CCMaze.isTimeUp = true;
					CCMedia.PlaySound(8);
					RecordDiff();
				}

			}
			last = now;
		}

	}

	static long show_thunder_time = 0;

	// 顯示時間
	private static void ShowTime() {
		int xx = 116;
		int yy = pos;
		Gbd.canvas.writeSprite(200, 65, yy, 4);
		Gbd.canvas.writeSprite(201, xx, yy, 4);
		// GetTimeRate is T / Ts, which is 1.0 at the start. The bar sprite 202, and the prize
		// overlay 203 while it flashes, are drawn with that ratio.
		float rate = GetTimeRate();
		CCPUB.ShowActCut_R(202, xx, yy, 4, rate);
		if (isPrizeDraw)
		{
			CCPUB.ShowActCut_R(203, xx, yy, 4, rate);
		}
		if (isWarnDraw) {
			Gbd.canvas.writeSprite(204, xx, yy, 4);
		}

	}

	private static long compensate = 0; // 補修時間


	// 補修時間
	public static long GetCompensate() {
		compensate = 0;
		// Example: 1 or 2 timeouts give 5000 ms, 3 or 4 give 10000, and 5 or more give 15000. At
		// difficulty 1 with three timeouts, the limit is 310000 ms.
		if (diff_num >= 1) {
			compensate = 5000;
		}
		if (diff_num >= 3) {
			compensate = 10000;
		}
		if (diff_num >= 5) {
			compensate = 15000;
		}

		return compensate;
	}

	// 初始化計時器
	public static void Init() {
		pos = 0;
		Ts = 0;
		T = 0;
		extendTime = 0;
		runTime = 0;
		now = 0;
		last = 0;
		show_thunder_time = 0;
		isStop = false;
		isPrizeDraw = false;
		isWarnDraw = false;
		{
			// A difficulty other than 0, 1 or 2 leaves Ts and T at 0.
			long _compensate = GetCompensate();
			// 依難度設定限制時間
			switch (CCGame.difficulty) {
			case 0:
				setTime((long) (_compensate + 270000.0f));
				break;
			case 1:
				setTime((long) (_compensate + 300000.0f));
				break;
			case 2:
				setTime((long) (_compensate + 480000.0f));
				break;
			default:
				break;
			}
		}
	}

	public static void GetPrize() {
		if (CCMaze.IsRun()) {
			// Prize time is only banked while the board is running.
			extendTime = extendTime + 7000;
			runTime = runTime + 7000;
		}
	}

	// 計時器
	public static void Run() {
		ExecPrize();
		ExecPrompt();
		RunTime();
		ShowTime();
		isStop = false;
	}
	
	private static boolean isWarnDraw=false;
	private static boolean isPrizeDraw=false;

	// 提醒
	public static void ExecPrompt() {
		// Both flags are cleared every frame. They are set again only when the game is not paused,
		// not timed out and not stopped.
		isWarnDraw=false;
		isPrizeDraw=false;
		if (!CCMaze.isPaused && !CCMaze.isTimeUp && !isStop) {
			if (extendTime > 0) {
				// The prize bar shows on frames where frameCount % 8 is 5, 6 or 7. The warning
				// shows where frameCount % 16 is 9 through 15.
				if ((CCGame.frameCount % 8) > 4) {
					isPrizeDraw=true;
				}
			} else {
				// 剩餘時間少於15秒,且無延長時間
				if (T < 15000) {
					if ((CCGame.frameCount % 16) > 8) {
						isWarnDraw = true;
					}
					// 剩餘10到15秒時,每隔一段時間發出嘟聲
					if (T >= 10000) {
						// The counter beeps with sound 18 each time it passes 24 and then
						// restarts. This happens only while 10000 ≤ T < 15000 and no prize time is
						// pending.
						show_thunder_time += CCPUB.getDeltaTime_H(1);
						if (show_thunder_time > 12 * 2) {
							show_thunder_time = 0;
							CCMedia.PlaySound(18);
						}
					}
				}
			}
		}
	}

	// 超時時累計同一關卡的次數
	public static void RecordDiff() {
		// The count restarts when the level changes, so the compensation applies only to repeated
		// timeouts on one level.
		if (diff_key != CCGame.level) {
			ResetDiff();
			diff_key = CCGame.level;
		}
		diff_num++;
	}
	// 重設補修時間
	public static void ResetDiff() {
		diff_key = -1;
		diff_num = 0;
		compensate = 0;
	}

	// 取得時間百分比1.0/剩餘,0.0/時間到
	public static float GetTimeRate() {
		return ((float) T) / Ts;
	}

	// 取得時間百分比by second
	public static float GetTimeRate(int sec) {
		// Example: with Ts 300000 and sec 30, the rate is 0.1. Any value of 1.0 or more is capped
		// at 1.0.
		float rate = ((float) (sec * 1000)) / Ts;
		if (rate >= 1.0f) {
			rate = 1.0f;
		}
		return rate;
	}
}
