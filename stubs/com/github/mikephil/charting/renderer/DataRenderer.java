// Stand-in for MPAndroidChart's DataRenderer (library not served here): base of the classes that draw a chart's data and its selection.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;

import chart.geometry.ViewPortHandler;

/** Draws the data of a chart and the selected values. */
public abstract class DataRenderer {

    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint;
    protected final Paint mHighlightPaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    /** Prepares per-data-set buffers; called whenever the data changes. */
    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    /**
     * Subclasses need not draw values or extras here, though the library also declares drawValues
     * and drawExtras abstract.
     */
    public abstract void drawHighlighted(Canvas c, Highlight[] indices);
}
