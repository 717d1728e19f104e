package app.cashback.ui3

import app.cashback.ui3.AddOutletFragment
import java.util.concurrent.TimeUnit

class RetryOnFalseHandler(
    private val fragment: AddOutletFragment
) : (Boolean) -> Unit {

    override fun invoke(param: Boolean) {
        // Only false does anything; true is ignored. The result is kept in the fragment's
        // disposables.
        if (!param) {
            fragment.disposables.c(
                fragment.views.c(
                    30L,
                    TimeUnit.MILLISECONDS
                ).e(fk.a_2.a()).f(
                    ShowPopupMessageAction(fragment)
                )
            )
        }
    }
}
