package app.onboarding;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import analytics.AppsFlyerTracker;
import app.analytics.config.AnalyticsLogger;
import app.callback.ActionDispatcher;
import app.intent2.IntentUtilsKt;
import app.intent2.OpenPaygoStoreA;
import locale.Language;
import ql.h_2;
import tracking.MeasurementEvents;

/**
 * Action 0 logs the register event and expands the usage agreement sheet. Any other value opens
 * the instant-account link.
 */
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
                int i = SignInNewUserDialog.CLASS_INIT;
                h_2.f(this.screen, "this$0");
                AnalyticsLogger analytics = AnalyticsLogger.instance;
                if (analytics == null) {
                    h_2.m("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    s1_2 measurement = firebaseAnalytics.a;
                    measurement.getClass();
                    MeasurementEvents.logEvent(measurement, null, "credential_register_with_aba_account", null, false);
                }
                // The dialog is dismissed before the listener runs. With no newUserListener, the
                // click only dismisses the dialog.
                this.screen.dismissDialog();
                SignInNewUserDialog.NewUserListener newUserListener = this.screen.newUserListener;
                if (newUserListener != null) {
                    // newUserListener is expected to be an ActionDispatcher whose target is a
                    // LoginFragment. Anything else throws ClassCastException.
                    LoginFragment loginFragment = (LoginFragment) ((ActionDispatcher) newUserListener).target;
                    h_2.f(loginFragment, "this$0");
                    UsageAgreementBottomSheet usageAgreementBottomSheet = loginFragment.usageAgreementBottomSheet;
                    // usageAgreementBottomSheet must be set by the time a listener is attached. A
                    // null field ends in throw null.
                    if (usageAgreementBottomSheet != null) {
                        usageAgreementBottomSheet.expandSheet();
                        return;
                    } else {
                        h_2.m("usageAgreementBottomSheet");
                        throw null;
                    }
                }
                return;

            default:
                int i2 = SignInNewUserDialog.CLASS_INIT;
                h_2.f(this.screen, "this$0");
                AppsFlyerTracker appsFlyerTracker = AppsFlyerTracker.instance;
                // An unset AppsFlyerTracker.instance ends in throw null. A null appsFlyer only
                // skips the sign_in event, and the link still opens.
                if (appsFlyerTracker == null) {
                    h_2.m("instance");
                    throw null;
                }
                Context requireContext = this.screen.requireContext();
                h_2.e(requireContext, "requireContext(...)");
                AppsFlyerLib appsFlyerLib = appsFlyerTracker.appsFlyerLib;
                if (appsFlyerLib != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("new_user", "open_ia");
                    appsFlyerLib.logEvent(requireContext, "sign_in", map);
                }
                Context context = this.screen.requireContext();
                h_2.e(context, "requireContext(...)");
                String currentLanguage = context.getString(R.string.app_current_language);
                // The language code maps to a locale: the Khmer code gives km-KH, the Chinese code
                // gives zh-CN, and anything else gives en-US. For Khmer the query ends in
                // language=km-KH.
                Uri uri = Uri.parse("walletapp://host.example??type=open_instant_account&language="
                        .concat(h_2.a(currentLanguage, Language.KHMER.getCode()) ? "km-KH"
                        : h_2.a(currentLanguage, Language.CHINESE.getCode()) ? "zh-CN" : "en-US"));
                h_2.e(uri, "parse(this)");
                // OpenPaygoStoreA is passed as the fallback argument. The dialog is dismissed only
                // after this call returns.
                IntentUtilsKt.startViewOrFallback(context, uri, new OpenPaygoStoreA(context));
                this.screen.dismissDialog();
                return;

        }
    }
}
