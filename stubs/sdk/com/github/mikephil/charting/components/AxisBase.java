package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's axis settings (the library is not served).
 */
public class AxisBase {
    public boolean enabled = true;
    public boolean drawLabels = true;
    /**
     * Only kept: this stub draws no grid lines, unlike the library.
     */
    public boolean drawGridLines = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }
}
