// Stand-in for MPAndroidChart's IMarker (library not served here): a view drawn next to the selected value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** A marker shown for the selected value. */
public interface IMarker {

    /**
     * The library's interface also declares getOffsetForDrawingAtPoint; this one does not.
     */
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
