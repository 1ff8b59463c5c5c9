/*
 * Holds one pooled effect: a type code that picks its handler in CCActEff, number fields whose
 * meaning varies by type, a finished flag, an optional jewel to follow and its own CCPlayAct.
 */
package com.game.JewelsStar2.PlayAct;

import com.game.JewelsStar2.Game.CCJewels;

public class CCEff {
   final CCActEff owner;
   int type;
   int rangeStart;
   int rangeEnd;
   int counter;
   float timer;
   float value;

   float extra;

   boolean finished;
   CCJewels jewel;
   CCPlayAct playAct;

   public CCEff(CCActEff owner) {
      this.owner = owner;
      // A record left at -1 falls to the default case and is dropped.
      this.type = -1;
      this.rangeStart = 0;
      this.rangeEnd = 0;
      this.counter = 0;
      this.timer = 0.0F;
      this.value = 0.0F;
      this.extra = 0.0F;
      this.finished = false;
      this.jewel = null;
      this.playAct = new CCPlayAct();
   }
}
