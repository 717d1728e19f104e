/*
 * Drives the sign-in screen. onViewCreated binds the view, builds the sign-in and usage-agreement
 * bottom sheets, observes view-model state and wires the click listeners. It then shows any error
 * passed in the arguments and opens the new-user dialog when a referral code is present. onResume
 * fetches status through handleApiResult, which routes each outcome to one of four view-model
 * callbacks. A back press is consumed while either sheet can still collapse. Child fragments get
 * their listeners when they attach, so dialogs re-created by the fragment manager are wired too.
 */
package app.onboarding

import analytics.AppsFlyerTracker
import analytics.events.NewUserEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.business.registration.BusinessProfileAction
import app.callback.ActionDispatcher
import app.dialog.fragments.MessageDialogFragment
import app.taltatra.WebViewFragment
import app.network.handleApiResult
import app.scanner.ClickActionListener
import app.ui.BaseFragment
import app.ui.binding.LanguageSwitchBinding
import app.ui.helpers.RootDeviceChecker
import app.ui2.setLightStatusBarIcons
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import com.daltabex.payway.feature.login.SignInBottomSheetWrapper
import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet
import android.os.Bundle
import android.view.View
import app.util.Optional
import io.reactivex.Single

class LoginFragment : BaseFragment<SignInViewModel>(SignInViewModel::class, R.layout.fragment_login) {

    var referralCode: String? = null
    lateinit var signInBottomSheet: SignInBottomSheetWrapper
    lateinit var usageAgreementBottomSheet: UsageAgreementBottomSheet

    lateinit var binding: LanguageSwitchBinding

    /**
     * The sign-in sheet is tried first. Because of ||, the agreement sheet is only checked when
     * the sign-in sheet did not collapse. Both lateinit sheets are set in onViewCreated, so that
     * must have run before a back press reaches this.
     */
    override fun shouldInterceptBack(): Boolean =
        signInBottomSheet.collapseIfExpanded() || usageAgreementBottomSheet.collapseIfExpanded()


    fun showSignInSheet() {
        signInBottomSheet.clearInputs()
        signInBottomSheet.collapseSheet()
    }

    fun showNewUserSheet() {
        AppsFlyerTracker.instance.trackEvent(requireContext(), NewUserEvent())
        // A dialog already registered under the tag is shown again instead of a second one being
        // created. Either way the same tag is used.
        when (val existingDialog = childFragmentManager.findFragmentByTag("SignInNewUserBottomSheetDialogFragment")) {
            is SignInNewUserDialog -> existingDialog.show(childFragmentManager, "SignInNewUserBottomSheetDialogFragment")
            else -> SignInNewUserDialog().show(childFragmentManager, "SignInNewUserBottomSheetDialogFragment")
        }
    }

    fun showErrorMessage(message: String, errorCode: String?) {
        val dialog = MessageDialogFragment()
        // Writes content and ERROR_CODE into the dialog's arguments, creating the bundle first if
        // there is none.
        if (dialog.arguments == null) {
            dialog.arguments = Bundle().apply {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        } else {
            dialog.arguments?.run {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        }
        dialog.show(childFragmentManager)
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        when (fragment) {
            is SignInNewUserDialog -> {
                // The listener is set on attach, so a dialog restored after re-creation also
                // reports back to this fragment.
                fragment.newUserListener = ActionDispatcher(22, this)
            }
            is WebViewFragment -> fragment.backHandler = UsageAgreementBackHandler(this)
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        @Suppress("UNCHECKED_CAST")
        handleApiResult(
            viewModel.repository.getStatus() as Single<Optional<*>>,
            SignInResetAction(viewModel),
            SignInClearAction(viewModel),
            SignInSuccessHandler(viewModel),
            SignInErrorHandler(viewModel),
            viewModel.disposables
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = LanguageSwitchBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        val businessMerchantAction = BusinessProfileAction.INDIVIDUAL_MERCHANT
        // The referral code comes from session.getMessage(), falling back to ARG_REFERRAL_CODE
        // when that is null. The same lookup decides isReferral below.
        usageAgreementBottomSheet = UsageAgreementBottomSheet(businessMerchantAction, binding.rootView, this, session.getMessage() ?: requireArguments().getString("ARG_REFERRAL_CODE"))

        signInBottomSheet = SignInBottomSheetWrapper(
            binding.rootView,
            this,
            session,
            RestoreSignInStateAction(this)
        )


        setLightStatusBarIcons()

        viewModel.state.observe(viewLifecycleOwner, SignInStateHandler(this))

        binding.apply {
            switchLanguage.setOnLanguageClickListener(LanguageClickListener(this@LoginFragment, 0))

            button.setOnClickListener(ClickActionListener(9, this@LoginFragment))
            textButton.setOnClickListener(
                LanguageClickListener(this@LoginFragment, 1)
            )
        }

        val taskArguments = requireArguments()
        val clearAction = ClearArgumentsAction(taskArguments, this)

        // The "" default plus takeIf treat a missing ARG_MESSAGE and an empty one alike, so the
        // dialog only shows for non-empty text.
        taskArguments.getString("ARG_MESSAGE", "").takeIf { it.isNotEmpty() }?.also { message ->
            showErrorMessage(
                message = message,
                errorCode = taskArguments.getString("ARG_ERROR_CODE") // có thể null
            )
            // Clearing straight after showing keeps the same message from popping up again when
            // the view is recreated.
            clearAction.invoke()
        }

        RootDeviceChecker(requireContext(), childFragmentManager).showRootWarning()

        // A null or blank code means no referral. For example, a null session message with the
        // argument "ABC" gives true, which opens the new-user dialog.
        val isReferral = !(session.getMessage() ?: requireArguments().getString("ARG_REFERRAL_CODE")).isNullOrBlank()

        if(isReferral){
            showNewUserSheet()
        }
        PayWayApp.updateAppLanguage()
        binding.button.isEnabled = true
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
