/*
 * Shows a non-cancelable card saying an update is required, with a single update button.
 * onCreateView inflates and binds the layout. onViewCreated then turns off cancelling and fills
 * the icon, texts and button. Tapping the button only invokes onDismissListener, so closing the
 * dialog or acting on the update is left to whoever sets it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ActionCardBinding
import com.daltabex.payway.R
import outlet.switcher.BaseDialogFragment

class InformUserDialogFragment : BaseDialogFragment() {

    lateinit var binding: ActionCardBinding

    override fun getTheme(): Int {
        return R.style.CustomViewAlertDialog_Rounded
    }


    /**
     * Called on each tap of the update button; while it is null, the tap does nothing. Cleared in
     * onDestroy.
     */
    var onDismissListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActionCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_inform_user, container, false))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        onDismissListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Neither back nor a tap outside closes the dialog.
        isCancelable = false
        with(binding) {
            iconImage.setImageResource(R.drawable.ic_force_update)
            titleText.text = getString(R.string.text_update_required)
            descriptionText.text = getString(R.string.text_force_update_description)
            actionButton.apply {
                text = getString(R.string.action_update_now)
                setOnClickListener {
                    onDismissListener?.invoke()
                }
            }
        }
    }
}
