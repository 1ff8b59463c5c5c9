/*
 * Draws sprite 1 at (240, 728) on layer 4; when adHighlight is set, it also passes zero in the
 * three values that BTNFun_RGB fills with its shade.
 */
package com.game.JewelsStar2.Function;

import com.rabbit.gbd.Gbd;

public class CCAd {
    public static boolean adHighlight;

    public static void Ad() {
        if (CCAd.adHighlight) {
            Gbd.canvas.writeSprite(1, 240, 728, 4, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
        } else {
            Gbd.canvas.writeSprite(1, 240, 728, 4);
        }
    }
}
