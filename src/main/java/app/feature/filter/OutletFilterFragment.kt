/*
 * Outlet filter sheet that prepends an "all outlets" row to an empty list, then highlights the
 * outlet passed in its arguments under SELECTED_OUTLET. A tap records the index, marks the row and
 * forwards to the host's listener. A sheet restored from saved state closes itself at once instead
 * of showing again.
 */
package app.feature.filter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.cashback.ui2.OutletListDialogFragment
import app.cashback.ui2.OutletSelectionListener
import app.merchant.model.OutletSummary
import app.ui3.ListState
import com.daltabex.payway.R

class OutletFilterFragment : OutletListDialogFragment() {

    private var selectedIndex = 0

    override fun onSuccessState(state: ListState.Results) {
        with(adapter) {
            // Only an empty adapter gets the synthetic row, with id "-1" and the all-tab label, so
            // a later success state does not add a second one.
            if (isEmpty()) {
                // Prepend an "all outlets" entry
                val outlet = OutletSummary(
                    id = "-1",
                    name = requireContext().getString(R.string.tab_all),
                    status = "",
                    isSelected = false,
                )
                insertItem(0, outlet)
            }
        }
        super.onSuccessState(state)

        // The argument must be present, because !! throws otherwise.
        val selectedOutlet: OutletSummary =
            requireArguments().getParcelable("SELECTED_OUTLET")!!
        with(adapter) {
            // The first row with a matching outletId wins. With no match, selectedIndex keeps its
            // previous value.
            for (i in items.indices) {
                val outlet = items[i]
                if (outlet.outletId == selectedOutlet.outletId) {
                    selectedIndex = i
                    markSelected(i)
                    break
                }
            }
        }
    }

    override fun showOutletList(fm: FragmentManager) {
        show(fm, "FilterByOutletDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the sheet was recreated, so it dismisses and backs out.
        if (null != savedInstanceState) {
            dismissWithFlag(false)
            onBackPressed()
        }
    }

    override fun onOutletSelected(outlet: OutletSummary, position: Int) {
        selectedIndex = position
        adapter.markSelected(position)
        listener?.onOutletLinked(adapter, outlet, position)
    }

    override fun onBackPressed() {
        if (!shouldHideOnDismiss()) {
            super.onBackPressed()
            return
        }
        hideSheet()
    }

    override fun getTitle(): String {
        return getString(R.string.title_outlet)
    }

    /** The host's outlet callbacks (listener). */
    var outletListener: OutletSelectionListener?
        get() = listener
        set(value) {
            listener = value
        }

    /** Shows the outlet filter under the tag hosts look it up by. */
    fun show(manager: FragmentManager) = show(manager, "FilterByOutletDialogFragment")
}
