/*
 * Provides an image picker with two states. In the empty state, a picker thumbnail is visible
 * while the image and its clear button are hidden. In the loaded state, the image and the clear
 * button are visible. setImage loads a file through Picasso and switches to the loaded state only
 * if the load succeeds; a failed load returns to the empty state. Tapping clear resets the view
 * before it calls the caller's listener.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CashbackImageChooserBinding
import com.daltabex.payway.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import app.ui.helpers.RoundedCornersTransform
import views.ViewFinder as ViewLookup
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import java.io.File

class CashbackImageChooserView(context: Context, attrs : AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * This property must be declared before the init block, because property initialisers and init
     * blocks run in the order they are written and resetViews reads the binding.
     */
    val binding : CashbackImageChooserBinding = getViewBinding()
    init {
        resetViews()
    }

    /**
     * The corner radius comes from the space_5dp dimension. A new transform is built for each
     * image load.
     */
    private fun getOuterBackgroundRadiusTransformation() : Transformation {
        val cornerRadiusOuterBackground = context.getDimenPixels(R.dimen.space_5dp).toFloat()
        return RoundedCornersTransform(cornerRadiusOuterBackground, null)
    }

        private fun getViewBinding(): CashbackImageChooserBinding {
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.view_image_cashback_chooser, this, false)
        addView(viewRoot)

        // All five views are looked up before any is checked, so the first missing ID in check
        // order is the one reported.
        val viewImgClear = ViewLookup.findChildViewById(viewRoot, R.id.imgClear) as ImageView?
        val viewImgImage = ViewLookup.findChildViewById(viewRoot, R.id.imgImage) as ImageView?
        val viewImgThumbnailPicker = ViewLookup.findChildViewById(viewRoot, R.id.imgThumbnailPicker) as ImageView?
        val viewTxtUploadDesc = ViewLookup.findChildViewById(viewRoot, R.id.txtUploadDesc) as TextView?
        val viewTxtUploadTitle = ViewLookup.findChildViewById(viewRoot, R.id.txtUploadTitle) as TextView?
        if (viewImgClear == null) {
            val resources = viewRoot.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.imgClear)}")
        }
        if (viewImgImage == null) {
            val resources = viewRoot.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.imgImage)}")
        }
        if (viewImgThumbnailPicker == null) {
            val resources = viewRoot.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.imgThumbnailPicker)}")
        }
        if (viewTxtUploadDesc == null) {
            val resources = viewRoot.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.txtUploadDesc)}")
        }
        if (viewTxtUploadTitle == null) {
            val resources = viewRoot.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.txtUploadTitle)}")
        }

        val rootView = viewRoot as ConstraintLayout
        return CashbackImageChooserBinding(rootView, viewImgClear, viewImgImage, viewImgThumbnailPicker, viewTxtUploadTitle)
    }
    /**
     * The picker fades in while the image and the clear button hide at once, which is the starting
     * state and the state after a failure or a clear.
     */
    fun resetViews() {
        binding.also { binding->
            binding.thumbnailPicker.fadeIn()
            binding.imageView.hideWithFade(animate = false)
            binding.clearView.hideWithFade(animate = false)
        }
    }

    fun setImage(file: File) {
        // A target height of 0 makes Picasso scale the height to keep the aspect ratio, so only
        // the width is fixed to height_cashback_image pixels.
        Picasso.get().load(file)
            .transform(getOuterBackgroundRadiusTransformation())
            .resize(context.getDimenPixels(R.dimen.height_cashback_image),0)
            .into(binding.imageView, object : Callback {
                // The views switch to the loaded state only after Picasso has put the image into
                // the view.
                override fun onSuccess() {
                    binding.also { binding->
                        binding.thumbnailPicker.hideWithFade(animate = false)
                        binding.imageView.fadeIn()
                        binding.clearView.fadeIn()
                    }
                }

                // A failed load drops back to the empty picker, so a broken image is never shown
                // with a clear button.
                override fun onError(e: Exception) {
                    resetViews()
                }
            })
    }

    fun setOnClearThumbnailClickListener(clickListener: OnClickListener?) {
    binding.also { binding ->
        binding.clearView.setOnClickListener {
            resetViews()
            clickListener?.onClick(it)
            }
        }
    }

    /**
     * The whole root acts as the tap target for picking, and each call replaces the previous
     * listener.
     */
    fun setOnViewPickerClickListener(clickListener: OnClickListener?) {
        binding.also { binding ->
            binding.root.setOnClickListener(clickListener)
        }
    }


    fun setTitle(title: String) {
        binding.also { binding->
            binding.titleText.text = title
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
