/*
 * Click handler for the new-user dialog whose action code chooses between registering and opening
 * an instant account. Action 0 logs a Firebase event and dismisses the dialog. When a
 * newUserListener is set, it then reaches the LoginFragment behind that listener to expand the
 * usage agreement sheet. Any other action logs an AppsFlyer sign_in event and builds a deep link
 * carrying the app's current language. It hands that link to startViewOrFallback and then
 * dismisses the dialog.
 */
package app.onboarding;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import analytics.AppsFlyerTracker;
import app.analytics.config.AnalyticsLogger;
import app.callback.ActionDispatcher;
import app.intent2.IntentUtilsKt;
import app.intent2.OpenPaygoStoreA;
import locale.Language;

public final class RegisterClickListener implements View.OnClickListener {
    public final int action;
    public final SignInNewUserDialog screen;

    public RegisterClickListener(SignInNewUserDialog screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("credential_register_with_aba_account", null);
                }
                this.screen.dismiss();
                SignInNewUserDialog.NewUserListener newUserListener = this.screen.newUserListener;
                if (newUserListener != null) {
                    // The listener must be an ActionDispatcher whose getTarget() returns a
                    // LoginFragment. Any other object throws ClassCastException here, after the
                    // dialog is already dismissed.
                    LoginFragment loginFragment = (LoginFragment) ((ActionDispatcher) newUserListener).getTarget();
                    // usageAgreementBottomSheet must be set by the time a listener is attached.
                    UsageAgreementBottomSheet usageAgreementBottomSheet = loginFragment.getUsageAgreementBottomSheet();
                    usageAgreementBottomSheet.expandSheet();
                    return;
                }
                return;

            default:
                // A null appsFlyer only skips the sign_in event, and the link still opens.
                AppsFlyerTracker appsFlyerTracker = AppsFlyerTracker.instance;
                Context requireContext = this.screen.requireContext();
                AppsFlyerLib appsFlyerLib = appsFlyerTracker.appsFlyerLib;
                if (appsFlyerLib != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("new_user", "open_ia");
                    appsFlyerLib.logEvent(requireContext, "sign_in", map);
                }
                Context context = this.screen.requireContext();
                String currentLanguage = context.getString(R.string.app_current_language);
                // The language tag comes from comparing the app_current_language string with
                // Language values. A Khmer match gives km-KH, a Chinese match gives zh-CN, and
                // every other value, including an unknown one, gives en-US. For example, when the
                // resource equals Language.CHINESE.getValue(), the query ends in language=zh-CN.
                Uri uri = Uri.parse("walletapp://host.example??type=open_instant_account&language="
                        .concat(Language.KHMER.getValue().equals(currentLanguage) ? "km-KH"
                        : Language.CHINESE.getValue().equals(currentLanguage) ? "zh-CN" : "en-US"));
                IntentUtilsKt.startViewOrFallback(context, uri, new OpenPaygoStoreA(context));
                // The dialog is dismissed only after the link has been handed to
                // startViewOrFallback, using the context read just above.
                this.screen.dismiss();
                return;

        }
    }
}
