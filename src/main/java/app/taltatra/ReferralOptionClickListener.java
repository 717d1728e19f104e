/*
 * Handles two click behaviours on TaltaTraAccountFragment, picked by $r8$classId. Id 0 logs the
 * credential_other_account analytics event, then starts referral activation for
 * INDIVIDUAL_MERCHANT or WidgetAppIntent for ADD_BUSINESS_PROFILE. Any other id expands the
 * fragment's referral code bottom sheet. Neither path finishes the current activity, so the
 * fragment stays on screen underneath whatever it opens.
 */
package app.taltatra;

import android.content.Context;
import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.registration.ReferralCodeEnteredBottomSheet;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.config.AnalyticsLogger;
import app.appwidget.netsales.WidgetAppIntent;
import app.business.registration.BusinessProfileAction;
import app.intent.ActivationWithAccountIntent;
import kotlin.jvm.internal.Intrinsics;

public final class ReferralOptionClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ReferralOptionClickListener(TaltaTraAccountFragment linkBankAccountFragment, int i) {
        this.$r8$classId = i;
        this.fragment$delegate = linkBankAccountFragment;
    }
    public final TaltaTraAccountFragment fragment$delegate;

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        TaltaTraAccountFragment linkBankAccountFragment = this.fragment$delegate;
        switch (i) {
            case 0:
                int i2 = TaltaTraAccountFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(linkBankAccountFragment, "this$0");
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                // Unlike a null firebaseAnalytics, which only skips the event, a null
                // AnalyticsLogger instance is an error: the click throws an uninitialized-property
                // exception and nothing is logged or opened.
                if (analyticsLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("credential_other_account", null);
                }
                BusinessProfileAction registerType = linkBankAccountFragment.getRegisterType();
                if (registerType == BusinessProfileAction.INDIVIDUAL_MERCHANT) {
                    Context requireContext = linkBankAccountFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    // Both codes come from the fragment's arguments. requireArguments throws if
                    // none were set, while a missing key just yields null, which is passed on to
                    // the intent as is.
                    String string = linkBankAccountFragment.requireArguments().getString("LINK_REFERRAL_CODE");
                    String string2 = linkBankAccountFragment.requireArguments().getString("ENTERED_REFERRAL_CODE");
                    // Started for a result under REQUEST_CODE_ACTIVATE_VIA_REFERRAL_CODE, so the
                    // fragment's result handling can tell this return apart from others.
                    linkBankAccountFragment.startActivityForResult(new ActivationWithAccountIntent(requireContext, string, string2),
                            R.id.REQUEST_CODE_ACTIVATE_VIA_REFERRAL_CODE);
                    return;
                }
                if (registerType == BusinessProfileAction.ADD_BUSINESS_PROFILE) {
                    Context requireContext2 = linkBankAccountFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                    // Plain startActivity, so no result comes back on this path.
                    linkBankAccountFragment.startActivity(new WidgetAppIntent(requireContext2, 1, 0));
                    return;
                }
                // Any other register type, including null, ends here after the analytics event.
                return;
            default:
                int i4 = TaltaTraAccountFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(linkBankAccountFragment, "this$0");
                // The sheet field is assigned late. A click before it is set throws an
                // uninitialized-property exception rather than doing nothing.
                ReferralCodeEnteredBottomSheet referralCodeEnteredBottomSheet = linkBankAccountFragment.getReferralCodeEnteredBottomSheet();
                if (referralCodeEnteredBottomSheet != null) {
                    referralCodeEnteredBottomSheet.expandSheet();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("referralCodeEnteredBottomSheet");
                    throw null;
                }
        }
    }
}
