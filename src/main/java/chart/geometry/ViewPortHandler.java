/*
 * Holds the chart's content rectangle and the zoom/pan touch matrix, and keeps that matrix inside
 * limits. refresh copies a new matrix in, clamps its scale and translation with constrainMatrix
 * against the content rect, optionally invalidates the view, and writes the clamped result back
 * into the caller's matrix. The bounds checks test pixel positions against the content rect with a
 * small tolerance. matrixBuffer is reused for every clamp.
 */
package chart.geometry;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {

    public final Matrix touchMatrix = new Matrix();
    public final RectF contentRect = new RectF();
    public float offsetLeft = 0.0f;
    public float offsetTop = 0.0f;
    public float minScaleY = 1.0f;
    public float maxScaleY = Float.MAX_VALUE;
    public float minScaleX = 1.0f;
    public float maxScaleX = Float.MAX_VALUE;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float transX = 0.0f;
    public float transXMax = 0.0f;
    public float transYMax = 0.0f;
    public final Matrix valueMatrix = new Matrix();
    public final float[] matrixBuffer = new float[9];

    public final float getContentWidth() {
        return contentRect.width();
    }

    public final float getContentBottomOffset() {
        return offsetTop - contentRect.bottom;
    }

    public final boolean isFullyZoomedOutX() {
        // True only when scaleX is at or below minScaleX and minScaleX is at most 1; with
        // minScaleX 2 this never returns true.
        return !(scaleX > minScaleX) && !(minScaleX > 1.0f);
    }

    public final boolean isFullyZoomedOutY() {
        return !(scaleY > minScaleY) && !(minScaleY > 1.0f);
    }

    public final boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public final boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public final boolean isInBoundsLeft(float x) {
        // One-pixel slack: with left 40, x = 39.5 still counts as inside.
        return contentRect.left <= x + 1.0f;
    }

    public final boolean isInBoundsRight(float x) {
        // truncated to two decimals before comparing
        x = ((int) (x * 100.f)) / 100.f;
        return contentRect.right >= x - 1.0f;
    }

    public final boolean isInBoundsTop(float y) {
        return contentRect.top <= y;
    }

    public final boolean isInBoundsBottom(float y) {
        // Truncation to two decimals, then a strict compare with no slack: with bottom 500, y =
        // 500.009 becomes 500.0 and passes, while 500.02 fails.
        y = ((int) (y * 100.f)) / 100.f;
        return contentRect.bottom >= y;
    }

    public final void constrainMatrix(Matrix matrix, RectF touchArea) {
        final float currentTransformY;
        final float currentTransformX;
        final float currentScaleX;
        final float currentScaleY;
        final float[] matrixVals = matrixBuffer;
        matrix.getValues(matrixVals);
        currentTransformX = matrixVals[Matrix.MTRANS_X];
        currentScaleX = matrixVals[Matrix.MSCALE_X];
        currentTransformY = matrixVals[Matrix.MTRANS_Y];
        currentScaleY = matrixVals[Matrix.MSCALE_Y];
        // Each scale is clamped into [min, max]: with minScaleX 1, a pinch down to 0.5 is raised
        // back to 1.
        scaleX = Math.min(Math.max(minScaleX, currentScaleX), maxScaleX);
        scaleY = Math.min(Math.max(minScaleY, currentScaleY), maxScaleY);

        final float touchAreaWidth;
        final float touchAreaHeight;
        // A null area acts as zero size, which with transXMax and transYMax at 0 pins both
        // translations to 0.
        if (touchArea != null) {
            touchAreaWidth = touchArea.width();
            touchAreaHeight = touchArea.height();
        }
        else {
            touchAreaWidth = 0.0f;
            touchAreaHeight = 0.0f;
        }
        final float negativeWidth = -touchAreaWidth;
        // x translation is kept between -(scaleX - 1) * width - transXMax and transXMax; with
        // width 300, scaleX 2 and transXMax 0, the range is [-300, 0], so -400 becomes -300.
        transX = Math.min(Math.max(currentTransformX, (scaleX - 1.0f) * negativeWidth - transXMax), transXMax);
        // y uses the mirror range [-transYMax, (scaleY - 1) * height + transYMax]; with height 200
        // and scaleY 2 it is [0, 200]. Only transX is stored in a field.
        final float transY = Math.max(Math.min(currentTransformY, (scaleY - 1.0f) * touchAreaHeight + transYMax), -transYMax);

        matrixVals[Matrix.MTRANS_X] = transX;
        matrixVals[Matrix.MSCALE_X] = scaleX;
        matrixVals[Matrix.MTRANS_Y] = transY;
        matrixVals[Matrix.MSCALE_Y] = scaleY;
        matrix.setValues(matrixVals);
    }

    public final void refresh(Matrix newMatrix, View chartView, boolean invalidate) {
        touchMatrix.set(newMatrix);
        constrainMatrix(touchMatrix, contentRect);
        if (invalidate) {
            chartView.invalidate();
        }
        // Copying back means the caller's matrix ends up clamped as well, so its next gesture
        // starts from the limited state rather than the raw one.
        newMatrix.set(touchMatrix);
    }
}
