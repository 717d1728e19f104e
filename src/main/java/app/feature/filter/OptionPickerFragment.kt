/*
 * Base bottom sheet for picking one option from a list that subclasses supply through getOptions.
 * onViewCreated builds a SingleCheckOptionAdapter, restores the choice saved under OPTION_POSITION
 * in the arguments, and marks the subclass's initial position as the default. selectOption writes
 * each new pick back to that same key, so the saved choice follows the latest tap. Setting title
 * or subtitle also copies the value into the @JvmField fields the Java listeners read.
 */
package app.feature.filter

import android.os.Bundle
import android.view.View
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.payway.model.OptionItem
import app.ui.listener.BaseListAdapter
import com.daltabex.payway.R
import outlet.switcher.SingleCheckOptionAdapter

abstract class OptionPickerFragment : BaseBottomSheetDialogFragment() {

    protected var title: String? = null
        set(value) {
            field = value
            transactionPeriodTitle = value
        }

    /** The title as a field for the Java click listeners; title's setter keeps it in step. */
    @JvmField
    var transactionPeriodTitle: String? = null

    protected var subtitle: String? = null
        set(value) {
            field = value
            subtitleText = value
        }

    /** The subtitle as a field for the Java click listeners; subtitle's setter keeps it in step. */
    @JvmField
    var subtitleText: String? = null

    @JvmField var onOptionSelected: ((position: Int) -> Unit)? = null

    protected lateinit var adapter: SingleCheckOptionAdapter
    private val contentPadding: Int = R.dimen.space_16dp

    override fun createAdapter(): BaseListAdapter<*, *> {
        return adapter
    }

    override fun getContentPadding(): Int {
        return contentPadding
    }

    /**
     * After the base handling, back press unchecks every item and turns selection off on the
     * adapter.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        for (item in adapter.items) {
            item.isChecked = false
        }
        adapter.updateSelectable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built before the super call, since createAdapter returns this lateinit field and reading
        // it unassigned throws.
        adapter = SingleCheckOptionAdapter(getOptions().toMutableList()) {
            selectOption(it)
        }
        super.onViewCreated(view, savedInstanceState)
        // -1 marks "nothing saved", so only a stored position is reselected.
        requireArguments().getInt("OPTION_POSITION", -1).takeIf { -1 != it }?.let {
            adapter.selectPosition(it)
        }
        val position = getInitialPosition()
        // -1 from getInitialPosition means no default. defaultPosition is set through the class,
        // not this adapter, so every SingleCheckOptionAdapter sees it.
        if (position != -1) {
            // Mark the initial option as the default one
            SingleCheckOptionAdapter.defaultPosition = position
            val items = adapter.items
            items[position].isDefault = true
            items[position].isChecked = true
        }
    }

    protected abstract fun getOptions(): List<OptionItem>

    protected open fun getInitialPosition(): Int = -1

    protected open fun selectOption(position: Int) {
        adapter.selectPosition(position)
        setArgs {
            putInt("OPTION_POSITION", position)
        }
    }

    open fun onOptionRemoved(position: Int) {}

    /** The option adapter, for the Java click listeners (set in onViewCreated). */
    fun requireAdapter(): SingleCheckOptionAdapter = adapter

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so the destroyed sheet keeps no reference to it.
        onOptionSelected = null
    }

    companion object {
        const val DEFAULT_PADDING = 0
    }
}
