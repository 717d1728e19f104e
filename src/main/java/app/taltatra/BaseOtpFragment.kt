/*
 * Base screen for typing a one-time SMS code. onCreate registers smsReceiver for the Play services
 * SMS_RETRIEVED broadcast and gets an SmsRetriever client. onViewCreated binds the
 * fragment_sms_otp views, shows the masked phone number, builds a countdown from the expiry
 * argument and starts the retriever, whose success handler lets smsReceiver fill the PIN field.
 * Ticks rewrite the title text and the end runs ShowRetryButtonAction. Subclasses supply
 * requestOtp and showErrorText, and the error paths stop the countdown and defer a dialog or sheet
 * through pendingTasks.
 */
package app.taltatra

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.dialog.fragments.MessageDialogFragment
import app.intent.AppNavigationIntent
import app.ui.BaseFragment
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.PinEntryBinding2
import app.ui.binding.ProgressBinding
import app.ui.helpers.DateUtils
import app.ui.helpers.ElapsedTimeFormatter
import app.viewmodel.BaseViewModel
import auth.sms.SmsCodeReceiver
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.PinEntryEditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.material.textview.MaterialTextView
import countdown.CountdownFactory
import kotlin.reflect.KClass
import logging.ErrorReporter

abstract class BaseOtpFragment<V : BaseViewModel>(
    vm: KClass<V>,
) : BaseFragment<V>(vm, R.layout.fragment_sms_otp) {

    /**
     * Created by ReceiverFactory on first access, which is the registration in onCreate; the same
     * instance is unregistered in onDestroy and given its code callback by SmsRetrievedHandler.
     */
    val smsReceiver: SmsCodeReceiver by lazy(ReceiverFactory)
    /**
     * Assigned in onViewCreated; scrollTarget, the timer callbacks and the loading helpers throw
     * UninitializedPropertyAccessException if used earlier.
     */
    lateinit var binding: PinEntryBinding2
    /**
     * Built in onViewCreated; resetTimer, stopTimer, setTimeout and onDestroyView all need it to
     * be set.
     */
    internal lateinit var timeOutManager: CountdownFactory
    private lateinit var smsRetrieverClient: SmsRetrieverClient

    final override val scrollTarget: Pair<NestedScrollView, View>
        get() = Pair(binding.scrollView, binding.switcher)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.apply {
            val smsFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            registerReceiver(smsReceiver, smsFilter)
        }

        smsRetrieverClient = SmsRetriever.getClient(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns Nothing, so each elvis below leaves a non-null type; the exception names the
        // missing resource entry.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val pinInput = ViewBindings.findChildViewById<PinEntryEditText>(view, R.id.edtOtp)
            ?: missingView(R.id.edtOtp)
        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.incContentLoading)
            ?: missingView(R.id.incContentLoading)
        val progressBinding = ProgressBinding.bind(loadingView)
        val appBarView = ViewBindings.findChildViewById<View>(view, R.id.mainAppbar)
            ?: missingView(R.id.mainAppbar)
        CollapsingToolbarBinding.bind(appBarView)
        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
        val rootLayout = view as CoordinatorLayout
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollView)
            ?: missingView(R.id.scrollView)
        // The results are discarded: these lookups only insist that the layout contains smsIcon
        // and txtTitle.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.smsIcon)
            ?: missingView(R.id.smsIcon)
        val durationText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textOtpDuration)
            ?: missingView(R.id.textOtpDuration)
        val resendText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textViewResend)
            ?: missingView(R.id.textViewResend)
        val descriptionText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtDesc)
            ?: missingView(R.id.txtDesc)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtTitle)
            ?: missingView(R.id.txtTitle)
        val switcher = ViewBindings.findChildViewById<ViewSwitcher>(view, R.id.viewSwitcherInterval)
            ?: missingView(R.id.viewSwitcherInterval)
        // Set before super.onViewCreated, so anything the base class reads through scrollTarget
        // during that call is already bound.
        this.binding = PinEntryBinding2(
            rootLayout,
            pinInput,
            progressBinding,
            scrollView,
            descriptionText,
            durationText,
            resendText,
            switcher
        )
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if there is no arguments bundle; a missing number shows as an
        // empty string.
        val maskedPhoneNumber = requireArguments().getString("MASKED_PHONE_NUMBER", "")
        binding.messageText.text = getString(R.string.receive_otp_subtitle, maskedPhoneNumber)

        val formatter = ElapsedTimeFormatter()
        // ARG_EXPIRED_INTERVAL holds seconds; getLong yields 0 when the key is absent.
        val parsedInterval = DateUtils.secondsToMillis(requireArguments().getLong("ARG_EXPIRED_INTERVAL"))
        timeOutManager = CountdownFactory(
            durationMillis = parsedInterval,
            onTick = TimerTextHandler(fragment = this, formatter = formatter),
            onFinished = ShowRetryButtonAction(fragment = this)
        )

        // On success the receiver gets OtpMessageHandler, which stops the countdown and writes the
        // code; on failure the error only goes to ErrorReporter and the user types the code.
        smsRetrieverClient.startSmsRetriever()
            .apply {
                addOnSuccessListener(SmsRetrievedHandler(fragment = this@BaseOtpFragment))
                addOnFailureListener { error -> ErrorReporter.d("SMS retriever not started: $error") }
            }

        binding.pinInput.setOnPinEnteredListener { pin -> showErrorText(pin) }
    }

    override fun onDestroy() {
        requireContext().unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    /**
     * Final so that subclasses cannot skip stopping the countdown, whose ticks write into the
     * binding of the view being destroyed.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
    }

    abstract fun requestOtp()

    /**
     * Shows the switcher's first child again and restarts the countdown from the current
     * durationMillis.
     */
    fun resetTimer() {
        binding.switcher.displayedChild = INITIAL_STATE

        timeOutManager.restart()
    }

    fun stopTimer() {
        timeOutManager.stop()
    }

    fun setTimeout(timeInMillis: Long) {
        timeOutManager.durationMillis = timeInMillis

        resetTimer()
    }

    fun closeScreen() {
        stopTimer()
        requireActivity().finish()
    }

    abstract fun showErrorText(text: CharSequence)

    fun showLoading() {
        binding.toolbar.rootProgressView.show()
    }

    /**
     * Stops the countdown, shows the switcher's second child, makes a tap on subtitleText close
     * the screen and clears titleText; the dialog waits in pendingTasks until the fragment is
     * started.
     */
    fun showMessage(message: String, errorCode: String?) {
        stopTimer()
        binding.switcher.displayedChild = 1
        binding.subtitleText.setOnClickListener { closeScreen() }
        binding.titleText.text = ""
        pendingTasks.runWhenStarted {
            val dialog = newErrorDialog(this, message, errorCode)
            dialog.show(childFragmentManager)
        }
    }

    /**
     * Makes the same view changes as showMessage, but the sheet uses message as its title and
     * errorCode as its body; the default intent is built at call time, null is accepted, and
     * action runs as onDismiss.
     */
    fun showMessageAndNavigate(
        message: String,
        errorCode: String?,
        intent: AppNavigationIntent? = AppNavigationIntent(requireContext(), true),
        action: (() -> Unit)? = null,
    ) {
        stopTimer()
        binding.switcher.displayedChild = 1
        binding.subtitleText.setOnClickListener { closeScreen() }
        binding.titleText.text = ""
        pendingTasks.runWhenStarted(
            ShowInfoSheetAction(
                fragment = this,
                title = message,
                message = errorCode,
                onDismiss = action,
                intent = intent
            )
        )
    }

    fun hideLoading() {
        binding.toolbar.rootProgressView.hide()
    }

    /**
     * Serves as the lazy initializer for smsReceiver, so it runs once per fragment instance.
     */
    private object ReceiverFactory : Function0<SmsCodeReceiver> {
        override fun invoke(): SmsCodeReceiver = SmsCodeReceiver()
    }

    companion object {
        private const val INITIAL_STATE = 0

        /**
         * Takes whole seconds as text: "90" parses, while "" or "1.5" make toLong throw
         * NumberFormatException.
         */
        fun parseDuration(duration: String): Long {
            return DateUtils.secondsToMillis(duration.toLong())
        }

        /**
         * Puts message under "content" and errorCode under "ERROR_CODE", and creates a Bundle only
         * when the dialog has none, so any existing entries survive.
         */
        fun newErrorDialog(
            fragment: BaseOtpFragment<*>,
            message: String,
            errorCode: String?,
        ): MessageDialogFragment {
            val dialog = MessageDialogFragment()
            val arguments = dialog.arguments
            if (arguments == null) {
                dialog.arguments = Bundle().apply {
                    putString("content", message)
                    putString("ERROR_CODE", errorCode)
                }
            } else {
                arguments.putString("content", message)
                arguments.putString("ERROR_CODE", errorCode)
            }
            return dialog
        }
    }
}
