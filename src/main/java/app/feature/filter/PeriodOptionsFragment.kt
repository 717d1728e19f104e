/*
 * A bottom sheet listing report periods (today, last 7 days, last 30 days, custom period), one
 * checkable row each. buildOptions yields labels and DateFilterType values as two lists aligned by
 * index. onViewCreated builds the adapter from them, and taps go through OptionSelectedHandler to
 * selectionListener. The checked row is restored from ARG_OPTION_POSITION, and cancelling the
 * sheet calls onCancelled.
 */
package app.feature.filter

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.payway.model.OptionItem
import app.transaction.DateFilterType
import app.ui.listener.BaseListAdapter
import com.daltabex.payway.R
import outlet.switcher.CheckOptionAdapter

open class PeriodOptionsFragment : BaseBottomSheetDialogFragment() {

    val spacing = R.dimen.space_16dp

    lateinit var adapter: CheckOptionAdapter

    var selectionListener: OptionSelectionListener<CheckOptionAdapter>? = null

    /**
     * Subclasses may override this, but both lists must keep the same length and order, since one
     * position indexes both. Here position 3 maps to CUSTOM_PERIOD.
     */
    open fun buildOptions(): Pair<List<OptionItem>, List<DateFilterType>> {
        val ctx = requireContext()

        val options = arrayListOf(
            OptionItem(content = ctx.getString(R.string.tab_today)),
            OptionItem(content = ctx.getString(R.string.option_last_7_days)),
            OptionItem(content = ctx.getString(R.string.option_last_30_days)),
            OptionItem(content = ctx.getString(R.string.option_custom_period))
        )

        val types = arrayListOf(
            DateFilterType.TODAY,
            DateFilterType.LAST_7_DAYS,
            DateFilterType.LAST_30_DAYS,
            DateFilterType.CUSTOM_PERIOD
        )

        return options to types
    }

    final override fun getHeaderResId(): Int = spacing

    final override fun createAdapter(): BaseListAdapter<*, *> = adapter

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        selectionListener?.onCancelled()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops a destroyed sheet from holding its host.
        selectionListener = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        val options = buildOptions()
        // The adapter is assigned before super.onViewCreated. createAdapter returns this lateinit
        // field, and reading it earlier would throw.
        adapter = CheckOptionAdapter(options.first.toMutableList(), OptionSelectedHandler(this, options))
        super.onViewCreated(v, savedInstanceState)

        setExpandedState(true)
        binding.titleText.setText(R.string.title_transaction_period)
        // A value of -1 leaves no row checked. It comes from a stored -1, missing arguments or a
        // missing key.
        val selectedPosition = arguments?.getInt("ARG_OPTION_POSITION", -1) ?: -1
        if (selectedPosition != -1) {
            adapter.selectPosition(selectedPosition)
        }
        binding.titleText.setText(R.string.title_transaction_period)
    }
}
