/*
 * Stores fade completion in CCGame flags: a finished fade-in sets fadeInDone and clears
 * fadeOutDone, and a finished fade-out does the reverse and calls CCPUB.closeText(0). Both scenes
 * wait on fadeOutDone before switching.
 */
package com.game.JewelsStar2.Scene;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;

class FadeListener implements OnActionCompleted, CanvasDrawListenner {
    final CCMain main;

    FadeListener(CCMain main) {
        this.main = main;
    }

    @Override
    public void fadeInCompleted() {
        CCGame.fadeInDone = true;
        CCGame.fadeOutDone = false;
    }

    @Override
    public void onDraw(int layer) {
    }

    @Override
    public void fadeOutCompleted() {
        CCGame.fadeOutDone = true;
        CCGame.fadeInDone = false;
        CCPUB.closeText(0);
    }
}
