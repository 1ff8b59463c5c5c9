/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.game.JewelsStar2.Scene;

class Placeholder
{
}
