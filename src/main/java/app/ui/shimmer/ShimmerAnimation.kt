package app.ui.shimmer

import app.util.BundleUtils
import com.facebook.shimmer.ShimmerFrameLayout

/** Shows this loading placeholder and starts its shimmer animation. */
fun ShimmerFrameLayout.startShimmerAnimation() = BundleUtils.startShimmer(this)
