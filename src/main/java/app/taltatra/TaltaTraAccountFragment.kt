/*
 * Runs a registration screen where the user links a bank account from a dropdown and, for merchant
 * sign-ups that arrived without a link referral code, can type a referral code in a bottom sheet.
 * The fragment arguments hold the shared state: the register type, the link referral code and the
 * code the user entered, which the store, show, clear and pick methods write and read back.
 * onViewCreated binds the views by hand, sets titles by register type, wires the referral bar and
 * sheet and observes the view model's state. It then reads a token or message left on the activity
 * intent and either shows an error dialog or starts a fetch through the view model. Back handling
 * starts a new screen only when this activity is the task root.
 */
package app.taltatra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import app.business.registration.BusinessProfileAction as RegisterType
import app.analytics.config.AnalyticsLogger
import app.otp.state.AbaState
import com.google.gson.Gson
import app.crypto.HmacPasswordEncryptor
import app.dialog.fragments.MessageDialogFragment
import app.intent.ActivationWithAccountIntent
import app.intent.AppNavigationIntent
import app.intent.HomeIntent
import app.intent.TaltaTraAccountIntent
import app.intent.ManagementIntent
import app.management.ManagementSection
import app.network.ApiResultHandler
import app.payway.ui.PostAuthResultLambda
import app.payway.ui.PostErrorResultLambda
import app.payway.ui.ProfileViewModel
import app.payway.ui.ShowNetworkErrorLambda
import app.ui.BaseFragment
import app.ui.binding.DropdownFormBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ReferralCodeBinding
import app.ui.binding.ToolbarBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixelSize
import app.ui2.hideWithFade
import app.ui2.setLightStatusBarIcons
import app.ui2.setVerticalMargins
import app.ui3.ViewUtils
import views.ViewFinder as ViewLookup
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.core.ui.view.TextInputDropdown
import com.daltabex.payway.feature.registration.ReferralCodeEnteredBottomSheet
import com.daltabex.payway.ui.widget.DividerTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.inject

class TaltaTraAccountFragment : BaseFragment<ProfileViewModel>(ProfileViewModel::class, R.layout.fragment_link_aba_account) {

    lateinit var binding: DropdownFormBinding

    val analyticsTracker : HmacPasswordEncryptor by inject()
    val userService : Gson by inject()
    private var referralSheet: ReferralCodeEnteredBottomSheet? = null

    override val screenName: String
        get() = "TaltaTraAccountFragment"

    /**
     * Returns the activity's isTaskRoot value unchanged; only when it is true does it also start a
     * screen. For ADD_BUSINESS_PROFILE with a non-null session state that means home plus outlet
     * management; every other case gets the navigation intent carrying the link referral code,
     * which may be null.
     */
    override fun shouldInterceptBack(): Boolean {
        return requireActivity().isTaskRoot.also { hasRoot ->
            if (hasRoot) {
                when (registerType) {
                    RegisterType.ADD_BUSINESS_PROFILE -> when {
                        session.state != null -> {
                            val context = requireActivity()
                            // startActivities stacks the array in order, so the management screen
                            // opens on top of home.
                            context.startActivities(
                                arrayOf<Intent>(
                                    HomeIntent(context, true),
                                    ManagementIntent(context, ManagementSection.MANAGE_OUTLET)
                                )
                            )
                        }

                        else -> {

                            startActivity(
                                AppNavigationIntent(
                                    requireContext(),
                                    requireArguments().getString(ARG_REFERRAL_CODE),
                                    true
                                )
                            )
                        }
                    }

                    else -> {

                        startActivity(
                            AppNavigationIntent(
                                requireContext(),
                                requireArguments().getString(ARG_REFERRAL_CODE),
                                true
                            )
                        )
                    }
                }
            }
        }
    }

    fun clearReferralCode() {
        binding.referralCode.apply {
            iconClear.hideWithFade(false)
            textSwitcher.displayedChild = DEFAULT_STATE
            txtLabelReferralCode.text = getString(R.string.label_got_invited_code)

            // With no arguments an empty bundle is attached, so later requireArguments calls do
            // not throw.
            if (arguments == null) {
                arguments = Bundle().apply {
                    remove(ARG_REFERRAL_CODE_ENTERED)
                }
            } else {
                arguments?.remove(ARG_REFERRAL_CODE_ENTERED)
            }
        }
    }

    val registerType: RegisterType
        get() {
        // Throws if the arguments are absent or hold no register type under this key, so the
        // screen must be created with one.
        return requireArguments().getSerializable(ARG_REGISTER_TYPE) as RegisterType
        }

