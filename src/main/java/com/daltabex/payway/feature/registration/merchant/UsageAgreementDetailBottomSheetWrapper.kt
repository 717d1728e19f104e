/*
 * Shows a web page in a bottom sheet inside a coordinator layout, using a child WebViewFragment of
 * the given fragment. The sheet starts hidden. loadUrl either reloads the WebViewFragment that is
 * already present or adds a new one with the URL in its arguments, and then opens the sheet. Both
 * paths find the child by the same tag, so that tag ties repeated calls to a single fragment.
 */
package com.daltabex.payway.feature.registration.merchant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheetContainer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import app.ui.binding.ShapeableFrameBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.taltatra.WebViewFragment

class UsageAgreementDetailBottomSheetWrapper(private val fragment: Fragment, coordinatorLayout: CoordinatorLayout) :
    BaseBottomSheetContainer<ShapeableFrameBinding>(coordinatorLayout, fragment.lifecycle) {

    init {
        // Hidden with a peek height of 0 and skipCollapsed means the sheet is either hidden or
        // expanded, never partly shown. isHideable lets the user drag it away.
        bottomSheetBehavior.apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            isHideable = true
            peekHeight = 0
            skipCollapsed = true
        }
    }

    fun loadUrl(url: String) {
        val webView = fragment.childFragmentManager.findFragmentByTag("UsageAgreementWebViewFragment") as? WebViewFragment
        // Reuse the fragment already shown, otherwise add a new one
        if (webView != null) {
            // Scrolls back to the top so a new document does not open at the old scroll position.
            // The progress view is then shown and the web view faded out before the reload.
            webView.binding.scrollView.scrollTo(0, 0)
            webView.url = url
            webView.isUrl = true
            webView.binding.progress.fadeIn()
            webView.binding.webView.hideWithFade(false)
            webView.loadContent()
        } else {
            // The tag given to add must match the lookup above, or each call would stack another
            // WebViewFragment in the container.
            fragment.childFragmentManager.commit {
                val f = WebViewFragment()
                // Both branches write the same URL and IS_URL keys. The else branch only runs if
                // the constructor already supplied arguments.
                if (f.arguments == null) {
                    f.arguments = Bundle().apply {
                        putString("URL", url)
                        putBoolean("IS_URL", true)
                    }
                } else {
                    f.arguments?.apply {
                        putString("URL", url)
                        putBoolean("IS_URL", true)
                    }
                }

                add(R.id.usageAgreementFragmentContainer, f, "UsageAgreementWebViewFragment")
            }
        }

        // Only hidden or collapsed sheets are opened. A sheet that is already expanded, dragging
        // or settling keeps its state.
        if (bottomSheetBehavior.state == STATE_HIDDEN || bottomSheetBehavior.state == STATE_COLLAPSED) {
            bottomSheetBehavior.state = STATE_EXPANDED
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ShapeableFrameBinding {
        // With a non-null root, inflate attaches the layout to parent, and the binding is made on
        // parent itself rather than on the inflated child.
        inflater.inflate(R.layout.view_usage_agreement_detail_bottom_sheet, parent)
        return ShapeableFrameBinding.bind(parent)
    }
}
