/*
 * Builds a MaterialShapeDrawable with equal rounded corners, sized by the space_4dp dimension in
 * pixels and filled from a color resource.
 */
package app.ui3

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui2.getDimenPixels
import com.daltabex.payway.R
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

object ShapeFactory {
    @JvmStatic
    fun createCardShape(context: Context, @ColorRes colorRes: Int): MaterialShapeDrawable {
        val radius = context.getDimenPixels(R.dimen.space_4dp)
        // Same rounded corner treatment on all four corners, then one size for every corner
        val shapeModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, radius.toFloat())
            .build()

        val drawable = MaterialShapeDrawable(shapeModel)
        // A color state list lets the fill follow the drawable's state when the resource defines
        // several colors.
        drawable.fillColor = ContextCompat.getColorStateList(context, colorRes)
        return drawable
    }
}
