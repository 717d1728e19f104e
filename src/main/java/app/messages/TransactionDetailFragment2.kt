/*
 * Shows one merchant transaction: a header with order id, payer and a payment icon, an amount
 * panel with refund controls, a narrative list, and the partial refund flow. onViewCreated binds
 * the layout by hand, registers observers and then requests the detail. List results from a clone
 * of the shared transactions view model are wrapped into TransactionDetail objects. The entry at
 * the CURRENT_DISPLAY_PAGE argument becomes transactionDetail, which both binders render and which
 * chooses the id for the next fetch. Refund and loading events from the fragment's own view model
 * drive a progress dialog, MessageDialog errors, or a dismiss and navigate-up on success.
 */
package app.messages

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.ClickDispatcher
import app.invitefriends.viewmodel.ReferralLinkViewModel
import app.ui.BaseFragment
import app.cashier.dialog.PinDialogLauncher
import app.dialog.fragments.MessageDialogFragment as MessageDialog
import app.emptystate.EmptyStateController
import app.emptystate.EmptyStateType
import app.transaction.adapter.TransactionDetailAdapter
import app.transactions.adapter.TransactionType as TransactionDisplayType
import app.ui3.CardIconResolver
import app.ui3.ListState
import app.ui2.fadeIn
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import app.ui2.showFragmentToast
import app.refund.PartialRefundDialog
import app.refund.RefundArgsSetter
import app.ui.refund.RefundSwitcherBinder
import app.ui.binding.ImageCardBinding2
import app.ui.binding.LoadingPanelBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ShimmerListBinding
import app.ui.binding.TwoTextBinding3
import com.daltabex.payway.R
import app.merchant.model.Transaction
import app.merchant.model.TransactionDetail
import app.merchant.model.TransactionSummaryResponse as TransactionListResponse
import app.merchant.model.TransactionType
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.core.ui.view.PlaceholderView
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.daltabex.payway.core.util.exception.WrappedException
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import decoration.NarrativeDecoration
import app.util.BundleUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import transactions.TransactionsViewModel
import androidx.viewbinding.ViewBindings.findChildViewById

/**
 * Open, so a subclass can replace observeViewModel with its own data source.
 */
