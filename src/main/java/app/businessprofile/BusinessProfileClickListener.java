/*
 * Handles clicks on the business profile details screen, with one listener class serving several
 * views through an integer action fixed at construction. Action 0 opens the business category
 * sheet. Action 1 logs an analytics event and opens the business name change screen that matches
 * the account type. Any other value opens the image chooser and closes the category sheet. Each
 * branch reads state from the host fragment and throws UninitializedPropertyAccessException when a
 * late-initialized property it needs, such as businessProfileSummary, is not yet set.
 */
package app.businessprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.config.AnalyticsLogger;
import app.business.registration.BusinessProfileAction;
import app.cashier.ui.ImagePicker;
import app.dialog.BaseBottomSheetDialogFragment;
import app.intent.BusinessNameOptionSetupIntent;
import app.intent.OfficialBusinessNameSetupIntent;
import app.merchant.model.AccountType;
import app.merchant.model.BusinessCategory;
import app.merchant.model.BusinessProfileResponse;
import app.ui.category.ArgsBundleWriter;
import app.ui.category.CategorySelectionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessProfileClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0 and 1 falls through to the default
     * branch.
     */
    public final int action;
    public final BusinessProfileDetailsFragment host;

    public BusinessProfileClickListener(BusinessProfileDetailsFragment businessProfileDetailsFragment, int action) {
        this.action = action;
        this.host = businessProfileDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        BusinessProfileDetailsFragment businessProfileDetailsFragment = this.host;
        switch (action) {
            case 0: {
                int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
                // A category sheet already attached to the child fragment manager is shown again
                // as it is; only a newly created sheet gets the current category as its argument.
                BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = businessProfileDetailsFragment.findBusinessCategoryDialog();
                if (baseBottomSheetDialogFragment == null) {
                    BusinessCategory businessCategory = businessProfileDetailsFragment.getBusinessCategory();
                    baseBottomSheetDialogFragment = new CategorySelectionFragment();
                    baseBottomSheetDialogFragment.setArgs(new ArgsBundleWriter(businessCategory, null));
                }
                FragmentManager childFragmentManager = businessProfileDetailsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                baseBottomSheetDialogFragment.show(childFragmentManager, "BusinessCategoryDialogFragment");
                return;
            }
            case 1: {
                int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
                AnalyticsLogger analyticsManager = AnalyticsLogger.instance;
                // A missing logger instance throws, while a missing FirebaseAnalytics below only
                // skips the event and the click still opens the name screen.
                if (analyticsManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = analyticsManager.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    Bundle bundle = AnalyticsLogger.createBundle("result", "learn_more");
                    FirebaseAnalytics measurement = firebaseAnalytics;
                    measurement.getClass();
                    measurement.logEvent("business_profile_info_icon", bundle);
                }
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = businessProfileDetailsFragment.businessProfileSummary;
                if (businessProfileSummary == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                    throw null;
                } else if (businessProfileSummary.accountType == AccountType.CORPORATE) {
                    Context requireContext = businessProfileDetailsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary2 = businessProfileDetailsFragment.businessProfileSummary;
                    if (businessProfileSummary2 != null) {
                        BusinessProfileAction businessProfileAction = BusinessProfileAction.BUSINESS_NAME_CHANGE;
                        BusinessNameOptionSetupIntent.BusinessNameScreen businessNameScreen = BusinessNameOptionSetupIntent.BusinessNameScreen.CHANGE_BUSINESS_NAME;
                        // Both name screens use REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP, so the
                        // host's result handling cannot tell them apart by request code.
                        businessProfileDetailsFragment.startActivityForResult(new OfficialBusinessNameSetupIntent(requireContext, businessProfileSummary2, businessProfileAction, businessNameScreen, null, null), R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                    throw null;
                } else {
                    Context requireContext2 = businessProfileDetailsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary3 = businessProfileDetailsFragment.businessProfileSummary;
                    if (businessProfileSummary3 != null) {
                        businessProfileDetailsFragment.startActivityForResult(new BusinessNameOptionSetupIntent(requireContext2, businessProfileSummary3, BusinessNameOptionSetupIntent.BusinessNameScreen.CHANGE_BUSINESS_NAME), R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                    throw null;
                }
            }
            // Reached for any action other than 0 and 1, for example 2.
            default: {
                int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
                ImagePicker imagePicker = businessProfileDetailsFragment.imageChooserDialogDelegate;
                // If the image chooser delegate is not set, the click throws before anything is
                // shown.
                if (imagePicker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageChooserDialogDelegate");
                    throw null;
                }
                imagePicker.showChooser();
                // The chooser opens first, and then any open category sheet is dismissed; when
                // none is open, the branch simply returns.
                CategorySelectionFragment findBusinessCategoryDialog = businessProfileDetailsFragment.findBusinessCategoryDialog();
                if (findBusinessCategoryDialog != null) {
                    findBusinessCategoryDialog.dismissSheet();
                    return;
                }
                return;
            }
        }
    }
}
