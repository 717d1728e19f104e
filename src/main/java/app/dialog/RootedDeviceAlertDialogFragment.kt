/*
 * Builds a Material alert for a rooted device whose only way out is its positive button, which
 * runs the callback the host has set.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.daltabex.payway.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Warns that the device looks rooted. It cannot be cancelled; continuing runs [callback].
 */
class RootedDeviceAlertDialogFragment : DialogFragment() {

    /**
     * Null means the button only closes the dialog; as a plain field it is not kept across
     * fragment recreation.
     */
    var callback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_rooted_device)
            .setMessage(R.string.message_rooted_device)
            .setPositiveButton(R.string.action_continue) { _, _ -> callback?.invoke() }
            .create()
    }
}
