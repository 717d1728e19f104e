/*
 * Shows a payment success dialog on top of SuccessDialogFragment. Factory stores the title,
 * subtitle, transaction id and flip state in the arguments. onCreate turns these into a Config
 * kept under "CONFIG" for the base class. Flip, roll and pitch callbacks rotate the card and,
 * through the shared isFlipped flag, hide or fade in the details frame. A tap on the inflated
 * details text opens a transaction details bottom sheet, whose listener is set in
 * onAttachFragment. On creation the phone vibrates once, and on cancel or dismiss the app's
 * uiModeFlags are reset and card animations are stopped.
 */
package app.ui.success

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.animation.AnimatorEndCallback
import app.merchant.model.Transaction
import app.messages.TransactionDetailFragment2
import app.preferences.ContentView
import app.transaction2.TransactionDetailsBottomSheet
import app.transaction2.TransactionIdArgs
import app.ui2.fadeIn
import app.ui2.rotateWithOvershoot
import app.ui3.SuperscriptShiftSpan
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import haptics.HapticPatterns
import org.koin.android.ext.android.inject

class PaymentSuccessDialogFragment : SuccessDialogFragment() {

    /**
     * Koin resolves ContentView lazily, so nothing is looked up until appPreferences is first
     * read.
     */
    private val lazyDependency: Lazy<ContentView> = inject()

    val appPreferences: ContentView get() = lazyDependency.value


    /**
     * The flag is stored so that later roll and pitch updates reuse the last known flip state.
     */
    override fun onFlipStateChanged(isFlip: Boolean) {
        this.isFlipped = isFlip
        updateAdditionalContent(isFlip)
    }

    override fun onRollAngleChanged(angle: Float) {
        binding.cardLayout.rotation = angle

        // Each roll change writes flip_screen_state 0 into the arguments, creating the bundle if
        // none exists.
        val args = arguments
        if (args == null) {
            arguments = Bundle().apply { putInt("flip_screen_state", 0) }
        } else {
            args.putInt("flip_screen_state", 0)
        }
        updateAdditionalContent(isFlipped)
    }

    override fun onPitchAngleChanged(angle: Float) {
        val animator: ViewPropertyAnimator = binding.cardLayout.rotateWithOvershoot(angle)
        // The frame is updated only when the overshoot rotation ends, so its visibility follows
        // the final card position.
        animator.setListener(AnimatorEndCallback { updateAdditionalContent(isFlipped) })
        animator.start()
    }

    /**
     * Starts false, so the details frame is shown until a flip is reported.
     */
    private var isFlipped = false

    /**
     * When flipped, the frame becomes invisible but keeps its layout space. When not flipped, it
     * fades in only if it is not already visible, so a visible frame is not faded again.
     */
    private fun updateAdditionalContent(isFlip: Boolean) {
        if (isFlip) {
            if (binding.frameLayout.isInvisible.not())
                binding.frameLayout.isInvisible = true
        } else {
            val invisible = binding.frameLayout.isVisible.not()
            if (invisible)
                binding.frameLayout.fadeIn()
        }

    }


