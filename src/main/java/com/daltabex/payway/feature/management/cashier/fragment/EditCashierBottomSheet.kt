/*
 * Bottom sheet form for editing a cashier's first name, last name, national ID and phone. Each
 * text change pushes all four trimmed values to the ProfileGateway, with COUNTRY_CODE prefixed to
 * the phone. The resulting CashierEvent comes back through applyState, which enables submit or
 * shows per-field server errors. expandSheet pre-fills the fields from getConfig, and submit
 * passes only the prefixed phone to onConfirm.
 */
package com.daltabex.payway.feature.management.cashier.fragment

import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import app.ui.binding.PhoneNumberFormBinding
import cashier.state.CashierEvent
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getTrimmedLayoutText
import format.removeCountryPhonePrefix
import app.business.state.ProfileGateway
import textwatcher.TextWatcherAdapter

class EditCashierBottomSheet(
    private val fragment: Fragment,
    @JvmField val viewModel: ProfileGateway,
    parentView: CoordinatorLayout,
    @JvmField val onConfirm: (String) -> Unit
) : BaseBottomSheetWrapper<PhoneNumberFormBinding>(parentView, fragment.lifecycle) {

    init {
        // One watcher is shared by all four fields, so editing any field resubmits the whole form,
        // and so does the prefill in expandSheet.
        val updateTextWatcher = object : TextWatcherAdapter(fragment::requireContext) {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                val firstName = viewBinding.firstLayout.getTrimmedLayoutText()
                val lastName = viewBinding.secondLayout.getTrimmedLayoutText()
                val nationalId = viewBinding.thirdLayout.getTrimmedLayoutText()
                val phone = viewBinding.fourthLayout.getTrimmedLayoutText()
                // The prefix is joined with no separator, e.g. phone "12345678" is sent as
                // COUNTRY_CODE followed directly by 12345678.
                viewModel.submit(firstName, lastName, nationalId, COUNTRY_CODE + phone)
            }
        }

        setTitle(fragment.getString(R.string.title_edit_cashier_details))
        with(viewBinding) {
            firstField.addTextChangedListener(updateTextWatcher)
            secondField.addTextChangedListener(updateTextWatcher)
            thirdField.addTextChangedListener(updateTextWatcher)
            phoneNumberInput.addTextChangedListener(updateTextWatcher)
            inputLayouts.forEach {
                it.bindErrorClearing()
            }
            submitButton.setOnClickListener {
                onConfirm(COUNTRY_CODE + viewBinding.fourthLayout.getTrimmedLayoutText())
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PhoneNumberFormBinding {
        return PhoneNumberFormBinding.inflate(inflater, parent)
    }

    override fun expandSheet() {
        with(viewBinding) {
            viewModel.getConfig()?.let { cashier ->
                firstField.setText(cashier.firstName)
                secondField.setText(cashier.lastName)
                thirdField.setText(cashier.nationalId)
                // The stored phone's country prefix is stripped for display because submit adds
                // COUNTRY_CODE back. A null phone is passed as an empty string.
                phoneNumberInput.setText(removeCountryPhonePrefix(cashier.phone ?: ""))
            }
        }
        // Fields are filled before expanding, so the sheet opens with data in place. A null config
        // leaves them as they were.
        super.expandSheet()
    }

    val inputLayouts get() = with(viewBinding) {
        // This order sets the indices ServerValidation keys refer to: 0 first name, 1 last name, 2
        // national ID, 3 phone.
        listOf(firstLayout, secondLayout, thirdLayout, fourthLayout)
    }

    fun applyState(state: CashierEvent) {
        when (state) {
            is CashierEvent.CashierUpdated -> viewBinding.submitButton.isEnabled = state.isChanged
            is CashierEvent.ServerValidation -> state.formFields.forEach {
                // get is a list index lookup, so a key outside 0..3 throws.
                inputLayouts.get(it.key).apply {
                    error = it.value
                    // A null or empty message turns the error display off for that field.
                    isErrorEnabled = !it.value.isNullOrEmpty()
                }
            }
            else -> {}
        }
    }

    companion object {
        const val COUNTRY_CODE = "855"
    }
}
