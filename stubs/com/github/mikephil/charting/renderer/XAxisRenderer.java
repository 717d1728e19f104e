// Stand-in for MPAndroidChart's XAxisRenderer (library not served here): draws the x axis line and its labels under the chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import chart.geometry.ViewPortHandler;

/** Labels at the axis' label values, centred under their x. */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint;
    protected final Paint mAxisLinePaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        // Every position but TOP draws the line at the bottom edge, while the library also draws
        // the top line for its TOP_INSIDE and BOTH_SIDED positions.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mViewPortHandler.contentRect.top : mViewPortHandler.contentRect.bottom;
        c.drawLine(mViewPortHandler.contentRect.left, y, mViewPortHandler.contentRect.right, y, mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // The gap is a fixed 4 dp here, where the library takes it from the axis' y offset
        // setting.
        float offset = Utils.convertDpToPixel(4f);
        MPPointF anchor;
        float y;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            y = mViewPortHandler.contentRect.top - offset;
            anchor = MPPointF.getInstance(0.5f, 1f);
        } else {
            y = mViewPortHandler.contentRect.bottom + offset;
            anchor = MPPointF.getInstance(0.5f, 0f);
        }
        float[] values = mXAxis.getLabelValues();
        float[] positions = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            positions[i * 2] = values[i];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < values.length; i++) {
            float x = positions[i * 2];
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(values[i]);
            // Labels are never rotated here, whereas the library passes the axis' label rotation
            // angle.
            drawLabel(c, label, x, y, anchor, 0f);
        }
    }

    /** Draws one label; [anchor] gives the fraction of the text's width and height placed before (x, y). */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.Align align = mAxisLabelPaint.getTextAlign();
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        float width = mAxisLabelPaint.measureText(formattedLabel);
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float drawX = x - width * anchor.x;
        float drawY = y - lineHeight * anchor.y - metrics.ascent;
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(formattedLabel, drawX, drawY, mAxisLabelPaint);
        c.restore();
        mAxisLabelPaint.setTextAlign(align);
    }
}
