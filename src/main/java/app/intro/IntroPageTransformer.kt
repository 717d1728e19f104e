/*
 * Fades each slide's title and description by its distance from the centre and hands the image to
 * applyPageTransform. Each page view's binding is created once and cached in its tag.
 */
package app.intro

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.IntroBinding
import app.ui2.applyPageTransform
import kotlin.math.abs

class IntroPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val absPos = abs(position)

        val binding = if (view.tag == null) {
            val binding = IntroBinding.bind(view)
            view.tag = binding
            binding
        } else {
            view.tag as IntroBinding
        }

        binding.apply {
            // At position 0 alpha is 1, at ±0.5 it is 0.5, and at ±1 it reaches 0.
            titleText.alpha = 1.0f - absPos
            descText.alpha = 1.0f - absPos

            imageView.applyPageTransform(position)
        }
    }
}