    /**
     * Consumes a one-shot result from the activity intent: an empty or missing message means
     * nothing happens, a message without a token shows it in an error dialog, and a message with a
     * token starts the fetch.
     */
    fun processIntentToken() {
        val intent = requireActivity().intent
        val link = TaltaTraAccountIntent(intent)
        val linkAccountTokenObtain = link.getStringExtra("TOKEN")
        val linkAccountMessage = link.getStringExtra("MESSAGE")
        // Both extras are removed from the activity intent after being read, so a later call on
        // the same intent does nothing.
        intent.removeExtra("TOKEN")
        intent.removeExtra("MESSAGE")

        if (!linkAccountMessage.isNullOrEmpty()) {
            if (linkAccountTokenObtain.isNullOrEmpty()) {
                binding.dropdown.clearFocus()
                showErrorMessage(message = linkAccountMessage, errorCode = null)
            } else {
                val model = viewModel
                // The fetch is passed to ApiResultHandler together with the view model's callbacks
                // and its disposables, so results arrive as view model state that
                // StateEventHandler observes.
                ApiResultHandler.handle(
                    model.repository.fetchPage(linkAccountTokenObtain),
                    { model.mutableState.value = AbaState.AbaRetry },
                    ShowNetworkErrorLambda(model),
                    PostAuthResultLambda(model),
                    PostErrorResultLambda(model),
                    model.disposables
                )
            }
        }
    }

    /**
     * Reacts only to the referral activation request with RESULT_OK and non-null data; an empty or
     * missing code resets the bar, any other code is stored and shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            R.id.REQUEST_CODE_ACTIVATE_VIA_REFERRAL_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> if (data != null) {
                        val intent = ActivationWithAccountIntent(data)
                        val incomingCode =intent.getStringExtra(ARG_REFERRAL_CODE_ENTERED)

                        when {
                            incomingCode.isNullOrEmpty() -> clearReferralCode()
                            else -> {
                                storeReferralCode(incomingCode)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Keeps the code in the fragment arguments under the entered-code key, where showReferralCode
     * and pickReferralCode read it back.
     */
    private fun storeReferralCode(code: String) {
        if (arguments == null) {
            arguments = Bundle().apply {
                putString(ARG_REFERRAL_CODE_ENTERED, code)
                showReferralCode()
            }

        } else {
            arguments?.apply {
                putString(ARG_REFERRAL_CODE_ENTERED, code)
                showReferralCode()
            }
        }
    }

    /**
     * Does nothing when no code is stored; otherwise shows the clear icon, switches the label and
     * flips the text switcher to the child that holds the code.
     */
    private fun showReferralCode() {
        val bottomBar = binding.referralCode
        val referralCode = requireArguments().getString(ARG_REFERRAL_CODE_ENTERED)
        referralCode?.let {
            bottomBar.apply {
                iconClear.fadeIn(false)
                txtLabelReferralCode.text = getString(R.string.label_referred_code)
                textSwitcher.displayedChild = REFERRAL_STATE
                txtReferralCode.text = referralCode
            }
        }
    }

