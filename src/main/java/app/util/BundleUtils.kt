package app.util

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.RequestCreator

/** Small helpers shared by screens: shimmer placeholders, image requests and argument reads. */
object BundleUtils {

    /** Shows the shimmer placeholder and starts its animation. */
    @JvmStatic
    fun startShimmer(shimmer: ShimmerFrameLayout) {
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
    }

    /** Stops the shimmer animation and removes the placeholder from the layout. */
    @JvmStatic
    fun stopShimmer(shimmer: ShimmerFrameLayout) {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }

    @JvmStatic
    fun show(shimmer: ShimmerFrameLayout) = startShimmer(shimmer)

    @JvmStatic
    fun hide(shimmer: ShimmerFrameLayout) = stopShimmer(shimmer)

    /** Scales the loaded image to its target view, cropping to fill it. Call before into(). */
    @JvmStatic
    fun configureRequest(request: RequestCreator) {
        request.fit().centerCrop()
    }

    @JvmStatic
    fun configure(request: RequestCreator) = configureRequest(request)

    @JvmStatic
    fun applyImageOptions(request: RequestCreator) = configureRequest(request)

    @JvmStatic
    fun applyRequestOptions(request: RequestCreator) = configureRequest(request)

    /** Greys the image out; clearing the view's color filter undoes it. */
    @JvmStatic
    fun applyDisabledStyle(image: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        image.colorFilter = ColorMatrixColorFilter(matrix)
    }

    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T = requireNotNull(value)

    @JvmStatic
    fun contextOf(binding: ViewBinding): Context = binding.root.context

    @JvmStatic
    fun getString(bundle: Bundle, key: String): String? = bundle.getString(key)
}
