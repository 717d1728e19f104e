/*
 * A shimmer frame layout that also acts as a Material Shapeable. Reading or changing its shape
 * model goes through a TintedView helper. The helper is built from this view and its XML
 * attributes when the view is constructed, and applyTint runs on it right away.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.shape.Shapeable
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui3.TintedView

class ShapeableShimmerFrameLayout(context: Context, attrs: AttributeSet?) : ShimmerFrameLayout(context, attrs), Shapeable {

    /**
     * Assigned only in the init block, so reading the shape model before that block runs throws
     * because the field is lateinit.
     */
    private lateinit var shapeHelper: TintedView<ShapeableShimmerFrameLayout>

    override fun getShapeAppearanceModel() = shapeHelper.shapeModel

    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shapeHelper.setShapeAppearanceModel(shapeAppearanceModel)
    }

    init {
        shapeHelper = TintedView(this, attrs).apply { applyTint() }
    }
}
