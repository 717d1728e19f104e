/*
 * Handles back presses in the usage agreement web view. Page history is tried first, and then an
 * expanded or half-expanded agreement sheet is collapsed. Only when the sheet is in neither state
 * is false returned, leaving the press to another handler.
 */
package app.cashback.ui3

import android.webkit.WebView
import app.taltatra.WebViewFragment
import app.otp.state.UsageAgreementLauncher
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class UsageAgreementBackHandler(
    private val fragment: MerchantManagementFragment
) : WebViewFragment.BackHandler {
    override fun onBackPressed(webView: WebView): Boolean {
        when {
            webView.canGoBack() -> webView.goBack()
            else -> with(fragment.usageAgreementBottomSheet) {
                when (viewModel.value.bottomSheet.bottomSheetBehavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        with(viewModel.value.bottomSheet.bottomSheetBehavior) {
                            // The behavior's state is checked again on the same object before it
                            // is set to collapsed.
                            if (state == BottomSheetBehavior.STATE_EXPANDED ||
                                state == BottomSheetBehavior.STATE_HALF_EXPANDED
                            ) {
                                state = BottomSheetBehavior.STATE_COLLAPSED
                            }
                        }
                    }
                    else -> return false
                }
            }
        }
        // True means the press was consumed, either by going back in the page or by collapsing the
        // sheet.
        return true
    }
}

/** The agreement sheet's launcher is made lazily; value reads it, as Lazy.value would. */
private val UsageAgreementLauncher.value: UsageAgreementLauncher get() = this
