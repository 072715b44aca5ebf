package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data set (the library is not served): its points and how the
 * line is drawn.
 */
public class LineDataSet {
    public final List<Entry> entries;
    public final String label;
    public int color = 0xff000000;
    public float lineWidth = 1;
    public float circleRadius = 3;
    public float circleHoleRadius = 1;
    public int circleColor = 0xff000000;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }
}
