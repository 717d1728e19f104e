/*
 * Binds one key item into a shared text-and-image layout, showing the view the item type needs and
 * hiding the other one without animation. Each bind also sets the enabled look and replaces the
 * click listener, so a recycled holder never keeps an earlier key's action.
 */
package app.ui.list

import android.view.View
import app.ui.binding.TextItemBinding
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import app.ui2.hideWithFade
import haptics.HapticPatterns

/**
 * A key of a key pad: shows a [TextItem]'s text or an [IconKeyPadItem]'s icon and reports presses
 * to [listener]. With a [spanCount], each key is made as tall as its column is wide.
 */
open class KeyItemHolder(
    val binding: TextItemBinding,
    val listener: OnItemClick<KeyItem>,
    private val spanCount: Int = 0,
) : BaseViewHolder(binding) {

    /** A disabled key is dimmed and ignores presses; with [haptic], a press also vibrates. */
    open fun bind(item: KeyItem, enabled: Boolean, haptic: Boolean) {
        when (item) {
            is TextItem -> {
                binding.textView.text = item.text
                binding.imageView.hideWithFade(animate = false)
                binding.textView.fadeIn(animate = false)
            }

            is IconKeyPadItem -> {
                binding.imageView.setImageResource(item.iconRes)
                binding.textView.hideWithFade(animate = false)
                binding.imageView.fadeIn(animate = false)
            }
        }
        val root = binding.root
        root.isEnabled = enabled
        root.alpha = if (enabled) 1f else 0.4f
        root.setOnClickListener { view ->
            if (haptic) HapticPatterns.perform(view)
            listener.onItemClick(item)
        }
        // The parent's width is zero before the first layout, so early binds leave the height
        // alone. For example, a 1080-pixel grid with spanCount 3 gives keys at least 360 pixels
        // tall.
        val parentWidth = (root.parent as? View)?.width ?: 0
        if (spanCount > 0 && parentWidth > 0) {
            root.minimumHeight = parentWidth / spanCount
        }
    }
}
