/*
 * Maps the app bar's offset to the banner's alpha on a straight line. For example, an offset of
 * -150 with a 300 px range gives 1 - 150/300 = 0.5.
 */
package outletdetail

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Offset listener of the outlet detail's app bar: the banner fades out as the bar collapses (fully
 * shown at offset 0, gone once the whole scroll range is used).
 */
class OutletAppBarOffsetListener(private val fragment: OutletDetailFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        // A zero range, as with nothing to scroll, would divide by zero, so the alpha stays as it
        // is.
        if (range > 0) {
            fragment.binding.appbarLayout.banner.alpha = 1f - abs(verticalOffset).toFloat() / range
        }
    }
}
