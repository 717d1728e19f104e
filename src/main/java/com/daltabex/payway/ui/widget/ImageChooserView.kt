/*
 * Shows an image picker slot that swaps between an empty state and a loaded thumbnail.
 * Construction inflates the layout once into binding and then resets to the empty state, where
 * only iconB is visible. setImage loads a file into iconC asynchronously. On success it shows
 * iconC and iconA and hides iconB; on failure it returns to the empty state. The two setters
 * attach click listeners to iconA and iconB.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feedback.ClickDispatcher
import app.ui.binding.ThreeIconBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

class ImageChooserView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Public and read once; each read of viewBinding would inflate and attach another copy of the
     * layout.
     */
    val binding = viewBinding

    /**
     * Checks imgClear, imgPicker and imgThumb in that order and throws an exception naming the
     * first one missing.
     */
    private val viewBinding: ThreeIconBinding
        get() {
            val viewRoot = LayoutInflater.from(context).inflate(R.layout.view_image_chooser, this, false)
            addView(viewRoot)
            var missingId = R.id.imgClear
            val clearIcon = ViewBindings.findChildViewById<AppCompatImageView>(viewRoot, R.id.imgClear)
            if (clearIcon != null) {
                missingId = R.id.imgPicker
                val pickerIcon = ViewBindings.findChildViewById<AppCompatImageView>(viewRoot, R.id.imgPicker)
                if (pickerIcon != null) {
                    missingId = R.id.imgThumb
                    val thumbIcon = ViewBindings.findChildViewById<AppCompatImageView>(viewRoot, R.id.imgThumb)
                    if (thumbIcon != null) {
                        return ThreeIconBinding(viewRoot as ConstraintLayout, clearIcon, pickerIcon, thumbIcon)
                    }
                }
            }
            val resourceName = viewRoot.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * Must stay below binding's declaration, because init blocks and property initializers run in
     * source order and resetState reads binding.
     */
    init {
        resetState()
    }

    fun resetState(): Unit = with(binding) {
        iconB.fadeIn()
        iconC.hideWithFade(animate = false)
        iconA.hideWithFade(animate = false)
    }

    fun setImage(file: File) {
        // A target height of 0 lets Picasso scale the height to keep the image's aspect ratio at
        // the given width, and the result arrives later through the callback.
        Picasso.get()
            .load(file)
            .resize(context.getDimenPixels(R.dimen.payment_link_thumbnail), 0)
            .into(
                binding.iconC,
                object : Callback {
                    override fun onSuccess() {
                        binding.apply {
                            iconB.hideWithFade(animate = false)
                            iconC.fadeIn()
                            iconA.fadeIn()
                        }
                    }
                    // Any load failure falls back to the empty state, so iconC and iconA are
                    // hidden again and iconB is shown.
                    override fun onError(e: Exception) {
                        resetState()
                    }
                },
            )
    }

    fun setOnClearThumbnailClickListener(listener: View.OnClickListener?) {
        // Unlike the thumbnail listener, this one is wrapped in a ClickDispatcher together with
        // this view. A null listener is passed into the wrapper, so the icon still gets a non-null
        // click handler.
        binding.iconA.setOnClickListener(ClickDispatcher(22, this, listener))
    }

    fun setOnThumbnailClickListener(listener: View.OnClickListener?) {
        binding.iconB.setOnClickListener(listener)
    }
}
