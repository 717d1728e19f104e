/*
 * A row with a status label and an optional info icon, set up from XML attributes when inflated.
 * The binding is built while properties initialise, so init can apply the attribute values to the
 * icon and label right after reading them. Tapping the icon goes to a ClickDispatcher unless
 * setInfoIconClickListener replaces it with a callback that receives the current infoText.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.IconLabelBinding
import app.ui.list.ClickDispatcher
import app.ui2.getStringFromRes
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import views.ViewFinder

class StatusInfoView(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes) {

    /**
     * Read from XML only; setStatusText changes the label but not this field.
     */
    private var statusText: String = ""
    private var showInfoIcon: Boolean = true
    var infoText: String = ""
    private val binding: IconLabelBinding = viewBinding()

    init {
        // The typed array must be recycled once read; missing text attributes become empty
        // strings, and a missing showInfoIcon means the icon is shown.
        val attrs = context.obtainStyledAttributes(attributes, R.styleable.StatusInfoView)
        // Attribute indexes: 0 = status text, 1 = show info icon, 2 = info text
        showInfoIcon = attrs.getBoolean(R.styleable.StatusInfoView_showInfoIcon, true)
        statusText = attrs.getString(R.styleable.StatusInfoView_statusText) ?: ""
        infoText = attrs.getString(R.styleable.StatusInfoView_infoText) ?: ""
        attrs.recycle()
        binding.iconImage.visibility = if (showInfoIcon) View.VISIBLE else View.GONE
        binding.labelText.text = statusText
        // With the icon hidden no listener is attached here, though setInfoIconClickListener can
        // still attach one.
        if (showInfoIcon) {
            binding.iconImage.setOnClickListener(ClickDispatcher(20, context, this))
        }
    }

    fun setStatusText(stringResource: Int) {
        binding.labelText.text = getStringFromRes(stringResource)
    }

    fun setStatusText(text: String) {
        binding.labelText.text = text
    }

    fun setInfoText(stringResource: Int) {
        infoText = getStringFromRes(stringResource)
    }

    /**
     * Replaces any earlier icon listener; infoText is read at click time, so a later setInfoText
     * reaches the callback.
     */
    fun setInfoIconClickListener(listener: (View, String) -> Unit) {
        binding.iconImage.setOnClickListener { view -> listener(view, infoText) }
    }

    private fun viewBinding(): IconLabelBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_status_info, this, false)
        addView(view)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.imgInfo
        // missingId is set before each lookup, so a missing txtStatusText is reported by its own
        // name even though imgInfo was found.
        val imgInfo: AppCompatImageView? = ViewFinder.findChildViewById(view, R.id.imgInfo)
        if (imgInfo != null) {
            missingId = R.id.txtStatusText
            val txtStatusText: MaterialTextView? = ViewFinder.findChildViewById(view, R.id.txtStatusText)
            if (txtStatusText != null) {
                return IconLabelBinding(view as LinearLayout, imgInfo, txtStatusText)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
