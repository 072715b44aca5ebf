package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's view port (the library is not served): the chart's drawing area.
 */
public class ViewPortHandler {
    public float width;
    public float height;
}
