package com.mingle.sweetpick;

/**
 * Stand-in for the SweetSheet picker's background effect (the picker library is not served): how
 * far the screen behind the sheet is dimmed, from 0 to 1.
 */
public class DimEffect {
    final float value;

    public DimEffect(float value) {
        this.value = value;
    }
}
