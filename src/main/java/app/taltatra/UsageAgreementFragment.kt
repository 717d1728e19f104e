/*
 * An agreement screen with three checkboxes and a continue button, titled according to the
 * register type passed in the arguments. The second and third checkbox texts join a prefix span
 * that toggles the box with a bold link span that opens the privacy policy or terms through
 * usageAgreementDetailDelegate. Checked-state changes go to TermsCheckListener with a per-box
 * index. All three boxes share one CheckBoxToggleListener for clicks, and the toolbar navigation
 * and continue button go to OptionClickListener. When a WebViewFragment child attaches, it gets a
 * back handler that first steps back through web history and then collapses the delegate's bottom
 * sheet.
 */
package app.taltatra

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.business.registration.BusinessProfileAction
import app.cashback.ui.CheckBoxToggleListener
import app.otp.state.UsageAgreementLauncher
import app.ui.BaseFragment
import app.ui.binding.CheckBoxGroupBinding
import app.util.StyleFixTypefaceSpan
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R

class UsageAgreementFragment : BaseFragment<BaseViewModel>(
    BaseViewModel::class,
    R.layout.fragment_usage_agreement
) {

    companion object {

        internal const val FLAG_NONE = 0

    }

    /**
     * Set in onViewCreated after super. AgreementSpan and CheckBoxToggleSpan read it on every tap.
     */
    lateinit var binding: CheckBoxGroupBinding

    /**
     * Created in onViewCreated. AgreementSpan and the back handler read it, so they only work
     * after the view exists.
     */
    lateinit var usageAgreementDetailDelegate: UsageAgreementLauncher

    /**
     * Read from the arguments on every access. It throws if there are no arguments or if
     * ARG_REGISTER_TYPE is missing.
     */
    val registerType : BusinessProfileAction
        get() {
            return requireArguments().getSerializable("ARG_REGISTER_TYPE") as BusinessProfileAction
        }


    /**
     * Both spans cover the whole string: StyleFixTypefaceSpan makes it bold and AgreementSpan
     * makes it clickable. This is used for the terms label and the privacy label.
     */
    fun createLinkText(@StringRes text: Int): SpannableString {
        return SpannableString(getString(text)).apply {
            setSpan(
                StyleFixTypefaceSpan(Typeface.defaultFromStyle(Typeface.BOLD)),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(AgreementSpan(this@UsageAgreementFragment), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound after super.onViewCreated, so the base class must not read binding during that
        // call.
        binding = CheckBoxGroupBinding.bind(view)
        usageAgreementDetailDelegate = UsageAgreementLauncher(this, binding.rootLayout)
        // ADD_BUSINESS_PROFILE gets the create-new-business title; every other value gets the
        // registration title.
        when(registerType){
            BusinessProfileAction.ADD_BUSINESS_PROFILE -> {
                setToolbarTitle(R.string.create_new_business)
            }
            else -> {
                setToolbarTitle(R.string.registration_text_title)
            }
        }
        // One prefix string is reused for both boxes. TextUtils.concat copies its spans into each
        // result, and CheckBoxToggleSpan picks the box from the tapped view rather than from the
        // span.
        val sharePrefix = SpannableString(getString(R.string.usage_agreement_prefix_content)).apply {
            setSpan(CheckBoxToggleSpan(this@UsageAgreementFragment), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // One instance serves as the click listener for all three checkboxes.
        val agreementToggleListener = CheckBoxToggleListener(3)
        binding.thirdCheckBox.setText(TextUtils.concat(sharePrefix, " ", createLinkText(R.string.label_term_condition)))
        binding.thirdCheckBox.enableLinks()
        binding.thirdCheckBox.setOnClickListener(agreementToggleListener)
        binding.secondCheckBox.setText(TextUtils.concat(sharePrefix, " ", createLinkText(R.string.label_privacy_policy)))
        binding.secondCheckBox.enableLinks()
        binding.secondCheckBox.setOnClickListener(agreementToggleListener)
        binding.firstCheckBox.setOnClickListener(agreementToggleListener)

        // OptionClickListener gets index 0 for toolbar navigation and index 1 for the continue
        // button below.
        binding.appBar.toolbar.setNavigationOnClickListener(
            OptionClickListener(this, 0)
        )
        // Each box uses TermsCheckListener with its own index.
        val view = binding.thirdCheckBox
        // The indexes are not in box order: the third box gets 0, the first gets 1, and the second
        // gets 2.
        val termsCheckListener = TermsCheckListener(this, 0)
        view.setOnCheckedChangeListener(termsCheckListener)
        binding.secondCheckBox.setOnCheckedChangeListener(TermsCheckListener(this, 2))
        val firstCheck = binding.firstCheckBox
        val checkListener = TermsCheckListener(this, 1)
        firstCheck.setOnCheckedChangeListener(checkListener)
        binding.continueButton.setOnClickListener(OptionClickListener(this, 1))

    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // Only WebViewFragment children receive the back handler; other child fragments are left
        // untouched.
        if (fragment is WebViewFragment) {
            fragment.backHandler = object : WebViewFragment.BackHandler {
                override fun onBackPressed(webView: WebView): Boolean {
                    // Returning true consumes the back press. The false return below lets
                    // WebViewFragment report that back was not intercepted.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        // Only handle back while the detail sheet is expanded (3) or half expanded (6)
                        val state = usageAgreementDetailDelegate.bottomSheet.bottomSheetBehavior.state
                        if (state != 3 && state != 6) {
                            return false
                        }
                        val bottomSheet = usageAgreementDetailDelegate.bottomSheet
                        val currentState = bottomSheet.bottomSheetBehavior.state
                        if (currentState == 3 || currentState == 6) {
                            // Collapse the sheet
                            bottomSheet.bottomSheetBehavior.state = 4
                        }
                    }
                    // Reached after either going back in web history or collapsing the sheet to
                    // state 4 (collapsed).
                    return true
                }
            }
        }
    }
}
