/*
 * Rounded, non-dismissible dialog that shows a fixed in-review icon, title and description for
 * cashback. The card binding is created from the view before super.onViewCreated runs. After that,
 * isDismissible is set to false and the text and image are filled in. Clicks on the action button
 * go to ClickDispatcher with code 6 and this dialog.
 */
package app.cashback.ui

import android.os.Bundle
import android.view.View
import app.ui.ClickDispatcher
import app.ui.binding.ActionCardBinding
import com.daltabex.payway.R
import outlet.switcher.BaseDialogFragment

class CashbackInReviewDialog: BaseDialogFragment() {

    private lateinit var binding: ActionCardBinding

    override fun getTheme(): Int {
        return R.style.CustomViewAlertDialog_Rounded
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_business_in_review
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        binding = ActionCardBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        isDismissible = false

        binding.iconImage.setImageResource(R.drawable.ic_cashback_biz_in_review)
        binding.titleText.text = getString(R.string.business_in_review)
        binding.descriptionText.text =
            getString(R.string.aba_cashback_available_after_biz_name_approved)

        binding.actionButton.setOnClickListener(
            ClickDispatcher(6, this)
        )
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
