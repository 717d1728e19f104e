package app.ui3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import ig.n_2

/**
 * Keeps a shape model for a view and redraws its background as a shape drawable tinted with the
 * view's current color.
 */
class TintedView<T>(val view: T, attrs: AttributeSet?) : n_2
where T : View, T : n_2 {

    var shapeModel: ig.j_2 = ig.j_2(
        ig.j_2.b(
            view.context,
            attrs,
            0,
            0
        )
    )

    // A plain ColorDrawable background passes its color to the tint; any other background, or
    // none, gives white.
    fun applyTint() {
        val drawable = ig.g_2(shapeModel)

        (view.background as? ColorDrawable)?.let { colorDrawable ->
            drawable.setTint(colorDrawable.color)
        } ?: run {
            drawable.setTint(Color.WHITE)
        }

        view.background = drawable
    }

    // Each new model rebuilds and reassigns the background at once.
    override fun setShapeAppearanceModel(shapeAppearanceModel: ig.j_2) {
        shapeModel = shapeAppearanceModel
        applyTint()
    }
}
