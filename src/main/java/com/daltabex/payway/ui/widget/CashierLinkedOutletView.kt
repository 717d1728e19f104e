/*
 * Shows the outlets linked to a cashier in a list, with a link text that opens an outlet picker
 * dialog, and keeps that list and the dialog's list in sync. bind must run first: it sets the
 * borrowed lifecycle, PIN launcher, child fragment manager and adapter, and starts observing the
 * view model's state. The adapter reports back through onPositionChanged, which switches between
 * an empty card style and a list style, and through onAction, which removes an outlet directly or
 * after a PIN dialog when an account is linked.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.cashier.ui.CashierLinkedOutletCallbacks
import app.cashier.ui.CashierLinkedOutletEventHandler
import app.cashier.ForwardErrorToState
import app.cashier.OutletCashierViewModel
import app.cashier.OutletCompleteHandler
import app.cashier.OutletResetHandler
import app.cashier.ShowCashierHandler
import com.daltabex.payway.R
import com.daltabex.payway.databinding.ViewCashierLinkedOutletBinding
import com.google.gson.Gson
import app.ui2.fadeIn
import app.ui2.getDimenPixelSize
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.merchant.model.OutletSummary
import app.merchant.model.UserSummary
import app.network.ApiResultHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.cashback.ui2.OutletListDialogFragment
import app.cashback.ui2.SetOutletArgs
import app.cashback.ui2.SetProfileIdArgs
import app.cashback.ui2.SetUserArgs
import app.cashier.outlets.LinkedOutletAdapter
import app.cashier.outlets.PaymentActionListener
import app.cashier.dialog.PinDialogLauncher
import app.cashier.dialog.RemoveOutletInit
import app.lockscreen.PinDialogFragment

class CashierLinkedOutletView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LifecycleOwner, LifecycleObserver, PaymentActionListener, KoinComponent {

    /**
     * Inflated while the view is being constructed, so the binding exists before bind or any other
     * call.
     */
    private val binding: ViewCashierLinkedOutletBinding = getViewBinding()

    private val outlets = arrayListOf<OutletSummary>()
    var linkedAccount: UserSummary? = null

    internal lateinit var pinDialogController: PinDialogLauncher
    private lateinit var fragmentManager: FragmentManager

    lateinit var adapter: LinkedOutletAdapter

    /**
     * More than one item gives a Gson JSON array of the outlet ids, for example ["a","b"]; exactly
     * one gives the bare id; an empty adapter gives an empty string. Reading this before bind
     * throws, because adapter is lateinit.
     */
    val linkedOutletIds: String
        get() = if (adapter.itemCount > 1) {
            adapter.items.map { it.outletId }.let { gson.toJson(it) }
        } else if (adapter.itemCount == 1) {
            adapter.items[0].outletId
        } else ""

    var selectionListener: CashierLinkedOutletCallbacks? = null

    /** The same listener as selectionListener, under the name the cashier detail sets. */
    var outletSelectionListener: CashierLinkedOutletCallbacks?
        get() = selectionListener
        set(value) {
            selectionListener = value
        }

    /**
     * With the default of 0, the link text is never hidden by onPositionChanged, because that
     * check only runs for an index of 1 or more.
     */
    var linkLimit: Int = DEFAULT_INT

    private val viewModel: OutletCashierViewModel by inject()

    private lateinit var delegatedLifecycle: Lifecycle

    /**
     * The lifecycle is borrowed from the fragment passed to bind, so calling this earlier throws.
     */
    override fun getLifecycle(): Lifecycle =
        delegatedLifecycle

    /**
     * Reuses a dialog already held by the child fragment manager. Otherwise each read builds a new
     * dialog whose arguments come from the linked account first, then the selected outlet, then
     * only the business profile id.
     */
    private val outletListDialog: OutletListDialogFragment
        get() = OutletListDialogFragment.find(fragmentManager)
            ?: run {
                // Local copies are read once so the null checks below hold while the arguments are
                // built.
                val linkedAccount = linkedAccount
                val selectedOutlet = adapter.selectedOutlet
                if (linkedAccount != null) {
                    OutletListDialogFragment().apply {
                        withArgs(SetUserArgs(linkedAccount, viewModel.businessProfileId))
                    }
                } else if (selectedOutlet != null) {
                    OutletListDialogFragment().apply {
                        withArgs(SetOutletArgs(selectedOutlet, viewModel.businessProfileId))
                    }
                } else {
                    OutletListDialogFragment().apply {
                        withArgs(SetProfileIdArgs(viewModel.businessProfileId))
                    }
                }
            }

    private val gson: Gson by inject()

    /**
     * Left, top and right come from this layout's own padding, not from the recycler view's
     * current values.
     */
    private fun setRecyclerViewPaddingBottom(paddingBottom: Int) {
        binding.recyclerView.setPadding(
            paddingLeft, paddingTop, paddingRight,
            paddingBottom
        )
    }

    /**
     * Hides the link text with a fade and gives the list a 10dp bottom padding.
     */
    fun showLinkedText() {
        binding.txtLinkedOutlet.hideWithFade(false)
        setRecyclerViewPaddingBottom(context.getDimenPixels(R.dimen.space_10dp))
    }

    private fun getViewBinding(): ViewCashierLinkedOutletBinding {
        return ViewCashierLinkedOutletBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** Whether a cashier account is linked (the same as hasLinkedAccount()). */
    val hasLinkedAccount: Boolean
        get() = linkedAccount != null

    fun hasLinkedAccount(): Boolean {
        return linkedAccount != null
    }

    /**
     * Inside with(viewModel), this refers to the view model, so the profile id is stored there and
     * a null id becomes an empty string.
     */
    fun bind(fragment: Fragment, businessProfileId: String?, pinDialogController: PinDialogLauncher) {
        with(viewModel) {
            this.businessProfileId = businessProfileId.orEmpty()

            delegatedLifecycle = fragment.lifecycle
            // Registering the view as an observer lets cleanUp run when the fragment is destroyed.
            delegatedLifecycle.addObserver(this@CashierLinkedOutletView)

            this@CashierLinkedOutletView.pinDialogController = pinDialogController
            this@CashierLinkedOutletView.fragmentManager = fragment.childFragmentManager

            // The adapter is built over the view's own outlets list.
            adapter = LinkedOutletAdapter(outlets, this@CashierLinkedOutletView)
            binding.recyclerView.adapter = adapter

            // Observing with this view as owner ties the subscription to the fragment's lifecycle.
            liveState.observe(
                this@CashierLinkedOutletView,
                CashierLinkedOutletEventHandler(this@CashierLinkedOutletView)
            )

            binding.txtLinkedOutlet.setOnClickListener {
                outletListDialog.showOutletList(this@CashierLinkedOutletView.fragmentManager)
            }
        }

        applyDefaultStyle()
    }

    /**
     * Card look used while the list is empty. onPositionChanged undoes it with no background, zero
     * side padding and a 16dp drawable padding.
     */
    fun applyDefaultStyle() {
        binding.root.background = ContextCompat.getDrawable(context, R.drawable.shape_business_logo_bg)
        val _16dp = getDimenPixelSize(R.dimen.space_16dp)
        binding.txtTitle.updatePadding(left = _16dp, right = _16dp)
        binding.txtLinkedOutlet.run {
            updatePadding(left = _16dp, right = _16dp)
            compoundDrawablePadding = this@CashierLinkedOutletView.getDimenPixelSize(R.dimen.space_8dp)
        }
    }

    /**
     * True hides the link text and keeps the 10dp list padding. False fades it in and removes that
     * padding.
     */
    fun setLinkedTextVisible(visible: Boolean) {
        if (visible) {
            showLinkedText()
        } else {
            binding.txtLinkedOutlet.fadeIn()
            setRecyclerViewPaddingBottom(0)
        }
    }

    /**
     * A positive index switches to the list style; zero or below goes back to the card style,
     * hides the list and shows the info text and border.
     */
    override fun onPositionChanged(index: Int) {
        if (index > 0) {
            if (hasLinkedAccount()) {
                // With a linked account, a single outlet is selected automatically; with several,
                // the selection is cleared and every row is redrawn.
                if (adapter.itemCount == 1) {
                    adapter.selectedOutlet = adapter.items[0]
                    adapter.notifyItemChanged(0)
                } else {
                    adapter.selectedOutlet = null
                    adapter.notifyDataSetChanged()
                }
            }
            binding.root.background = null

            binding.txtTitle.updatePadding(left = 0, right = 0)
            binding.txtLinkedOutlet.run {
                updatePadding(left = 0, right = 0)
                compoundDrawablePadding = this@CashierLinkedOutletView.getDimenPixelSize(R.dimen.space_16dp)
            }

            // Only a linked account gets the 40dp space under the last item.
            adapter.bottomMargin = if (hasLinkedAccount()) getDimenPixelSize(R.dimen.space_40dp) else 0
            binding.run {
                recyclerView.fadeIn()
                txtInfo.hideWithFade(false)
                border.hideWithFade(false)
            }
        } else {
            applyDefaultStyle()
            binding.recyclerView.hideWithFade(false)
            binding.txtInfo.fadeIn()
            binding.border.fadeIn()
        }

        // The link action is hidden once the outlet limit is reached.
        if (index >= 1) {
            // For example, with a limit of 3, index 3 hides the link text and index 2 shows it
            // again. Index 0 leaves it as it was.
            if (index == linkLimit) {
                showLinkedText()
            } else {
                setLinkedTextVisible(false)
            }
        }

        // The listener is told after every change, with the adapter so it can read the current
        // items.
        selectionListener?.onPaymentResult(adapter)
    }

    fun isLinkOutletVisible(): Boolean {
        return binding.txtLinkedOutlet.isVisible
    }

    /**
     * With a linked account, the outlet is not removed here: the PIN dialog starts a summary
     * request, and its results go to the view model's handlers. Without one, it is removed at
     * once.
     */
    override fun onAction(data: OutletSummary) {
        if (hasLinkedAccount()) {
            // Removing an outlet from a linked account has to be confirmed with the PIN.
            val pinDialog = PinDialogFragment.newInstance(
                RemoveOutletInit(
                    pinDialogController,
                    data.outletNameSrc,
                    linkedAccount?.displayName ?: ""
                )
            )
            // The entered PIN is sent with the outlet's user outlet id, and the request is
            // registered with the view model's disposables.
            pinDialog.onPinEntered = { pin ->
                ApiResultHandler.handle(
                    viewModel.cashierRepository.loadSummary(data.userOutletId, pin),
                    OutletCompleteHandler(viewModel),
                    OutletResetHandler(viewModel),
                    ShowCashierHandler(viewModel, data),
                    ForwardErrorToState(viewModel),
                    viewModel.disposables
                )
            }
            pinDialog.show(pinDialogController.fragmentManager)
        } else {
            removeOutlet(data)
        }
    }

    fun setEnableNestScrollRecyclerView(enable: Boolean) {
        binding.recyclerView.isNestedScrollingEnabled = enable
    }

    /**
     * Runs on the borrowed fragment lifecycle's destroy event and drops the listener reference.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun cleanUp() {
        lifecycle.removeObserver(this@CashierLinkedOutletView)
        selectionListener = null
    }

    /**
     * When the picker dialog is open, the outlet is first taken out of its list so it does not
     * appear in both lists.
     */
    fun addOutlet(outlet: OutletSummary) {
        fun addOutletToAdapter() {
            adapter.insertItem(null, outlet)

            val items = adapter.items
            if (items.size > 1) {
                // The item that was last before the insert is redrawn, since it is no longer the
                // last row.
                adapter.notifyItemChanged(items.size - 2)
            }
        }
        OutletListDialogFragment.find(fragmentManager)?.also {
            it.adapter.removeOutlet(outlet)
            addOutletToAdapter()
        } ?: addOutletToAdapter()

        // Tells the listener after every add, whether or not the dialog was open.
        selectionListener?.onRetry()
    }

    /**
     * Reverse of addOutlet: the outlet leaves this list and, if the picker dialog is open, goes
     * back into the dialog's list.
     */
    fun removeOutlet(outlet: OutletSummary) {
        fun removeFromAdapter(adapter: LinkedOutletAdapter) {
            val items = adapter.items
            // Found by equality, so the position is taken before the item is removed.
            val position = items.indexOf(outlet)

            items.remove(outlet)
            adapter.notifyItemRemoved(position)
            if (items.size > 1) {
                // Redraws the new last row once more than one item remains.
                adapter.notifyItemChanged(items.size - 1)
            }
        }
        // Inside also, this is still the view, so this.adapter below is the view's own adapter,
        // while the local adapter is the dialog's.
        OutletListDialogFragment.find(fragmentManager)?.also {
            val adapter = it.adapter
            val removedPositions = adapter.removedPositions
            val removedPosition = removedPositions[outlet]
            val outlets = adapter.items
            // Put the outlet back where it was in the dialog's list, if that position is still valid.
            if (removedPosition != null && removedPosition <= outlets.size) {
                outlets.add(removedPosition, outlet)
                adapter.notifyItemInserted(removedPosition)
            } else {
                outlets.add(outlet)
                adapter.notifyItemInserted(outlets.size - 1)
            }
            // The recorded position is cleared so a later removal does not reuse it.
            removedPositions.remove(outlet)
            removeFromAdapter(this.adapter)
        } ?: removeFromAdapter(this.adapter)
    }

    companion object {
        const val DEFAULT_INT = 0

        /** Opens the outlet list, as a tap on the linked-outlet text does. */
        fun handleClick(view: CashierLinkedOutletView) {
            // Needs bind to have run, because the fragment manager and adapter are lateinit.
            view.outletListDialog.showOutletList(view.fragmentManager)
        }
    }

}