    fun showTransactionDetails() {
        // Checking the tag first keeps repeated taps from stacking a second sheet.
        if (childFragmentManager.findFragmentByTag("TransactionDetailsBottomSheetDialog") !is TransactionDetailsBottomSheet) {
            // A missing id is passed on as an empty string.
            val transactionId = requireArguments().getString("ARG_TRANSACTION_ID", "")
            TransactionDetailsBottomSheet().apply {
                setArgs(
                        TransactionIdArgs(transactionId)
                )

            }.show(childFragmentManager, "TransactionDetailsBottomSheetDialog")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = requireArguments()
        // An empty or missing subtitle falls back to the generic paid title.
        var subtitle: CharSequence = bundle.getCharSequence("ARG_SUBTITLE", "")
        if (subtitle.isEmpty()) {
            subtitle = getString(R.string.dialog_title_paid)
        }
        val title: CharSequence = bundle.getCharSequence("ARG_TITLE", "")


        // The Config is rebuilt on every onCreate from ARG_TITLE and ARG_SUBTITLE, so any earlier
        // "CONFIG" value is replaced.
        SuccessDialogFragment.Config(
                title = title,
                subtitle = subtitle,
                buttonLabel = getString(R.string.button_done),
                isReceivedAmountDialog = true,
                closeButtonVisible = true,
        ).also {
            bundle.putParcelable("CONFIG", it)
            if (savedInstanceState != null) {
                // Reads back the Config just stored. The span is therefore applied only when the
                // fragment is recreated from saved state, and first() needs a non-empty title
                // there.
                val config = requireArguments().getParcelable<Parcelable>("CONFIG") as SuccessDialogFragment.Config

                // Shift the leading currency symbol; the riel sign gets a smaller shift
                val first = config.title.first().toString()
                val shift = if (first == "\u17db") 0.1F else 0.3F
                val firstSpanned = SpannableStringBuilder(first).apply {
                    setSpan(SuperscriptShiftSpan(shift), 0, first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // For "$12.50" the result is a shifted "$" followed by plain "12.50".
                config.title = TextUtils.concat(firstSpanned, config.title.drop(1))

                val args = arguments
                if (args == null) {
                    arguments = Bundle().apply { putParcelable("CONFIG", config) }
                } else {
                    args.putParcelable("CONFIG", config)
                }
            }
        }

    }

    /**
     * Besides proceed(), cancel clears uiModeFlags and stops any card rotation still running, the
     * same cleanup as onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        proceed()
        PayWayApp.instance.uiModeFlags = 0
        binding.cardLayout.animate().cancel()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PayWayApp.instance.uiModeFlags = 0
        binding.cardLayout.animate().cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the base class's text appearance on the value text with the payment success
        // style.
        TextViewCompat.setTextAppearance(binding.valueText, R.style.PaymentSuccessTitleAppearance)

        val layoutInflater = LayoutInflater.from(requireContext())
        // Inflated without attaching so that frameLayout supplies the layout params, then added by
        // hand. The cast below requires the layout's root to be a MaterialTextView.
        val detailsView = layoutInflater.inflate(R.layout.view_see_payment_details, binding.frameLayout, false)
        binding.frameLayout.addView(detailsView)

        (detailsView as MaterialTextView).setOnClickListener {
            showTransactionDetails()
        }

        // getSystemService can return null or another type, so the vibration is skipped in those
        // cases. API 26 and above play the success pattern; older versions vibrate once for 50 ms.
        requireContext().getSystemService(Context.VIBRATOR_SERVICE)?.let { vibrator ->
            if (vibrator is Vibrator) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(HapticPatterns.successEffect())
                } else {
                    vibrator.vibrate(50L)
                }
            }
        }
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // Runs again for a restored sheet as well. The sheet's dismiss request closes it, while
        // refund and action events are ignored in this dialog.
        when (fragment) {
            is TransactionDetailsBottomSheet -> {
                fragment.listener = object : TransactionDetailFragment2.TransactionDetailListener {
                    override fun onDismiss() {
                        fragment.dismiss()
                    }

                    override fun onRefundRequest(fragment: TransactionDetailFragment2, transaction: Transaction) {}

                    override fun onAction() {}
                }
            }
        }
    }

    object Factory {
        @JvmStatic
        fun create(
                title: CharSequence?,
                subtitle: CharSequence?,
                transactionId: String,
                flipScreenState: Int,
        ): PaymentSuccessDialogFragment {
            val dialogFragment = PaymentSuccessDialogFragment()
            // Existing arguments are reused when present. Every dialog made here is marked
            // flippable and starts from the given flip state.
            dialogFragment.arguments = (dialogFragment.arguments ?: Bundle()).apply {
                putCharSequence("ARG_TITLE", title)
                putCharSequence("ARG_SUBTITLE", subtitle)
                putString("ARG_TRANSACTION_ID", transactionId)
                putBoolean("is_screen_flippable", true)
                putInt("flip_screen_state", flipScreenState)
            }
            return dialogFragment
        }
    }


}
