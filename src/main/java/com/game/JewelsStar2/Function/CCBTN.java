/*
 * Draws tappable sprites and runs a single press cycle shared by all buttons. Each BTNFun variant
 * draws its button and blinks a flash sprite while the press timer runs. On touch it calls
 * ExecBTN, which claims pressedId only when no press is active. BTNRun then counts the press down
 * (mode 1) or plays a zoom (mode 2), frees pressedId and stores it in lastPressed; it also drives
 * the shared pulse scale. InitBTN must run first, because without it pressedId stays 0 and ExecBTN
 * accepts no press.
 */
package com.game.JewelsStar2.Function;

import com.rabbit.gbd.Gbd;

public class CCBTN {
    /**
     * 1 counts the press timer down and 2 runs the zoom; the -1 set by InitBTN matches no case in
     * BTNRun.
     */
    public static int mode;
    public static int lastPressed;
    public static int pressTimer;
    /**
     * -1 means no press is active; while it holds a button id, further ExecBTN calls are ignored.
     */
    public static int pressedId;
    /**
     * Shared by every BTNFun_Scale button, so they all pulse in step.
     */
    public static float scale;
    public static float scalePhase;
    public static float zoomScale;
    public static float zoomPhase;

    public static void BTNFun(int btn, int spr, int flashSpr, int x, int y, int layer, boolean enabled) {
        Gbd.canvas.writeSprite(spr, x, y, layer);
        // blink the flash sprite while the press timer runs
        if ((CCBTN.pressedId == -1 || CCBTN.pressedId == btn) && CCBTN.pressTimer != 0 && CCBTN.pressTimer % 8 > 4) {
            Gbd.canvas.writeSprite(flashSpr, x, y, layer + 1);
        }
        // The hit test uses the flash sprite's area when spr is -1.
        if (enabled && CCPUB.CHKTouchDown(spr != -1 ? spr : flashSpr, x, y)) {
            ExecBTN(btn);
        }
    }

    public static void BTNFun_RGB(int btn, int spr, int flashSpr, int x, int y, int layer, boolean enabled, float shade) {
        if (enabled) {
            Gbd.canvas.writeSprite(spr, x, y, layer);
        } else {
            // Disabled buttons get shade in the three values after layer and take no touches.
            Gbd.canvas.writeSprite(spr, x, y, layer, shade, shade, shade, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
        }
        if ((CCBTN.pressedId == -1 || CCBTN.pressedId == btn) && CCBTN.pressTimer != 0 && CCBTN.pressTimer % 8 > 4) {
            Gbd.canvas.writeSprite(flashSpr, x, y, layer + 1);
        }
        if (enabled && CCPUB.CHKTouchDown(spr != -1 ? spr : flashSpr, x, y)) {
            ExecBTN(btn);
        }
    }

    public static void BTNFun_Scale(int btn, int spr, int flashSpr, int x, int y, int layer, boolean enabled) {
        Gbd.canvas.writeSprite(spr, x, y, layer, 1.0f, 1.0f, 1.0f, 1.0f, scale, scale, 0.0f, false, false);
        if ((CCBTN.pressedId == -1 || CCBTN.pressedId == btn) && CCBTN.pressTimer != 0 && CCBTN.pressTimer % 8 > 4) {
            Gbd.canvas.writeSprite(flashSpr, x, y, layer + 1);
        }
        if (enabled && CCPUB.CHKTouchDown(spr != -1 ? spr : flashSpr, x, y)) {
            ExecBTN(btn);
        }
    }

    public static void BTNFun_Up(int btn, int spr, int flashSpr, int x, int y, int layer, boolean enabled) {
        Gbd.canvas.writeSprite(spr, x, y, layer);
        if ((CCBTN.pressedId == -1 || CCBTN.pressedId == btn) && CCBTN.pressTimer != 0 && CCBTN.pressTimer % 8 > 4) {
            Gbd.canvas.writeSprite(flashSpr, x, y, layer + 1);
        }
        // Fires on release rather than on press.
        if (enabled && CCPUB.CHKTouchUp(spr != -1 ? spr : flashSpr, x, y)) {
            ExecBTN(btn);
        }
    }

    public static void BTNFun_ZOOM(int btn, int spr, int x, int y, int alpha, boolean offScreen) {
        // Only the pressed button is drawn at zoomScale; the touch test runs only when offScreen
        // is true, and it fires on release.
        if (pressedId == btn) {
            Gbd.canvas.writeSprite(spr, x, y, alpha, 1f, 1f, 1f, 1f, zoomScale, zoomScale, 0, false, false);
        } else {
            Gbd.canvas.writeSprite(spr, x, y, alpha);
        }
        if (offScreen && CCPUB.CHKTouchUp(spr, x, y)) {
            ExecBTN(btn);
        }
    }

    public static void BTNRun() {
        if (pressedId != -1) {
            switch (mode) {
                case 1:
                    FrameCtrl();
                    break;
                case 2:
                    ZoomCtrl();
                    break;
            }
        }
        ScaleCtrl();
    }

    public static void ExecBTN(int btn) {
        // Later calls, including ones from other buttons, are dropped until FrameCtrl or ZoomCtrl
        // frees pressedId; sound 2 is only queued for CCMedia to play.
        if (pressedId == -1) {
            pressedId = btn;
            mode = 1;
            pressTimer = 16;
            CCMedia.PlaySound(2);
        }
    }

    private static void FrameCtrl() {
        if (pressTimer != 0) {
            // If each step subtracts 1, the timer runs from 16 to 0 and the flash test (timer % 8
            // > 4) shows the flash at 15, 14, 13, 7, 6 and 5.
            pressTimer -= CCPUB.getDeltaTime_H(1);
            // Clamps at zero, records the button in lastPressed and frees pressedId, so a new
            // press is accepted.
            if (pressTimer <= 0) {
                pressTimer = 0;
                lastPressed = pressedId;
                pressedId = -1;
            }
        }
    }

    public static void InitBTN() {
        mode = -1;
        lastPressed = -1;
        pressedId = -1;
        pressTimer = 0;
        scale = 1;
        scalePhase = 0;
        zoomScale = 1;
        zoomPhase = 0;
    }

    private static void ScaleCtrl() {
        scalePhase += CCPUB.getDeltaTime_H(6 / 10000f);
        // pulses between 0.95 and 1.0
        scale = (1 + (Math.abs(scalePhase % (0.1f) - 0.05f) - 0.05f));
    }

    private static void ZoomCtrl() {
        zoomPhase += CCPUB.getDeltaTime_H(2 / 100f);
        // Ends the zoom once the phase reaches 0.5, restoring scale 1 and releasing the button the
        // same way FrameCtrl does.
        if (zoomPhase >= 0.5f) {
            zoomPhase = 0;
            zoomScale = 1;
            lastPressed = pressedId;
            pressedId = -1;
        } else {
            // Triangle from 1 up to 1.25 and back: phase 0.25 gives 1.25, and phase 0.4 gives 1 +
            // 0.25 - 0.15 = 1.1.
            zoomScale = (1 + (0.25f - Math.abs(zoomPhase % 0.5f - 0.25f)));
        }
    }
}
