package app.taltatra;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.daltabex.payway.R;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.config.AnalyticsLogger;
import app.business.registration.BusinessProfileAction;
import app.crypto.HmacPasswordEncryptor;
import app.crypto2.KeyedStringCipher;
import app.intent2.IntentUtilsKt;
import app.intent2.StoreFallback;
import app.merchant.model.DeepLinkParams;
import app.merchant.model.MerchantProfileResponse;
import app.serialization.ConfigBuilder;
import app.util.Helpers;
import kotlin.jvm.internal.Intrinsics;
import locale.Language;

/**
 * Two click actions of the link bank account fragment. Id 0 opens the bank app's registration deep
 * link, and any other id clears the entered referral code.
 */
public final class PaymentRegisterClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ PaymentRegisterClickListener(LinkBankAccountFragment linkBankAccountFragment, int i) {
        this.$r8$classId = i;
        this.fragment$delegate = linkBankAccountFragment;
    }
    public final LinkBankAccountFragment fragment$delegate;

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        LinkBankAccountFragment linkBankAccountFragment = this.fragment$delegate;
        switch (i) {
            case 0:
                int i2 = LinkBankAccountFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(linkBankAccountFragment, "this$0");
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                // AnalyticsLogger must be set up before this click. When its analytics field is
                // null, the event is skipped and the link still opens.
                if (analyticsLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_instance");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    s1_2 measurement = firebaseAnalytics.a;
                    measurement.getClass();
                    Helpers.logEvent(measurement, null, "credential_account", null, false);
                }
                Context requireContext = linkBankAccountFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                BusinessProfileAction registerType = linkBankAccountFragment.getRegisterType();
                MerchantProfileResponse merchantProfile = linkBankAccountFragment.getSession().getMerchantProfile();
                String token = merchantProfile != null ? merchantProfile.getToken() : null;
                // The platform value is "android-" plus the SDK level, for example "android-34" on
                // API 34.
                DeepLinkParams deepLinkParams = new DeepLinkParams(Helpers.concatInt("android-", Build.VERSION.SDK_INT), "227");
                ConfigBuilder configBuilder = (ConfigBuilder) linkBankAccountFragment.userService$delegate.getValue();
                String json = configBuilder.serialize(deepLinkParams);
                HmacPasswordEncryptor hmacPasswordEncryptor = (HmacPasswordEncryptor) linkBankAccountFragment.analyticsTracker$delegate.getValue();
                Intrinsics.checkNotNull(json);
                String encodeBase64 = KeyedStringCipher.encodeBase64(hmacPasswordEncryptor, json);
                String string = requireContext.getString(R.string.app_current_language);
                // Only Khmer and Chinese get their own locale tag. Any other app language,
                // including an unknown one, maps to "en-US".
                String str = Intrinsics.areEqual(string, Language.KHMER.getCode()) ? "km-KH" : Intrinsics.areEqual(string, Language.CHINESE.getCode()) ? "zh-CN" : "en-US";
                String action = registerType.getAction();
                // Base64 output can contain '+', '/' and '=', which carry meaning in a query
                // string, so it is URL-encoded before it goes into params.
                String encode = Uri.encode(encodeBase64);
                // mc_token is appended only for a non-empty merchant token. A missing profile or a
                // blank token leaves the parameter out entirely instead of sending it empty.
                String tokenParam = token == null || token.length() == 0 ? "" : Helpers.concatString("&mc_token=", Uri.encode(token));
                Uri parse = Uri.parse(androidx.activity.e.o("examplebank://bank.example?type=register_payway&language=",
                        str, "&pwapp-action=", action, "&params=").append(encode).append(tokenParam).toString());
                Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
                // openUri receives a StoreFallback built on the same context as its fallback.
                IntentUtilsKt.openUri(requireContext, parse, new StoreFallback(requireContext));
                return;
            default:
                int i3 = LinkBankAccountFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(linkBankAccountFragment, "this$0");
                linkBankAccountFragment.clearReferralCode();
                return;
        }
    }
}
