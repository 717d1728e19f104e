/*
 * Runs the first step of PIN setup. The keypad feeds digits to onPinChanged, and at four digits
 * navigateToConfirm passes the PIN, the setup type and the SignUpInfo credential as arguments to
 * SetupConfirmPinFragment. Type and credential are read from the argument bundle on each use
 * rather than cached. The subclass reuses the binding and the helpers for errors, the success
 * dialog and the widget refresh. binding is a lateinit assigned in onViewCreated, so touching it
 * earlier throws.
 */
package activation

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import app.credential.ValbeTroData
import app.event.AppEvent
import app.events2.EventHub
import app.merchant.model.SignUpInfo
import app.solvatra.SolvaTraUpdater
import app.ui.BaseFragment
import app.ui.binding.PinEntryBinding
import app.ui.list.BaseKeyPad
import app.ui.success.SuccessDialogFragment
import com.daltabex.payway.R

open class SetupPinFragment : BaseFragment<ActivationViewModel>(ActivationViewModel::class, R.layout.fragment_setup_pin), BaseKeyPad.TextChangeListener {

    companion object {
        const val ARG_PIN_SET_UP_TYPE = "ARG_PIN_SET_UP_TYPE"
        const val ARG_USER_CREDENTIAL = "ARG_USER_CREDENTIAL"
        const val PIN = "PIN"
        /**
         * Reaching this exact length triggers the move to the confirm step.
         */
        private const val PIN_LENGTH = 4
    }

    override val screenName: String
        get() = "SetupPinFragment"

    lateinit var binding: PinEntryBinding

    /**
     * This is read from the bundle on every access and is null when the argument is absent.
     */
    val credential: SignUpInfo?
        get() = requireArguments().getParcelable(ARG_USER_CREDENTIAL)

    open fun updateTitle() {
        // The cast throws if the argument is missing or is not a PinSetupType.
        val type = requireArguments().getSerializable(ARG_PIN_SET_UP_TYPE) as PinSetupType
        when (type) {
            PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_ACCOUNT, PinSetupType.SET_UP_PIN_FOR_ACTIVATION_WITH_SHARED_CODE -> {
                // For both activation types, a ValbeTroData credential gets the reset credentials
                // title; RESET_PIN_FROM_CONFIRM_PIN_SCREEN falls to the else branch.
                if (credential is ValbeTroData) setToolbarTitle(R.string.title_reset_username_and_password) else setToolbarTitle(R.string.registration_text_title)
            }
            PinSetupType.RESET_PIN_FROM_SETTING_SCREEN -> {
                setToolbarTitle(R.string.reset_pin)
                binding.textSwitcher.setCurrentText(getString(R.string.txt_setup_pin_subtitle))
            }
            else -> setToolbarTitle(R.string.txt_set_up_pin)
        }
    }

    open fun navigateToConfirm(pin: String) {
        // The loading state keeps this keypad locked while the confirm screen is on top; the
        // confirm screen's back handling unlocks it again.
        binding.pinKeyPad.showLoading()
        val type = requireArguments().getSerializable(ARG_PIN_SET_UP_TYPE) as PinSetupType
        val credential = requireArguments().getParcelable<SignUpInfo>(ARG_USER_CREDENTIAL)
        val fragment =  SetupConfirmPinFragment()

        // A new fragment has no arguments, so the first branch builds the bundle.
        if (fragment.arguments == null) {
            fragment.arguments = bundleOf(ARG_PIN_SET_UP_TYPE to type, ARG_USER_CREDENTIAL to credential, PIN to pin)
        } else {
            fragment.arguments?.apply {
                putSerializable(ARG_PIN_SET_UP_TYPE, type)
                putParcelable(ARG_USER_CREDENTIAL, credential)
                putString(PIN, pin)
            }
        }

        addToContainer(fragment)
    }

    fun finishSetup() {
        // Either !! throws NullPointerException if its singleton is unset. All widget ids are
        // refreshed, then a sync event is posted.
        val widgetUpdater = SolvaTraUpdater.instance!!
        widgetUpdater.updateWidgets(widgetUpdater.getAllWidgetIds())
        EventHub.instance!!.post(AppEvent.AppWidgetSyncRequested)
    }

    fun hideErrorOnInput(pin: String) {
        // Child 1 is the error text that showError selects. Example: after an error, typing "1"
        // switches back to child 0, while an empty pin leaves the error showing.
        if (binding.textSwitcher.displayedChild == 1 && pin.isNotEmpty()) {
            binding.textSwitcher.displayedChild = 0
        }
    }

    /**
     * The title is the welcome string followed by " " + firstName + "!", with only that part in
     * bold; an empty firstName yields a bold " !". A null subtitle becomes empty.
     */
    fun showSuccessDialog(nextIntent: Intent?, firstName: String, subtitle: String?) {
        val context = requireContext()
        val welcome = getString(R.string.welcome)
        val name = " $firstName!"
        val builder = SpannableStringBuilder()
        builder.append(welcome)
        // Only the name part is styled bold
        val start = builder.length
        builder.append(name)
        builder.setSpan(TextAppearanceSpan(context, R.style.SuccessDialogText_Title_Bold), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val dialogContext = requireContext()
        val successDialog = SuccessDialogFragment.Factory.newInstance(SuccessDialogFragment.Config().apply {
            title = builder
            this.subtitle = subtitle.orEmpty()
            buttonLabel = dialogContext.getString(R.string.action_start_now)
            this.nextScreenIntent = nextIntent
            // The warning is added only when the credential is ValbeTroData.
            if (credential is ValbeTroData) {
                warningMessage = dialogContext.getString(R.string.warning_message_reset_credential)
            }
        })
        successDialog.show(childFragmentManager, "SuccessDialogFragment")
    }

    fun showError() {
        // Shows the error text, clears the keypad, marks the entry as an error and shakes it;
        // ShakeAnimationListener removes the error mark when the shake ends.
        binding.run {
            textSwitcher.displayedChild = 1
            BaseKeyPad.resetKeyPad(pinKeyPad)
            pinEntry.apply {
                setError(true)
                val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
                animation.setAnimationListener(ShakeAnimationListener(this))
                startAnimation(animation)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is assigned before the base setup and updateTitle run.
        binding = PinEntryBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        updateTitle()
        // The keypad reports each change to onPinChanged, which a subclass may override.
        binding.pinKeyPad.textChangeListener = this
    }

    override fun onPinChanged(pin: CharSequence) {
        binding.pinEntry.setText(pin)

        // Example: "123" is only echoed, while "1234" moves to confirmation.
        if (pin.length == PIN_LENGTH) {
            navigateToConfirm(pin.toString())
        }
    }
}
