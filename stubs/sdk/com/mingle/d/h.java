package com.mingle.d;

/**
 * Stand-in for the bottom-sheet picker's height setting (the picker library is not served): the
 * share of the screen's height the sheet may take.
 */
public class h {
    final float ratio;

    public h(float ratio) {
        this.ratio = ratio;
    }
}
