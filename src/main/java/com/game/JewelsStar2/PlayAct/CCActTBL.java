/*
 * Holds constant animation data as int arrays. Each sequence starts with a frame duration followed
 * by sprite ids, and each set is an array of sequences. CCPlayAct.setFrames stores a set by
 * reference and setIndex picks a sequence from it by position, so writing into any array here
 * changes every effect using it. CCActMsg hands SETS_11 to SETS_33 to effects according to message
 * kind.
 */
package com.game.JewelsStar2.PlayAct;

public class CCActTBL {
    /**
     * SETS_1 to SETS_7 share one layout: a single-frame sequence of duration 2 fills every slot
     * except index 6, which holds a fourteen-frame sequence of duration 3. So setIndex(6) switches
     * to the longer animation and any other index shows one still sprite.
     */
    public static final int[] SEQ_1 = new int[]{2, 23};
    public static final int[] SEQ_2 = new int[]{3, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50};
    public static final int[][] SETS_1 = new int[][]{SEQ_1, SEQ_1, SEQ_1, SEQ_1, SEQ_1, SEQ_1, SEQ_2, SEQ_1};
    public static final int[] SEQ_3 = new int[]{2, 24};
    public static final int[] SEQ_4 = new int[]{3, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64};
    public static final int[][] SETS_2 = new int[][]{SEQ_3, SEQ_3, SEQ_3, SEQ_3, SEQ_3, SEQ_3, SEQ_4, SEQ_3};
    public static final int[] SEQ_5 = new int[]{2, 25};
    public static final int[] SEQ_6 = new int[]{3, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78};
    public static final int[][] SETS_3 = new int[][]{SEQ_5, SEQ_5, SEQ_5, SEQ_5, SEQ_5, SEQ_5, SEQ_6, SEQ_5};
    public static final int[] SEQ_7 = new int[]{2, 26};
    public static final int[] SEQ_8 = new int[]{3, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92};
    public static final int[][] SETS_4 = new int[][]{SEQ_7, SEQ_7, SEQ_7, SEQ_7, SEQ_7, SEQ_7, SEQ_8, SEQ_7};
    public static final int[] SEQ_9 = new int[]{2, 27};
    public static final int[] SEQ_10 = new int[]{3, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106};
    public static final int[][] SETS_5 = new int[][]{SEQ_9, SEQ_9, SEQ_9, SEQ_9, SEQ_9, SEQ_9, SEQ_10, SEQ_9};
    public static final int[] SEQ_11 = new int[]{2, 28};
    public static final int[] SEQ_12 = new int[]{3, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120};
    public static final int[][] SETS_6 = new int[][]{SEQ_11, SEQ_11, SEQ_11, SEQ_11, SEQ_11, SEQ_11, SEQ_12, SEQ_11};
    public static final int[] SEQ_13 = new int[]{2, 29};
    public static final int[] SEQ_14 = new int[]{3, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134};
    public static final int[][] SETS_7 = new int[][]{SEQ_13, SEQ_13, SEQ_13, SEQ_13, SEQ_13, SEQ_13, SEQ_14, SEQ_13};
    public static final int[] SEQ_15 = new int[]{4, 30, 31, 32, 33, 34, 35, 36};
    /**
     * SETS_8 and SETS_9 put SEQ_4 at index 6, so they share that animation with SETS_2.
     */
    public static final int[][] SETS_8 = new int[][]{SEQ_15, SEQ_15, SEQ_15, SEQ_15, SEQ_15, SEQ_15, SEQ_4, SEQ_15};
    public static final int[] SEQ_16 = new int[]{2, 702};
    public static final int[][] SETS_9 = new int[][]{SEQ_16, SEQ_16, SEQ_16, SEQ_16, SEQ_16, SEQ_16, SEQ_4, SEQ_16};
    public static final int[] SEQ_17 = new int[]{1, -1};
    public static final int[] SEQ_18 = new int[]{1, 198};
    public static final int[] SEQ_19 = new int[]{1, 197};
    public static final int[] SEQ_20 = new int[]{1, 196};
    public static final int[] SEQ_21 = new int[]{1, 195};
    /**
     * Five single-frame sequences, one for each index 0 to 4. With one frame, done is raised every
     * time the timer passes the duration.
     */
    public static final int[][] SETS_10 = new int[][]{SEQ_17, SEQ_18, SEQ_19, SEQ_20, SEQ_21};
    /**
     * SEQ_22 to SEQ_31 sit in no set; ShowAct takes a bare sequence and chooses the frame from the
     * global frame counter. For example, SEQ_22 at frameCount 13 gives 13 / 4 = 3, then 3 % 4 = 3,
     * which selects sprite 278.
     */
    public static final int[] SEQ_22 = new int[]{4, 275, 276, 277, 278};
    public static final int[] SEQ_23 = new int[]{4, 311, 312, 313, 314};
    public static final int[] SEQ_24 = new int[]{6, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144};
    public static final int[] SEQ_25 = new int[]{6, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154};
    public static final int[] SEQ_26 = new int[]{6, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164};
    public static final int[] SEQ_27 = new int[]{6, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174};
    public static final int[] SEQ_28 = new int[]{6, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184};
    public static final int[] SEQ_29 = new int[]{6, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194};
    public static final int[] SEQ_30 = new int[]{6, 682, 683, 684, 685, 686, 687, 688, 689, 690, 691, 692, 693};
    public static final int[] SEQ_31 = new int[]{4, 703, 704, 705, 706, 707, 708, 709, 710, 711, 712, 713, 714, 715, 716, 717};
    /**
     * The repeated id keeps the frame count at two, so done is raised every second step while the
     * sprite stays the same.
     */
    public static final int[] SEQ_32 = new int[]{1, 545, 545};
    public static final int[][] SETS_11 = new int[][]{SEQ_32, SEQ_32};
    /**
     * Eight identical frames with duration 8 hold one sprite for a long cycle before done is
     * raised.
     */
    public static final int[] SEQ_33 = new int[]{8, 408, 408, 408, 408, 408, 408, 408, 408};
    public static final int[][] SETS_12 = new int[][]{SEQ_33, SEQ_33};
    public static final int[] SEQ_34 = new int[]{1, -1};
    /**
     * Each set must have an entry at whatever seqIndex the effect holds when setFrames runs,
     * because setFrames applies the current index again. Sets with two identical entries accept
     * index 0 or 1 and play the same way.
     */
    public static final int[][] SETS_13 = new int[][]{SEQ_34, SEQ_34};
    public static final int[] SEQ_35 = new int[]{3, 259, 260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274};
    public static final int[][] SETS_14 = new int[][]{SEQ_35, SEQ_35};
    public static final int[] SEQ_36 = new int[]{4, -1, -1, -1, -1, -1, -1};
    public static final int[][] SETS_15 = new int[][]{SEQ_36, SEQ_36};
    public static final int[] SEQ_37 = new int[]{4, -1, -1, -1, -1, -1, -1};
    public static final int[][] SETS_16 = new int[][]{SEQ_37, SEQ_37};
    public static final int[] SEQ_38 = new int[]{4, 355, 356, 357, 358, 359, 360, 361, 362, 363, 364, 365, 366, 367, 368};
    public static final int[][] SETS_17 = new int[][]{SEQ_38};
    public static final int[] SEQ_39 = new int[]{4, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Ten frames of duration 4, so done is raised after 40 timer units.
     */
    public static final int[][] SETS_18 = new int[][]{SEQ_39, SEQ_39, SEQ_39};
    public static final int[] SEQ_40 = new int[]{2, 377, 378, 379, 380};
    public static final int[][] SETS_19 = new int[][]{SEQ_40, SEQ_40};
    public static final int[] SEQ_41 = new int[]{3, 369, 370, 371, 372, 373, 374, 375, 376};
    public static final int[][] SETS_20 = new int[][]{SEQ_41};
    public static final int[] SEQ_42 = new int[]{3, -1};
    public static final int[] SEQ_43 = new int[]{3, -1, 587, 588, 589, 590, 591, 592, 593, 594, 595, 596, 597, 598, 599};
    public static final int[] SEQ_44 = new int[]{3, -1};
    /**
     * The entries differ in length: index 0 and 2 have one frame and index 1 has fourteen.
     * setIndex recomputes frameCount, so switching index changes when done fires.
     */
    public static final int[][] SETS_21 = new int[][]{SEQ_42, SEQ_43, SEQ_44};
    public static final int[] SEQ_45 = new int[]{3, 205};
    public static final int[][] SETS_22 = new int[][]{SEQ_45};
    public static final int[] SEQ_46 = new int[]{1, 473};
    public static final int[][] SETS_23 = new int[][]{SEQ_46, SEQ_46, SEQ_46, SEQ_46};
    /**
     * The ids are listed in descending order, so they play from highest to lowest.
     */
    public static final int[] SEQ_47 = new int[]{3, 480, 479, 478, 477};
    public static final int[][] SETS_24 = new int[][]{SEQ_47};
    public static final int[] SEQ_48 = new int[]{3, 481, 482, 483, 484, 485, 486, 487};
    public static final int[][] SETS_25 = new int[][]{SEQ_48};
    public static final int[] SEQ_49 = new int[]{4, 500, 496, 497, 498, 499, 501, 502, 503, 504, 505};
    public static final int[][] SETS_26 = new int[][]{SEQ_49};
    public static final int[] SEQ_50 = new int[]{4, 491, 492, 493, 494, 495};
    public static final int[][] SETS_27 = new int[][]{SEQ_50};
    public static final int[] SEQ_51 = new int[]{3, 509, 510, 511, 512, 513, 514, 515, 516, 517, 518, 519, 520};
    public static final int[][] SETS_28 = new int[][]{SEQ_51};
    public static final int[] SEQ_52 = new int[]{3, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534};
    public static final int[][] SETS_29 = new int[][]{SEQ_52};
    public static final int[] SEQ_53 = new int[]{6, 521, 522, 523, 524};
    public static final int[][] SETS_30 = new int[][]{SEQ_53};
    public static final int[] SEQ_54 = new int[]{1, 702, 702};
    public static final int[][] SETS_31 = new int[][]{SEQ_54, SEQ_54};
    /**
     * Same ids as SEQ_54, but duration 16 instead of 1, so done is raised after 32 timer units
     * instead of 2.
     */
    public static final int[] SEQ_55 = new int[]{16, 702, 702};
    public static final int[][] SETS_32 = new int[][]{SEQ_55, SEQ_55};
    public static final int[] SEQ_56 = new int[]{3, -1};
    public static final int[][] SETS_33 = new int[][]{SEQ_56, SEQ_56, SEQ_56};
}