    // Looks up the layout's views and fails on the first one that is missing.
    private fun bindViews(view: View): DropdownFormBinding {
        // missingId is updated before each lookup, so when a lookup returns null and the block
        // exits early, the exception names the view that was absent.
        var missingId = R.id.divider
        run lookup@{
            ViewLookup.findChildViewById<DividerTextView>(view, R.id.divider) ?: return@lookup
            missingId = R.id.edtAbaAccount
            val dropdown = ViewLookup.findChildViewById<TextInputDropdown>(view, R.id.edtAbaAccount) ?: return@lookup
            missingId = R.id.imageViewUser
            ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.imageViewUser) ?: return@lookup
            missingId = R.id.loading
            val loadingView = ViewLookup.findChildViewById<View>(view, R.id.loading) ?: return@lookup
            val loading = ProgressBinding.bind(loadingView)
            missingId = R.id.mainAppbar
            val appBarView = ViewLookup.findChildViewById<View>(view, R.id.mainAppbar) ?: return@lookup
            ToolbarBinding.bind(appBarView)
            // The root is cast to CoordinatorLayout and passed twice to the binding, which throws
            // ClassCastException for any other root type.
            val mainLayout = view as CoordinatorLayout
            missingId = R.id.scrollView
            ViewLookup.findChildViewById<ShapeableNestedScrollView>(view, R.id.scrollView) ?: return@lookup
            missingId = R.id.textInputAbaAccount
            ViewLookup.findChildViewById<TextInputLayout>(view, R.id.textInputAbaAccount) ?: return@lookup
            missingId = R.id.txt_description
            ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.txt_description) ?: return@lookup
            missingId = R.id.txtEnterAbaAccount
            val txtEnterAbaAccount = ViewLookup.findChildViewById<MaterialTextView>(view, R.id.txtEnterAbaAccount) ?: return@lookup
            missingId = R.id.txtTitle
            val txtTitle = ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.txtTitle) ?: return@lookup
            missingId = R.id.viewReferralCode
            val referralCodeView = ViewLookup.findChildViewById<View>(view, R.id.viewReferralCode) ?: return@lookup
            val referralCode = ReferralCodeBinding.bind(referralCodeView)
            return DropdownFormBinding(mainLayout, dropdown, loading, mainLayout, txtEnterAbaAccount, txtTitle, referralCode)
        }
        // Reached only through one of the early returns above; a complete layout returns from
        // inside the block.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is lateinit, so it is assigned before super.onViewCreated and before any line
        // below reads it.
        binding = bindViews(view)
        super.onViewCreated(view, savedInstanceState)
        // The sheet is anchored to the coordinator root, and every code it accepts goes through
        // storeReferralCode.
        referralSheet = ReferralCodeEnteredBottomSheet(binding.container, this) { code -> storeReferralCode(code) }

        setLightStatusBarIcons()

        when(registerType) {
            RegisterType.ADD_BUSINESS_PROFILE -> {
                setToolbarTitle(R.string.create_new_business)
                binding.name.text = getString(R.string.txt_settlement_account)
            }
            else -> {
                val title = getString(R.string.registration_text_title)
                toolbar?.title = title
                binding.name.text = title
            }
        }

        // Gives the hint a bottom margin equal to the referral bar's height as it stands when this
        // runs.
        binding.hint.setVerticalMargins(
            bottomMargin = binding.referralCode.root.height
        )

        binding.referralCode.apply {
            root.apply {
                setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    getDimenPixelSize(R.dimen.space_24dp)
                )
            }
        }

        binding.referralCode.apply {
            // The bar is visible only for merchant sign-ups with no link referral code; there it
            // shows a stored code or resets to the default prompt.
            if (isReferralCodeMissing()) {
                root.fadeIn(false)

                when(requireArguments().getString(ARG_REFERRAL_CODE_ENTERED)) {
                    null, "" -> clearReferralCode()
                    else -> {
                        showReferralCode()
                    }
                }
            }
            else {
                root.hideWithFade(false)
            }
        }

        // Opens the bank app to pick the account; it comes back through a link with a token.
        binding.dropdown.onTapListener = PaymentRegisterClickListener(this, 0)

        binding.hint.setOnClickListener {
            pickReferralCode()
        }

        if (isReferralCodeMissing()) {
            // In the same merchant case the sheet expands on its own when the layout listener
            // reports true.
            ViewUtils.addLayoutListener(binding.rootView) {
                if (it) {
                    referralSheet?.expandSheet()
                }
            }
        }

        binding.referralCode.iconClear.setOnClickListener(PaymentRegisterClickListener(this, 1))

        binding.referralCode.txtLabelEnterReferralCode.setOnClickListener {
            pickReferralCode()
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so it is dropped when
        // the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, StateEventHandler(this))

        // Runs last, once the binding, sheet and state observer are in place.
        processIntentToken()
    }

    // Merchant registrations without a referral link may enter a referral code by hand.
    private fun isReferralCodeMissing() =
        ((registerType == RegisterType.INDIVIDUAL_MERCHANT) || (registerType == RegisterType.CORPORATE_MERCHANT)) &&
            requireArguments().getString(ARG_REFERRAL_CODE).isNullOrEmpty()


    /**
     * Logs a tap event, prefills the sheet with the stored code, null when none, then expands it;
     * before onViewCreated the sheet is null and only the event is logged.
     */
    private fun pickReferralCode() {
        AnalyticsLogger.instance.firebaseAnalytics?.logEvent("referral_code_tap", null)
        requireArguments().getString(ARG_REFERRAL_CODE_ENTERED).let {
            referralSheet?.run {
                viewBinding.inputField.setText(it)
                expandSheet()
            }
        }
    }

    /**
     * A new dialog starts without arguments, so the first branch is the one taken; errorCode may
     * be null and is stored as is.
     */
    fun showErrorMessage(message: String, errorCode: String?) {
        val dialog = MessageDialogFragment()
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
        // Shown in the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(childFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** The referral code sheet, null until onViewCreated has made it. */
    val referralCodeEnteredBottomSheet: ReferralCodeEnteredBottomSheet?
        get() = referralSheet

    companion object {
        /**
         * Child indices for the referral bar's text switcher: the default prompt, then the entered
         * code.
         */
        private const val DEFAULT_STATE = 0
        private const val REFERRAL_STATE = 1
        /**
         * Argument keys; the entered-code key is also the extra read from the activation result in
         * onActivityResult.
         */
        private const val ARG_REGISTER_TYPE = "REGISTER_TYPE"
        private const val ARG_REFERRAL_CODE = "LINK_REFERRAL_CODE"
        private const val ARG_REFERRAL_CODE_ENTERED = "ENTERED_REFERRAL_CODE"
        /** Read by the Java click listeners in place of the class-init check. */
        const val INIT_FLAG = 0
    }
}
