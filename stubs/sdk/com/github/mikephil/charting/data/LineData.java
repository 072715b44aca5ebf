package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data (the library is not served): the x labels, one data set,
 * and how values are written.
 */
public class LineData {
    public final List<String> xVals;
    public final LineDataSet set;
    public float valueTextSize = 10;
    public ValueFormatter formatter;

    public LineData(List<String> xVals, LineDataSet set) {
        this.xVals = xVals;
        this.set = set;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }
}
