// Stand-in for MPAndroidChart's BarDataSet (library not served here): a list of bars and how they are coloured.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** Bars drawn against the left axis, in one colour unless more are given. */
public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private final List<Integer> gradientColors = new ArrayList<>();
    private int barShadowColor = Color.rgb(215, 215, 215);
    private int barBorderColor = Color.BLACK;
    private float barBorderWidth = 0f;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private int highLightAlpha = 120;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries) {
        this(entries, "");
    }

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getEntryIndex(BarEntry entry) {
        return entries.indexOf(entry);
    }

    @Override
    public BarEntry getEntryForXValue(float xValue, float closestToY) {
        // Unlike the library, closestToY is ignored and the entries are scanned in order instead
        // of binary-searched, so among entries equally near xValue the first one wins; the library
        // uses closestToY to choose among entries at the same x.
        BarEntry closest = null;
        for (BarEntry e : entries) {
            if (closest == null || Math.abs(e.getX() - xValue) < Math.abs(closest.getX() - xValue)) {
                closest = e;
            }
        }
        return closest;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        // Always LEFT here; the library's data set also defaults to LEFT but can be switched with
        // setAxisDependency.
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Replaces the colours with this single one. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    @Override
    public int getGradientColor() {
        return gradientColors.isEmpty() ? getColor() : gradientColors.get(0);
    }

    @Override
    public List<Integer> getGradientColors() {
        return gradientColors;
    }

    @Override
    public int getBarShadowColor() {
        return barShadowColor;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    @Override
    public int getBarBorderColor() {
        return barBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    @Override
    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public float getXMin() {
        // Rescanned on every call and 0 for an empty list, whereas the library computes these once
        // in calcMinMax and leaves them at ±Float.MAX_VALUE for an empty set.
        float min = Float.MAX_VALUE;
        for (BarEntry e : entries) min = Math.min(min, e.getX());
        return entries.isEmpty() ? 0f : min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : entries) max = Math.max(max, e.getX());
        return entries.isEmpty() ? 0f : max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry e : entries) min = Math.min(min, e.getY());
        return entries.isEmpty() ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : entries) max = Math.max(max, e.getY());
        return entries.isEmpty() ? 0f : max;
    }
}
