/*
 * Animates and moves one sprite. setFrames installs a set of sequences and setIndex picks one of
 * them. Each update advances the frame timer and then the motion, and draw writes the current
 * sprite with its offset, tint, scale and rotation. Bits in flags can freeze the frame, the
 * acceleration or the movement, and setIndex clears them all. The static ShowAct methods draw a
 * bare sequence with no instance state, choosing the frame from the global game frame counter.
 */
package com.game.JewelsStar2.PlayAct;

import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCPlayAct {
    public boolean visible;
    public boolean done;
    public int state;
    public int flags;
    public int seqIndex;
    public int frameCount;
    public int frameDuration;
    public int spriteId;
    public int frameIndex;
    public int frameTimer;
    public int layer;
    public float x;
    public float y;
    public float velX;
    public float velY;
    public float accX;
    public float accY;
    public float offsetX;
    public float offsetY;
    public float scaleX;
    public float scaleY;
    public float angle;
    public float alpha;
    public float tintR;
    public float tintG;
    public float tintB;
    public int[][] frames = null;

    public CCPlayAct() {
        reset();
    }

    public static void ShowAct(int[] sequence, float x, float y, int layer) {
        int frameDelay = sequence[0];
        // The frame index is always below the sprite count, so one-sprite sequences always show
        // their sprite; sequence[0] must not be zero, or the integer division throws.
        int frame = CCGame.frameCount / frameDelay % (sequence.length - 1);
        Gbd.canvas.writeSprite(sequence[frame + 1], x, y, layer);
    }

    public static void ShowAct(int[] sequence, float x, float y, int layer, float tintA, float tintR, float tintG, float tintB, float scaleX,
                               float scaleY, float angle, boolean flipX, boolean flipY) {
        int frameDelay = sequence[0];
        int frame = CCGame.frameCount / frameDelay % (sequence.length - 1);
        Gbd.canvas.writeSprite(sequence[frame + 1], x, y, layer, tintA, tintR, tintG, tintB, scaleX, scaleY, angle, flipX, flipY);
    }

    public void reset() {
        visible = true;
        done = false;
        state = 0;
        flags = 0;
        spriteId = 0;
        seqIndex = 0;
        frameCount = 0;
        frameIndex = 0;
        frameTimer = 0;
        layer = 0;
        x = 0.0f;
        y = 0.0f;
        velX = 0.0f;
        velY = 0.0f;
        accX = 0.0f;
        accY = 0.0f;
        offsetX = 0.0f;
        offsetY = 0.0f;
        scaleX = 1.0f;
        scaleY = 1.0f;
        angle = 0.0f;
        alpha = 1.0f;
        tintR = 1.0f;
        tintG = 1.0f;
        tintB = 1.0f;
    }

    public void setState(int newState) {
        state = newState;
    }

    public void setIndex(int index) {
        seqIndex = index;
        flags = 0;
        frameTimer = 0;
        frameIndex = 0;
        // first entry of a sequence is the frame duration, the rest are sprite ids
        frameDuration = frames[index][0];
        frameCount = frames[index].length - 1;
    }

    /**
     * setFrames must run before any setIndex call, because setIndex reads frames. setFrames
     * applies the current seqIndex, which reset leaves at 0.
     */
    public void setFrames(int[][] frameSets) {
        frames = frameSets;
        setIndex(seqIndex);
    }

    public void update() {
        updateFrame();
        updateMotion();
    }

    public final void updateFrame() {
        done = false;
        // flag 0x4000 pauses the animation
        if ((flags & 0x4000) == 0) {
            frameTimer += CCPUB.getDeltaTime_H(1);
            // The remainder carries over, but at most one frame advances per call. done is true
            // only on the call that wraps back to frame 0, since it is cleared at the top of every
            // call.
            if (frameTimer >= frameDuration) {
                frameTimer -= frameDuration;
                frameIndex++;
                if (frameIndex >= frameCount) {
                    frameIndex = 0;
                    done = true;
                }
            }
        }
        spriteId = frames[seqIndex][frameIndex + 1];
    }

    public final void updateMotion() {
        // flag 0x1000 stops acceleration, flag 0x2000 stops movement
        if ((flags & 0x1000) == 0) {
            // Velocity is updated before position, so a changed acceleration already affects this
            // call's move.
            velX += CCPUB.getDeltaTime_H(accX);
            velY += CCPUB.getDeltaTime_H(accY);
        }
        if ((flags & 0x2000) == 0) {
            x += CCPUB.getDeltaTime_H(velX);
            y += CCPUB.getDeltaTime_H(velY);
        }
    }

    public void draw() {
        if (visible) {
            Gbd.canvas.writeSprite(spriteId, x + offsetX, y + offsetY, layer, alpha, tintR, tintG, tintB, scaleX, scaleY, angle, false, false);
        }
    }
}
