/*
 * Bottom sheet listing the payment methods passed under ARG_PAYMENT_METHODS, with a select-all
 * toggle and a Done button. bindContent builds the adapter from that list before the base binding
 * runs. updateSelectAll then sets the toggle's label and click handler, and it enables Done only
 * while some method is selected.
 */
package app.feature.filter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.cashback.ui3.ItemCallback
import app.merchant.model.PaymentMethod
import app.transaction.adapter.ItemAdapter
import app.ui.ClickDispatcher
import app.ui.listener.BaseListAdapter
import app.ui2.getDimenPixels
import com.daltabex.payway.R

class PaymentMethodFragment : BaseBottomSheetDialogFragment() {

    @JvmField
    var listener: SelectionChangedListener? = null

    lateinit var adapter: ItemAdapter

    lateinit var paymentMethods: ArrayList<PaymentMethod>

    override fun createAdapter(): BaseListAdapter<*, *> {
        return adapter
    }

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        paymentMethods = requireArguments().getParcelableArrayList("ARG_PAYMENT_METHODS")!!
        // Assigned before super.bindContent, since createAdapter returns this lateinit field.
        adapter = ItemAdapter(
            paymentMethods,
            ItemCallback(10, this)
        )

        super.bindContent(view, savedInstanceState)
        // The toggle offers "select all" while any method is unselected, and "unselect all"
        // otherwise.
        updateSelectAll(hasUnselected())

        getButton().setText(R.string.button_done)

        parentBinding.footer.isVisible = true

        val endTitle = binding.titleText
        endTitle.setText(R.string.title_payment_method)
        val bottomPadding: Int = requireContext().getDimenPixels(R.dimen.space_20dp)
        endTitle.setPadding(
            endTitle.paddingLeft,
            endTitle.paddingTop,
            endTitle.paddingRight,
            bottomPadding
        )

        getButton().setOnClickListener(PaymentFilterClickListener(this, 0))
    }

    fun updateSelectAll(selectAll: Boolean) {
        val selectionToggle = binding.autoHideTextOne
        // true shows "select all" wired to PaymentFilterClickListener, and false shows "unselect
        // all" wired to ClickDispatcher. For example, with two methods and one selected,
        // hasUnselected gives true, so the label reads select all and Done is enabled.
        if (selectAll) {
            selectionToggle.setText(R.string.action_select_all)
            selectionToggle.setOnClickListener(
                PaymentFilterClickListener(this, 1)
            )
        } else {
            selectionToggle.setText(R.string.action_unselect_all)
            selectionToggle.setOnClickListener(
                ClickDispatcher(23, this)
            )
        }
        // The confirm button is enabled only while at least one method is selected
        val button = getButton()
        if (paymentMethods.isEmpty()) {
            button.isEnabled = false
            return
        }
        for (paymentMethod in paymentMethods) {
            if (paymentMethod.isItemSelected) {
                button.isEnabled = true
                return
            }
        }
        button.isEnabled = false
    }

    /** The select-all toggle after a bulk change, as [updateSelectAll]. */
    fun updateResetButton(selectAll: Boolean) = updateSelectAll(selectAll)

    fun hasUnselected(): Boolean {
        // An empty list counts as fully selected, so the toggle reads "unselect all" while Done
        // stays disabled.
        if (paymentMethods.isEmpty()) {
            return false
        }
        for (paymentMethod in paymentMethods) {
            if (!paymentMethod.isItemSelected) return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the host listener so the destroyed sheet keeps no reference to it.
        listener = null
    }

    companion object {
        const val MAX_SELECTION = 0
    }
}
