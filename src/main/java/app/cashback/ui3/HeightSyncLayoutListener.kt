/*
 * Runs once after layout, copying the summary view's height onto the dummy app bar view so the two
 * match, and marking the tab fragment's layout as ready.
 */
package app.cashback.ui3

import android.view.View
import android.view.ViewTreeObserver
import app.transaction2.TransactionFragment
import app.ui.binding.TransactionHistoryBinding
import com.daltabex.payway.ui.widget.TransactionHistoryInfoSummaryView

class HeightSyncLayoutListener(
    view: TransactionHistoryInfoSummaryView,
    private val binding: TransactionHistoryBinding,
    tabFragment: TransactionFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val view: View = view
    /**
     * Stored as ManagementTabFragment so its layoutReady field can be set.
     */
    private val tabFragment: ManagementTabFragment<*> = tabFragment

    override fun onGlobalLayout() {

        view.width
        val height = view.height

        val emptyLayoutParams = binding.dummyChildTabAppBarView.layoutParams
        emptyLayoutParams.height = height
        tabFragment.layoutReady = true
        // Reassigning layoutParams is what makes the view lay out again. Changing the height field
        // alone would not.
        binding.dummyChildTabAppBarView.layoutParams = emptyLayoutParams

        // Unregistering means later layout passes do not resize the view again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
