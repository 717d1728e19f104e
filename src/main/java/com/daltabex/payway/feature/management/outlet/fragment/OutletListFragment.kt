/*
 * Shows a tab page listing the outlets of one business profile and reports user actions and
 * returned results to an OutletListListener. onViewCreated wires the view model observers, the PIN
 * launcher, the popup menu, the adapter and the list decorations. onActivityResult parses results
 * from the add-outlet, detail and search screens. Depending on the result, it reloads, replaces
 * businessProfileSummary, or forwards to the listener. The listener is nullable and cleared in
 * onDestroy, so events that arrive without one are dropped.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.callback.ActionDispatcher
import app.cashback.ui3.ItemCallback
import app.cashback.ui3.OutletCheckCallback
import app.cashback.ui3.OutletEventHandler
import app.cashback.ui3.OutletEventHandler2
import app.cashier.dialog.PinDialogLauncher
import app.cashier.outlets.OutletAdapter
import app.cashier2.OutletViewModel2
import decoration.RepeatingBitmapDecoration
import decoration.SpacingDecoration
import app.intent.AddOutletIntent
import app.intent.BusinessNameOptionSetupIntent
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.ForUserInformation
import app.scanner.ClickActionListener
import app.ui.ClickDispatcher
import app.ui.listener.FooterListAdapter
import app.ui.success.SuccessDialogFragment
import app.cashier.dialog.PinDialogArgs
import com.daltabex.payway.R

class OutletListFragment : BaseMerchantTabFragment<OutletViewModel2>(OutletViewModel2::class) {

    interface OutletListListener {
        fun onOutletResult(outletId: String, businessProfileSummary: BusinessProfileSummary)
        fun onOutletSelected(outletId: String, businessProfileSummary: BusinessProfileSummary)
        fun onRefreshRequested()
        fun onUserInfoReceived(forUserInformation: ForUserInformation)
    }

    lateinit var pinDialogController: PinDialogLauncher
    var listener: OutletListListener? = null
    /**
     * This must be set before onRetry, item clicks or results use it. Here it is reassigned from
     * returned results and through businessProfile.
     */
    lateinit var businessProfileSummary: BusinessProfileSummary
    lateinit var outletAdapter: OutletAdapter
    lateinit var popupMenu: OutletPopupMenu
    /**
     * Uses a getter, so the lateinit adapter is read on each access rather than when the fragment
     * is constructed.
     */
    override val presenter: FooterListAdapter<*, *>
        get() = outletAdapter

    fun showSuccessDialog(subtitle: String) {
        pinDialogController.handlePinState(PinDialogArgs.Error(null))
        val context = requireContext()
        val config = SuccessDialogFragment.Config()
        config.title = getString(R.string.success).orEmpty()
        config.subtitle = subtitle
        config.buttonLabel = context.getString(R.string.button_done)
        SuccessDialogFragment.Factory.newInstance(config).show(childFragmentManager, "SuccessDialogFragment")
    }

    override fun onRetry() {
        // The reload goes through pendingTasks instead of running at once. The adapter is emptied
        // first, so the list refills only from the new view model results. A null profile id
        // becomes an empty string.
        pendingTasks.enqueue {
            outletAdapter.clearItems()
            viewModel.refresh(businessProfileSummary.businessProfileId.orEmpty(), filter = null)
        }
    }

    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // The add-outlet, detail and search screens return the same extras, so they share one
            // parser.
            R.id.REQUEST_CODE_ADD_OUTLET, R.id.REQUEST_CODE_OUTLET_DETAIL, R.id.REQUEST_CODE_SEARCH -> {
                when {
                    // A successful result with no data just reloads the list.
                    data == null -> onRetry()
                    // Branch order matters. Data holding KEY_FOR_USER_INFO,
                    // KEY_BUSINESS_PROFILE_SUMMARY and OUTLET_ID takes this branch, and its
                    // OUTLET_ID is never read.
                    data.extras?.containsKey("KEY_FOR_USER_INFO") == true &&
                            data.extras?.containsKey("KEY_BUSINESS_PROFILE_SUMMARY") == true -> {
                        val intent = BusinessNameOptionSetupIntent(data)
                        businessProfileSummary = intent.businessProfileSummary
                        // The summary is always replaced here, but the listener is told only when
                        // the user info reads as non-null.
                        intent.getParcelableExtra<ForUserInformation>("KEY_FOR_USER_INFO")?.let { listener?.onUserInfoReceived(it) }
                    }
                    // Extras that contain none of the three keys match no branch, so nothing
                    // happens.
                    data.extras?.containsKey("OUTLET_ID") == true ||
                            data.extras?.containsKey("KEY_BUSINESS_PROFILE_SUMMARY") == true -> {
                        val intent = AddOutletIntent(data)
                        // The summary is replaced only when one was returned; otherwise the
                        // current one is kept.
                        intent.getParcelableExtra<BusinessProfileSummary>("KEY_BUSINESS_PROFILE_SUMMARY")?.let { businessProfileSummary = it }
                        val outletId = intent.getStringExtra("OUTLET_ID")
                        // For example, data with only KEY_BUSINESS_PROFILE_SUMMARY has a null id,
                        // so the new summary is stored and the list reloads. A non-empty id goes
                        // to the listener instead.
                        if (outletId.isNullOrEmpty()) {
                            onRetry()
                        } else {
                            listener?.onOutletResult(outletId, businessProfileSummary)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener stops later callbacks from reaching a host that no longer holds
        // this fragment.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two observers are attached: state goes to OutletEventHandler and outletState to
        // OutletEventHandler2, both bound to the view lifecycle.
        viewModel.state.observe(viewLifecycleOwner, Observer(OutletEventHandler(this)))
        viewModel.outletState.observe(viewLifecycleOwner, Observer(OutletEventHandler2(this)))
        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)
        popupMenu = OutletPopupMenu(requireContext(), lifecycle, ActionDispatcher(25, this))
        binding.run {
            // The adapter is created here, so presenter and onRetry need onViewCreated to have
            // run. A row click sends the outlet id and the current summary to the listener.
            outletAdapter = OutletAdapter(mutableListOf(), ClickActionListener(18, this@OutletListFragment), {
                listener?.onOutletSelected(it.id, businessProfileSummary)
            }, ItemCallback(2, this@OutletListFragment))
            includedLoading.recyclerView.adapter = outletAdapter
            val spacingDecoration = SpacingDecoration(requireContext(), left = R.dimen.space_16dp, right = R.dimen.space_16dp, bottom = R.dimen.space_10dp)
            includedLoading.recyclerView.addItemDecoration(spacingDecoration)
            includedLoading.recyclerView.addOnScrollListener(OutletCheckCallback(this@OutletListFragment))
            placeholder.setDecorator(RepeatingBitmapDecoration(R.drawable.ic_outlet_shimmer, 5))
            // A missing OPEN_FROM_NOTIFICATION flag reads as false, and the repository is not
            // told.
            if (requireArguments().getBoolean("OPEN_FROM_NOTIFICATION")) {
                viewModel.getOutlet.repository.onOpenedFromNotification()
            }
            fab.setOnClickListener(ClickDispatcher(18, this@OutletListFragment))
        }
    }

    /** The page's view model, under the name the Java callbacks read (getViewModel2()). */
    val viewModel2: OutletViewModel2 get() = viewModel

    /** The business profile this page lists for. */
    var businessProfile: BusinessProfileSummary
        get() = businessProfileSummary
        set(value) {
            businessProfileSummary = value
        }

    companion object {
        const val INIT_MARKER = 0
        const val DEFAULT_INDEX8 = 8
        const val DEFAULT_INDEX = 0
    }
}
