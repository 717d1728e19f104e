/*
 * Builds a new sans-serif-medium typeface in normal style on every call.
 */
package app.chart.marker

import android.graphics.Typeface

object MediumTypefaceProvider : () -> Typeface {
    override fun invoke(): Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
}
