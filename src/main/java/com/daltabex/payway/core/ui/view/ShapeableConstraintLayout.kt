/*
 * Implements Shapeable by passing both shape calls to a TintedView. The TintedView is built from
 * this view and its XML attributes in init, and applyTint is called on it straight away. The
 * getter returns the helper's shapeModel.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.Shapeable
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui3.TintedView

/**
 * A ConstraintLayout whose background is a shape drawable; shape calls are handled by a TintedView built from
 * the view's attrs.
 */
open class ShapeableConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), Shapeable {

    /**
     * lateinit because it is assigned in init; a shape call that arrives before init has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var shapeHelper: TintedView<ShapeableConstraintLayout>

    override fun getShapeAppearanceModel() = shapeHelper.shapeModel

    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shapeHelper.setShapeAppearanceModel(shapeAppearanceModel)
    }

    init {
        shapeHelper = TintedView(this, attrs).apply { applyTint() }
    }
}
