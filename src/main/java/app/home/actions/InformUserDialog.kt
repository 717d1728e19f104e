/*
 * A rounded dialog that the user cannot dismiss. It shows a title and a description read from its
 * arguments and routes its single action button through a ClickDispatcher.
 */
package app.home.actions

import android.os.Bundle
import android.view.View
import app.ui.ClickDispatcher
import app.ui.binding.ActionCardBinding
import com.daltabex.payway.R
import outlet.switcher.BaseDialogFragment

class InformUserDialog : BaseDialogFragment() {

    override fun getTheme(): Int = R.style.CustomViewAlertDialog_Rounded
    override fun getLayoutId(): Int = R.layout.dialog_inform_user
    lateinit var binding: ActionCardBinding
    @JvmField
    var onCloseListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ActionCardBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        isDismissible = false

        // requireArguments throws if the dialog was created without a bundle. A missing TITLE
        // shows as empty text, while a missing DESCRIPTION sets the text to null.
        val arguments = requireArguments()
        binding.titleText.text = arguments.getString("TITLE").orEmpty()
        binding.descriptionText.text = arguments.getString("DESCRIPTION")
        binding.actionButton.setOnClickListener(ClickDispatcher(12, this))
    }

    override fun onDestroy() {
        // The close callback is dropped on destroy, so the dialog keeps no reference to its caller
        // afterwards.
        onCloseListener = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
