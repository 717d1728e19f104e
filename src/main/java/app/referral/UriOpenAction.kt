/*
 * Callback that publishes each Uri it receives as ListState.Result on the referral view model's
 * events.
 */
package app.referral

import android.net.Uri
import app.ui3.ListState

class UriOpenAction(private val viewModel: ReferralViewModel) : Function1<Uri, Unit> {

    override fun invoke(input: Uri) {
        viewModel.mutableEvents.setValue(ListState.Result(input))
    }
}
