package com.game.JewelsStar2;

public final class BuildConfig {
}
