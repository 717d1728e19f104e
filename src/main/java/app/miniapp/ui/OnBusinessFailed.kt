/*
 * Error callback that posts MerchantState.Error with the exception's status message and code plus
 * the tag given at construction; checkTransaction passes an empty tag.
 */
package app.miniapp.ui

import com.daltabex.payway.core.util.exception.WrappedException

class OnBusinessFailed(private val viewModel: BusinessViewModel, private val tag: String) :
    (WrappedException) -> Unit {
    override fun invoke(error: WrappedException) {
        viewModel.mutableEvents.setValue(
            MerchantState.Error(
                error.status.message, error.status.code, tag
            )
        )
    }
}
