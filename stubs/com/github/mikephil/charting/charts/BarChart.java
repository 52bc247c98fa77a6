// Stand-in for a bar-chart library's BarChart (library not served): a view that draws stacked bars, axes and a legend, and reports the touched bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Unlike the library's chart, only the first data set is drawn, and the description, the right
 * axis and the value labels on bars are never drawn.
 */
public class BarChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float[] extraOffsets = new float[4];
    private BarData data;
    private OnChartValueSelectedListener listener;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleEnabled = true;
    private int highlighted = -1;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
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

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    /** Kept for the callers; this chart never zooms. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // Stored but never read, as this stub has no pinch scaling, unlike the library.
        scaleEnabled = enabled;
    }

    /** Extra room around the chart, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left * density;
        extraOffsets[1] = top * density;
        extraOffsets[2] = right * density;
        extraOffsets[3] = bottom * density;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    // Plot area in pixels: [left, top, right, bottom].
    private float[] plotArea() {
        float legendHeight = legend.isEnabled() && !legend.getEntries().isEmpty() ? legend.getTextSize() * density * 2f : 0f;
        float labelHeight = xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() * density * 2f : 0f;
        return new float[] {
            getPaddingLeft() + extraOffsets[0],
            getPaddingTop() + extraOffsets[1],
            getWidth() - getPaddingRight() - extraOffsets[2],
            getHeight() - getPaddingBottom() - extraOffsets[3] - legendHeight - labelHeight
        };
    }

    private BarDataSet firstSet() {
        return data == null || data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
    }

    private float maxValue() {
        float max = 0f;
        BarDataSet set = firstSet();
        if (set != null) {
            for (BarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.getY());
            }
        }
        float min = Float.isNaN(axisLeft.getAxisMinimum()) ? 0f : axisLeft.getAxisMinimum();
        float top = max * (1f + axisLeft.getSpaceTop());
        return top > min ? top : min + 1f;
    }

    private float slotWidth(float[] area) {
        BarDataSet set = firstSet();
        int count = set == null ? 0 : set.getEntries().size();
        return count == 0 ? 0f : (area[2] - area[0]) / count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarDataSet set = firstSet();
        if (set == null) {
            return;
        }
        float[] area = plotArea();
        float min = Float.isNaN(axisLeft.getAxisMinimum()) ? 0f : axisLeft.getAxisMinimum();
        float max = maxValue();
        float scale = (area[3] - area[1]) / (max - min);
        paint.setStyle(Paint.Style.FILL);

        if (axisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(axisLeft.getAxisLineWidth() * density);
            int lines = axisLeft.getLabelCount();
            for (int i = 0; i < lines; i++) {
                float y = area[3] - (area[3] - area[1]) * i / (lines - 1);
                canvas.drawLine(area[0], y, area[2], y, paint);
            }
        }

        float slot = slotWidth(area);
        float barWidth = slot * data.getBarWidth();
        for (int i = 0; i < set.getEntries().size(); i++) {
            BarEntry entry = set.getEntries().get(i);
            float left = area[0] + slot * i + (slot - barWidth) / 2f;
            float bottom = area[3];
            float[] parts = entry.getYVals();
            for (int part = 0; part < parts.length; part++) {
                float top = bottom - parts[part] * scale;
                paint.setColor(set.getColor(part));
                // Unlike the library, which draws a highlight over the chosen bar, this stub dims
                // every other bar to alpha 160.
                paint.setAlpha(highlighted == -1 || highlighted == i ? 255 : 160);
                canvas.drawRect(left, top, left + barWidth, bottom, paint);
                bottom = top;
            }
        }
        paint.setAlpha(255);

        if (axisLeft.isDrawZeroLineEnabled()) {
            paint.setColor(axisLeft.getZeroLineColor());
            paint.setStrokeWidth(axisLeft.getZeroLineWidth() * density);
            float y = area[3] - (0f - min) * scale;
            canvas.drawLine(area[0], y, area[2], y, paint);
        }

        // Labels always go below the plot, whatever XAxis.getPosition() says, while the library
        // honours the position.
        float y = area[3];
        if (xAxis.isDrawLabelsEnabled() && xAxis.getValueFormatter() != null) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * density);
            paint.setTextAlign(Paint.Align.CENTER);
            int count = set.getEntries().size();
            int step = Math.max(1, (int) Math.ceil(count / (float) xAxis.getLabelCount()));
            for (int i = 0; i < count; i += step) {
                float x = area[0] + slot * i + slot / 2f;
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i), x, y + xAxis.getTextSize() * density * 1.5f, paint);
            }
            y += xAxis.getTextSize() * density * 2f;
        }

        if (legend.isEnabled() && !legend.getEntries().isEmpty()) {
            drawLegend(canvas, area, y);
        }
    }

    private void drawLegend(Canvas canvas, float[] area, float top) {
        float textSize = legend.getTextSize() * density;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        float gap = textSize / 2f;
        float total = 0f;
        for (LegendEntry entry : legend.getEntries()) {
            total += entry.formSize * density + gap + paint.measureText(entry.label == null ? "" : entry.label) + textSize;
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (area[0] + area[2] - total) / 2f;
                break;
            case RIGHT:
                x = area[2] - total;
                break;
            default:
                x = area[0];
        }
        float baseline = top + textSize * 1.4f;
        for (LegendEntry entry : legend.getEntries()) {
            float size = entry.formSize * density;
            if (entry.form != Legend.LegendForm.NONE && entry.form != Legend.LegendForm.EMPTY) {
                paint.setColor(entry.formColor);
                canvas.drawRect(x, baseline - textSize / 2f - size / 2f, x + size, baseline - textSize / 2f + size / 2f, paint);
            }
            x += size + gap;
            paint.setColor(legend.getTextColor());
            String label = entry.label == null ? "" : entry.label;
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + textSize;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        BarDataSet set = firstSet();
        if (set == null || listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        float[] area = plotArea();
        float slot = slotWidth(area);
        int index = slot == 0f ? -1 : (int) ((event.getX() - area[0]) / slot);
        if (index < 0 || index >= set.getEntries().size() || index == highlighted) {
            highlighted = -1;
            invalidate();
            listener.onNothingSelected();
            return true;
        }
        highlighted = index;
        invalidate();
        BarEntry entry = set.getEntries().get(index);
        float min = Float.isNaN(axisLeft.getAxisMinimum()) ? 0f : axisLeft.getAxisMinimum();
        float scale = (area[3] - area[1]) / (maxValue() - min);
        float xPx = area[0] + slot * index + slot / 2f;
        float yPx = area[3] - (entry.getY() - min) * scale;
        listener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY(), xPx, yPx));
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
