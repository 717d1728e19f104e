/*
 * A plain View that acts as a Material Shapeable by delegating its shape model to a TintedView
 * helper. The helper is created from the XML attributes during construction and has applyTint
 * called on it at once.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.shape.Shapeable
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui3.TintedView

class ShapeableView(context: Context, attrs: AttributeSet?) : View(context, attrs), Shapeable {

    /**
     * Set only in init, so any access before init runs throws, as the field is lateinit.
     */
    private lateinit var shapeHelper: TintedView<ShapeableView>

    override fun getShapeAppearanceModel() = shapeHelper.shapeModel

    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shapeHelper.setShapeAppearanceModel(shapeAppearanceModel)
    }

    init {
        shapeHelper = TintedView(this, attrs).apply { applyTint() }
    }
}
