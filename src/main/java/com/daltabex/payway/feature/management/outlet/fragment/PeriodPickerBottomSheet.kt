/*
 * Lets the user pick one of the fixed cashback periods. options derives the shown rows and their
 * month values from CashbackPeriod in one pass, and the adapter is built from those rows on first
 * use. bindContent attaches the adapter to the list and checks the starting row. Every dismissal
 * of the sheet calls listener.onDismissed.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.cashback.ui3.OptionPositionArgs2
import app.dialog.BaseBottomSheetDialogFragment
import app.payway.model.OptionItem
import com.daltabex.payway.R
import outlet.switcher.CheckOptionAdapter

/**
 * Sheet listing the cashback periods (3, 6 or 12 months) of the outlet cashback set-up. Tapping a
 * row reports it to [listener] and moves the check mark there; the checked row on opening comes
 * from ARG_OPTION_POSITION (see [newInstance]).
 */
class PeriodPickerBottomSheet : BaseBottomSheetDialogFragment() {

    /** The offered periods with their length in months and the text shown for them. */
    enum class CashbackPeriod(val months: Int, val label: String) {
        /**
         * Declaration order fixes the row positions: 0 is 3 months, 1 is 6 and 2 is 12, which is
         * what ARG_OPTION_POSITION indexes.
         */
        PERIOD_3_MONTHS(3, "3 months"),
        PERIOD_6_MONTHS(6, "6 months"),
        PERIOD_12_MONTHS(12, "12 months"),
    }

    /** One offered period: the text shown and the value (months) stored when it is picked. */
    class Option(val label: String, val value: Int)

    interface Listener<A> {
        fun onOptionSelected(adapter: A, options: Pair<List<OptionItem>, List<Option>>, position: Int)
        fun onDismissed()
    }

    var listener: Listener<CheckOptionAdapter>? = null

    /** The rows as shown (first) and the periods behind them (second), in the same order. */
    val options: Pair<List<OptionItem>, List<Option>> = CashbackPeriod.values().let { periods ->
        periods.map { OptionItem(content = it.label) } to periods.map { Option(it.label, it.months) }
    }

    val adapter: CheckOptionAdapter by lazy {
        // Given a mutable copy of the rows, so changes inside the adapter leave options.first
        // untouched.
        CheckOptionAdapter(options.first.toMutableList(), OptionSelectedHandler(this, options))
    }

    override fun getLayoutId(): Int = R.layout.bottom_sheet_options

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        // A view missing from the layout is skipped silently because findChildViewById returns
        // null.
        ViewBindings.findChildViewById<TextView>(view, R.id.textTitle)?.setText(R.string.label_cashback_period)
        ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Without arguments the first row, 3 months, is checked.
        adapter.selectPosition(arguments?.getInt("ARG_OPTION_POSITION", 0) ?: 0)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    companion object {
        const val TAG = "PeriodPickerBottomSheet"

        /** A picker with the period at [position] (an index into [CashbackPeriod]) checked. */
        fun newInstance(position: Int): PeriodPickerBottomSheet =
            PeriodPickerBottomSheet().apply { setArgs(OptionPositionArgs2(position)) }
    }
}
