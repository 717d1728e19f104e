package app.businessname

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ImageDescriptionBinding
import app.ui2.applyPageTransform
import kotlin.math.abs

/**
 * Animates each preview page as it scrolls: it fades the description by the page's distance from
 * the center and delegates the image movement to applyPageTransform. Each page's binding is cached
 * in its view tag.
 */
class CardPageTransformer : ViewPager2.PageTransformer {
  override fun transformPage(view: View, position: Float) {
    val absPosition = abs(position)
    val binding = if (view.tag == null) {
      ImageDescriptionBinding.bind(view).also { view.tag = it }
    } else {
      view.tag as ImageDescriptionBinding
    }
    // For example, position 0.25 gives alpha 0.75, and position 1 gives 0.
    binding.textDescription.alpha = 1f - absPosition
    binding.imageContainer.applyPageTransform(position)
  }
}
