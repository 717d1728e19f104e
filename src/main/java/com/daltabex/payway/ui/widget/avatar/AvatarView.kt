/*
 * Shows a user's avatar in a round image view with a text label, loading the picture with Picasso
 * and falling back to a decorator when there is no URL or loading fails. Callers build an Avatar,
 * for example with AvatarFactory, and pass it to showAvatar, which must come first because the
 * fallback reads the stored avatar. Picasso delivers results to the AvatarImageLoader targets,
 * which report back through the ImageLoadCallback methods here. Those methods show the bitmap,
 * pass it on to be stored in the cache file, load again from that file, or show the fallback.
 * Detaching from the window disposes pending work and cancels both targets.
 */
package com.daltabex.payway.ui.widget.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.AvatarBinding2

import com.daltabex.payway.R

import com.squareup.picasso.Picasso

import common.CommonUtils

import de.hdodenhof.circleimageview.CircleImageView

import app.ui2.fadeIn
import app.ui2.getDimenPixelSize
import app.ui2.getDimenPixels
import app.ui2.getThemeColor
import app.ui2.hideWithFade

import imageloading.AvatarImageLoader

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import app.merchant.model.UserSummary

class AvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), AvatarImageLoader.ImageLoadCallback {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Replaceable through setErrorDecorator. It serves every fallback path: a blank URL, a
     * placeholder, a failed load, and a failed file load with no cache file.
     */
    private var errorDecorator: AvatarDecorator = DefaultAvatarDecorator()

    private val imageLoader: AvatarImageLoader
    /**
     * Set only when showAvatar gets withCache true, and never cleared, so a later call without
     * caching keeps the earlier file. When null, cached bitmaps are not stored and a failed file
     * load goes straight to the fallback.
     */
    private var cacheFile: File? = null
    /**
     * Assigned by showAvatar. showDecoratedFallback reads it, so a callback that arrives before
     * the first showAvatar throws UninitializedPropertyAccessException.
     */
    private lateinit var avatar: Avatar

    /**
     * Runs before the init block, so the layout is inflated and its views found before the border
     * attributes are applied to them.
     */
    private val binding = getViewBiding()

    /**
     * Lazy, so the theme colour is resolved only when a Picasso request first needs the error
     * drawable.
     */
    private val errorDrawableLazy = lazy { ColorDrawable(getThemeColor(R.color.colorTextSecondaryDark)) }
    private val errorDrawable by errorDrawableLazy
    /**
     * The name is fixed, so every AvatarView uses the same file in the app cache directory.
     */
    private val cacheFileName = "piccaso_cache_user_profile.jpeg"

    private val logoSize = context.getDimenPixels(R.dimen.logo_size)
    private var borderWidth: Int = context.getDimenPixels(R.dimen.border_2dp)
    private var borderColor: Int = Color.WHITE

    init {
        imageLoader = AvatarImageLoader(this)
        // Index 0 is read as the border colour and index 1 as the border width. recycle returns
        // the typed array and must come after both reads.
        val ta = context.obtainStyledAttributes(attrs, CommonUtils.AVATAR_VIEW_ATTRS)
        borderWidth = ta.getDimensionPixelSize(1, getDimenPixelSize(R.dimen.border_2dp))
        borderColor = ta.getColor(0, getThemeColor(R.color.white))
        ta.recycle()

        binding.avatar.borderWidth = borderWidth
        binding.avatar.borderColor = borderColor
    }

