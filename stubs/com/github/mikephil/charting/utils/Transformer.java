// Stand-in for MPAndroidChart's Transformer (library not served here): maps chart values to pixels inside the chart's content area.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

import chart.geometry.ViewPortHandler;

/**
 * Values go through the value matrix (range to content size), the view port's touch matrix (zoom
 * and pan), then the offset matrix (content position in the view).
 */
public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixOffset = new Matrix();
    private final Matrix mPixelToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Spans [xChartMin, xChartMin + deltaX] across the content width and [yChartMin, yChartMin + deltaY] up its height. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // A zero range counts as a range of 1 here, whereas the library sets that axis' scale to 0
        // when the division gives infinity.
        float scaleX = mViewPortHandler.getContentWidth() / (deltaX == 0f ? 1f : deltaX);
        float scaleY = mViewPortHandler.contentRect.height() / (deltaY == 0f ? 1f : deltaY);
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    /** Moves the origin to the content area's bottom left; inverted axes grow downwards from its top. */
    public void prepareMatrixOffset(boolean inverted) {
        mMatrixOffset.reset();
        RectF content = mViewPortHandler.contentRect;
        if (!inverted) {
            mMatrixOffset.postTranslate(content.left, content.bottom);
        } else {
            mMatrixOffset.setTranslate(content.left, content.top);
            mMatrixOffset.postScale(1f, -1f);
        }
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.touchMatrix.mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    public void rectValueToPixel(RectF r) {
        mMatrixValueToPx.mapRect(r);
        mViewPortHandler.touchMatrix.mapRect(r);
        mMatrixOffset.mapRect(r);
    }

    /** Like {@link #rectValueToPixel}, with the heights scaled by the animation phase first. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        rectValueToPixel(r);
    }

    /**
     * Returns a point of floats here and in getValuesByTouchPoint, where the library returns an
     * MPPointD of doubles.
     */
    public MPPointF getPixelForValues(float x, float y) {
        float[] pts = new float[]{x, y};
        pointValuesToPixel(pts);
        return MPPointF.getInstance(pts[0], pts[1]);
    }

    /** The chart values at a touch point. */
    public MPPointF getValuesByTouchPoint(float x, float y) {
        Matrix toPixel = new Matrix(mMatrixValueToPx);
        toPixel.postConcat(mViewPortHandler.touchMatrix);
        toPixel.postConcat(mMatrixOffset);
        toPixel.invert(mPixelToValue);
        float[] pts = new float[]{x, y};
        mPixelToValue.mapPoints(pts);
        return MPPointF.getInstance(pts[0], pts[1]);
    }
}
