package app.shimmer

import app.util.BundleUtils
import com.facebook.shimmer.ShimmerFrameLayout

/** Shows this loading placeholder and starts its shimmer. */
fun ShimmerFrameLayout.showShimmer() = BundleUtils.startShimmer(this)

/** Shows this loading placeholder and starts its shimmer. */
fun ShimmerFrameLayout.startLoadingShimmer() = BundleUtils.startShimmer(this)

/** Stops this placeholder's shimmer and takes it out of the layout. */
fun ShimmerFrameLayout.stopLoadingShimmer() = BundleUtils.stopShimmer(this)
