package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend (the library is not served).
 */
public class Legend extends AxisBase {
}
