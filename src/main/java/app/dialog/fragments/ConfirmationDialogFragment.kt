/*
 * Reuses MessageDialogFragment under the confirmation_dialog tag, sets isDismissible to false, and
 * gives both buttons the discard strings when no label arguments are supplied.
 */
package app.dialog.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.daltabex.payway.R

class ConfirmationDialogFragment : MessageDialogFragment() {
    public override fun show(manager: FragmentManager) {
        show(manager, "confirmation_dialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDismissible = false

        // This runs after the base setup, so a label argument is applied again, and an absent one
        // falls back to the discard string rather than the layout text.
        binding.dialogBinding.negativeButton.setText(
            requireArguments().getString("button_negative_label") ?: getString(R.string.discard_negative_button)
        )

        binding.dialogBinding.positiveButton.setText(
            requireArguments().getString("button_positive_label") ?: getString(R.string.discard_positive_button)
        )
    }
}
