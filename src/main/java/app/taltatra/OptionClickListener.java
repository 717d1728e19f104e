/*
 * Handles two click behaviours on UsageAgreementFragment, chosen by $r8$classId. Id 0 only
 * finishes the hosting activity. Any other id routes by the fragment's register type to one of
 * four intents. Every path that starts an activity also finishes the current one. The fragment is
 * read on each click, so it must be attached then for requireContext and requireActivity to
 * succeed.
 */
package app.taltatra;

import android.content.Context;
import android.view.View;

import app.appwidget.netsales.WidgetAppIntent;
import app.business.registration.BusinessProfileAction;
import app.environment.AppEnvironment;
import app.intent.ActivationWithAccountIntent;
import app.intent.AppNavigationIntent;
import app.intent.TaltaTraAccountIntent;
import app.ui2.ContextUtilsKt;

public final class OptionClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ OptionClickListener(UsageAgreementFragment usageAgreementFragment, int i) {
        this.$r8$classId = i;
        this.fragment$delegate = usageAgreementFragment;
    }
    public final UsageAgreementFragment fragment$delegate;

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        UsageAgreementFragment usageAgreementFragment = this.fragment$delegate;
        switch (i) {
            case 0:
                usageAgreementFragment.requireActivity().finish();
                return;
            default:
                BusinessProfileAction registerType = usageAgreementFragment.getRegisterType();
                // Only INDIVIDUAL_MERCHANT, ADD_BUSINESS_PROFILE and CORPORATE_MERCHANT navigate. Any other
                // register type makes the click do nothing.
                switch (registerType) {
                    case INDIVIDUAL_MERCHANT:
                    case ADD_BUSINESS_PROFILE:
                        Context requireContext = usageAgreementFragment.requireContext();
                        // The check uses the app id that AppEnvironment resolves for the current
                        // environment. When that app is installed, both INDIVIDUAL_MERCHANT and
                        // ADD_BUSINESS_PROFILE open TaltaTraAccountIntent, which carries the
                        // register type, and no further check runs.
                        if (ContextUtilsKt.isAppInstalled(requireContext, AppEnvironment.Resolver.resolveCurrent().getAppId())) {
                            Context requireContext2 = usageAgreementFragment.requireContext();
                            usageAgreementFragment.startActivity(new TaltaTraAccountIntent(requireContext2, registerType, null));
                            usageAgreementFragment.requireActivity().finish();
                            return;
                        }
                        // The type is read again from the fragment here, not reused. For example,
                        // ADD_BUSINESS_PROFILE with the app missing makes the test below false and
                        // opens WidgetAppIntent with arguments 1 and 0. If the re-read type is
                        // neither of the two, the click ends without navigating or finishing.
                        BusinessProfileAction registerType2 = usageAgreementFragment.getRegisterType();
                        if (registerType2 != BusinessProfileAction.ADD_BUSINESS_PROFILE) {
                            // INDIVIDUAL_MERCHANT without the app goes to
                            // ActivationWithAccountIntent, which takes only a context, so no
                            // register type is passed on.
                            if (registerType2 == BusinessProfileAction.INDIVIDUAL_MERCHANT) {
                                Context requireContext3 = usageAgreementFragment.requireContext();
                                usageAgreementFragment.startActivity(new ActivationWithAccountIntent(requireContext3));
                                usageAgreementFragment.requireActivity().finish();
                            }
                        } else {
                            Context requireContext4 = usageAgreementFragment.requireContext();
                            usageAgreementFragment.startActivity(new WidgetAppIntent(requireContext4, 1, 0));
                            usageAgreementFragment.requireActivity().finish();
                        }
                        return;
                    // CORPORATE_MERCHANT goes straight to AppNavigationIntent without the
                    // installed-app check.
                    case CORPORATE_MERCHANT:
                        Context requireContext5 = usageAgreementFragment.requireContext();
                        usageAgreementFragment.startActivity(new AppNavigationIntent(requireContext5, 0, 0));
                        usageAgreementFragment.requireActivity().finish();
                        return;
                    default:
                        return;
                }
        }
    }
}
