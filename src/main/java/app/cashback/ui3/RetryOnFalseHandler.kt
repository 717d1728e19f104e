/*
 * When given false, subscribes to the fragment's views stream and passes each value to
 * ShowPopupMessageAction on the main thread. When given true, it does nothing. Each false call
 * adds one more subscription to the fragment's disposables.
 */
package app.cashback.ui3

import app.cashback.ui3.AddOutletFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RetryOnFalseHandler(
    private val fragment: AddOutletFragment
) : (Boolean) -> Unit {

    override fun invoke(param: Boolean) {
        if (!param) {
            val showPopup = ShowPopupMessageAction(fragment)
            // With the 30 ms debounce, values emitted at 0, 10 and 20 ms yield only the 20 ms
            // value, delivered at 50 ms.
            fragment.disposables.add(
                fragment.views.debounce(
                    30L,
                    TimeUnit.MILLISECONDS
                ).observeOn(AndroidSchedulers.mainThread()).subscribe { showPopup(it) }
            )
        }
    }
}
