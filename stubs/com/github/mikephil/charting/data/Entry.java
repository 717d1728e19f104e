// Stand-in for MPAndroidChart's Entry (library not served here): one value of a chart, at position x with value y.
package com.github.mikephil.charting.data;

/** A chart value: y at x. */
public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
