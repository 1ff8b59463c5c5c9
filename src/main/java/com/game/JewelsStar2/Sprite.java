/*
 * Declares an empty final class with no fields or methods.
 */
package com.game.JewelsStar2;

public final class Sprite {
}
