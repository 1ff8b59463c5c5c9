/*
 * Turns each queued game message into a visual effect. The message kind picks a branch that may
 * play a sound and asks the shared effect pool for a slot. The slot's position comes from the
 * message or from a board cell. The branch then sets that slot's frame table, layer, motion and
 * range values. Board cells are read through CCMaze using the message's x and y, and a few kinds
 * also change CCMaze.stepCount or CCExec_NoMove state. processMessages works through the
 * renderer's whole message queue and then clears it.
 */
package com.game.JewelsStar2.PlayAct;

import com.game.JewelsStar2.CCGameRenderer;
import com.game.JewelsStar2.C_MSG;
import com.game.JewelsStar2.Data.CCGame;
import com.game.JewelsStar2.Function.CCMedia;
import com.game.JewelsStar2.Function.CCPUB;
import com.game.JewelsStar2.Game.CCExec_NoMove;
import com.game.JewelsStar2.Game.CCJewels;
import com.game.JewelsStar2.Game.CCMaze;

public class CCActMsg {
    /**
     * The four eight-entry tables are read by randomizeMotion. X_SPEEDS and TIMER_VALUES mirror
     * around zero with no zero entry, so the picked horizontal speed and timer differ only in sign
     * and size and are never zero.
     */
    private static final float[] X_SPEEDS = {-2.0f, -1.5f, -1.0f, -0.5f, 0.5f, 1.0f, 1.5f, 2.0f};
    private static final float[] Y_SPEEDS = {-3.5f, -3.75f, -4.0f, -4.25f, -4.5f, -4.75f, -5.0f, -5.25f};
    private static final float[] Y_ACCELS = {0.12f, 0.125f, 0.13f, 0.135f, 0.14f, 0.145f, 0.15f, 0.155f};
    private static final float[] TIMER_VALUES = {-8.0f, -6.0f, -4.0f, -2.0f, 2.0f, 4.0f, 6.0f, 8.0f};

    /**
     * Effect pool shared by every branch. spawn returns an index into its effects array, or -1, in
     * which case the branch skips its setup but any sound it played before spawning still plays.
     */
    CCActEff actEff;

    public CCActMsg(CCActEff actEff) {
        this.actEff = actEff;
    }

    /**
     * Each of the four values takes its own random index, so horizontal speed, vertical speed,
     * vertical acceleration and timer vary independently; the index must stay within 0..7 to fit
     * the eight-entry tables.
     */
    private void randomizeMotion(CCEff eff) {
        eff.playAct.velX = X_SPEEDS[CCPUB.Random(8)];
        eff.playAct.velY = Y_SPEEDS[CCPUB.Random(8)];
        eff.playAct.accY = Y_ACCELS[CCPUB.Random(8)];
        eff.timer = TIMER_VALUES[CCPUB.Random(8)];
    }

    public void processMessages() {
        int msgCount = CCGameRenderer.messages.getCount();

        // The count is read again after every message, so a message added to the queue while the
        // loop runs is handled in this same pass, before the clear.
        for (int j = 0; j < msgCount; j++, msgCount = CCGameRenderer.messages.getCount()) {
            C_MSG msg = CCGameRenderer.messages.getMessage(j);

            int kind = msg.getKind();
            int x = msg.getX();
            int y = msg.getY();
            // The message time is truncated to int; only kind 18 uses it, as the selector for the
            // jewel frame table.
            int timer = (int) msg.getTime();
            // centerX and centerY come from the two extra slots and are the spawn point for most
            // kinds that do not work from a board cell.
            int centerX = msg.getExtra();
            int centerY = msg.getExtra2();

            switch (kind) {
                case 1: {
                    // The spawn point is a random offset from (50, 10). The effect starts at zero
                    // scale. Its timer is 0.5 plus a tenth of a random value; for example,
                    // Random(10) giving 3 yields 0.8.
                    int targetX = CCPUB.Random(380) + 50;
                    int targetY = CCPUB.Random(250) + 10;
                    int index = actEff.spawn(kind, targetX, targetY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_11);
                        actEff.effects[index].timer = CCPUB.Random(10) / 10.0f + 0.5f;
                        actEff.effects[index].playAct.scaleX = 0.0f;
                        actEff.effects[index].playAct.scaleY = 0.0f;
                    }
                }
                break;

                case 2: {
                    // Spawned at the fixed point (-64, 360), with no sound and no further setup.
                    int index = actEff.spawn(kind, -64, 360);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_12);
                    }
                }
                break;

                case 3: {
                    CCMedia.PlaySound(17);
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_13);
                        // rangeStart keeps the message x. Timer, speeds and acceleration each take
                        // an independent pick from the five-entry CCActEff tables, and a coin flip
                        // then mirrors the horizontal speed.
                        actEff.effects[index].rangeStart = x;
                        actEff.effects[index].timer = CCActEff.durations[CCPUB.Random(5)];
                        actEff.effects[index].playAct.velX = CCActEff.scaleFactors[CCPUB.Random(5)];
                        actEff.effects[index].playAct.velY = CCActEff.yOffsets[CCPUB.Random(5)];
                        actEff.effects[index].playAct.accY = CCActEff.speeds[CCPUB.Random(5)];