    /**
     * Inflates the layout into this view and looks up both required children. It throws
     * NullPointerException with the resource name of the first missing one, checking image before
     * txtLabel.
     */
    private fun getViewBiding() : AvatarBinding2 {
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this)
        val rootView = this
        val id = R.id.image
        val view: View? = CommonUtils.findChildViewById(rootView, id)
        var missingId: String? = null
        if (view != null) {
            val id2 = R.id.txtLabel
            val view2: View? = CommonUtils.findChildViewById(rootView, id2)
            if (view2 != null) return AvatarBinding2(rootView, view as CircleImageView, view2 as TextView)
            missingId = resources.getResourceName(id2)
        } else {
            missingId = resources.getResourceName(id)
        }
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    fun showAvatar(avatar: Avatar, withCache: Boolean) {
        this.avatar = avatar
        // Copying the border onto the avatar is what makes the default decorator draw its stroked
        // circle. A borderWidth of 0 makes it skip the circle.
        avatar.strokeWidth = borderWidth
        avatar.strokeColor = borderColor
        if (withCache) {
            cacheFile = getCacheFile()
        }
        // Without a URL the fallback shows at once and the cache file is deleted on the IO
        // scheduler, whether or not caching was requested. The result and any error are ignored,
        // and the work joins the loader's disposables that onDetachedFromWindow disposes.
        if (avatar.imageUrl.isNullOrBlank()) {
            showDecoratedFallback()
            val file = getCacheFile()
            imageLoader.disposables.add(
                Single.fromCallable { file.delete() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })
            )
        } else {
            // With a height of 0, Picasso scales to logoSize width and keeps the aspect ratio. The
            // outcome comes back through urlTarget.
            Picasso.get().load(avatar.imageUrl)
                .error(errorDrawable)
                .resize(logoSize, 0)
                .into(imageLoader.urlTarget)
        }
    }

    /**
     * Puts the bitmap in the image and fades the label out.
     */
    fun showBitmap(bitmap: Bitmap) {
        binding.apply {
            avatar.setImageBitmap(bitmap)
            avatar.fadeIn()
            nameText.hideWithFade(false)
        }
    }

    /** The round image view that shows the avatar picture. */
    val imageView: CircleImageView get() = binding.avatar

    /**
     * Only builds the path and does not check that the file exists.
     */
    fun getCacheFile(): File = File(context.cacheDir, cacheFileName)

    /**
     * Results go through fileTarget rather than urlTarget, with the same resize and error drawable
     * as the URL path.
     */
    fun loadFromFile(file: File) {
        Picasso.get().load(file)
            .error(errorDrawable)
            .resize(logoSize, 0)
            .into(imageLoader.fileTarget)
    }

    fun showDecoratedFallback() {
        errorDecorator.decorate(avatar, binding.avatar, binding.nameText)
    }

    //region Implement ImageLoadCallback
    override fun onPlaceholderLoaded(drawable: Drawable?) {
        showDecoratedFallback()
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        showBitmap(bitmap)
    }

    /**
     * Besides showing the bitmap, this passes it to storeBitmapToFile with cacheFile when one is
     * set.
     */
    override fun onBitmapCached(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        showBitmap(bitmap)
        cacheFile?.let {
            imageLoader.storeBitmapToFile(bitmap, it)
        }
    }

    override fun onLoadFailed(e: Throwable) {
        showDecoratedFallback()
    }

    /**
     * With a cache file set, this loads it through loadFromFile; otherwise it shows the fallback.
     */
    override fun onFileLoadFailed(e: Throwable) {
        cacheFile?.let {
            loadFromFile(it)
        } ?: run {
            showDecoratedFallback()
        }
    }
    //endregion

    fun getImageView(): ImageView = binding.avatar

    /**
     * Each invalidate clears the image and cancels any Picasso request bound to the image view
     * itself. Requests into the loader targets are cancelled only on detach.
     */
    override fun invalidate() {
        super.invalidate()
        binding.avatar.let {
            it.setImageDrawable(null)
            Picasso.get().cancelRequest(it)
        }
    }

    /**
     * Disposing the loader's work and cancelling both targets keeps callbacks from reaching the
     * view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        imageLoader.disposables.dispose()
        Picasso.get().cancelRequest(imageLoader.fileTarget)
        Picasso.get().cancelRequest(imageLoader.urlTarget)
    }

    fun setErrorDecorator(decorator: AvatarDecorator) {
        this.errorDecorator = decorator
    }

    /**
     * strokeWidth and strokeColor are mutable because showAvatar overwrites them with this view's
     * border. The default decorator passes textSize to getDimension, so it must be a dimension
     * resource id.
     */
    data class Avatar(
        val imageUrl: String?,
        val name: String?,
        val textSize: Int,
        val colorPattern: String,
        var strokeWidth: Int = 0,
        var strokeColor: Int = Color.WHITE
    )

    fun setLabelVisible(isVisible: Boolean) {
        binding.apply {
            if (isVisible) {
                nameText.fadeIn()
            } else {
                nameText.hideWithFade(false)
            }
        }
    }

    class AvatarFactory {
        companion object {
            /**
             * The phone number becomes colorPattern, which the default decorator parses as a
             * number to pick the circle colour.
             */
            fun create(user: UserSummary, textSize: Int): Avatar = Avatar(
                user.photo,
                user.displayName,
                textSize,
                CommonUtils.toColorPattern(user.phone)
            )
        }
    }
}
