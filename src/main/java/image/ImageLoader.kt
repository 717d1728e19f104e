package image

import android.graphics.Bitmap
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Single

/**
 * Loads remote images as bitmaps through the app's Picasso instance (set up in PayWayApp).
 */
object ImageLoader {
    /** Downloads the image at url when subscribed; Picasso's get() blocks, so subscribe off the main thread. */
    fun loadImageObject(url: String): Single<Bitmap> = Single.fromCallable { Picasso.get().load(url).get() }
}
