package com.mingle.sweetpick;

/**
 * Stand-in for the SweetSheet picker's list delegate (the picker library is not served): the sheet
 * here is always a plain list, which cannot be dragged.
 */
public class RecyclerViewDelegate {
    public RecyclerViewDelegate(boolean dragEnable) {
    }
}
