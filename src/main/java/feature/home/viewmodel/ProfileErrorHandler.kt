/*
 * Passes the error on unchanged; no event is set here, so handleError alone decides what the
 * screen sees.
 */
package feature.home.viewmodel

import com.daltabex.payway.core.util.exception.WrappedException

/**
 * A failed business profile request goes through handleError, which picks the event by status
 * code.
 */
internal class ProfileErrorHandler(
    private val viewModel: HomeViewModel
) : Function1<WrappedException, Unit> {
    override fun invoke(e: WrappedException) {
        viewModel.handleError(e)
    }
}
