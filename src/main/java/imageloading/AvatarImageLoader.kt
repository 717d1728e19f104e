/*
 * Forwards Picasso results for two loads to one callback and writes bitmaps to disk in the
 * background. urlTarget reports through onBitmapCached and onFileLoadFailed, and fileTarget
 * through onBitmapLoaded and onLoadFailed. Both report placeholders through onPlaceholderLoaded.
 * The caller chooses which target each request uses and disposes disposables when done.
 */
package imageloading

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * Picasso targets for an avatar: [urlTarget] for the image from the network, [fileTarget] for the
 * copy cached in a file. Results go to [callback]; a failed network load asks for the cached copy.
 * The targets are fields, so Picasso (which holds targets weakly) keeps them while this loader
 * lives.
 */
class AvatarImageLoader(private val callback: ImageLoadCallback) {

    /**
     * The targets call these on the thread Picasso delivers target results on, the main thread.
     */
    interface ImageLoadCallback {
        fun onPlaceholderLoaded(drawable: Drawable?)
        fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom)
        fun onBitmapCached(bitmap: Bitmap, from: Picasso.LoadedFrom)
        fun onLoadFailed(e: Throwable)
        fun onFileLoadFailed(e: Throwable)
    }

    /** Holds the background file writes; disposing it drops pending writes. */
    val disposables = CompositeDisposable()

    val urlTarget: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) = callback.onBitmapCached(bitmap, from)

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) = callback.onFileLoadFailed(e)

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = callback.onPlaceholderLoaded(placeHolderDrawable)
    }

    val fileTarget: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) = callback.onBitmapLoaded(bitmap, from)

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) = callback.onLoadFailed(e)

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = callback.onPlaceholderLoaded(placeHolderDrawable)
    }

    /** Writes [bitmap] as JPEG to [file] off the main thread; a failed write is ignored. */
    fun storeBitmapToFile(bitmap: Bitmap, file: File) {
        disposables.add(
            Completable.fromAction {
                // use closes the stream even when compress throws; 90 is the JPEG quality on a
                // scale of 0 to 100.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        )
    }
}
