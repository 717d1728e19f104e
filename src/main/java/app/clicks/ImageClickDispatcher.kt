/*
 * Click listener bound to one QrSticker: the clicked view is ignored, and only the sticker's image
 * id goes to the callback.
 */
package app.clicks

import android.view.View
import app.payway.model.QrSticker

/**
 * A tap on a sticker's image: hands the sticker's image (a drawable id) to [onImageClick], which
 * opens it in the preview.
 */
class ImageClickDispatcher(
    private val onImageClick: (Int) -> Unit,
    private val item: QrSticker
) : View.OnClickListener {

    override fun onClick(view: View) {
        onImageClick(item.image)
    }
}
