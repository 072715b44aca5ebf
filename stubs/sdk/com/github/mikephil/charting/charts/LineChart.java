/*
 * Unlike MPAndroidChart's chart, this view draws no y axis, grid lines or legend, so the axis and
 * legend settings it hands out change nothing on screen, and it has no touch, zoom or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's line chart (the library is not served): a plain view that keeps
 * its data and draws the line through its points, each with its formatted value, and the x labels.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description = "";

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty data leaves a blank view here, where the library writes a no-data message.
        if (data == null || data.set.entries.isEmpty()) return;
        List<Entry> entries = data.set.entries;
        float density = getResources().getDisplayMetrics().density;
        float textSize = data.valueTextSize * density;
        float pad = textSize * 2;
        viewPort.width = getWidth() - 2 * pad;
        viewPort.height = getHeight() - 2 * pad;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        float range = max == min ? 1 : max - min;
        int count = Math.max(1, data.xVals.size() - 1);
        float[] xs = new float[entries.size()], ys = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            xs[i] = pad + viewPort.width * e.getXIndex() / count;
            ys[i] = pad + viewPort.height * (1 - (e.getVal() - min) / range);
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(data.set.color);
        paint.setStrokeWidth(data.set.lineWidth * density);
        for (int i = 1; i < xs.length; i++) canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
        for (int i = 0; i < xs.length; i++) {
            paint.setColor(data.set.circleColor);
            canvas.drawCircle(xs[i], ys[i], data.set.circleRadius * density, paint);
            paint.setColor(0xffffffff);
            canvas.drawCircle(xs[i], ys[i], data.set.circleHoleRadius * density, paint);
            paint.setColor(0xff333333);
            Entry e = entries.get(i);
            String value = data.formatter == null ? String.valueOf(e.getVal())
                    : data.formatter.getFormattedValue(e.getVal(), e, 0, viewPort);
            canvas.drawText(value, xs[i], ys[i] - textSize / 2, paint);
        }
        if (xAxis.enabled && xAxis.drawLabels) {
            float y = xAxis.position == XAxis.XAxisPosition.BOTTOM ? getHeight() - textSize / 2 : textSize;
            for (int i = 0; i < data.xVals.size(); i++) {
                canvas.drawText(data.xVals.get(i), pad + viewPort.width * i / count, y, paint);
            }
        }
        // The description goes at top centre here, where the library puts it at bottom right.
        if (!description.isEmpty()) canvas.drawText(description, getWidth() / 2f, textSize, paint);
    }
}
