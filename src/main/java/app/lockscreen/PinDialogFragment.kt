/*
 * Shows a full-screen PIN dialog whose views are bound by hand in onViewCreated. It runs in plain
 * mode, driven by the ARG_MESSAGE and ARG_WRONG_PIN_MESSAGE strings, or in rich mode, driven by a
 * RichContent parcel that the Factory builds from an initializer. Key pad text reaches
 * onPinChanged, and at four characters submitPin hands the PIN to pinListener, which
 * onResultListener and onPinEntered both write. PinTransitionController, built after binding, runs
 * the constraint-set transitions used on back press and in delivery mode. A CloseDialogsEvent from
 * EventHub dismisses the dialog until onDestroy disposes the subscription and drops the listeners.
 */
package app.lockscreen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import app.device.EMMDevice
import app.dialog.fragments.MessageDialogFragment
import app.events2.CloseDialogsEvent
import app.events2.EventHub
import app.intent.AppNavigationIntent
import app.payway.model.ReceivingQrOption
import app.onboarding.SignInViewModel
import app.ui.binding.PinConfirmationBinding
import app.ui.binding.ProgressBinding
import app.ui.list.BaseKeyPad
import app.ui2.fadeIn
import app.ui2.getDimenPixelSize
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.setHtmlText
import app.ui2.setMarginsOptional
import app.ui3.ViewUtils
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.PinEntryEditText
import com.daltabex.payway.ui.widget.PinContentView
import com.daltabex.payway.ui.widget.PinContentView.RichContent
import com.daltabex.payway.ui.widget.keypad.ConfirmPinKeyPad
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import outlet.switcher.BaseDialogFragment

/**
 * Open so subclasses can override submitPin and show, while the lifecycle and back-press hooks
 * stay final.
 */
