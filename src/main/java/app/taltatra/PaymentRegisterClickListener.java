/*
 * Handles two click behaviours on TaltaTraAccountFragment, chosen by $r8$classId. Id 0 logs an
 * analytics event, then builds and opens a register deep link. Device SDK info is serialized with
 * Gson, encoded through KeyedStringCipher with the fragment's HmacPasswordEncryptor, and joined
 * with the UI language, the register action and an optional owner token. Any other id only clears
 * the fragment's referral code.
 */
package app.taltatra;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.daltabex.payway.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.config.AnalyticsLogger;
import app.business.registration.BusinessProfileAction;
import app.crypto.HmacPasswordEncryptor;
import app.crypto2.KeyedStringCipher;
import app.intent2.IntentUtilsKt;
import app.intent2.OpenPaygoStoreA;
import app.merchant.model.AbaDeepLinkParams;
import app.merchant.model.MerchantProfileResponse;
import com.google.gson.Gson;
import locale.Language;

public final class PaymentRegisterClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ PaymentRegisterClickListener(TaltaTraAccountFragment linkBankAccountFragment, int i) {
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
                // When the analytics field is null, the event is skipped and the link still opens.
                FirebaseAnalytics firebaseAnalytics = AnalyticsLogger.instance.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("credential_account", null);
                }
                Context requireContext = linkBankAccountFragment.requireContext();
                BusinessProfileAction registerType = linkBankAccountFragment.getRegisterType();
                MerchantProfileResponse merchantProfile = linkBankAccountFragment.getSession().getState();
                // A missing profile or a missing token both leave token null, which later drops
                // the mc_token parameter entirely.
                String token = merchantProfile != null ? merchantProfile.getOwnerToken() : null;
                // The first field is the SDK level prefixed with android-, for example android-34
                // on SDK 34. The second is a fixed string.
                AbaDeepLinkParams deepLinkParams = new AbaDeepLinkParams("android-" + Build.VERSION.SDK_INT, "227");
                Gson configBuilder = linkBankAccountFragment.getUserService();
                String json = configBuilder.toJson(deepLinkParams);
                HmacPasswordEncryptor hmacPasswordEncryptor = linkBankAccountFragment.getAnalyticsTracker();
                // The encoded text goes through Uri.encode below so that characters reserved in a
                // query string cannot break the params value.
                String encodeBase64 = KeyedStringCipher.Companion.encodeBase64(hmacPasswordEncryptor, json);
                String string = requireContext.getString(R.string.app_current_language);
                // Maps the app's current language string to a locale tag: Khmer gives km-KH,
                // Chinese gives zh-CN, and any other value falls back to en-US.
                String str = Language.KHMER.getValue().equals(string) ? "km-KH" : Language.CHINESE.getValue().equals(string) ? "zh-CN" : "en-US";
                String action = registerType.getAction();
                String encode = Uri.encode(encodeBase64);
                // An empty token counts like null. A non-empty one becomes &mc_token= plus its
                // URI-encoded value, for example a token "a b" gives &mc_token=a%20b.
                String tokenParam = token == null || token.length() == 0 ? "" : "&mc_token=" + Uri.encode(token);
                // Parameter order is fixed: type, language, pwapp-action, params, then mc_token
                // only when present.
                Uri parse = Uri.parse(new StringBuilder("examplebank://bank.example?type=register_payway&language=")
                        .append(str).append("&pwapp-action=").append(action).append("&params=")
                        .append(encode).append(tokenParam).toString());
                // Without the bank app, its store page opens instead.
                IntentUtilsKt.startViewOrFallback(requireContext, parse, new OpenPaygoStoreA(requireContext));
                return;
            default:
                linkBankAccountFragment.clearReferralCode();
                return;
        }
    }
}
