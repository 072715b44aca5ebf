package com.mingle.b;

/**
 * Stand-in for the bottom-sheet picker's menu entry (the picker library is not served): b is the
 * text colour, c the title.
 */
public class a_2 {
    public int b;
    public CharSequence c;
}
