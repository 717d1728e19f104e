/*
 * Converts between chart values and screen pixels through three matrices applied in a fixed order.
 * offsetMatrix moves and scales values into content size, the ViewPortHandler's touchMatrix adds
 * zoom and pan, and this class's touchMatrix shifts the result to the content area's left and
 * bottom edges. prepareMatrixValue and prepareMatrixOffset must run before mapping, and again when
 * the axis range or content rect changes. All point methods share one two-element buffer, so each
 * result must be read before the next call.
 */
package chart.geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.Serializable;

public class CoordinateTransformer {

    /**
     * Matrix and buffer fields are declared as Object or Serializable and cast at each use; the
     * main constructor gives each one its real type.
     */
    public Object offsetMatrix;
    public Object touchMatrix;
    public Serializable pointBuffer1;
    public Serializable pointBuffer2;
    public Serializable pointBuffer3;
    public Serializable pointBuffer4;
    public Object viewPortHandler;
    public Object inverseMatrix;
    public Serializable pointBuffer;
    public Object zoomMatrix;
    public Object fitMatrix;

    public CoordinateTransformer(final ViewPortHandler viewPortHandler) {
        offsetMatrix = new Matrix();
        touchMatrix = new Matrix();
        pointBuffer1 = new float[1];
        pointBuffer2 = new float[1];
        pointBuffer3 = new float[1];
        pointBuffer4 = new float[1];
        inverseMatrix = new Matrix();
        pointBuffer = new float[2];
        zoomMatrix = new Matrix();
        fitMatrix = new Matrix();
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * getContentBottomOffset is offsetTop minus the content bottom, so the y shift works out to
     * contentRect.bottom; with left 40 and bottom 500 the shift is (40, 500).
     */
    public void prepareMatrixOffset() {
        ((Matrix) touchMatrix).reset();
        Matrix matrix = (Matrix) touchMatrix;
        ViewPortHandler handler = (ViewPortHandler) viewPortHandler;
        matrix.postTranslate(handler.contentRect.left, handler.offsetTop - handler.getContentBottomOffset());
    }

    public final void prepareMatrixValue(final float transform_x, final float xDimen, final float yDimen, final float transform_y) {
        // Scale is pixels per unit: content width 300 with xDimen 10 gives 30.
        final float scaleX = ((ViewPortHandler) viewPortHandler).getContentWidth() / xDimen;
        final float scaleY = ((ViewPortHandler) viewPortHandler).contentRect.height() / yDimen;
        // A zero range makes the scale infinite; it becomes 0 here so the axis collapses instead
        // of carrying infinity into the matrix.
        final float scaleX_fixed = Float.isInfinite(scaleX) ? 0.0f : scaleX;
        final float scaleY_fixed = Float.isInfinite(scaleY) ? 0.0f : scaleY;
        ((Matrix) offsetMatrix).reset();
        ((Matrix) offsetMatrix).postTranslate(-transform_x, -transform_y);
        ((Matrix) offsetMatrix).postScale(scaleX_fixed, -scaleY_fixed);
    }

    /**
     * Applies the three matrices in the same order as mapPoints2. With translate x 2 and scale 30,
     * value x 5 becomes 90, stays 90 under an identity viewport, then becomes 130 after the left
     * offset of 40.
     */
    public final void mapRectToPixel(RectF zoomedFitBuffer) {
        ((Matrix) offsetMatrix).mapRect(zoomedFitBuffer);
        ((ViewPortHandler) viewPortHandler).touchMatrix.mapRect(zoomedFitBuffer);
        ((Matrix) touchMatrix).mapRect(zoomedFitBuffer);
    }

    /**
     * The result comes from PooledPointD's pool, so the caller owns it and can return it with
     * PooledPointD.recycle.
     */
    public final PooledPointD pixelToValueCopy(float touchPointX, float touchPointY) {
        final PooledPointD result = PooledPointD.obtain(0.0, 0.0);
        pixelToValueInto(touchPointX, touchPointY, result);
        return result;
    }

    public final void pixelToValueInto(final float touchPointX, final float touchPointY, PooledPointD result) {
        float[] buffer = (float[]) pointBuffer;
        buffer[0] = touchPointX;
        buffer[1] = touchPointY;
        invertPoints(buffer);
        result.x = buffer[0];
        result.y = buffer[1];
    }

    /**
     * Despite its name, this runs the forward chain (value to pixel) and returns a new pooled
     * point.
     */
    public final PooledPointD pixelToValue(float touchPointX, float touchPointY) {
        float[] buffer = (float[]) pointBuffer;
        buffer[0] = touchPointX;
        buffer[1] = touchPointY;
        mapPoints2(buffer);
        return PooledPointD.obtain(buffer[0], buffer[1]);
    }

    // applies the inverse of each matrix, in the reverse order of mapPoints2
    public final void invertPoints(float[] pointBuffer) {
        // One inverse matrix is reused for all three steps, and each invert call overwrites it.
        Matrix inverse = (Matrix) inverseMatrix;
        inverse.reset();
        ((Matrix) touchMatrix).invert(inverse);
        inverse.mapPoints(pointBuffer);
        ((ViewPortHandler) viewPortHandler).touchMatrix.invert(inverse);
        inverse.mapPoints(pointBuffer);
        ((Matrix) offsetMatrix).invert(inverse);
        inverse.mapPoints(pointBuffer);
    }

    public final void mapPoints2(float[] pointBuffer) {
        ((Matrix) offsetMatrix).mapPoints(pointBuffer);
        ((ViewPortHandler) viewPortHandler).touchMatrix.mapPoints(pointBuffer);
        ((Matrix) touchMatrix).mapPoints(pointBuffer);
    }

    /**
     * Leaves every field null; the mapping methods cast and dereference them, so they need the
     * other constructor.
     */
    public CoordinateTransformer() {
    }
}
