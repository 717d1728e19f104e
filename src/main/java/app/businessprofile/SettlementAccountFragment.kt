/*
 * Reuses the account activation form for settlement accounts. After the base setup it retitles the
 * screen and passes the view model's readonlyState to SettlementStateHandler for as long as the
 * view exists. onSubmit reads the account and phone fields and starts a findAccounts request,
 * routing its outcomes through four view-model lambdas.
 */
package app.businessprofile

import android.os.Bundle
import android.view.View
import app.taltatra.AccountActivationFragment
import app.payway.ui.BusinessViewModel
import app.payway.ui.HandleErrorLambdaB
import app.payway.ui.PostTransferResultLambda
import app.payway.ui.ResetLoadingLambda
import app.payway.ui.ShowIdleLambda
import app.cashier.ui.getPlainText
import app.cashier.ui.getTextOrEmpty
import com.daltabex.payway.R
import app.network.ApiResultHandler

class SettlementAccountFragment : AccountActivationFragment<BusinessViewModel>(BusinessViewModel::class) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = getString(R.string.txt_settlement_account)
        /* observe state */
        viewModel.readonlyState.observe(
                viewLifecycleOwner, SettlementStateHandler(this))
    }

    override fun onSubmit() {
        val model = viewModel
        // The phone digits from getPlainText are sent with the literal prefix 855. The account
        // field is read with getTextOrEmpty.
        ApiResultHandler.create(model.repository.findAccounts(
                binding.abaAccountLayout.getTextOrEmpty(),
                "855${binding.phoneInput.getPlainText()}"),
                ShowIdleLambda(model),
                ResetLoadingLambda(model),
                PostTransferResultLambda(model),
                HandleErrorLambdaB(model),
                model.disposables)
    }
}
