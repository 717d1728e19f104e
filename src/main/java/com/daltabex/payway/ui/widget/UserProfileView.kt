/*
 * Displays a profile image with an optional text placeholder and a frame icon, inflating its
 * layout at construction. Size and placeholder settings start from defaults, then take any XML
 * attributes read in init. updatePlaceholder applies them: placeholder visibility and text, the
 * camera frame, the square size of the content layout and the placeholder height. Because
 * invalidate and setEnableTextPlaceHolder both call updatePlaceholder, they also reset the frame
 * to CAMERA, undoing showCircleFrame or setProfileViewFrame. Images load through Picasso from a
 * file or URL, with placeholderCallback attached only while the text placeholder is enabled.
 */
package com.daltabex.payway.ui.widget

import com.daltabex.payway.ui.widget.avatar.AvatarView.Avatar
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AvatarItemBinding
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.avatar.AvatarView
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import java.io.File
import app.cashier.ui.ClickListenerBinder
import app.cashier.ui.PicassoPlaceholderCallback
import app.util.BundleUtils
import views.ViewFinder

open class UserProfileView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ClickListenerBinder {

    @JvmField
    var enableTextPlaceHolder: Boolean = false

    var placeholderText: String = context.getString(R.string.upload_text_placeholder)

    /**
     * Pixel size used for both width and height of the content layout; a styled attribute can
     * override it in init.
     */
    var logoSize: Int = context.getDimenPixels(R.dimen.logo_size)

    /**
     * Fraction of logoSize given to the placeholder text height.
     */
    val logoRatio = 0.58

    /**
     * Initialized before the init block, which uses the inflated views right away.
     */
    var binding: AvatarItemBinding = getViewBinding()

    val placeholderCallback = PicassoPlaceholderCallback(this)

    init {
        binding.avatar.setLabelVisible(false)
        binding.nameText.hideWithFade(false)
        // Attributes are read by position within R.styleable.UserProfileView: 0 for the
        // placeholder flag, 1 for logo size and 2 for placeholder text. Absent values fall back to
        // the defaults above, and the array is recycled after reading.
        context.obtainStyledAttributes(attrs, R.styleable.UserProfileView)?.run {
            enableTextPlaceHolder = getBoolean(0, false)
            placeholderText =
                getString(2) ?: context.getString(R.string.upload_text_placeholder)
            logoSize = getDimensionPixelSize(1, logoSize)
            recycle()
        }
        // Runs after the attributes are read, so their values are the ones applied.
        updatePlaceholder()
    }


    private fun getViewBinding(): AvatarItemBinding {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_profile_image, this, false)
        addView(view)
        // Id reported when the next required child view is missing
        var missingId = R.id.imageLogo
        val imgLogo = ViewFinder.findChildViewById<AvatarView>(view, R.id.imageLogo)
        if (imgLogo != null) {
            missingId = R.id.imageOverlay
            val imgOverlay = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageOverlay)
            if (imgOverlay != null) {
                val contentLayout = view as ConstraintLayout
                missingId = R.id.txtPlaceHolder
                val txtPlaceHolder = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtPlaceHolder)
                if (txtPlaceHolder != null) {
                    // The inflated root is passed twice: once as the binding's root and again as a
                    // separate argument.
                    return AvatarItemBinding(contentLayout, imgLogo, imgOverlay, contentLayout, txtPlaceHolder)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * NONE loads a transparent color resource as the drawable and then hides the icon; every other
     * frame shows it.
     */
    private fun setupProfileViewFrame(frame: ProfileFrame) {
        binding.arrowIcon.setImageDrawable(
            ContextCompat.getDrawable(context, frame.frameRes)
        )
        if (frame == ProfileFrame.NONE) {
            binding.arrowIcon.hideWithFade(false)
        } else {
            binding.arrowIcon.fadeIn(false, 3)
        }
    }

    /**
     * A null listener clears the arrowIcon click handler.
     */
    final override fun bindClickListener(listener: View.OnClickListener?) {
        binding.arrowIcon.setOnClickListener(
            listener
        )
    }

    /**
     * Also invalidates the avatar's image view, so both redraw together.
     */
    final override fun invalidate() {
        super.invalidate()
        binding.avatar.getImageView().invalidate()
        updatePlaceholder()
    }

    fun setEnableTextPlaceHolder(isEnable: Boolean) {
        enableTextPlaceHolder = isEnable
        updatePlaceholder()
    }

    fun setProfileViewFrame(viewFrame: ProfileFrame) {
        setupProfileViewFrame(viewFrame)
    }

    fun showCircleFrame() {
        setupProfileViewFrame(ProfileFrame.CIRCLE)
    }

    /**
     * Size example: logoSize 120 gives a 120 by 120 content layout and a placeholder height of 120
     * * 0.58 = 69.6, truncated by toInt to 69. The layout params are edited in place.
     */
    fun updatePlaceholder() {
        if (enableTextPlaceHolder) {
            binding.nameText.fadeIn(false, 3)
        } else {
            binding.nameText.hideWithFade(false)
        }
        binding.nameText.text = placeholderText
        setupProfileViewFrame(ProfileFrame.CAMERA)
        binding.contentLayout.apply {
            layoutParams.height = logoSize
            layoutParams.width = logoSize
        }
        binding.nameText.layoutParams.height = (logoSize * logoRatio).toInt()
    }

    /**
     * Without the text placeholder, the load runs with no callback.
     */
    fun loadImage(image: File) {
        val requestCreator = Picasso.get().load(image)
        BundleUtils.checkNotNull(requestCreator)
        requestCreator.into(
            binding.avatar.getImageView(),
            if (enableTextPlaceHolder) placeholderCallback else null
        )
    }

    /** Shows [avatar] (a picture or initials) in the profile image. */
    fun showAvatar(avatar: Avatar, withCache: Boolean) {
        binding.avatar.showAvatar(avatar, withCache)
    }

    /** Loads the photo at [imageUrl] (the name CashierStateHandler2 uses). */
    fun loadImage(imageUrl: String) = loadImageUrl(imageUrl)

    /**
     * An empty URL skips Picasso, which rejects empty paths, and shows the placeholder text
     * instead; the current image is left as it was.
     */
    fun loadImageUrl(imageUrl: String) {
        if (imageUrl.isEmpty()) {
            binding.nameText.fadeIn(false, 3)
        } else {
            val requestCreator = Picasso.get().load(imageUrl)
            BundleUtils.checkNotNull(requestCreator)
            requestCreator.into(
                binding.avatar.getImageView(),
                if (enableTextPlaceHolder) placeholderCallback else null
            )
        }
    }

    /**
     * Each frame maps to the drawable set on arrowIcon; NONE uses a transparent color, so the icon
     * is blank before it is hidden.
     */
    enum class ProfileFrame(val frameRes: Int) {
        CAMERA(R.drawable.ic_profile_frame_camera),
        CIRCLE(R.drawable.ic_profile_frame_no_camera),
        NONE(android.R.color.transparent)
    }
}
