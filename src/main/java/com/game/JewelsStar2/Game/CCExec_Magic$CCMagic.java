package com.game.JewelsStar2.Game;

public class CCExec_Magic$CCMagic
{
    public int colorIndex;
    public int timer;
    public int multiplier;
    public boolean ready;

    public CCExec_Magic$CCMagic()
    {
        reset();
    }

    public void reset()
    {
        // -1 means no colour assigned; the mask helpers ignore it.
        colorIndex = -1;
        timer = 0;
        multiplier = 1;
        ready = false;
    }
}
