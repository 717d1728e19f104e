/*
 * Handles taps on the home screen, with one listener class serving several views: the index given
 * at construction picks which action a click runs. Index 0 logs a QR analytics event, opens the
 * pay-by-QR screen and then clears the calculator's reset flags and saved calculation; index 1
 * opens the direct payment link sheet with the current amount, subtitle and short description;
 * index 2 opens notifications on the transaction tab; index 3 shows the outlet picker; any other
 * index shows a deactivated-business popup. Every branch reads its state from the shared
 * HomeFragment.
 */
package app.home.actions;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.home.DirectPaymentLinkBottomSheet;
import com.daltabex.payway.feature.home.HomeFragment;
import com.daltabex.payway.util.PopupMessage;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.analytics.config.AnalyticsLogger;
import calculator.CalculatorState;
import app.intent.NotificationsIntent;
import app.intent.PayByQrIntent;
import kotlin.jvm.internal.Intrinsics;
import app.merchant.model.OutletQr;
import app.notification.NotificationTabsFragment;
import app.util.CurrencyFormat;
import feature.home.viewmodel.HomeViewModel;

public final class BusinessHomeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 3 all fall through to the popup branch.
     */
    public final int index;
    public final HomeFragment fragment;

    public BusinessHomeClickListener(HomeFragment homeFragment, int index) {
        this.index = index;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CharSequence enterAmount = null;
        int index = this.index;
        final HomeFragment homeFragment = this.fragment;
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // With no business profile the tap does nothing: no event is logged and no screen
                // opens.
                if (homeFragment.hasNoBusinessProfile()) {
                    return;
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                // The analytics logger must be set up before any tap;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                if (analyticsLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_instance");
                    throw null;
                }
                double amount = homeFragment.amount;
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                // When Firebase Analytics is absent the event is skipped, but the QR screen still
                // opens.
                if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    // Only an amount of exactly 0.0 counts as static; for example 0.01 or 12.5
                    // both log dynamic.
                    bundle.putString("qr_type", amount == 0.0d ? "static" : "dynamic");
                    firebaseAnalytics.logEvent("generate_qr", bundle);
                }
                Context requireContext = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // The screen is always given the static QR detail from the repository, whatever
                // the amount.
                OutletQr outletQr = ((HomeViewModel) homeFragment.getViewModel2()).qrRepository.getStaticQrDetail();
                homeFragment.startActivity(new PayByQrIntent(requireContext, outletQr, true));
                // calculatorLazy.getValue creates the fragment's CalculatorState on first access,
                // so these flag writes work even if the calculator was not used yet.
                CalculatorState.ResetOptions resetOptions = ((CalculatorState) homeFragment.calculatorLazy.getValue()).reset;
                resetOptions.clearInput = false;
                resetOptions.clearMemory = false;
                resetOptions.clearResult = false;
                resetOptions.clearOperator = false;
                resetOptions.clearDisplay = false;
                homeFragment.savedCalculation = null;
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                double amount = homeFragment.amount;
                String currencyCode = homeFragment.getCurrencyCode();
                // The amount text is built only when hasMinimumAmount passes for the current
                // currency; otherwise the sheet gets an empty string.
                if (CurrencyFormat.hasMinimumAmount(amount, currencyCode)) {
                    SpannableStringBuilder enterAmountCurrencySymbol = homeFragment.enterAmountCurrencySymbol;
                    // enterAmountCurrencySymbol must be set before this tap, or the
                    // uninitialized-property exception ends the click.
                    if (enterAmountCurrencySymbol == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("enterAmountCurrencySymbol");
                        throw null;
                    }
                    // The currency symbol span is joined with the two-decimal amount, and
                    // trimTrailingZeros then shortens that text according to the currency code.
                    CharSequence amountWithSymbol = TextUtils.concat(enterAmountCurrencySymbol, CurrencyFormat.formatTwoDecimals(homeFragment.amount));
                    Intrinsics.checkNotNullExpressionValue(amountWithSymbol, "concat(...)");
                    enterAmount = CurrencyFormat.trimTrailingZeros(amountWithSymbol, homeFragment.getCurrencyCode());
                }
                if (enterAmount == null) {
                    enterAmount = "";
                }
                // A sheet is created only when none is already present; a tap while one exists
                // does nothing.
                if (homeFragment.getDirectPaymentLinkSheet() == null) {
                    final String str = homeFragment.selectedSubtitle;
                    final String shortDescription = homeFragment.shortDescription;
                    final DirectPaymentLinkBottomSheet directPaymentLinkBottomSheet = new DirectPaymentLinkBottomSheet();
                    // The amount text, subtitle and short description are handed to the new sheet
                    // through setArgs before it is shown.
                    directPaymentLinkBottomSheet.setArgs(new AmountArgumentSetter(enterAmount));
                    directPaymentLinkBottomSheet.setArgs(new ThumbnailArgumentSetter(str));
                    directPaymentLinkBottomSheet.setArgs(new ShortDescriptionArgumentSetter(shortDescription));
                    FragmentManager childFragmentManager = homeFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    // The sheet goes into the fragment's child fragment manager under a fixed tag.
                    directPaymentLinkBottomSheet.show(childFragmentManager, "DirectPaymentLinkBottomSheetDialog");
                    return;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Context requireContext = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                NotificationTabsFragment.NotificationTab notificationTab = NotificationTabsFragment.NotificationTab.TRANSACTION;
                homeFragment.startActivity(new NotificationsIntent(requireContext, notificationTab));
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // The outlet dialog belongs to the fragment; this branch only forwards the tap.
                homeFragment.showSelectOutletDialog();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Context requireContext = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                Lifecycle lifecycle = homeFragment.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                PopupMessage popupMessage = new PopupMessage(requireContext, lifecycle);
                popupMessage.setContentResId(R.string.business_deactivated_info_home);
                popupMessage.hideButtons();
                // The popup is anchored to the tapped view, so a null view throws here before
                // anything shows.
                Intrinsics.checkNotNull(view);
                popupMessage.showAt(view);
                return;
            }
        }
    }
}
