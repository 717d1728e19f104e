/*
 * Shows a non-cancelable success dialog whose two texts come from the "arg_title" and
 * "arg_subtitle" arguments, with an action button and a tappable skip text. Callers must set
 * addClickListener and skipClickListener before the dialog is created, because they are read only
 * in onCreateDialog. The skip handler also dismisses the dialog, and both listeners are cleared in
 * onDestroy.
 */
package app.cashier.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.daltabex.payway.R
import app.ui.binding.ActionPanelBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import outlet.switcher.BaseDialogFragment

class OutletCreatedDialog: BaseDialogFragment() {


    lateinit var binding: ActionPanelBinding
    var addClickListener: View.OnClickListener? = null
    var skipClickListener: View.OnClickListener? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(
                R.layout.dialog_create_outlet_success, null, false)
        binding = ActionPanelBinding.bind(view)

        // Back presses and outside taps do not close the dialog, so it closes only through dismiss
        // calls such as the skip handler.
        isCancelable = false
        val builder = AlertDialogBuilder(requireContext())
        builder.setView(binding.root)

        // requireArguments throws if no bundle was set; a missing key is shown as the text null.
        binding.hintText.text = "${requireArguments()["arg_title"]}"
        binding.subtitleText.text = "${requireArguments()["arg_subtitle"]}"

        addClickListener?.let { listener ->
            binding.actionButton.setOnClickListener { listener.onClick(it)
            }
        }
        skipClickListener?.let { listener ->
            binding.titleText.setOnClickListener { listener.onClick(it)
                dismiss()
            }
        }

        return builder.create()
    }

    override fun onDestroy() {
        addClickListener = null
        skipClickListener = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
