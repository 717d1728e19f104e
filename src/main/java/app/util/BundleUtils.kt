/*
 * Static helpers for Java and Kotlin callers: showing and hiding the shimmer, Picasso request
 * set-up, a greyscale filter, argument reads, the request timestamp, and writing sign-in and
 * merchant data into ContentView. Several members are aliases that forward to one implementation,
 * so changing that implementation changes every alias. storeProfile and saveMerchant both write
 * through the same ContentView. saveMerchant edits the account stored there, so it writes nothing
 * until an account has been stored.
 */
package app.util

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import app.merchant.model.MerchantProfile
import app.merchant.model.Outlet
import app.merchant.model.ProfileResponse
import app.preferences.ContentView
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.RequestCreator

/** Small helpers shared by screens: shimmer placeholders, image requests and argument reads. */
object BundleUtils {

    /** Shows the shimmer placeholder and starts its animation. */
    @JvmStatic
    fun startShimmer(shimmer: ShimmerFrameLayout) {
        // The placeholder is made visible before the animation starts.
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
    }

    /** Stops the shimmer animation and removes the placeholder from the layout. */
    @JvmStatic
    fun stopShimmer(shimmer: ShimmerFrameLayout) {
        // The animation is stopped before the placeholder is hidden, so nothing keeps animating on
        // a view that is gone.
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
        // fit() waits for the target view's size, so the request must end in into() on an
        // ImageView.
        request.fit().centerCrop()
    }

    @JvmStatic
    fun configure(request: RequestCreator) = configureRequest(request)

    @JvmStatic
    fun applyImageOptions(request: RequestCreator) = configureRequest(request)

    @JvmStatic
    fun applyRequestOptions(request: RequestCreator) = configureRequest(request)

    /** Plays the animation from its current frame. */
    @JvmStatic
    fun playAnimation(animation: LottieAnimationView) {
        animation.playAnimation()
    }

    /** Greys the image out; clearing the view's color filter undoes it. */
    @JvmStatic
    fun applyDisabledStyle(image: ImageView) {
        val matrix = ColorMatrix()
        // Saturation 0 maps every colour to its grey brightness.
        matrix.setSaturation(0f)
        image.colorFilter = ColorMatrixColorFilter(matrix)
    }

    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T = requireNotNull(value)

    @JvmStatic
    fun contextOf(binding: ViewBinding): Context = binding.root.context

    @JvmStatic
    fun getString(bundle: Bundle, key: String): String? = bundle.getString(key)

    /** The request time sent and signed with each API request: the current time in epoch seconds. */
    @JvmStatic
    fun currentTime(): String = (System.currentTimeMillis() / 1000).toString()

    /**
     * Stores the session a sign-in style response carries: token, account, device id, lock-screen
     * time, request-QR info, whether business setup is pending and, with a password hint, the user
     * shown on the next sign-in.
     */
    @JvmStatic
    fun storeProfile(profile: ProfileResponse, preference: ContentView, passwordHint: String?) {
        // Account, device id and lock time are written only when present, so a response without
        // them leaves the earlier stored values untouched by this call.
        preference.setUserId(profile.token)
        profile.account?.let { preference.setState(it) }
        profile.deviceId?.let { preference.showMessage(it) }
        profile.screenLockTime?.let { preference.setName(it) }
        preference.setPlan(profile.requestQr)
        preference.setVisibleFlag(profile.isRequireSetupBusinessProfile)
        // The user summary is stored only when there is a hint and the account has a user; the
        // hint is set on the summary before it is stored.
        if (passwordHint != null) {
            profile.account?.user?.toUserSummary()?.let {
                it.passwordHint = passwordHint
                preference.setCurrentShop(it)
            }
        }
    }

    /** Puts the returned merchant, and the primary outlet when one is given, into the stored account. */
    @JvmStatic
    fun saveMerchant(preference: ContentView, merchant: MerchantProfile, primaryOutlet: Outlet?) {
        // With no stored account, the call returns without writing anything.
        val state = preference.state ?: return
        state.merchant = merchant
        // A null outlet keeps the stored default outlet.
        if (primaryOutlet != null) state.defaultOutlet = primaryOutlet
        // The edited state is written back through setState, so the change is stored.
        preference.setState(state)
    }
}
