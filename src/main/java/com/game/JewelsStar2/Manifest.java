/*
 * Declares an empty nested permission class with no constants.
 */
package com.game.JewelsStar2;

public final class Manifest {
   public static final class permission {
   }
}
