/*
 * A WebViewFragment2 that hands back-press handling to an optional BackHandler set by its parent,
 * hides the includedWeb view once created, and loads nothing when url is empty.
 */
package app.taltatra

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.ui2.hideWithFade

class WebViewFragment : WebViewFragment2() {

    var backHandler: BackHandler? = null

    override fun shouldInterceptBack(): Boolean {
        // With no handler set, back is not intercepted.
        return backHandler?.onBackPressed(binding.webView) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includedWeb.root.hideWithFade()
    }

    override fun loadContent() {
        if (url.isEmpty()) {
            return
        }
        super.loadContent()
    }

    /**
     * onBackPressed returns true when it consumed the back press.
     */
    interface BackHandler {

        fun onBackPressed(webView: WebView): Boolean
    }

    companion object {

        internal const val FLAG_NONE = 0
    }
}
