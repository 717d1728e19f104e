/*
 * One-argument callback that publishes each WrappedException it receives as ListState.Error on the
 * referral view model's events.
 */
package app.referral

import app.ui3.ListState
import com.daltabex.payway.core.util.exception.WrappedException

class ErrorReportAction(private val viewModel: ReferralViewModel) : Function1<WrappedException, Unit> {

    override fun invoke(input: WrappedException) {
        viewModel.mutableEvents.setValue(ListState.Error(input))
    }
}
