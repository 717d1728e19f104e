/*
 * Reacts to the outlet chooser on the widget setup screen. Errors show a toast, loading toggles
 * the progress view, and choosing or dismissing an outlet finishes the host activity.
 */
package app.solvatra

import android.app.Activity
import app.merchant.model.BusinessData
import app.elnedor.BusinessOutletAdapter
import app.elnedor.ChooseOutletDialog
import app.ui2.showFragmentToast
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException

class ChooseOutletListener(private val fragment: SolvaTraFragment) :
    ChooseOutletDialog.OutletListener {
    override fun onError(e: WrappedException) {
        showFragmentToast(
            fragment,
            message = when {
                // Network errors show a fixed string; any other error shows its status message,
                // asserted non-null.
                e.isNetworkError -> fragment.getString(R.string.no_connection)
                else -> e.status.message!!
            }
        )
    }

    override fun showLoading() {
        fragment.binding.progress.progressView.show()
    }

    override fun hideLoading() {
        fragment.binding.progress.progressView.hide()
    }

    override fun onOutletSelected(
        adapter: BusinessOutletAdapter,
        businessData: BusinessData
    ) {
        val saveWidget = SaveWidgetAction(fragment, businessData)

        fragment.requireActivity().run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // finish() only schedules the activity's end, so the fragment's store and arguments are
        // still readable when the save runs here.
        saveWidget()
    }

    override fun onDismissed() {
        fragment.requireActivity().finish()
    }
}
