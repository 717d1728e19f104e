/*
 * Drives the logo load through AvatarImageLoader's targets, whose callbacks land here. The network
 * load goes to urlTarget. If onFileLoadFailed arrives, the cached file is tried through
 * fileTarget, and the placeholder shows only when no file exists. Each loadLogo call replaces the
 * remembered view and cache file, so one instance serves one view at a time.
 */
package logo

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import imageloading.AvatarImageLoader
import java.io.File
import java.lang.ref.WeakReference

/**
 * Loads a business logo into an image view. A logo loaded from the network is also kept in a cache
 * file; when the network load fails the cached copy is shown, and without one the placeholder.
 * Owners dispose [avatarLoader]'s work and cancel its targets when their view goes away.
 */
class BusinessLogoLoader : AvatarImageLoader.ImageLoadCallback {

    /**
     * This is lazy, so the AvatarImageLoader and its targets are created only once a logo is
     * loaded or a callback needs them.
     */
    val avatarLoader: Lazy<AvatarImageLoader> = lazy { AvatarImageLoader(this) }

    /**
     * The reference is weak, so a pending load does not keep the view alive; results for a
     * collected view are dropped.
     */
    private var imageView: WeakReference<ImageView>? = null
    private var cacheFile: File? = null

    fun loadLogo(imageView: ImageView, url: String) {
        this.imageView = WeakReference(imageView)
        // The file is named by the URL's hash, so two loads of the same url share one cache file.
        cacheFile = File(imageView.context.cacheDir, "business_logo_" + url.hashCode())
        Picasso.get().load(url).into(avatarLoader.value.urlTarget)
    }

    /** Loads [url] like [loadLogo]; without a url the placeholder is shown. */
    fun load(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.ic_merchant_placeholder)
        } else {
            loadLogo(imageView, url)
        }
    }

    override fun onPlaceholderLoaded(drawable: Drawable?) {
        drawable?.let { imageView?.get()?.setImageDrawable(it) }
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        imageView?.get()?.setImageBitmap(bitmap)
    }

    override fun onBitmapCached(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        imageView?.get()?.setImageBitmap(bitmap)
        // Only this path writes the cache file; onBitmapLoaded shows the bitmap without storing
        // it.
        cacheFile?.let { avatarLoader.value.storeBitmapToFile(bitmap, it) }
    }

    override fun onLoadFailed(e: Throwable) {
        imageView?.get()?.setImageResource(R.drawable.ic_merchant_placeholder)
    }

    override fun onFileLoadFailed(e: Throwable) {
        val file = cacheFile
        // There is no cache file before loadLogo runs, and the file may not exist yet; in both
        // cases the placeholder shows.
        if (file != null && file.exists()) {
            Picasso.get().load(file).into(avatarLoader.value.fileTarget)
        } else {
            onLoadFailed(e)
        }
    }
}
