/*
 * Update screen that asks for a PIN before changing the business name. proceedWithSetup opens the
 * PIN dialog, and the entered PIN reaches handlePinAction. That call sends the PIN, the profile
 * ids and the trimmed field text to the view model, and PinStateHandler handles each result.
 */
package app.businessprofile

import android.os.Bundle
import android.view.View
import app.businessname.BusinessNameSetupFragment2
import app.payway.ui.PaymentViewModel
import app.cashier.ui.getTrimmedLayoutText
import app.lockscreen.MessageListener
import com.daltabex.payway.R

internal class PinUpdateFragment : BusinessNameSetupFragment2() {

    private val viewModel2 get() = viewModel

    /**
     * The entered PIN confirms the preferred business name typed in the field; the result comes
     * back through PinStateHandler.
     */
    fun handlePinAction(pin: String) {
        viewModel.createMerchant(
            false,
            businessProfile.businessProfileId,
            businessProfile.businessCategoryId,
            pin,
            binding.inputLayout.getTrimmedLayoutText()
        )
    }

    override fun proceedWithSetup() {
        pinDialogController.showPinDialog(object : MessageListener {
            override fun onMessage(message: String) = handlePinAction(message)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the view model is not a PaymentViewModel. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        with(binding) {
            button.setText(R.string.action_update)
            (viewModel2 as PaymentViewModel).stateLiveData.observe(
                viewLifecycleOwner, PinStateHandler(this@PinUpdateFragment)
            )
        }
    }
}
