/*
 * Period picker built on OptionPickerFragment. getOptions builds the period labels together with
 * their DateFilterType values, and getInitialPosition marks the type passed under
 * DEFAULT_FILTER_BY_DATE as the default. onViewCreated sets the titles, a cross-fading text
 * switcher and two edit-mode click listeners. Each pick goes through selectOption, which saves the
 * position and then informs selectionListener. Cancel also informs that listener, and destroy
 * clears it.
 */
package app.feature.filter

import androidx.fragment.app.FragmentManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import app.home.actions.ActionClickListener
import app.payway.model.OptionItem
import app.transaction.DateFilterType
import app.ui.listener.ItemClickListener
import com.daltabex.payway.R
import outlet.switcher.SingleCheckOptionAdapter
import period.buildPeriodOptions

class PeriodOptionFragment : OptionPickerFragment() {
    /**
     * first holds the options shown, and second holds their filter types at matching indices.
     */
    private lateinit var periodOption: Pair<List<OptionItem>, MutableList<DateFilterType>>

    var selectionListener: OptionSelectionListener<SingleCheckOptionAdapter>? = null

    override fun getOptions(): List<OptionItem> {
        // Assigned here because the base onViewCreated calls getOptions before getInitialPosition,
        // which reads the second list.
        periodOption = buildPeriodOptions(this.requireContext())
        return periodOption.first
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDraggable(true)

        val contextUser = getString(R.string.title_transaction_period)
        val subtitle = getString(R.string.title_edit_default_period)

        // Going through the property setters also updates transactionPeriodTitle and subtitleText
        // for the Java listeners.
        title = contextUser
        this.subtitle = subtitle

        binding.titleText.text = contextUser

        val action = getString(R.string.action_edit_default)
        val button = getString(R.string.button_done)
        val binding = binding
        val switcher = binding.textSwitcher
        switcher.setCurrentText(action)

        // Cross-fade the switcher's text when it changes
        val duration = switcher.context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        val interpolator = FastOutSlowInInterpolator()
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = duration
        fadeIn.interpolator = interpolator
        switcher.inAnimation = fadeIn
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = duration
        fadeOut.interpolator = interpolator
        switcher.outAnimation = fadeOut

        // Passes the whole option pair along with the index, not just the label.
        onOptionSelected = { index ->
            selectionListener?.onOptionSelected(periodOption, index)
        }

        val editAction = binding.autoHideTextOne
        // The edit link's listener gets the Done label, and the second link's listener gets the
        // edit label.
        editAction.setOnClickListener(
            ActionClickListener(
            binding,
            button,
            this,
            3
        ))

        val editButton = binding.autoHideTextTwo
        editButton.setOnClickListener(
            ItemClickListener(
            binding,
            action,
            this,
            6
        ))
    }

    override fun selectOption(position: Int) {
        super.selectOption(position)
        // Without a listener, only the base bookkeeping runs.
        val listener = selectionListener ?: return
        listener.onAdapterOptionSelected(
            adapter,
            periodOption,
            position,
        )
    }

    override fun getInitialPosition(): Int {
        // The cast throws if the argument is missing. A type absent from the list gives -1, which
        // the base treats as no default.
        val dateFilter = requireArguments().getSerializable("DEFAULT_FILTER_BY_DATE") as DateFilterType
        return periodOption.second.indexOf(dateFilter)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        selectionListener?.onCancelled()
    }

    override fun onDestroy() {
        super.onDestroy()
        selectionListener = null
    }

    override fun onOptionRemoved(position: Int) {
        periodOption.second.removeAt(position)
    }

    /** Shows the period sheet under the tag hosts look it up by. */
    fun show(manager: FragmentManager) = show(manager, "CheckableTransactionPeriodDialogFragment")
}
