/*
 * Shows a connection banner made of a Lottie animation, a title, a description and a tinted
 * container. The layout is inflated once while the public binding property initializes, so callers
 * can reach those views directly. showConnected switches the banner to its connected look and
 * plays the connected animation once. The container slides out when that playback ends or is
 * cancelled.
 */
package com.daltabex.payway.ui.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.LottieBannerBinding
import app.ui2.animateSlideOut
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import app.util.BundleUtils
import listeners.NoOpAnimatorListener
import views.ViewFinder

class ConnectionView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    /**
     * Built during construction; getViewBinding throws NullPointerException if any of the four
     * views is missing.
     */
    val binding: LottieBannerBinding = getViewBinding()

    /**
     * Safe to repeat because earlier listeners are removed first, which keeps exactly one
     * slide-out listener attached; without that, each call would add another and slide the banner
     * out again.
     */
    fun showConnected() {
        val header =
                ContextCompat.getColor(context, R.color.white)

        binding.run {
            animation.removeAllAnimatorListeners()
            container.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.pistachio)
            titleText.setText(context.getText(R.string.title_connected))
            descriptionText.setText(context.getText(R.string.desc_connected))

            titleText.setTextColor(header)
            descriptionText.setTextColor(header)

            animation.run {
                setAnimation(R.raw.connected)
                // repeatCount 0 plays the animation once, so onAnimationEnd fires and the banner
                // leaves.
                repeatCount = 0
                // Playback starts through BundleUtils.playAnimation, and the slide-out listener is
                // attached right after.
                BundleUtils.playAnimation(this)

                // Slide the banner out once the animation has finished or was cancelled.
                addAnimatorListener(object : NoOpAnimatorListener() {
                    override fun onAnimationCancel(animator: Animator) {
                        container.animateSlideOut()
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        container.animateSlideOut()
                    }
                })
            }
        }
    }

    /**
     * Inflates without attaching, calls addView, then looks up each view and throws
     * NullPointerException naming any missing id; viewInternetConnection must be a
     * ShapeableConstraintLayout.
     */
    private fun getViewBinding(): LottieBannerBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_connection, this, false)
        addView(view)

        val lottieConnection =
                ViewFinder.findChildViewById(view, R.id.lottieConnection) as LottieAnimationView?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + view.resources.getResourceName(R.id.lottieConnection))
        val descConnection = ViewFinder.findChildViewById(view, R.id.tvDescConnection) as TextView?
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.tvDescConnection))
        val titleConnection = ViewFinder.findChildViewById(view, R.id.tvTitleConnection) as TextView?
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(R.id.tvTitleConnection))
        val internetConnection =
                ViewFinder.findChildViewById(view, R.id.viewInternetConnection) as ShapeableConstraintLayout?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + view.resources.getResourceName(R.id.viewInternetConnection))
        return LottieBannerBinding(
                view as ConstraintLayout,
                lottieConnection,
                descConnection,
                titleConnection,
                internetConnection
        )
    }
}
