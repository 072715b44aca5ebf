package com.mingle.d;

/**
 * Stand-in for the bottom-sheet picker's dim setting (the picker library is not served): whether
 * the screen behind the sheet is dimmed.
 */
public class k {
    final boolean dim;

    public k(boolean dim) {
        this.dim = dim;
    }
}
