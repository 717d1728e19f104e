/*
 * Shows a warning row by inflating its layout into itself and wrapping the root and its text view
 * in a ShapeableTextBinding; the icon is checked for presence but not kept.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShapeableTextBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.google.android.material.textview.MaterialTextView
import views.ViewFinder

class WarningView : ConstraintLayout {

    /**
     * Runs for either constructor, after the superclass constructor, so the layout is inflated
     * whichever way the view is created.
     */
    val binding = getViewBinding()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * missingId is updated before each lookup, so the error names the first absent child. The root
     * must be a ShapeableConstraintLayout or the cast throws.
     */
    private fun getViewBinding(): ShapeableTextBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_warning, this, false)
        addView(view)
        // Id reported when the next required child view is missing
        var missingId = R.id.imgWarning
        if (ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imgWarning) != null) {
            missingId = R.id.txtContent
            val shapeableViewText = ViewFinder.findChildViewById<MaterialTextView>(view, R.id.txtContent)
            if (shapeableViewText != null) {
                return ShapeableTextBinding(view as ShapeableConstraintLayout, shapeableViewText)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
