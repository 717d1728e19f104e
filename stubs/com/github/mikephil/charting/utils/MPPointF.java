// Stand-in for MPAndroidChart's MPPointF (library not served here): a point in pixels, used for positions and offsets.
package com.github.mikephil.charting.utils;

/** An x/y pair of floats. */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    /** Instances are not pooled here; nothing needs to be given back. */
    public static void recycleInstance(MPPointF instance) {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
