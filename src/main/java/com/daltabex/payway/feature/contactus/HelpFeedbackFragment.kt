/*
 * Hosts the help and feedback screen. In onViewCreated it binds the coordinator layout, builds the
 * help delegate, the feedback bottom sheet wrapper and the usage agreement delegate, and wires the
 * help links to delegate calls. It then observes the view model's state through a
 * FeedbackStateHandler and starts the observeNotes(true) request. That request's progress, result
 * and error callbacks are action objects that post states back into the same view model. The
 * lateinit fields are usable only after onViewCreated has run, because the state handler, back
 * handling and contract callbacks all read them directly.
 */
package com.daltabex.payway.feature.contactus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.otp.state.UsageAgreementLauncher as UsageAgreementDetailDelegate
import app.dialog.fragments.MessageDialogFragment
import app.taltatra.WebViewFragment
import app.network.ApiResultHandler
import app.ui.BaseFragment
import app.callback.ActionDispatcher
import app.callback.BottomSheetCallback
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.CoordinatorWrapperBinding
import app.ui.binding.TextFieldsBinding as HelpFeedbackChildViewBinding
import app.ui.binding.ProgressBinding
import views.ViewFinder
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textview.MaterialTextView

class HelpFeedbackFragment : BaseFragment<HelpFeedbackViewModel>(HelpFeedbackViewModel::class, R.layout.fragment_help_feedback), HelpFeedbackDelegate.HelpFeedbackContract  {
    lateinit var binding: CoordinatorWrapperBinding

    lateinit var userFeedbackSheetWrapper: UserFeedbackBottomSheetWrapper

    lateinit var helpFeedbackDelegate: HelpFeedbackDelegate

    lateinit var usageAgreementDetailDelegate: UsageAgreementDetailDelegate