                        if (CCPUB.Random(2) == 1) {
                            actEff.effects[index].playAct.velX = -actEff.effects[index].playAct.velX;
                        }
                    }
                }
                break;

                case 4: {
                    CCMedia.PlaySound(12);
                    // Here the message x is the board row and y the column. The column gives the
                    // centre X and the row the centre Y, and the jewel at board[x][y] is stored on
                    // the effect.
                    int targetX = CCMaze.getCell_CX(y);
                    int targetY = CCMaze.getCell_CY(x);
                    int index = actEff.spawn(kind, targetX, targetY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_14);
                        actEff.effects[index].jewel = CCMaze.board[x][y];
                    }
                }
                break;

                case 5: {
                    CCMedia.PlaySound(7);
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_15);
                        // Kinds 5 and 6 differ only in frame table. Both raise the layer by two
                        // over what spawn set and keep the message x and y as the effect's range.
                        actEff.effects[index].playAct.layer += 2;
                        actEff.effects[index].rangeStart = x;
                        actEff.effects[index].rangeEnd = y;
                    }
                }
                break;

                case 6: {
                    CCMedia.PlaySound(7);
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_16);
                        actEff.effects[index].playAct.layer += 2;
                        actEff.effects[index].rangeStart = x;
                        actEff.effects[index].rangeEnd = y;
                    }
                }
                break;

                case 7: {
                    CCMedia.PlaySound(1);
                    // setSceneDash is called before spawning, so it takes effect even when no slot
                    // is free.
                    CCPUB.setSceneDash();
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_17);
                    }
                }
                break;

                case 8: {
                    // Both checks must pass, otherwise the message is dropped with no score and no
                    // effect.
                    if (CCGame.gameState == 5 && CCMaze.board[x][y] != null) {
                        int jewelType = CCMaze.board[x][y].type;
                        // Score is combo times five, for example combo 3 gives 15, and it is
                        // added to stepCount before spawning, so it counts even when no effect
                        // slot is free.
                        int score = CCMaze.board[x][y].combo * 5;
                        int targetY = CCMaze.getCell_CY(x);
                        int targetX = CCMaze.getCell_CX(y);
                        CCMaze.stepCount += score;
                        // The effect sits at (centre X of column y, centre Y of row x).
                        int index = actEff.spawn(kind, targetX, targetY);

                        if (index != -1) {
                            actEff.effects[index].playAct.setFrames(CCActTBL.SETS_18);
                            // The effect carries the jewel type in rangeStart and the awarded
                            // score in rangeEnd.
                            actEff.effects[index].rangeStart = jewelType;
                            actEff.effects[index].rangeEnd = score;
                        }
                    }
                }
                break;

                case 9: {
                    CCMedia.PlaySound(0);
                    int targetY = CCMaze.getCell_CY(x);
                    int targetX = CCMaze.getCell_CX(y);
                    int index = actEff.spawn(kind, targetX, targetY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_19);
                        actEff.effects[index].playAct.layer++;
                    }
                }
                // falls through to case 10
                case 10: {
                    // For kind 9 this block runs as well, so a kind 9 message yields two effects
                    // at the same cell, both spawned with kind 9: the first one layer above the
                    // default and this one a layer below. A kind 10 message yields only this one.
                    int targetY = CCMaze.getCell_CY(x);
                    int targetX = CCMaze.getCell_CX(y);
                    int index = actEff.spawn(kind, targetX, targetY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_20);
                        actEff.effects[index].playAct.layer--;
                    }
                }
                break;

                case 11: {
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_21);
                        actEff.effects[index].playAct.layer += 2;
                    }
                }
                break;

                case 17: {
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_22);
                        // The angle points from the spawned position toward (240, 700), and each
                        // axis of an 8-long step is truncated to int. For example, an effect at
                        // (240, 300) gives atan2(400, 0) = pi/2, so velX is 0 and velY is 8.
                        double angle = Math.atan2(700.0f - actEff.effects[index].playAct.y, 240.0f - actEff.effects[index].playAct.x);
                        actEff.effects[index].playAct.velX = (int) (Math.cos(angle) * 8.0);
                        actEff.effects[index].playAct.velY = (int) (Math.sin(angle) * 8.0);
                    }
                }
                break;

                case 18: {
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        // The message time selects the jewel table. setIndex(7) then picks its
                        // eighth sequence, so that table must hold at least eight; it runs after
                        // setFrames, which had applied the default index.
                        actEff.effects[index].playAct.setFrames(CCJewels.getJewelsTBL(timer));
                        actEff.effects[index].rangeStart = x;
                        actEff.effects[index].playAct.setIndex(7);
                        actEff.effects[index].playAct.velX = 1.5f;
                        actEff.effects[index].playAct.velY = -10.0f;
                        // velY starts at -10, and accY of 0.5 is added to it on each update, so
                        // the vertical motion slows and then reverses.
                        actEff.effects[index].playAct.accY = 0.5f;
                        actEff.effects[index].playAct.layer++;

                        // A coin flip mirrors the sideways drift to -1.5.
                        if (CCPUB.Random(2) == 1) {
                            actEff.effects[index].playAct.velX = -1.5f;
                        }
                    }
                }
                break;

                case 19: {
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        // Here the message x, not the time field, selects the jewel table, and
                        // sequence 6 of it is shown.
                        actEff.effects[index].playAct.setFrames(CCJewels.getJewelsTBL(x));
                        actEff.effects[index].playAct.setIndex(6);
                    }
                }
                break;

                case 22: {
                    CCMedia.PlaySound(14);
                    // Fixed spawn point (240, 400) with a starting scale of ten; the message x and
                    // y travel along as the range.
                    int index = actEff.spawn(kind, 240, 400);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_31);
                        actEff.effects[index].rangeStart = x;
                        actEff.effects[index].rangeEnd = y;
                        actEff.effects[index].playAct.scaleX = 10.0f;
                        actEff.effects[index].playAct.scaleY = 10.0f;
                        actEff.effects[index].playAct.layer += 2;
                    }
                }
                break;

                case 23: {
                    CCMedia.PlaySound(15);
                    int targetX = CCMaze.getCell_CX(x);
                    int targetY = CCMaze.getCell_CY(y);
                    int index = actEff.spawn(kind, targetX, targetY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_32);
                        actEff.effects[index].playAct.layer += 2;
                    }
                }
                break;

                case 24: {
                    if (CCGame.gameState == 5) {
                        // Adds 25 per unit of x before spawning; for example, x = 4 adds 100. This
                        // happens only while gameState is 5.
                        CCMaze.stepCount += x * 25;
                        CCMedia.PlaySound(4);
                        int index = actEff.spawn(kind, 240, 400);

                        if (index != -1) {
                            actEff.effects[index].playAct.setFrames(CCActTBL.SETS_33);
                            actEff.effects[index].playAct.layer += 2;
                            actEff.effects[index].rangeStart = x;
                        }
                    }
                }
                break;

                case 31: {
                    // active is set first, so while it stays set any later kind 31 message is
                    // ignored and SetToSmall runs only once per activation.
                    if (CCGame.gameState == 5 && !CCExec_NoMove.active) {
                        CCExec_NoMove.active = true;
                        CCExec_NoMove.SetToSmall();
                        CCMedia.PlaySound(13);
                        int index = actEff.spawn(kind, 240, 400);

                        if (index != -1) {
                            actEff.effects[index].playAct.setFrames(CCActTBL.SETS_23);
                            actEff.effects[index].playAct.layer++;
                            actEff.effects[index].rangeStart = x;
                        }
                    }
                }
                break;

                case 51: {
                    CCMedia.PlaySound(11);
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_24);
                        actEff.effects[index].rangeStart = x;
                        randomizeMotion(actEff.effects[index]);
                    }

                    // An x of 1 adds a second effect of the same kind whose rangeStart is 0
                    // instead of 1, each with its own random motion.
                    if (x == 1) {
                        index = actEff.spawn(kind, centerX, centerY);

                        if (index != -1) {
                            actEff.effects[index].playAct.setFrames(CCActTBL.SETS_24);
                            actEff.effects[index].rangeStart = 0;
                            randomizeMotion(actEff.effects[index]);
                        }
                    }
                }
                break;

                case 52: {
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_25);
                    }
                }
                break;

                case 53: {
                    CCMedia.PlaySound(10);
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_26);
                    }

                    // The loop counts down from Random(3) to 0 inclusive, so it spawns one more
                    // piece than the picked value; for example, 2 gives three kind 54 pieces.
                    // These pieces spawn even when the main effect found no slot.
                    for (int i = CCPUB.Random(3); i >= 0; i--) {
                        int effectIndex = actEff.spawn(54, centerX, centerY);

                        if (effectIndex != -1) {
                            actEff.effects[effectIndex].playAct.setFrames(CCActTBL.SETS_27);
                            actEff.effects[effectIndex].rangeStart = CCPUB.Random(5);
                            randomizeMotion(actEff.effects[effectIndex]);
                        }
                    }
                }
                break;

                case 55: {
                    CCMedia.PlaySound(16);
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_28);
                    }
                }
                break;

                case 56: {
                    CCMedia.PlaySound(16);
                    int index = actEff.spawn(kind, centerX, centerY);

                    if (index != -1) {
                        actEff.effects[index].playAct.setFrames(CCActTBL.SETS_29);
                    }

                    // Same pattern as kind 53: one or more kind 57 pieces, each with rangeStart
                    // from Random(4) and its own random motion.
                    for (int i = CCPUB.Random(3); i >= 0; i--) {
                        int effectIndex = actEff.spawn(57, centerX, centerY);

                        if (effectIndex != -1) {
                            actEff.effects[effectIndex].playAct.setFrames(CCActTBL.SETS_30);
                            actEff.effects[effectIndex].rangeStart = CCPUB.Random(4);
                            randomizeMotion(actEff.effects[effectIndex]);
                        }
                    }
                }
                break;
            }
        }

        // Clearing after the loop drops every message, including those added during the loop, so
        // none is handled again on the next pass.
        CCGameRenderer.messages.clear();
    }
}