open class PinDialogFragment :
    BaseDialogFragment(),
    BaseKeyPad.TextChangeListener {
    final override fun getTheme(): Int = R.style.FullScreenDialog

    final override fun getLayoutId(): Int = R.layout.dialog_pin

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PinConfirmationBinding

    /**
     * Runs from handleBackPress only when the press is not consumed by the key pad transition, and
     * is cleared in onDestroy.
     */
    var backPressCallback: (() -> Unit)? = null
    val viewModel: SignInViewModel by viewModel()
    /**
     * Receives the PIN from submitPin. It must be set before onCreate, because a dialog that is
     * not a LockScreenDialogFragment dismisses itself there when this is null.
     */
    @JvmField
    var pinListener: MessageListener? = null

    /** The same listener as [pinListener], under the name the cashier screens set. */
    var onResultListener: MessageListener?
        get() = pinListener
        set(value) {
            pinListener = value
        }

    /** Run with the PIN the user entered: sets [pinListener] to hand the PIN to it. */
    var onPinEntered: ((String) -> Unit)? = null
        set(value) {
            field = value
            // Wraps the block in a MessageListener, and null clears pinListener, so whichever of
            // onPinEntered, onResultListener or pinListener is written last decides who gets the
            // PIN.
            pinListener = value?.let { block ->
                object : MessageListener {
                    override fun onMessage(message: String) = block(message)
                }
            }
        }

    /** Run by the confirm click before the dialog is dismissed. */
    var onConfirmClick: (() -> Unit)? = null

    /**
     * Consumes the press only in rich mode while the key pad is not GONE: it animates back to the
     * start constraint sets, clears the input and returns true. In every other case
     * backPressCallback runs and false is returned.
     */
    final override fun handleBackPress(): Boolean {
        getRichContent()?.also {
            if (binding.keypad.visibility != View.GONE) {
                val controller = transitionController
                // prepareTransition must run before the controller's binding, transitions and
                // constraint sets are read below.
                controller.prepareTransition()
                val transitionBinding = controller.binding
                val root = transitionBinding.root
                TransitionManager.beginDelayedTransition(root, controller.keyPadTransition)
                // Applying the set after beginDelayedTransition lets keyPadTransition animate the
                // layout change rather than jump to it.
                controller.constraintSetStart.applyTo(root)
                val contentTransition = controller.contentTransitionStart
                val pinContent = transitionBinding.pinContent
                val pinContentStart = pinContent.constraintSetStart
                // The PIN content follows shortly after the key pad transition has started
                root.postDelayed({
                    TransitionManager.beginDelayedTransition(pinContent, contentTransition)
                    pinContentStart.applyTo(pinContent)
                }, 5L)
                // Clears the typed digits so none remain once the layout is back at its start
                // state.
                binding.keypad.resetInput()
                return true
            }
        }
        backPressCallback?.invoke()
        return false
    }

    /**
     * Created near the end of onViewCreated, so handleBackPress needs the view to exist before it
     * can use this.
     */
    lateinit var transitionController: PinTransitionController
    /**
     * Holds the EventHub subscription made in onViewCreated, and onDestroy disposes it.
     */
    private var subscription: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A LockScreenDialogFragment skips the listener check below.
        if (this is LockScreenDialogFragment) return
        // Without a listener a submitted PIN would reach nobody, so the dialog closes at once.
        if (pinListener == null) {
            dismiss()
        }
    }
    /**
     * Returns null in plain mode: the safe cast yields null when the entry is absent or of another
     * type. requireArguments throws if no arguments bundle was set.
     */
    fun getRichContent(): RichContent? =
        requireArguments().getParcelable<Parcelable>("ARG_RICH_CONTENT") as? RichContent

    /**
     * True only when the rich content's order has the DELIVERY receive option; it makes
     * onViewCreated open in the layout without the number pad.
     */
    var isDelivery = false
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tracks the id being looked up, so the exception below names the first view that was not
        // found.
        var missingId = R.id.btnConfirm
        val bound =
            run bind@{
                val btnConfirm =
                    ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnConfirm) ?: return@bind null
                missingId = R.id.edtPin
                val edtPin =
                    ViewBindings.findChildViewById<PinEntryEditText>(view, R.id.edtPin) ?: return@bind null
                missingId = R.id.guideTop
                val guideTop =
                    ViewBindings.findChildViewById<Guideline>(view, R.id.guideTop) ?: return@bind null
                missingId = R.id.guideTopKeyPad
                val guideTopKeyPad =
                    ViewBindings.findChildViewById<Guideline>(view, R.id.guideTopKeyPad) ?: return@bind null
                missingId = R.id.keyPad
                val keyPad =
                    ViewBindings.findChildViewById<ConfirmPinKeyPad>(view, R.id.keyPad) ?: return@bind null
                missingId = R.id.pinContent
                val pinContent =
                    ViewBindings.findChildViewById<PinContentView>(view, R.id.pinContent) ?: return@bind null
                missingId = R.id.txtCancel
                val txtCancel =
                    ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtCancel) ?: return@bind null
                missingId = R.id.txtSignInDifferentUser
                // Only checked for presence; this view is not passed into the binding.
                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtSignInDifferentUser)
                    ?: return@bind null
                missingId = R.id.viewProgressBar
                val viewProgressBar =
                    ViewBindings.findChildViewById<View>(view, R.id.viewProgressBar) ?: return@bind null
                // The root view must itself be a ConstraintLayout, or this cast throws
                // ClassCastException.
                PinConfirmationBinding(
                    view as ConstraintLayout,
                    btnConfirm,
                    edtPin,
                    guideTop,
                    guideTopKeyPad,
                    keyPad,
                    pinContent,
                    txtCancel,
                    ProgressBinding.bind(viewProgressBar)
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        binding = bound

        with(binding.keypad) {
            setEnableHaptic(true)
        }
        val args = requireArguments()

        val richContent = getRichContent()
        // In plain mode, switcher child 0 shows the message as HTML and child 1 shows the
        // wrong-PIN text. onPinChanged switches back to child 0 on new input.
        if (richContent == null) {
            isDelivery = false
            // Either value may be null when the Factory was given null.
            val message = args.getCharSequence("ARG_MESSAGE")
            val wrongPinMessage = args.getCharSequence("ARG_WRONG_PIN_MESSAGE")
            with(binding.pinContent.binding) {
                switcher.fadeIn()
                group.hideWithFade(false)
                (switcher.getChildAt(0) as TextView).setHtmlText(message)
                (switcher.getChildAt(1) as TextView).text = wrongPinMessage
            }
        } else {
            // No order content, or any other receive option, leaves delivery mode off.
            isDelivery =
                if (richContent.confirmOrderRichContent?.receiveOptionKey == ReceivingQrOption.DeliveryType.DELIVERY) {
                    true
                } else {
                    false
                }
            // deliveryImage is read only here, so it must be set before the view is created; it
            // may be null.
            binding.pinContent.setDeliveryImage(deliveryImage)
            richContent.buttonText?.let {
                binding.submitButton.text = it
            }
            val pinContent = binding.pinContent
            with(pinContent) {
                with(binding) {
                    switcher.hideWithFade(false)
                    txtAmount.text = richContent.subtitle1
                    txtFee.text = richContent.subtitle2
                    txvDiscount.text = richContent.title1
                    // An icon of -1 means none, so the icon view keeps its layout size and image.
                    if (richContent.icon != -1) {
                        with(icon) {
                            // Makes the icon square, with both sides set to confirm_pin_icon_size.
                            layoutParams =
                                layoutParams.apply {
                                    width =
                                        icon.context.getDimenPixels(R.dimen.confirm_pin_icon_size)
                                    height = width
                                }
                            setImageResource(richContent.icon)
                        }
                    }
                    richContent.confirmOrderRichContent?.let { orderRichContent ->
                        txvDiscount.fadeIn()
                        confirmOrder.fadeIn()
                        with(flow) {
                            // The bottom margin is negative, space_8dp times -1, so flow reaches
                            // into the space below it.
                            setMarginsOptional(
                                bottom = pinContent.getDimenPixelSize(R.dimen.space_8dp) * -1
                            )
                        }
                        with(txvNote) {
                            setMarginsOptional(
                                bottom = txvNote.getDimenPixelSize(R.dimen.space_2dp)
                            )
                            text = richContent.title2
                        }
                        confirmOrder.setContent(orderRichContent)
                    } ?: run {
                        confirmOrder.hideWithFade(false)

                        richContent.subtitle3.also {
                            // A null subtitle3 hides group; otherwise it becomes the total text
                            // and group fades in.
                            if (it == null) group.hideWithFade(false) else {
                                txtTotal.text = it
                                group.fadeIn()
                            }
                        }

                        richContent.title2?.let {
                            txvNote.text = it
                            // Example: subtitle3 "10.00" and title2 "USD" give "10.00 USD", with
                            // only "USD" styled by TextMediumWhiteStyle.
                            titleText.text =
                                buildSpannedString {
                                    append("${richContent.subtitle3} ")
                                    inSpans(
                                        TextAppearanceSpan(pinContent.context, R.style.TextMediumWhiteStyle)
                                    ) {
                                        append(it)
                                    }
                                }
                        }
                    }
                    richContent.warningText.also {
                        with(warning) {
                            binding.textView.text = it
                            // A null warning hides the warning view, and any text shows it.
                            isGone = it == null
                        }
                    }
                }
            }
        }

        // observeOn moves the dismissal to the main thread, and dismissAllowingStateLoss lets it
        // run even after the state has been saved.
        subscription =
            get<EventHub>().observe()
                .filter { it is CloseDialogsEvent }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismissAllowingStateLoss() }

        // From here on, every change of key pad text reaches onPinChanged.
        binding.keypad.textChangeListener = this

        // Tapping the message text dismisses the dialog. The submit button runs onConfirmClick
        // first, then dismisses the dialog.
        binding.messageText.setOnClickListener {
            dismiss()
        }
        binding.submitButton.setOnClickListener {
            onConfirmClick?.invoke()
            dismiss()
        }

        // Built only after binding, because it takes the bound views.
        transitionController = PinTransitionController(binding)

        // LockScreenDialogFragment instances get no transition listener, delivery layout,
        // guideline animation or vibration.
        if (this !is LockScreenDialogFragment) {
            transitionController.addListener()
            // Delivery mode opens with the same two-step transition as handleBackPress, except
            // that the root takes constraintSetStartNoNumPad.
            if (isDelivery) {
                val controller = transitionController
                controller.prepareTransition()
                val transitionBinding = controller.binding
                val root = transitionBinding.root
                TransitionManager.beginDelayedTransition(root, controller.keyPadTransition)
                controller.constraintSetStartNoNumPad.applyTo(root)
                val contentTransition = controller.contentTransitionStart
                val pinContent = transitionBinding.pinContent
                val pinContentStart = pinContent.constraintSetStart
                root.postDelayed({
                    TransitionManager.beginDelayedTransition(pinContent, contentTransition)
                    pinContentStart.applyTo(pinContent)
                }, 5L)
            }
            // Only plain mode animates the guideline and vibrates for 300 ms on opening.
            if (getRichContent() == null) {
                transitionController.animateGuideLine()
                EMMDevice.vibrate(requireContext(), 300L)
            }
        }
    }

    /**
     * Mirrors key pad text into pinInput and keeps hasInput current. While the wrong-PIN text
     * (switcher child 1) shows, the first non-empty input switches back to the message. At exactly
     * four characters input is locked and the PIN is submitted. For example, typing 1, 2, 3, 4
     * submits "1234" once, on the fourth digit.
     */
    final override fun onPinChanged(s: CharSequence) {
        hasInput = s.isNotEmpty()
        s.toString().apply {
            binding.pinInput.setText(this)
            with(binding.pinContent) {
                if (binding.switcher.displayedChild == 1) {
                    if (this@apply.isNotEmpty()) {
                        binding.switcher.displayedChild = 0
                    }
                }
            }
            if (length == 4) {
                showKeyPad()
                submitPin(this)
            }
        }
    }

    /** Whether the key pad holds any digits; kept by onPinChanged. */
    @JvmField
    var hasInput = false

    /** Clears the digits on the key pad (onPinChanged then empties pinInput). */
    fun clearPin() {
        binding.keypad.resetInput()
    }

    /** Shows text in the PIN field without touching the key pad. */
    fun setPinText(text: String) {
        binding.pinInput.setText(text)
    }

    /** The key pad the PIN is typed on. */
    fun getPinPad(): ConfirmPinKeyPad = binding.keypad

    /**
     * Disables key pad input and shows the progress view; onPinChanged calls it just before
     * submitPin, and hideKeyPad undoes both.
     */
    fun showKeyPad() {
        binding.keypad.setInputEnabled(false)
        binding.toolbarInclude.rootProgressView.show()
    }

    /**
     * The default forwards the PIN to pinListener and does nothing when none is set; subclasses
     * may handle it differently.
     */
    open fun submitPin(pin: String) {
        pinListener?.onMessage(pin)
    }

    /**
     * Re-enables key pad input and hides the progress view, which lets the user type again after a
     * submit.
     */
    fun hideKeyPad() {
        binding.keypad.setInputEnabled(true)
        binding.toolbarInclude.rootProgressView.hide()
    }

    /**
     * Hides the soft keyboard for whichever view of the host activity has focus; the cast throws
     * if the context is not an Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as Activity).run {
            window.currentFocus
                ?.also {
                    ViewUtils.hideKeyboard(this, it)
                }
        }
    }

    var deliveryImage: Bitmap? = null

    /**
     * Drops both callbacks so the fragment stops holding the callers' lambdas, and disposing stops
     * any dismissal from CloseDialogsEvent.
     */
    final override fun onDestroy() {
        pinListener = null
        backPressCallback = null
        subscription?.dispose()
        super.onDestroy()
    }

    /**
     * Only a child MessageDialogFragment tagged ErrorMessageDialog gets a confirm callback, which
     * starts AppNavigationIntent with true.
     */
    final override fun onAttachFragment(
        fm: FragmentManager,
        fragment: Fragment
    ) {
        (fragment as? MessageDialogFragment)?.also {
            if (it.tag != "ErrorMessageDialog") return@also
            it.onConfirmCallback = {
                startActivity(
                    AppNavigationIntent(requireContext(), true)
                )
            }
        }
    }

    object Factory {
        /**
         * Builds a plain-mode dialog: both strings go into the arguments, and an existing bundle
         * is reused instead of replaced.
         */
        fun newInstance(
            message: CharSequence?,
            wrongPinMessage: String?
        ): PinDialogFragment {
            val f = PinDialogFragment()

            f.arguments.apply {
                if (this == null) {
                    Bundle().also {
                        with(it) {
                            putCharSequence("ARG_MESSAGE", message)
                            putCharSequence("ARG_WRONG_PIN_MESSAGE", wrongPinMessage)
                        }
                        f.arguments = it
                    }
                } else {
                    with(this) {
                        putCharSequence("ARG_MESSAGE", message)
                        putCharSequence("ARG_WRONG_PIN_MESSAGE", wrongPinMessage)
                    }
                }
            }
            return f
        }

        /** A rich-mode dialog whose content the given initializer (e.g. EnableOutletInit) fills. */
        fun newInstance(set: RichContent.() -> Unit): PinDialogFragment = newInstanceWithContent(set)

        @JvmStatic
        fun newInstanceWithContent(set: RichContent.() -> Unit): PinDialogFragment {
            val f = PinDialogFragment()

            f.arguments.apply {
                if (this == null) {
                    Bundle().also {
                        RichContent().run {
                            set()
                            it.putParcelable("ARG_RICH_CONTENT", this)
                            f.arguments = it
                        }
                    }
                } else {
                    RichContent().run {
                        set()
                        putParcelable("ARG_RICH_CONTENT", this)
                    }
                }
            }
            return f
        }
    }

    /**
     * Always uses the fixed tag "PinDialogFragment", so callers cannot pick their own tag.
     */
    open fun show(fm: FragmentManager) {
        show(fm, "PinDialogFragment")
    }

    companion object {
        const val INIT_FLAG = 0
        const val DEFAULT_STATE = 0
        const val NO_ACTION_CODE = 0

        /** A rich-mode dialog filled by the given initializer, as [Factory.newInstanceWithContent]. */
        fun newInstance(set: RichContent.() -> Unit): PinDialogFragment = Factory.newInstanceWithContent(set)
    }
}