open class TransactionDetailFragment2 : BaseFragment<ReferralLinkViewModel>(
    ReferralLinkViewModel::class,
    R.layout.fragment_transaction_detail
) {

    /**
     * Built in onViewCreated before the restore check, so it exists on both of that check's
     * branches.
     */
    lateinit var binding: ShimmerListBinding
    /**
     * These three are assigned only in the else branch of onViewCreated. When a restored view is
     * dismissed instead, they stay unset, and any access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorViewController: EmptyStateController
    lateinit var narrativeAdapter: TransactionDetailAdapter
    lateinit var loadingDialog: PinDialogLauncher

    /**
     * Null until a list result supplies an entry. Every binder needs it, and it picks the fetch
     * path. A restored view that finds it null is dismissed.
     */
    var transactionDetail: TransactionDetail? = null
    /**
     * Holds the transaction the partial refund sheet was last opened for.
     */
    var partialRefundTransaction: Transaction? = null
    /**
     * Host callback. When it is null, the onDismiss call on restore is skipped.
     */
    var listener: TransactionDetailListener? = null

    /**
     * Koin sharedViewModel, so this instance is scoped to the host activity rather than to this
     * fragment.
     */
    val transactionViewModel: Lazy<TransactionsViewModel> =
        sharedViewModel<TransactionsViewModel>()

    /**
     * clone() runs once, on first access, which happens in observeViewModel. The list and state
     * observed here come from this copy, not from the shared instance.
     */
    val clonedViewModel: Lazy<TransactionsViewModel> =
        lazy {
            transactionViewModel.value.clone()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns Nothing, so it can sit on the right of each elvis below. Its message names the
        // missing id through getResourceName.
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Binds the layout view by view; a missing view throws with its resource name
        val errorViewContainer = findChildViewById<ShapeableConstraintLayout>(view, R.id.errorViewContainer)
            ?: missingView(view, R.id.errorViewContainer)
        // Only checked for presence. The result is discarded, as with the other unassigned lookups
        // below.
        findChildViewById<AppCompatImageView>(view, R.id.imgHandler)
            ?: missingView(view, R.id.imgHandler)
        val loading = findChildViewById<View>(view, R.id.loading)
            ?: missingView(view, R.id.loading)
        val loadingBinding = ProgressBinding.bind(loading)
        val rootLayout = view as ShapeableConstraintLayout
        findChildViewById<NestedScrollView>(view, R.id.nestedScrollView)
            ?: missingView(view, R.id.nestedScrollView)
        val placeholderView = findChildViewById<PlaceholderView>(view, R.id.placeholder)
            ?: missingView(view, R.id.placeholder)
        val placeholderHeader = findChildViewById<ImageView>(view, R.id.placeholderHeader)
            ?: missingView(view, R.id.placeholderHeader)
        val recyclerView = findChildViewById<RecyclerView>(view, R.id.rvTransactionNarrative)
            ?: missingView(view, R.id.rvTransactionNarrative)
        val shimmerLayout = findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer)
            ?: missingView(view, R.id.shimmer)
        val viewHeader = findChildViewById<View>(view, R.id.viewHeader)
            ?: missingView(view, R.id.viewHeader)

        // The header's inner content id comes from the com.appsflyer R class, so the header layout
        // must contain a view with that id.
        val headerContent = findChildViewById<View>(viewHeader, com.appsflyer.R.id.content)
            ?: missingView(viewHeader, com.appsflyer.R.id.content)
        val transactionDetailId = findChildViewById<MaterialTextView>(headerContent, R.id.txtTransactionDetailId)
            ?: missingView(headerContent, R.id.txtTransactionDetailId)
        val transactionDetailPayer = findChildViewById<MaterialTextView>(headerContent, R.id.txtTransactionDetailPayer)
            ?: missingView(headerContent, R.id.txtTransactionDetailPayer)
        val contentBinding = TwoTextBinding3(headerContent as ConstraintLayout, transactionDetailId, transactionDetailPayer)
        val imgShare = findChildViewById<ImageView>(viewHeader, R.id.imgShare)
            ?: missingView(viewHeader, R.id.imgShare)
        findChildViewById<View>(viewHeader, R.id.topBorder)
            ?: missingView(viewHeader, R.id.topBorder)
        val transactionTypeIcon = findChildViewById<AppCompatImageView>(viewHeader, R.id.transactionTypeIcon)
            ?: missingView(viewHeader, R.id.transactionTypeIcon)
        val headerBinding = ImageCardBinding2(viewHeader as ConstraintLayout, contentBinding, imgShare, transactionTypeIcon)

        val viewRefunded = findChildViewById<View>(view, R.id.viewRefunded)
            ?: missingView(view, R.id.viewRefunded)
        val refundedLayout = viewRefunded as ConstraintLayout
        val btnRefund = findChildViewById<MaterialButton>(viewRefunded, R.id.btnRefund)
            ?: missingView(viewRefunded, R.id.btnRefund)
        val btnShimmer = findChildViewById<ShimmerFrameLayout>(viewRefunded, R.id.btnShimmer)
            ?: missingView(viewRefunded, R.id.btnShimmer)
        val switcherRefundButton = findChildViewById<ViewSwitcher>(viewRefunded, R.id.switcherRefundButton)
            ?: missingView(viewRefunded, R.id.switcherRefundButton)
        findChildViewById<View>(viewRefunded, R.id.topBorder)
            ?: missingView(viewRefunded, R.id.topBorder)
        val txtAmountLabel = findChildViewById<MaterialTextView>(viewRefunded, R.id.txtAmountLabel)
            ?: missingView(viewRefunded, R.id.txtAmountLabel)
        val txtRefundInfoLabel = findChildViewById<AutoHideTextView>(viewRefunded, R.id.txtRefundInfoLabel)
            ?: missingView(viewRefunded, R.id.txtRefundInfoLabel)
        val txtTotalAmount = findChildViewById<MaterialTextView>(viewRefunded, R.id.txtTotalAmount)
            ?: missingView(viewRefunded, R.id.txtTotalAmount)
        val refundedBinding = LoadingPanelBinding(
            refundedLayout,
            refundedLayout,
            btnRefund,
            btnShimmer,
            switcherRefundButton,
            txtAmountLabel,
            txtRefundInfoLabel,
            txtTotalAmount
        )

        binding = ShimmerListBinding(
            rootLayout,
            errorViewContainer,
            loadingBinding,
            placeholderView,
            placeholderHeader,
            recyclerView,
            shimmerLayout,
            headerBinding,
            refundedBinding
        )

        // Fields such as transactionDetail are not restored here, so a recreated view with no
        // detail asks the host to close. None of the setup below runs in that case.
        if (savedInstanceState != null && transactionDetail == null) {
            listener?.onDismiss()
        } else {
            // The list starts empty. Message dialogs from items go through a MessageDialogListener
            // bound to this fragment, and the click dispatcher finishes the host activity.
            narrativeAdapter =
                TransactionDetailAdapter(
                    mutableListOf(),
                    messageListener = MessageDialogListener(this),
                    clickDispatcher = { activity?.finish() }
                )

            // Set before the adapter is attached, because RecyclerView rejects a stable-id change
            // once the adapter has observers.
            narrativeAdapter.setHasStableIds(true)
            binding.recyclerView.apply {
                setRecycledViewPool(recycledViewPool)
                layoutManager = LinearLayoutManager(binding.rootLayout.context)
                adapter = narrativeAdapter
            }

            // The trailing lambda stops the progress view and both shimmers and fades the list in;
            // it is handed to the controller together with the shared disposables.
            errorViewController = EmptyStateController(
                binding.errorViewContainer,
                disposables,
                null
            ) {
                binding.apply {
                    loadingView.progressView.hide()
                    recyclerView.fadeIn()
                    errorState.shimmerLayout.hideShimmer()
                    shimmerLayout.hideShimmer()
                }
            }

            // Built on childFragmentManager, so its dialogs belong to this fragment.
            loadingDialog = PinDialogLauncher(requireContext(), childFragmentManager)

            // Every observer below uses viewLifecycleOwner, so it is dropped with the view and
            // registered again on the next onViewCreated without duplicates.
            observeViewModel()
            setupUiEventsObserver()
            setupPinValidationResultObserver()
            fetchTransactionDetail()

            binding.placeholderView.setDecorator(NarrativeDecoration())
        }
    }

    /**
     * Each time this hook reports a PartialRefundDialog, that dialog gets a MessageDialogListener
     * for PIN errors, including a sheet re-attached by the fragment manager.
     */
    override fun onAttachFragment(
        fm: FragmentManager,
        fragment: Fragment
    ) {

        if (fragment is PartialRefundDialog) {
            fragment.pinErrorListener = MessageDialogListener(this)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindTransactionSummary() {
        // Does nothing until a transaction is loaded. The lambda parameter shadows the property
        // and is the inner Transaction, not the TransactionDetail.
        transactionDetail?.transaction?.also { transactionDetail ->
            val transactionType =
                TransactionDisplayType.fromTypeCode(transactionDetail.transactionOperationType)

            binding.errorState.apply {
                root.fadeIn()
                infoText.apply {
                    setTextColor(getThemeColor(transactionType.textColor))
                    // The amount is the display type's prefix glued to the formatted amount, so a
                    // prefix "-" and an amount "12.50 EUR" show "-12.50 EUR" in the type's theme
                    // color.
                    text = "${transactionType.prefix}${transactionDetail.transactionAmountCcy}"
                }
                titleText.setText(transactionType.amountLabel)
                // A missing session or merchant counts as not deactivated, through the elvis
                // defaults.
                val isDeactivationRequest =
                    (session.current()?.merchant?.isDeactivationRequested ?: false)
                        || (session.current()?.merchant?.isDeactivated ?: false)
                val refundActionClicked = {
                    showPartialRefundDialog(transactionDetail)
                }

                // Refunds, tips and cashback never offer a refund. Types not listed here leave the
                // label and switcher as they were.
                when (transactionDetail.transactionOperationType) {
                    TransactionType.REFUND.value,
                    TransactionType.TIP.value,
                    TransactionType.CASHBACK.value -> {
                        refundInfoLabel.hideWithFade(false)
                        switcher.hideWithFade(false)
                    }

                    TransactionType.PURCHASE_WITH_REFUND_HISTORY.value -> {
                        // Fully refunded, for example amount 50 and totalRefund 50: the label
                        // hides and the switcher is bound with 1. With totalRefund 20 and
                        // isRefundable true, it is bound with 0 and the label stays.
                        if (transactionDetail.totalRefund == transactionDetail.transactionAmount) {
                            refundInfoLabel.hideWithFade(false)
                            RefundSwitcherBinder.bindRefundSwitcher(
                                this,
                                this,
                                transactionDetail,
                                refundActionClicked,
                                1
                            )
                        } else if (transactionDetail.isRefundable) {
                            RefundSwitcherBinder.bindRefundSwitcher(
                                this,
                                this,
                                transactionDetail,
                                refundActionClicked,
                                0
                            )
                        }
                    }

                    TransactionType.PURCHASE.value -> {
                        if (transactionDetail.isRefundable) {
                            RefundSwitcherBinder.bindRefundSwitcher(
                                this,
                                this,
                                transactionDetail,
                                refundActionClicked,
                                0
                            )
                        }
                    }
                }

                // Runs after the type switch, so a deactivation request or a deactivated merchant
                // hides the refund controls even where a branch just bound them.
                if (isDeactivationRequest) {
                    refundInfoLabel.hideWithFade(false)
                    switcher.hideWithFade(false)
                }
            }
        }
    }

    fun bindTransactionHeader() {
        // Fills the header only when a transaction is loaded: payer as subtitle, order id as
        // title.
        transactionDetail?.transaction?.also { transactionDetail ->
            binding.emptyState.apply {
                root.fadeIn()

                contentBinding.apply {
                    subtitleText.text = transactionDetail.payer
                    titleText.text = transactionDetail.orderId
                }

                // The badge depends on three fields together: operation type, transaction
                // operation type and payment method.
                binding.emptyState.badgeImage.setImageResource(
                    CardIconResolver.resolveIconFor(
                        transactionDetail.operationType,
                        transactionDetail.transactionOperationType,
                        transactionDetail.paymentMethod
                    )
                )
                // A tap saves the receipt image, which TransactionDetailStateHandler shares.
                imageView.setOnClickListener(ClickDispatcher(12, this@TransactionDetailFragment2, transactionDetail))
            }
        }
    }

    /** The detail on screen (transactionDetail), under the name the state handler uses. */
    var selectedTransaction: TransactionDetail?
        get() = transactionDetail
        set(value) {
            transactionDetail = value
        }

    /** Stops every loading indicator: the progress overlay and both shimmers. */
    fun dismissLoading() {
        binding.loadingView.progressView.hide()
        binding.errorState.shimmerLayout.hideShimmer()
        binding.shimmerLayout.hideShimmer()
    }

    /**
     * Despite the name, it returns true when the TRANSACTION_ID argument is present and non-empty
     * and no detail is held yet. requireArguments throws if the fragment has no arguments.
     */
    fun isTransactionIdMissing(): Boolean {
        val transactionId = requireArguments().getString("TRANSACTION_ID")
        return !transactionId.isNullOrEmpty()
                && transactionDetail == null
    }

    /**
     * Two paths: a fresh screen with an id argument fetches by that id. Once a detail is held, it
     * fetches by that transaction's odroUid. With neither, nothing is requested.
     */
    fun fetchTransactionDetail() {
        if (isTransactionIdMissing()) {
            requireArguments().getString("TRANSACTION_ID")?.let { orderId ->
                viewModel.fetchTransaction(orderId)
            }
        } else transactionDetail?.transaction?.also { transaction ->
            viewModel.fetchTransaction(transaction.odroUid)
        }
    }

    /**
     * Reads from the cloned model. The state branches need a Result item that is a
     * TransactionListResponse, because the cast throws ClassCastException otherwise. A null item
     * list becomes empty. Error opens a message dialog, Empty shows the no-transactions state,
     * NoConnection only toasts, and any other state is ignored.
     */
    open fun observeViewModel() {
        clonedViewModel.value.apply {
            transactionsLiveData.observe(viewLifecycleOwner) {
                showTransactions(it)
            }

            state.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is ListState.Result -> {
                        (state.item as TransactionListResponse).items.also { transactions ->
                            showTransactions(transactionDetails = wrapTransactions(transactions.orEmpty()))
                        }
                    }

                    is ListState.Error -> {
                        showError(state.e)
                    }

                    is ListState.Empty -> {
                        errorViewController.showState(
                            state = EmptyStateType.NO_TRANSACTIONS,
                            detail = null
                        )
                    }

                    is ListState.NoConnection -> {
                        this@TransactionDetailFragment2.showFragmentToast(
                            message = state.e.message
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Hides the loaders first, so the list shows even when no page argument is given.
     */
    fun showTransactions(transactionDetails: List<TransactionDetail>) {
        showNarrative()
        // The page argument is a list index, with -1 as its absent default. Page 2 on a five-item
        // list picks the third item. An index outside the list throws IndexOutOfBoundsException.
        if (requireArguments().getInt("CURRENT_DISPLAY_PAGE", -1) != -1) {
            transactionDetail = transactionDetails[requireArguments().getInt("CURRENT_DISPLAY_PAGE", -1)]
            if (transactionDetail != null) {
                bindTransactionHeader()
                bindTransactionSummary()
            }
        }
        // After a pick, the detail is non-null, so this fetch goes by odroUid. Without a page
        // argument it uses the TRANSACTION_ID argument or does nothing.
        fetchTransactionDetail()
    }

    /**
     * Same loader shutdown as dismissLoading, but the shimmers stop through
     * BundleUtils.stopShimmer and the list fade-in gets true.
     */
    fun showNarrative() {
        binding.apply {
            loadingView.progressView.hide()
            recyclerView.fadeIn(true)
            BundleUtils.stopShimmer(errorState.shimmerLayout)
            BundleUtils.stopShimmer(shimmerLayout)
        }
    }

    /**
     * Fades out the header and amount panel and empties the narrative list. A later list result
     * fades the panels back in through the binders.
     */
    fun hideContent() {
        binding.apply {
            emptyState.root.hideWithFade(false)
            errorState.root.hideWithFade(false)
            narrativeAdapter.clearItems()
        }
    }

    /**
     * Takes the message and display code from the exception's status and routes them to the common
     * message dialog.
     */
    fun showError(e: WrappedException) {
        val content = e.status.message
        val errorCode = e.status.errorCodeDisplay()
        handleErrorDisplay(
            message = content,
            errorCode = errorCode
        )
    }

    private fun showPartialRefundDialog(
        transaction: Transaction
    ) {
        // Recorded before the sheet is shown, even when an existing sheet is reused.
        partialRefundTransaction = transaction
        // Looking up the tag first avoids a second sheet instance. Only a newly made sheet
        // receives the currency and refundableMaxAmount arguments, so a reused one keeps its
        // earlier ones.
        val dialog = childFragmentManager.findFragmentByTag("PARTIAL_REFUNDING_BOTTOM_SHEET_DIALOG") as? PartialRefundDialog
            ?: PartialRefundDialog().apply {
                setArgs(
                    RefundArgsSetter(
                        currency = transaction.currency,
                        refundableAmount = transaction.refundableMaxAmount
                    )
                )
            }

        dialog.show(
            childFragmentManager,
            "PARTIAL_REFUNDING_BOTTOM_SHEET_DIALOG"
        )
    }

    /**
     * Shows a new MessageDialog each call with the message under "content" and the code under
     * "ERROR_CODE". Either may be null.
     */
    private fun handleErrorDisplay(
        message: String?,
        errorCode: String?
    ) {
        val dialog = MessageDialog()
        // Covers a dialog that already has arguments from its constructor: the keys are added to
        // that bundle instead of replacing it.
        if (dialog.arguments == null) {
            dialog.arguments = Bundle().apply {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        } else {
            dialog.arguments?.apply {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        }
        dialog.show(childFragmentManager, "message_dialog")
    }

    /**
     * Refund dialog events come from the fragment's own view model, not the cloned list model.
     * Progress uses the generic loading text. An error shows the event's source as its error code.
     */
    private fun setupPinValidationResultObserver() {
        RefundDialogEvent.of(viewModel.dialogEvents).observe(viewLifecycleOwner) { event ->
            when (event) {
                is RefundDialogEvent.ShowProgress -> {
                    loadingDialog.show(getString(R.string.loading))
                }

                is RefundDialogEvent.CloseProgress -> {
                    loadingDialog.dismiss()
                }

                is RefundDialogEvent.DisplayError -> {
                    handleErrorDisplay(
                        message = event.message,
                        errorCode = event.source
                    )
                }

                is RefundDialogEvent.DisplaySuccess -> {
                    (childFragmentManager.findFragmentByTag("PARTIAL_REFUNDING_BOTTOM_SHEET_DIALOG") as? PartialRefundDialog)
                        ?.dismiss()
                    // On success the sheet is dismissed if it is still attached, then navigation
                    // leaves this screen.
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun setupUiEventsObserver() {
        // The same uiEvents stream has two observers: TransactionDetailStateHandler handles the
        // raw events, and the mapped stream below handles loading and content visibility.
        viewModel.uiEvents.observe(viewLifecycleOwner, Observer(TransactionDetailStateHandler(this)))
        TransactionDetailUiEvent.of(viewModel.uiEvents).observe(viewLifecycleOwner) { event ->
            when (event) {
                // Hides both loaders, because ShowLoading only opens the dialog while initial
                // loading uses the progress view.
                TransactionDetailUiEvent.HideLoading -> {
                    binding.loadingView.progressView.hide()
                    loadingDialog.dismiss()
                }

                TransactionDetailUiEvent.ShowLoading -> {
                    loadingDialog.show(getString(R.string.transaction_loading_info))
                }

                TransactionDetailUiEvent.ShowContent -> {
                    showNarrative()
                }

                TransactionDetailUiEvent.HideContent -> {
                    hideContent()
                }
            }
        }
    }

    /**
     * Host callbacks. onDismiss is invoked when a recreated view has no detail to show.
     */
    interface TransactionDetailListener {
        fun onAction()

        fun onDismiss()

        fun onRefundRequest(
            fragment: TransactionDetailFragment2,
            transaction: Transaction
        )
    }

    companion object {
        @JvmStatic
        fun wrapTransactions(transaction: List<Transaction>): List<TransactionDetail> {
            // Each list item becomes a detail with no transaction map and no refund remark label.
            // An empty input gives an empty list.
            val transactions = transaction.map { item ->
                TransactionDetail(
                    transaction = item,
                    transactionMap = null,
                    refundRemarkLabel = null
                )
            }
            // Returns a mutable copy of the mapped list.
            return transactions.toMutableList()
        }
    }
}
