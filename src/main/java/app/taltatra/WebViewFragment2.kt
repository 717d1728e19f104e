/*
 * Hosts a WebView that shows either a remote page or an inline HTML string, chosen by the IS_URL
 * argument, with the address or markup passed under URL. onViewCreated reads the arguments, styles
 * the toolbar for dialog, URL or HTML mode, moves the card's top constraint, configures the
 * WebView and loads the content. loadContent is also the callback given to the
 * EmptyStateController. Back presses step through the WebView history first, and the WebView
 * follows the fragment's pause, resume and view destruction.
 */
package app.taltatra

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintSet
import app.emptystate.EmptyStateController
import app.ui.BaseFragment
import app.ui.binding.WebViewCardBinding
import app.ui2.fadeIn
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import app.viewmodel.BaseViewModel
import com.google.android.material.shape.ShapeAppearanceModel
import com.daltabex.payway.R

open class WebViewFragment2 : BaseFragment<BaseViewModel>(BaseViewModel::class, R.layout.fragment_web_view) {

    companion object {
        const val DEFAULT_INDEX4 = 0
    }

    lateinit var binding: WebViewCardBinding
    var isLoaded = false
    var isDialog = false
    var errorView: EmptyStateController? = null

    /**
     * When isUrl is true, url holds an address to load; otherwise it holds the HTML markup itself.
     */
    var isUrl = true
    var url = ""

    /**
     * Returns true only after moving the WebView back one page. When there is no history, the back
     * press is left to the caller.
     */
    override fun shouldInterceptBack(): Boolean {
        var shouldIntercept = false
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            shouldIntercept = true
        }
        return shouldIntercept
    }

    final override fun onDestroyView() {
        // The WebView is destroyed before the base class tears down the view, while binding still
        // refers to it.
        binding.webView.destroy()
        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    final override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * Unlike CreatePasswordFragment, this calls super before binding, so the base class must not
     * read binding during its own setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WebViewCardBinding.bind(view)
        // If arguments exist, a missing IS_URL key reads as false and a missing URL as an empty
        // string. With no arguments at all, isUrl keeps its default of true and url stays empty.
        arguments?.let { args ->
            isDialog = args.getBoolean("IS_DIALOG")
            isUrl = args.getBoolean("IS_URL")
            url = args.getString("URL").orEmpty()
        }
        arguments?.getString("TITLE")?.let { title ->
            toolbar?.title = title
        }
        with(binding.includedWeb.toolbar) {
            // Dialog mode hides the toolbar but keeps its space and shows the image. URL mode uses
            // white text and icon on the primary color. HTML mode uses charcoal on a transparent
            // background.
            if (isDialog) {
                visibility = View.INVISIBLE
                binding.image.fadeIn()
            } else if (isUrl) {
                fadeIn()
                binding.image.hideWithFade()
                setTitleTextColor(getThemeColor(R.color.white))
                navigationIcon?.setTint(getThemeColor(R.color.white))
                setBackgroundColor(getThemeColor(R.color.colorPrimary))
            } else {
                fadeIn()
                binding.image.hideWithFade()
                setTitleTextColor(getThemeColor(R.color.charcoal))
                navigationIcon?.setTint(getThemeColor(R.color.charcoal))
                setBackgroundColor(getThemeColor(R.color.transparent))
            }
        }

        with(binding) {
            val set = ConstraintSet()
            // clone constraint layout
            set.clone(rootView)
            // In URL mode the card starts just below the included toolbar. In HTML mode it is
            // pinned to the parent's top edge.
            if (isUrl) {
                set.connect(
                    webViewLayout.id,
                    ConstraintSet.TOP,
                    includedWeb.root.id,
                    ConstraintSet.BOTTOM
                )
            } else {
                // Square corners on the card and a full-size web view
                val cornerSizePx = 0f
                val shapeAppearanceModel = ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCornerSizes(cornerSizePx)
                    .build()
                webViewLayout.shapeAppearanceModel = shapeAppearanceModel
                // These layout params are changed in place and then assigned back, so the WebView
                // fills its card.
                val cardViewParams = webView.layoutParams as ViewGroup.LayoutParams
                cardViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                cardViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                webView.also { it.layoutParams = cardViewParams }
                set.connect(
                    webViewLayout.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
            }
            // Apply constraintSet on the constraint layout
            set.applyTo(rootView)
        }

        // Page callbacks go to WebPageClient, which receives this fragment.
        binding.webView.webViewClient = WebPageClient(this)

        with(binding.webView.settings) {
            builtInZoomControls = true
            displayZoomControls = false
            // JavaScript is enabled, and media may play without a user gesture, for whatever page
            // or markup is loaded.
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = false
            setPluginState(WebSettings.PluginState.ON)
        }

        // The controller draws into frameLayout and receives loadContent, so any call it makes
        // reloads the same URL or HTML.
        errorView = EmptyStateController(
            binding.frameLayout,
            disposables,
            { loadContent() },
            null
        )
        loadContent()

        // Taps on the image, which is shown only in dialog mode, go to ClickHandler with case 1
        // and this fragment.
        binding.image.setOnClickListener(ClickHandler(1, this))
    }

    open fun loadContent() {
        if (isUrl) {
            binding.webView.loadUrl(url)
        } else {
            // With a null base URL, relative links in the markup resolve against about:blank. The
            // encoding is passed by its name, "UTF-8".
            binding.webView.loadDataWithBaseURL(null, url, "text/html", Charsets.UTF_8.name(), null)
        }
    }

}
