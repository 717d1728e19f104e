/*
 * Callback that re-evaluates RequestAbaQrFragment's submit button after each quantity step.
 */
package app.cashback.ui3

/**
 * A plus or minus tap on a sticker quantity in RequestAbaQrFragment: the submit button follows the
 * new quantities.
 */
class RefreshHandler(private val fragment: RequestAbaQrFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateSubmitState()
    }
}
