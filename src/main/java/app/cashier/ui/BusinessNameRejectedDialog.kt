/*
 * Shows a message dialog about a rejected business name whose positive button can dial a support
 * number. onCreate writes the title and both button labels into the dialog's own argument bundle.
 * When a PHONE_NUMBER argument is present, it also sets the confirm callback to the nested phone
 * action, which dials that number.
 */
package app.cashier.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialog.fragments.MessageDialogFragment
import app.intent2.dialPhone
import com.daltabex.payway.R

class BusinessNameRejectedDialog : MessageDialogFragment() {

    override fun show(fragmentManager: FragmentManager) {
        this.show(fragmentManager, "BusinessNameRejectedDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was supplied, so callers must pass arguments even
        // without a phone number.
        val args = requireArguments()
        args.putString("title", getString(R.string.business_name_rejected_title))
        args.putString("button_positive_label", getString(R.string.action_contact_us))
        args.putString("button_negative_label", getString(R.string.action_cancel))
        // Without PHONE_NUMBER, onConfirmCallback keeps whatever value the base class gave it.
        args.getString("PHONE_NUMBER")?.let {
            onConfirmCallback = BusinessNameRejectedDialogPhoneAction(
                phone = it,
                owner = this,
            )
        }
    }


    class BusinessNameRejectedDialogPhoneAction(
        private val phone: String,
        private val owner: BusinessNameRejectedDialog,
    ) : Function0<Unit> {
        override fun invoke() {
            // requireContext throws if the dialog is no longer attached when the button fires.
            val context: Context = owner.requireContext()
            dialPhone(context, phone)
        }
    }
}
