/*
 * Shows a declined cashback campaign in a bottom sheet, loading its details by id. onCreate reads
 * the id from the arguments before bindContent runs. bindContent then binds the views, wires the
 * close button and the select button, observes the view model's detail states and starts the load.
 * A Result fills in the percentage, the maximum amount, the decline reason and the date range. An
 * Error swaps the details for an error view whose retry loads the same id again. After either
 * outcome, the sheet's peek height is animated up to the measured content height.
 */
package app.cashback.ui

import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.cashback.CashbackViewModel
import app.dialog.BaseBottomSheetDialogFragment
import app.emptystate.EmptyStateController
import app.emptystate.ErrorType
import app.merchant.model.CashbackCampaign
import app.text.formatCurrency
import app.ui.binding.CoordinatorDetailBinding
import app.ui.helpers.DateUtils
import app.ui2.fadeIn
import app.ui2.hideWithFade
import cashier.state.LoadState
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.daltabex.payway.core.ui.view.ShapeableFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Date
import org.koin.android.ext.android.inject

class DeclinedCashbackDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val  DEFAULT_FLAGS = 0
    }

    private val cashbackViewModel: CashbackViewModel by inject()
    private lateinit var binding: CoordinatorDetailBinding
    private lateinit var errorViewController: EmptyStateController

    /**
     * Assigned only when a Result arrives, so the select button's callback depends on a load
     * having succeeded first; reading the field before that throws.
     */
    lateinit var cashback: CashbackCampaign
    private var cashbackId = ""
    /**
     * Exposed as a plain field so callers can assign the callback before the dialog is shown.
     */
    @JvmField
    var onCashbackSelected: ((CashbackCampaign) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_sheet_review_cashback_declined
    }

    /**
     * Starting with a peek height of 0 keeps the sheet flat until refreshPeekHeight raises it to
     * the content's real height; taps outside the sheet do not cancel it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        behavior.peekHeight = 0
        return dialog
    }


    /**
     * Raises the sheet to the root view's height, which is only known after layout.
     */
    private fun refreshPeekHeight() {
        val view = binding.root
        // If the root has already been measured, animate now; otherwise wait for the next layout
        // pass.
        if (view.width != 0 && view.height != 0) {
            // With a single target value, ofInt starts from the behavior's current peek height, so
            // a root 640 px tall animates the peek from 0 to 640 over 500 ms.
            val animator = ObjectAnimator.ofInt(behavior, "peekHeight", binding.root.height)
            animator.duration = 500
            animator.start()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = true
            behavior.skipCollapsed = false
        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val animator = ObjectAnimator.ofInt(behavior, "peekHeight", view.height)
                    animator.duration = 500
                    animator.start()
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = true
                    behavior.skipCollapsed = false
                    // Removing the listener makes the animation run once rather than on every
                    // later layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        binding = bindViews(view)
        setDraggable(true)

        // The retry lambda reloads with the same id, so a failed load can be repeated from the
        // error view.
        errorViewController = EmptyStateController(binding.container, compositeDisposable, null) {
            cashbackViewModel.loadCashback(cashbackId)
        }

        binding.image.setOnClickListener {
            dismiss()
        }

        binding.button.setOnClickListener {
            onCashbackSelected?.invoke(cashback)
            dismiss()
        }

        cashbackViewModel.run {
            detail.observe(viewLifecycleOwner) {
                when (it) {
                    is LoadState.Loading -> showProgress()

                    is LoadState.Result -> {
                        cashback = it.data
                        hideProgressBar()
                        // A retry after an error brings the details back in place of the error.
                        errorViewController.hide()
                        binding.layout.fadeIn()
                        // A missing currency argument becomes an empty string, leaving only the
                        // amount and a trailing space in the description.
                        val currency  = requireArguments().getString("KEY_CURRENCY").orEmpty()
                        // The doubled percent sign prints a literal "%", so a percentage of 5
                        // shows as "5%".
                        binding.title.text = "%s%%".format(cashback.cashbackPercentage)
                        binding.description.text = "%s %s".format(
                            cashback.maxCashbackAmount.formatCurrency(),
                            currency
                        )
                        binding.checkBox.text = getString(R.string.your_cashback_for_business_name_is_declined_due_to_reason, requireArguments().getString("KEY_BUSINESS_NAME").orEmpty(), cashback.rejectReason)

                        // Start and end dates are stored in seconds and converted to milliseconds
                        // for Date, then shown as "start - end".
                        binding.descriptionTwo.text = "%s - %s".format(
                            DateUtils.formatLocalizedDate(requireContext(), Date(DateUtils.secondsToMillis(cashback.startDate))),
                            DateUtils.formatLocalizedDate(requireContext(), Date(DateUtils.secondsToMillis(cashback.endDate)))
                        )

                        refreshPeekHeight()
                    }

                    is LoadState.Error -> {
                        hideProgressBar()

                        // Network failures get the no-connection state; every other error falls
                        // back to the generic error state.
                        if (it.error.isNetworkError)
                            errorViewController.showState(ErrorType.NO_CONNECTION, null)
                        else
                            errorViewController.showState(ErrorType.UNKNOWN_ERROR, null)

                        // The details are hidden at once, without a fade, so only the error view
                        // stays visible.
                        binding.layout.hideWithFade(animate = false)


                        // The sheet is resized here too, so it fits the error view instead of the
                        // hidden details.
                        refreshPeekHeight()
                    }

                    else -> {}
                }
            }
        }

        // The observer is registered before the load begins, so the Loading, Result and Error
        // states all reach it.
        cashbackViewModel.loadCashback(cashbackId)
    }

    // Looks up every view the layout must contain and throws if one of them is missing
    private fun bindViews(view: View): CoordinatorDetailBinding {
        // The id is updated before each lookup, so when a lookup fails and the run block exits
        // early, the exception names the view that was missing.
        var id = R.id.btnUpdateCashback
        run {
            val btnUpdateCashback = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.errorViewContainer
            val errorViewContainer = ViewBindings.findChildViewById<ShapeableConstraintLayout>(view, id) ?: return@run
            id = R.id.imgClose
            val imgClose = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.labelCashback
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.layoutCashback
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.layoutCashbackAmt
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.layoutCashbackRoot
            val layoutCashbackRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutDecline
            ViewBindings.findChildViewById<ShapeableFrameLayout>(view, id) ?: return@run
            id = R.id.layoutDetail
            ViewBindings.findChildViewById<ShapeableConstraintLayout>(view, id) ?: return@run
            id = R.id.txtCashback
            val txtCashback = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtDeclinedMessage
            val txtDeclinedMessage = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@run
            id = R.id.txtDetail
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtMaxCashbackAmt
            val txtMaxCashbackAmt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtSchedule
            val txtSchedule = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.txtTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // Only some of the found views go into the binding; the others are checked for
            // presence only. The root must be a CoordinatorLayout, or the cast throws.
            return CoordinatorDetailBinding(
                view as CoordinatorLayout,
                btnUpdateCashback,
                errorViewContainer,
                imgClose,
                layoutCashbackRoot,
                txtCashback,
                txtDeclinedMessage,
                txtMaxCashbackAmt,
                txtSchedule
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the id is set before bindContent starts the first load; if the key is
        // absent, the load is requested with an empty id.
        cashbackId = requireArguments().getString("KEY_CASHBACK_ID").orEmpty()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback drops this dialog's reference to the caller's lambda.
        onCashbackSelected = null
    }
}
