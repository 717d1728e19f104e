/*
 * Custom view that inflates the language switch layout, checks that its required children exist
 * and exposes them as an IconPairBinding. The binding is built during construction. The first icon
 * then gets a ClickDispatcher, and callers set the second icon's listener through
 * setOnLanguageClickListener.
 */
package com.daltabex.payway.feature.profile.language

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IconPairBinding
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import app.ui.ClickDispatcher
import views.ViewFinder as ViewUtils

class SwitchLanguageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Kotlin runs initialisers and init blocks in declaration order, so binding is built before
     * init attaches the listener.
     */
    val binding: IconPairBinding = getViewBinding()

    init {
        binding.firstIcon.setOnClickListener(ClickDispatcher(27, this))
    }

    private fun getViewBinding(): IconPairBinding {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_switch_language, this, false)
        // The layout is inflated with attachToRoot false and then added here explicitly as a
        // child.
        addView(rootView)
        // Tracks the id of the child being looked up so a missing one can be reported
        var id = R.id.contactImage
        val contactImage = ViewUtils.findChildViewById(rootView, R.id.contactImage) as AppCompatImageView?
        if (contactImage != null) {
            id = R.id.languageImage
            val languageImage = ViewUtils.findChildViewById(rootView, R.id.languageImage) as AppCompatImageView?
            if (languageImage != null) {
                id = R.id.line
                // line is only checked for presence and is not passed to the binding.
                if (ViewUtils.findChildViewById<View>(rootView, R.id.line) != null) {
                    return IconPairBinding(rootView as ConstraintLayout, contactImage, languageImage)
                }
            }
        }
        // id names the first child not found; for example, when contactImage exists but
        // languageImage does not, the message reports languageImage.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    fun setOnLanguageClickListener(listener: View.OnClickListener) {
        binding.secondIcon.setOnClickListener(listener)
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX: Int = 0
    }

}
