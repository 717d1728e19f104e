/*
 * A callback that reloads the current page in the fragment's web view.
 */
package app.taltatra

class ReloadAction(

    private val fragment: WebViewFragment2

) : (Boolean) -> Unit {

    override fun invoke(useCache: Boolean) {
        with(fragment) {
            binding.webView.reload()
        }
    }
}