    /**
     * Back handling is decided entirely by the feedback sheet wrapper's collapseIfExpanded result.
     */
    override fun shouldInterceptBack(): Boolean = userFeedbackSheetWrapper.collapseIfExpanded()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Inflates the help content into the root layout and binds its views
    override fun createContentBinding(): HelpFeedbackChildViewBinding {
        // Reads the lateinit binding, so this throws UninitializedPropertyAccessException if it
        // runs before onViewCreated assigns binding.
        val inflater = LayoutInflater.from(requireContext())
        val root: ViewGroup = binding.root
        // The layout is inflated with the root only for layout params and attached manually on the
        // next line.
        val view = inflater.inflate(R.layout.view_help_feedback, root, false)
        root.addView(view)
        // labelAbout and labelHelp are only checked for presence: a missing view throws, but
        // neither view is passed into the returned binding.
        ViewFinder.findChildViewById<MaterialTextView>(view, R.id.labelAbout)
            ?: throw missingViewException(view, R.id.labelAbout)
        ViewFinder.findChildViewById<MaterialTextView>(view, R.id.labelHelp)
            ?: throw missingViewException(view, R.id.labelHelp)
        val txtAgreement = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtAgreement)
            ?: throw missingViewException(view, R.id.txtAgreement)
        val txtCallHotLine = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtCallHotLine)
            ?: throw missingViewException(view, R.id.txtCallHotLine)
        val txtConnectMessenger = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtConnectMessenger)
            ?: throw missingViewException(view, R.id.txtConnectMessenger)
        val txtSendFeedback = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtSendFeedback)
            ?: throw missingViewException(view, R.id.txtSendFeedback)
        val txtTermCondition = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.txtTermCondition)
            ?: throw missingViewException(view, R.id.txtTermCondition)
        // The inflated layout's root must be a ShapeableConstraintLayout, or this cast throws
        // ClassCastException.
        return HelpFeedbackChildViewBinding(
            view as ShapeableConstraintLayout,
            txtAgreement,
            txtCallHotLine,
            txtConnectMessenger,
            txtSendFeedback,
            txtTermCondition,
        )
    }

    /**
     * A HelpFeedbackContract callback: cancel opens the privacy policy through the usage agreement
     * delegate.
     */
    override fun onCancelClicked() {
        usageAgreementDetailDelegate.showPrivacyPolicy()
    }

    /**
     * A contract callback: submit opens the terms through the usage agreement delegate.
     */
    override fun onSubmitClicked() {
        usageAgreementDetailDelegate.showTerms()
    }

    /**
     * A contract callback: retry reopens the feedback sheet by expanding it.
     */
    override fun onRetryClicked() {
        userFeedbackSheetWrapper.expandSheet()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appbar = ViewFinder.findChildViewById<View>(view, R.id.appbar)
            ?: throw missingViewException(view, R.id.appbar)
        CollapsingToolbarBinding.bind(appbar)
        // The fragment layout's root must be a CoordinatorLayout; it serves as both the root and
        // the content view of the wrapper binding.
        val coordinatorLayout = view as CoordinatorLayout
        val loading = ViewFinder.findChildViewById<View>(view, R.id.loading)
            ?: throw missingViewException(view, R.id.loading)
        // Must be set before the sheet wrapper and agreement delegate below, which both take
        // binding.root.
        binding = CoordinatorWrapperBinding(coordinatorLayout, coordinatorLayout, ProgressBinding.bind(loading))
        // The fragment passes itself as the HelpFeedbackContract, so delegate events come back
        // through onCancelClicked, onSubmitClicked and onRetryClicked.
        helpFeedbackDelegate = HelpFeedbackDelegate(requireContext(), lifecycle, this)
        userFeedbackSheetWrapper = UserFeedbackBottomSheetWrapper(
            binding.root,
            lifecycle,
            ActionDispatcher(0, this),
            BottomSheetCallback(this),
        )
        usageAgreementDetailDelegate = UsageAgreementDetailDelegate(this, binding.root)
        val delegate = helpFeedbackDelegate
        // Each help link maps to one delegate action. The views come from the delegate's binding,
        // not from the fragment's own binding.
        with(delegate.binding) {
            txtConnectMessenger.setOnClickListener { delegate.openMessenger() }
            txtCallHotLine.setOnClickListener { delegate.callHotline() }
            txtSendFeedback.setOnClickListener { delegate.openFeedbackForm() }
            txtTermCondition.setOnClickListener { delegate.openTermCondition() }
            txtAgreement.setOnClickListener { delegate.openAgreement() }
        }
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime, so the handler
        // never touches views after onDestroyView. The observer is registered before the request
        // starts.
        viewModel.stateLiveData.observe(viewLifecycleOwner, FeedbackStateHandler(this))
        with(viewModel) {
            // The request result is routed through the action objects, which all write to
            // viewModel.state. Its subscription is added to the view model's disposables, not to
            // the fragment.
            ApiResultHandler.handle(
                repository.observeNotes(true),
                ShowProgressAction(this),
                HideProgressAction(this),
                AppInfoLoadedAction(this),
                ErrorAction(this),
                disposables,
            )
        }
    }

    /**
     * Handles back presses inside the agreement [WebViewFragment]: goes back in the web view history,
     * or collapses the usage agreement sheet when it is open
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is WebViewFragment) {
            fragment.backHandler = object : WebViewFragment.BackHandler {
                override fun onBackPressed(view: WebView): Boolean {
                    // Web history is consumed first, so back inside the agreement page navigates
                    // within the page before touching the sheet.
                    if (view.canGoBack()) {
                        view.goBack()
                    } else {
                        val sheetState = usageAgreementDetailDelegate.bottomSheet.bottomSheetBehavior.state
                        // When the usage agreement sheet is neither expanded nor half expanded,
                        // false is returned so the back press is handled elsewhere.
                        if (!(sheetState == BottomSheetBehavior.STATE_EXPANDED || sheetState == BottomSheetBehavior.STATE_HALF_EXPANDED)) {
                            return false
                        }
                        val container = usageAgreementDetailDelegate.bottomSheet
                        val containerState = container.bottomSheetBehavior.state
                        if (containerState == BottomSheetBehavior.STATE_EXPANDED || containerState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                            // Collapses the agreement sheet, whose open state was confirmed above.
                            container.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                    // Returning true marks the back press as consumed, for both the web history
                    // step and the sheet collapse.
                    return true
                }
            }
        }
    }
    /**
     * Show a message dialog
     * @param message text to display in the dialog
     * @param errorCode error code of the error
     */
    fun showMessageDialog(
        message: String,
        errorCode: String?,
    ) {
        val dialog = MessageDialogFragment()
        // The dialog reads its text from the "content" argument and the code from "ERROR_CODE". A
        // null errorCode is stored as a null string.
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
        // Uses childFragmentManager, so the dialog belongs to this fragment rather than to the
        // activity.
        dialog.show(childFragmentManager)
    }

    /**
     * The message names the missing view by its resource name. getResourceName throws
     * Resources.NotFoundException if the id itself is unknown.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
