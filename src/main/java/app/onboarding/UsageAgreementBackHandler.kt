/*
 * Handles the back button in the usage-agreement web view. It first steps back through the page
 * history. With no history, it collapses the agreement sheet if the sheet is expanded or
 * half-expanded. Returning true consumes the back press. It returns false only when there is no
 * history and the sheet is in neither of those states, which leaves the press to the caller.
 */
package app.onboarding

import android.webkit.WebView
import app.taltatra.WebViewFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class UsageAgreementBackHandler(
    private val fragment: LoginFragment
) : WebViewFragment.BackHandler {
    override fun onBackPressed(view: WebView): Boolean {
        with(fragment) {
            if (view.canGoBack()) {
                view.goBack()
            } else {
                val sheet = usageAgreementBottomSheet
                val currentSheetState = sheet.viewModel.bottomSheet.bottomSheetBehavior.state
                if (currentSheetState == BottomSheetBehavior.STATE_EXPANDED || currentSheetState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    val currentSheet = usageAgreementBottomSheet.viewModel.bottomSheet
                    val sheetState = currentSheet.bottomSheetBehavior.state
                    if (sheetState == BottomSheetBehavior.STATE_EXPANDED || sheetState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        currentSheet.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                } else {
                    return false
                }
            }
        }
        return true
    }
}
