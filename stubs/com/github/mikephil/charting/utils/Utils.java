// Stand-in for MPAndroidChart's Utils (library not served here): unit conversion and text measuring for chart drawing.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/** Helpers for drawing charts. */
public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Needs no Utils.init, unlike the library, which returns dp unconverted before it.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }
}
