/*
 * Shows the switcher's second child and gives subtitleText a ClickHandler built with 0 and the
 * fragment.
 */
package app.taltatra

import app.viewmodel.BaseViewModel

class ShowRetryButtonAction(private val fragment: BaseOtpFragment<*>) : () -> Unit {
    override fun invoke() {
        with(fragment.binding) {
            switcher.displayedChild = 1
            subtitleText.setOnClickListener(ClickHandler(0, fragment))
        }
    }
}
