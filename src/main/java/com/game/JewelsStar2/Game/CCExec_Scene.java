/*
 * Drives the stage-fail, stage-pass and pause windows. Each Init method sets the shared static
 * layout and animation fields for its window. The matching Window method is then called every
 * frame to advance that animation and draw sprites and buttons. InitFail and InitPass also save
 * progress and start the ad interface, and the Pass and Fail windows call Show_B once their slide
 * has finished. Because phase, slideX and slideDone are shared, a window must follow its own Init
 * call.
 */
package com.game.JewelsStar2.Game;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.Data.CCData;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Data.CCNumActTBL;
import com.game.JewelsStar2.Data.CCSave;
import com.game.JewelsStar2.Function.CCBTN;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Scene {
   public static int slideX;
   public static int passSlideY;
   private static int phase;
   private static boolean slideDone;
   private static int centerX;
   private static int baseY;
   private static int frameTimer;
   private static int stageBonus;
   private static int timeScore;
   private static int moveScore;
   private static int totalScore;
   private static int targetScore;
   private static int star1Score;
   private static int star2Score;
   private static int star3Score;
   private static boolean hasNextStage;

   public static void FailWindow() {
      // This is checked before the slide update, so Show_B begins the frame after slideX reaches
      // 0.
      if (slideDone) {
         CCExec_AdsInterface.Show_B(32);
      }

      slideX = (int)(slideX + CCPUB.getOffset(slideX, 0.0D, 24.0D));
      if (slideX == 0) {
         slideDone = true;
      }

      Gbd.canvas.writeSprite(555, centerX + 0, baseY + 220, 6);
      if (hasNextStage) {
         // Buttons enter from both sides: centerX - slideX starts 240 to the left and centerX +
         // slideX starts 240 to the right. Without a next stage only two buttons are drawn, at
         // different heights.
         CCBTN.BTNFun(103, 561, 564, centerX - slideX, baseY + 360, 6, slideDone);
         CCBTN.BTNFun(108, 563, 564, centerX + slideX, baseY + 450, 6, slideDone);
         CCBTN.BTNFun(4, 562, 564, centerX - slideX, baseY + 540, 6, slideDone);
      } else {
         CCBTN.BTNFun(103, 561, 564, centerX - slideX, baseY + 390, 6, slideDone);
         CCBTN.BTNFun(4, 562, 564, centerX + slideX, baseY + 500, 6, slideDone);
      }

   }

   public static void InitFail() {
      centerX = 240;
      baseY = 0;
      frameTimer = 0;
      slideX = 240;
      slideDone = false;
      hasNextStage = CCSave.chkStageWillOpen(CCGame.world, CCGame.level + 1);
      CCSave.UpDataPara(CCGame.level, CCMaze.bonusCount, CCCondition_Time.getPastTime(), CCCondition_Time.getPropTime());
      CCSave.UpdataData();
      CCExec_AdsInterface.Init();
      CCExec_AdsInterface.Show_A();
   }

   public static void InitPass() {
      frameTimer = 0;
      phase = 0;
      centerX = 240;
      baseY = 0;
      passSlideY = 270;
      int[] levelPara = CCData.getLevelPara(CCGame.level);
      int baseScore = levelPara[1];
      int timeTarget = levelPara[2];
      // Sets the range so that baseScore is 45% of baseScore plus the range. For example,
      // baseScore 450 gives 1000 - 450 = 550.
      float scoreRange = baseScore / 0.45F - baseScore;
      stageBonus = CCMaze.bestScore;
      timeScore = (int)(CCCondition_Time.GetTimeRate() * scoreRange);
      moveScore = CCMaze.bonusCount;
      totalScore = 0;
      // The time rate at the level's time target trims the range. For example, base 450, range 550
      // and rate 0.2 give 450 + 440 = 890.
      targetScore = (int)(baseScore + scoreRange * (1.0F - CCCondition_Time.GetTimeRate(timeTarget)));
      // Thresholds rise by 0.5% of the target per level. At level 10 and target 890, star 3 needs
      // (int)(890 * 0.75) = 667 and star 2 needs 489.
      star3Score = (int)(targetScore * (0.7D + CCGame.level * 0.005D));
      star2Score = (int)(targetScore * (0.5D + CCGame.level * 0.005D));
      star1Score = 0;
      slideDone = false;
      // stageBonus is shown in the window but is not part of this sum.
      int scoreSum = timeScore + moveScore;
      // The thresholds are tested in rising order, so the last one met wins. With star1Score at 0,
      // any non-negative sum earns at least one star, and a negative sum leaves starsEarned
      // unchanged.
      if (scoreSum >= star1Score) {
         CCMaze.starsEarned = 1;
      }

      if (scoreSum >= star2Score) {
         CCMaze.starsEarned = 2;
      }

      if (scoreSum >= star3Score) {
         CCMaze.starsEarned = 3;
      }

      CCSave.UpDataStage(CCGame.level, scoreSum, CCMaze.starsEarned);
      CCSave.UpDataPara(CCGame.level, CCMaze.bonusCount, CCCondition_Time.getPastTime(), CCCondition_Time.getPropTime());
      CCSave.UpdataData();
      CCExec_AdsInterface.Init();
      CCExec_AdsInterface.Show_A();
   }

   public static void InitPause() {
      centerX = 240;
      baseY = 430;
      // The pause buttons start 340 pixels off centre and slide in while phase is 1.
      slideX = -340;
      passSlideY = 200;
      phase = 1;
      slideDone = false;
   }

   public static void PassWindow() {
      int timeStep;
      int moveStep;
      switch(phase) {
      case 0:
         // A touch moves both remaining scores into the total at once, ending the count-up on this
         // frame.
         if (CCTouch.getisTouch()) {
            totalScore += moveScore;
            totalScore += timeScore;
            moveScore = 0;
            timeScore = 0;
         }

         timeStep = CCPUB.getCountSpeed(0, timeScore);
         // Caps the step so timeScore never goes below 0; moveScore gets the same cap below.
         if (timeStep > timeScore) {
            timeStep = timeScore;
         }

         totalScore += timeStep;
         timeScore -= timeStep;
         moveStep = CCPUB.getCountSpeed(0, moveScore);
         if (moveStep > moveScore) {
            moveStep = moveScore;
         }

         totalScore += moveStep;
         moveScore -= moveStep;
         frameTimer += CCPUB.getDeltaTime_H(1);
         // Plays the counting sound whenever more than 3 scaled ticks have passed.
         if (frameTimer > 3) {
            frameTimer = 0;
            CCMedia.PlaySound(5);
         }

         if (moveScore <= 0 && timeScore <= 0) {
            ++phase;
            frameTimer = 0;
         }
         break;
      case 1:
         frameTimer += CCPUB.getDeltaTime_H(1);
         // Phases 1 to 3 each wait over 32 ticks, then post a code-11 message at one star slot
         // (left, centre, right) if that many stars were earned.
         if (frameTimer > 32) {
            if (CCMaze.starsEarned >= 1) {
               CCGameRenderer.messages.add(11, 0, 0, 0, centerX - 130, baseY + 460);
            }

            ++phase;
            frameTimer = 0;
         }
         break;
      case 2:
         frameTimer += CCPUB.getDeltaTime_H(1);
         if (frameTimer > 32) {
            if (CCMaze.starsEarned >= 2) {
               CCGameRenderer.messages.add(11, 0, 0, 0, centerX + 0, baseY + 460);
            }

            ++phase;
            frameTimer = 0;
         }
         break;
      case 3:
         frameTimer += CCPUB.getDeltaTime_H(1);
         if (frameTimer > 32) {
            if (CCMaze.starsEarned >= 3) {
               CCGameRenderer.messages.add(11, 0, 0, 0, centerX + 130, baseY + 460);
            }

            ++phase;
            frameTimer = 0;
         }
         break;
      case 4:
         if (frameTimer < 32) {
            frameTimer += CCPUB.getDeltaTime_H(1);
         } else {
            // After a further 32-tick wait, moves the bottom buttons up toward their place from
            // 270 below with getOffset. Phase 5 matches no case, so the window then only draws.
            passSlideY = (int)(passSlideY + CCPUB.getOffset(passSlideY, 0.0D, 24.0D));
            if (passSlideY == 0) {
               slideDone = true;
               ++phase;
               frameTimer = 0;
            }
         }
      }

      if (slideDone) {
         CCExec_AdsInterface.Show_B(32);
      }

      Gbd.canvas.writeSprite(554, centerX + 0, baseY + 100, 6);
      Gbd.canvas.writeSprite(556, centerX - 80, baseY + 230, 6);
      Gbd.canvas.writeSprite(557, centerX - 80, baseY + 270, 6);
      Gbd.canvas.writeSprite(558, centerX - 80, baseY + 310, 6);
      Gbd.canvas.writeSprite(559, centerX - 80, baseY + 370, 6);
      CCPUB.ShowNum(stageBonus, centerX + 30, baseY + 230, 17, 1, 1, CCNumActTBL.smallDigits, 6);
      CCPUB.ShowNum(timeScore, centerX + 30, baseY + 270, 17, 1, 1, CCNumActTBL.smallDigits, 6);
      CCPUB.ShowNum(moveScore, centerX + 30, baseY + 310, 17, 1, 1, CCNumActTBL.smallDigits, 6);
      CCPUB.ShowNum(totalScore, centerX + 30, baseY + 370, 21, 1, 1, CCNumActTBL.largeDigits, 6);
      Gbd.canvas.writeSprite(586, centerX - 130, baseY + 460, 6);
      Gbd.canvas.writeSprite(586, centerX + 0, baseY + 460, 6);
      Gbd.canvas.writeSprite(586, centerX + 130, baseY + 460, 6);
      CCBTN.BTNFun_Scale(106, 560, 564, centerX + 0, baseY + 572 + passSlideY, 6, slideDone);
      CCBTN.BTNFun_Scale(103, 561, 564, centerX - 120, baseY + 650 + passSlideY, 6, slideDone);
      CCBTN.BTNFun_Scale(4, 562, 564, centerX + 120, baseY + 650 + passSlideY, 6, slideDone);
   }

   public static void PauseWindow() {
      switch(phase) {
      case 1:
         // slideDone is reset to false every frame until slideX reaches 0, so the buttons receive
         // true only once the slide ends.
         slideDone = false;
         slideX = (int)(slideX + CCPUB.getOffset(slideX, 0.0D, 24.0D));
         if (slideX == 0) {
            slideDone = true;
         }
         break;
      default:
         break;
      }

      Gbd.canvas.writeSprite(548, centerX, baseY - 240, 6);
      CCBTN.BTNFun(102, 549, 552, centerX + slideX, baseY - 140 + 0, 6, slideDone);
      CCBTN.BTNFun(103, 550, 552, centerX - slideX, baseY - 140 + 90, 6, slideDone);
      CCBTN.BTNFun(4, 551, 552, centerX + slideX, baseY - 140 + 180, 6, slideDone);
      // The sound and music buttons move against slideX, starting 340 pixels right of their
      // resting place.
      CCPUB.SoundBTN(centerX - 60 - slideX, baseY + 144, 6, slideDone);
      CCPUB.MusicBTN(centerX + 60 - slideX, baseY + 144, 6, slideDone);
   }
}
