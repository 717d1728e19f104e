/*
 * A bottom sheet for joining cashback. bindContent binds the layout and builds the agreement
 * checkbox text from two spans: one toggles the box, and one opens the terms page in bold. It then
 * wires the join buttons and the error view, observes the status view model and starts loading.
 * CashbackStateHandler fills the views from each state and calls back into the progress methods
 * and animatePeekHeight. The binding, terms sheet and error controller are lateinit and are read
 * by the helper classes, so bindContent must assign them before any state or click arrives.
 */
package app.cashback.ui

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import com.daltabex.payway.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.getKoin
import app.cashback.CashbackStatusViewModel
import app.dialog.BaseBottomSheetDialogFragment
import app.emptystate.EmptyStateController
import app.text.ActionClickableSpan
import app.ui.binding.ViewSwitcherScreenBinding
import com.daltabex.payway.feature.registration.merchant.UsageAgreementDetailBottomSheetWrapper
import io.reactivex.disposables.CompositeDisposable

class JoinCashbackSheet : BaseBottomSheetDialogFragment() {

    lateinit var binding: ViewSwitcherScreenBinding
    /**
     * Resolved from Koin on first use. The state-loading and retry paths both call loadStatus on
     * it.
     */
    val viewModel5: CashbackStatusViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoin().get()
    }
    var clickListener: View.OnClickListener? = null

    val errorStateHolder: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    lateinit var errorViewController: EmptyStateController

    lateinit var termConditionBottomSheet: UsageAgreementDetailBottomSheetWrapper

    /**
     * Animates the peek height to the root's height over 500 ms, then expands the sheet. If the
     * root has no size yet (width or height 0), a one-shot layout listener does the same steps
     * once it is measured.
     */
    fun animatePeekHeight() {
        val view = binding.root
        if (view.width == 0 || view.height == 0) {
            view.viewTreeObserver.addOnGlobalLayoutListener(PeekHeightLayoutListener(view, this))
            return
        }

        val peekHeight = view.height
        ObjectAnimator.ofInt(behavior, "peekHeight", peekHeight).apply {
            duration = 500 // Animation duration in milliseconds
            start()
        }

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isFitToContents = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // The sheet starts with a zero peek height, so it only grows to its content when
        // animatePeekHeight runs.
        behavior.peekHeight = 0

        return bottomSheetDialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_sheet_join_cashback
    }

    override fun canDismiss(): Boolean {
        // An open terms sheet (expanded or half-expanded) is collapsed and this sheet stays.
        // Otherwise this sheet is dismissed. Either way the request counts as handled.
        if (termConditionBottomSheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
            || termConditionBottomSheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            if (termConditionBottomSheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
                || termConditionBottomSheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                termConditionBottomSheet.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } else {
            dismissAllowingStateLoss()
        }
        return true
    }

    override fun bindContent(contentView: View, savedInstanceState: Bundle?) {
        binding = ViewSwitcherScreenBinding.bind(contentView)
        termConditionBottomSheet = UsageAgreementDetailBottomSheetWrapper(this, binding.rootLayout)

        // With SKIP_INTRO set, the animations are cleared first, so the jump to child 1 shows no
        // transition.
        if (requireArguments().getBoolean("SKIP_INTRO")) {
            binding.viewSwitcher.inAnimation = null
            binding.viewSwitcher.outAnimation = null
            binding.viewSwitcher.displayedChild = 1 // skip the intro page
        }


        val fullText = getString(R.string.usage_agreement_prefix_content)
        val spannableContent =
            SpannableString(fullText).also { span ->
                val startIndex = 0

                // Tapping anywhere in the agreement prefix toggles the checkbox.
                span.setSpan(
                    AgreementToggleSpan(this),
                    startIndex,
                    fullText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        // The terms text is bold and, when tapped, loads the terms page into the inner sheet
        // through TermsUrlOpener.
        val spannableTcClickable = let {
            val fullText = getString(R.string.aba_cashback_term_conditions)
            val clickableSpan = ActionClickableSpan(TermsUrlOpener(this))
            val spannableString = SpannableString(fullText)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                clickableSpan,
                0,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString
        }

        binding.header.checkBox.apply {
            setText(
                TextUtils.concat(
                    spannableContent,
                    " ",
                    spannableTcClickable
                )
            )
            enableLinks()
            setOnClickListener(CheckBoxToggleListener(0))
        }

        // A retry from the error view reloads the status through RetryHandler.
        errorViewController = EmptyStateController(binding.shapeableLayout, errorStateHolder, null, RetryHandler(this))

        binding.content.button.setOnClickListener(JoinCashbackClickListener(this, 0))

        // Each check change enables or disables the header button to match.
        binding.header.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.header.button.isEnabled = isChecked
        }

        binding.header.button.setOnClickListener(JoinCashbackClickListener(this, 1))

        // The handler is tied to the view lifecycle, and loadStatus then requests the data it
        // renders.
        viewModel5.state.observe(viewLifecycleOwner, CashbackStateHandler(this))
        viewModel5.loadStatus()
    }

    /**
     * Get started, as the host wants it: the set-up it opens is a full one, so the host gets false
     * (no partial update). Stored as the sheet's clickListener.
     */
    var onJoinClickListener: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
            // Setting null also clears clickListener.
            clickListener = value?.let { onJoin -> View.OnClickListener { onJoin(false) } }
        }
}
