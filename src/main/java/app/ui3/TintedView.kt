/*
 * Gives a Shapeable view a MaterialShapeDrawable background. Its shape model is read from the
 * view's XML attributes and its tint comes from the background it replaces. Setting a new shape
 * model rebuilds the background.
 */
package app.ui3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

class TintedView<T>(val view: T, attrs: AttributeSet?) : Shapeable
where T : View, T : Shapeable {

    var shapeModel: ShapeAppearanceModel = ShapeAppearanceModel.builder(
            view.context,
            attrs,
            0,
            0
        ).build()

    override fun getShapeAppearanceModel(): ShapeAppearanceModel = shapeModel

    // Remembers the last tint, because after the first call the background is a shape drawable
    // with no color to read back.
    private var tintColor = Color.WHITE

    // A plain ColorDrawable background passes its color to the tint; a shape background set here
    // keeps its last tint; any other background, or none, gives white.
    fun applyTint() {
        val drawable = MaterialShapeDrawable(shapeModel)

        (view.background as? ColorDrawable)?.let { colorDrawable ->
            tintColor = colorDrawable.color
            drawable.setTint(colorDrawable.color)
        } ?: run {
            if (view.background !is MaterialShapeDrawable) tintColor = Color.WHITE
            drawable.setTint(tintColor)
        }

        view.background = drawable
    }

    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shapeModel = shapeAppearanceModel
        // Rebuilding here keeps the visible background in step with the new shape.
        applyTint()
    }
}
