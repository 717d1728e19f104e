// Stand-in for MPAndroidChart's ComponentBase (library not served here): settings shared by the chart's parts (axes, legend, description).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

/** Enabled flag, text style and offsets of a chart component. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected Typeface mTypeface = null;
    protected float mTextSize = Utils.convertDpToPixel(10f);
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    /** The size in pixels; set in dp, as the library does. */
    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float sizeDp) {
        // Any size is taken as given, unlike the library, which clamps the size to 6–24 dp first.
        mTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
