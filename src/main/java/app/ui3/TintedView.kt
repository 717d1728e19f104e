package app.ui3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

/**
 * Keeps a shape model for a view and redraws its background as a shape drawable tinted with the
 * view's current color.
 */
class TintedView<T>(val view: T, attrs: AttributeSet?) : Shapeable
where T : View, T : Shapeable {

    var shapeModel: ShapeAppearanceModel = ShapeAppearanceModel.builder(
            view.context,
            attrs,
            0,
            0
        ).build()

    override fun getShapeAppearanceModel(): ShapeAppearanceModel = shapeModel

    // A plain ColorDrawable background passes its color to the tint; any other background, or
    // none, gives white.
    fun applyTint() {
        val drawable = MaterialShapeDrawable(shapeModel)

        (view.background as? ColorDrawable)?.let { colorDrawable ->
            drawable.setTint(colorDrawable.color)
        } ?: run {
            drawable.setTint(Color.WHITE)
        }

        view.background = drawable
    }

    // Each new model rebuilds and reassigns the background at once.
    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shapeModel = shapeAppearanceModel
        applyTint()
    }
}
