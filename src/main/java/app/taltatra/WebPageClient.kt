/*
 * A WebViewClient for WebViewFragment2 that switches between the progress indicator, the web view
 * and the error view as a page loads, and sends mailto and tel links to outside apps. The
 * loadFailed flag links the callbacks: onPageStarted clears it, onReceivedError sets it, and
 * onPageFinished reads it to choose between showing the page or keeping it hidden.
 */
package app.taltatra

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.emptystate.ErrorType
import app.ui2.startActivitySafely
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.intent2.DialIntentConfigurer
import app.intent2.SendToIntentConfigurer
import app.intent2.ShowDialerMissingToast
import app.intent2.ShowEmailMissingToast

class WebPageClient(

    private val fragment: WebViewFragment2

) : WebViewClient() {

    // Set when the last page load failed
    private var loadFailed = false

    /**
     * The first history update after the fragment sets isLoaded clears the flag and wipes the web
     * view history, so back navigation cannot return to pages from before that point. Later
     * updates leave the history alone until isLoaded is set again.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        with(fragment) {
            if (isLoaded) {
                isLoaded = false
                binding.webView.clearHistory()
            }
        }
    }

    /**
     * For a failed load, onReceivedError runs before this, so the web view stays hidden and the
     * error view set there stays in place.
     */
    override fun onPageFinished(view: WebView, url: String) {
        with(fragment) {
            binding.progress.hideWithFade()
            if (loadFailed) {
                binding.webView.hideWithFade()
            } else {
                errorView?.hide()
                binding.webView.fadeIn()
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        loadFailed = false
        with(fragment) {
            binding.webView.hideWithFade()
            errorView?.hide()
            binding.progress.fadeIn()
        }
    }

    /**
     * ERROR_HOST_LOOKUP is shown as NO_CONNECTION with no code. Every other error is shown as
     * UNKNOWN_ERROR with the numeric code as text; for example, ERROR_TIMEOUT (-8) shows "-8".
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        with(fragment) {
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                errorView?.showState(ErrorType.NO_CONNECTION, null)
            } else {
                errorView?.showState(ErrorType.UNKNOWN_ERROR, errorCode.toString())
            }
        }
        loadFailed = true
    }

    /**
     * Returning true stops the WebView from loading the URL itself. A null or unmatched scheme
     * falls to the else branch, and the WebView then loads the page normally. Scheme matching is
     * case-sensitive.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        when (uri.scheme) {
            "mailto" -> {
                val context = fragment.requireContext()
                val intent = Intent().apply(SendToIntentConfigurer(uri))
                // ShowEmailMissingToast is passed to startActivitySafely together with the intent;
                // the tel branch below does the same with ShowDialerMissingToast.
                context.startActivitySafely(intent, ShowEmailMissingToast(context))
                return true
            }
            "tel" -> {
                val context = fragment.requireContext()
                val intent = Intent().apply(DialIntentConfigurer(uri))
                context.startActivitySafely(intent, ShowDialerMissingToast(context))
                return true
            }
            else -> {
                return false
            }
        }
    }
}
