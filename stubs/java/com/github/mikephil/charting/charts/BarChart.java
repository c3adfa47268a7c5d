// Stands in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (not served here):
// draws its entries plainly on a Canvas (bars, axis labels through the axes' formatters, grid,
// legend, description), grows the bars with animateY, and on a tap highlights the bar under the
// finger and draws the marker over it.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float dp;
    private MarkerView marker;
    private BarData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawValueAboveBar = true;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private boolean fitBars;
    private float phaseY = 1f;
    private float xMin, xMax, yMin, yMax;
    private Highlight highlight;
    private BarEntry highlighted;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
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

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    /** This plain chart never zooms, so there is no pinch zoom to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    /** Grows the bars from the base line to their values over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Recomputes the axis ranges from the data; call after the data changed. */
    public void notifyDataSetChanged() {
        highlight = null;
        highlighted = null;
        if (data == null || data.getEntryCount() == 0) return;
        float half = fitBars ? data.getBarWidth() / 2f : 0f;
        xMin = data.getXMin() - half;
        xMax = data.getXMax() + half;
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        boolean customMin = !Float.isNaN(axisLeft.getAxisMinimum());
        float min = customMin ? axisLeft.getAxisMinimum() : data.getYMin();
        float max = data.getYMax();
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = min + 1f;
            range = 1f;
        }
        yMin = customMin ? min : min - range / 10f;
        yMax = max + range / 100f * axisLeft.getSpaceTop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Here, data with no entries also shows the no-data text; in MPAndroidChart the chart
        // shows that text only when its data is null.
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float textHeight = paint.getFontSpacing();
        List<Float> yLabels = yLabelValues();
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = getPaddingLeft() + 4 * dp + axisWidth(axisLeft, yLabels);
        float right = getWidth() - getPaddingRight() - 4 * dp - axisWidth(axisRight, yLabels);
        float top = getPaddingTop() + 4 * dp + textHeight
                + (xAxis.isEnabled() && !xBottom ? textHeight : 0f);
        float bottom = getHeight() - getPaddingBottom() - 4 * dp
                - (xAxis.isEnabled() && xBottom ? textHeight + 4 * dp : 0f)
                - (legend.isEnabled() ? textHeight + 4 * dp : 0f);
        content.set(left, top, right, bottom);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, yLabels, true);
        drawYAxis(canvas, axisRight, yLabels, false);
        drawXAxis(canvas, xBottom);
        drawBars(canvas);
        drawLegendAndDescription(canvas);

        if (marker != null && highlighted != null) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, px(highlighted.getX()), py(barTop(highlighted)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        // Each finger lift highlights, even after the finger has moved, and drags do nothing else;
        // MPAndroidChart's chart pans and zooms on drags and highlights on a single tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightAt(event.getX());
            performClick();
        }
        return true;
    }

    private void highlightAt(float touchX) {
        float x = xMin + (touchX - content.left) / content.width() * (xMax - xMin);
        BarEntry found = null;
        int foundSet = -1;
        List<BarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (BarEntry e : sets.get(i).getValues()) {
                float distance = Math.abs(e.getX() - x);
                if (distance <= data.getBarWidth() / 2f
                        && (found == null || distance < Math.abs(found.getX() - x))) {
                    found = e;
                    foundSet = i;
                }
            }
        }
        if (found == null || found == highlighted) {
            highlight = null;
            highlighted = null;
        } else {
            highlight = new Highlight(found.getX(), found.getY(), foundSet);
            highlighted = found;
        }
        invalidate();
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float base() {
        return Math.max(yMin, Math.min(0f, yMax));
    }

    private float barTop(BarEntry e) {
        return base() + (e.getY() - base()) * phaseY;
    }

    /** Label values one "nice" interval (1, 2 or 5 times a power of ten) apart. */
    private List<Float> yLabelValues() {
        List<Float> values = new ArrayList<>();
        double raw = (yMax - yMin) / Math.max(axisLeft.getLabelCount(), 2);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double interval = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
        interval = Math.max(interval, axisLeft.getGranularity());
        for (double v = Math.ceil(yMin / interval) * interval; v <= yMax; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    private float axisWidth(YAxis axis, List<Float> values) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        float width = 0f;
        for (float v : values) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return width + 4 * dp;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> values, boolean leftSide) {
        if (!axis.isEnabled()) return;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float edge = leftSide ? content.left : content.right;
        float labelX = leftSide == outside ? edge - 4 * dp : edge + 4 * dp;
        paint.setTextAlign(leftSide == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : values) {
            float y = py(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), labelX,
                    y + paint.getTextSize() / 3f, paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(edge, content.top, edge, content.bottom, paint);
    }

    private void drawXAxis(Canvas canvas, boolean bottomSide) {
        if (!xAxis.isEnabled()) return;
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float first = (float) Math.ceil(xMin / step) * step + 0f;
        int count = (int) Math.floor((xMax - first) / step) + 1;
        if (count > xAxis.getLabelCount()) {
            step *= (float) Math.ceil(count / (double) xAxis.getLabelCount());
        }
        float edge = bottomSide ? content.bottom : content.top;
        float labelY = bottomSide ? edge + 4 * dp + paint.getTextSize() : edge - 4 * dp;
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = first; x <= xMax; x += step) {
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px(x), content.top, px(x), content.bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px(x), labelY, paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, edge, content.right, edge, paint);
    }

    private void drawBars(Canvas canvas) {
        float halfWidth = data.getBarWidth() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        int saved = canvas.save();
        canvas.clipRect(content.left, 0, content.right, content.bottom);
        for (BarDataSet set : data.getDataSets()) {
            ValueFormatter formatter = set.getValueFormatter();
            for (BarEntry e : set.getValues()) {
                float top = py(barTop(e));
                float basePx = py(base());
                RectF bar = new RectF(px(e.getX() - halfWidth), Math.min(top, basePx),
                        px(e.getX() + halfWidth), Math.max(top, basePx));
                paint.setColor(set.getColor());
                canvas.drawRect(bar, paint);
                if (e == highlighted) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(bar, paint);
                    paint.setAlpha(255);
                }
                if (set.isDrawValuesEnabled()) {
                    String label = formatter != null ? formatter.getBarLabel(e)
                            : String.valueOf(e.getY());
                    float labelY = drawValueAboveBar ? bar.top - 4 * dp
                            : bar.top + 4 * dp + paint.getTextSize();
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(label, bar.centerX(), labelY, paint);
                }
            }
        }
        canvas.restoreToCount(saved);
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float baseline = getHeight() - getPaddingBottom() - 4 * dp;
        if (legend.isEnabled()) {
            float x = content.left;
            float box = paint.getTextSize();
            paint.setTextAlign(Paint.Align.LEFT);
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, paint);
                x += box + 4 * dp;
                paint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, baseline, paint);
                x += paint.measureText(label) + 8 * dp;
            }
        }
        if (description.isEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 4 * dp, baseline, paint);
        }
    }
}
