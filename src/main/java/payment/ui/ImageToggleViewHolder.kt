/*
 * Card row holder with a view type of 0 and a shared helper that shows or hides an image with a
 * fade.
 */
package payment.ui

import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.MaterialCardBinding
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import app.ui2.hideWithFade

class ImageToggleViewHolder(val binding: MaterialCardBinding) : BaseViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0

        /**
         * Static so Java callers can use it; true fades the image in, false fades it out.
         */
        @JvmStatic
        fun setImageVisible(imageView: AppCompatImageView, isVisible: Boolean) {
            if (isVisible) {
                imageView.fadeIn()
            } else {
                imageView.hideWithFade(false)
            }
        }
    }
}
