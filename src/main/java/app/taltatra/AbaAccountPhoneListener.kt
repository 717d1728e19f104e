package app.taltatra

import app.cashier.ui.getTrimmedLayoutText
import app.ui.binding.PhoneAccountFormBinding
import app.viewmodel.BaseViewModel

/**
 * Text listener that passes the ABA account number and phone inputs to the fragment
 */
class AbaAccountPhoneListener(
    private val viewModel: AccountActivationFragment<BaseViewModel>,
    private val binding: PhoneAccountFormBinding
) : (CharSequence) -> Unit {

    /**
     * The text argument is ignored. Both fields are read each time, so an edit to either reports
     * the full current pair to the fragment.
     */
    override fun invoke(text: CharSequence) {
        val account = binding.abaAccountLayout.getTrimmedLayoutText()
        val phone = binding.phoneLayout.getTrimmedLayoutText()
        AccountActivationFragment.updateSubmitEnabled(viewModel, account, phone)
    }
}
