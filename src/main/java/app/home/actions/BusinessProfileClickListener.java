/*
 * Handles taps on the business profile part of the home screen, with the index chosen at
 * construction deciding what a click does. Index 0 logs a QR event and asks the view model's QR
 * repository for a QR string for the current amount; index 1 checks the network and then the
 * camera permission; index 2 opens the switch business profile sheet; index 3 asks the link
 * repository for a payment link; any other index shows a deactivated-profile popup. Both
 * repository requests go through ApiResultHandler.handle with four callbacks bound to the view
 * model, run on the view model's scope.
 */
package app.home.actions;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.home.HomeFragment;
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate;
import com.daltabex.payway.util.PopupMessage;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.analytics.config.AnalyticsLogger;
import app.network.ApiResultHandler;
import errors.ErrorType;
import kotlin.jvm.internal.Intrinsics;
import app.merchant.model.MerchantProfileResponse;
import app.merchant.model.Outlet;
import permission.CameraPermission;
import permission.PermissionManager;
import app.util.CurrencyFormat;
import app.util.NetworkUtil;
import feature.home.viewmodel.HomeViewModel;
import viewmodel.QrCompleteCallback;
import viewmodel.QrCreatedCallback;
import viewmodel.QrErrorCallback;
import viewmodel.QrNetworkErrorCallback;
import viewmodel.SaveLinkCompleteCallback;
import viewmodel.SaveLinkErrorCallback;
import viewmodel.SaveLinkNetworkErrorCallback;
import viewmodel.SaveLinkSuccessCallback;

import java.util.Arrays;
import java.util.Locale;

public final class BusinessProfileClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch; any value other than 0 to 3 shows the popup.
     */
    public final int index;
    public final HomeFragment fragment;

    public BusinessProfileClickListener(HomeFragment homeFragment, int index) {
        this.index = index;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Outlet defaultOutlet;
        CharSequence charSequence = null;
        // Starts true and becomes false only in branch 0, when the default outlet carries QR data.
        boolean noQrData = true;
        int index = this.index;
        final HomeFragment homeFragment = this.fragment;
        String amountText = null;
        Object data = null;
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                // The shared analytics logger must already be initialised; the helper always
                // throws, so throw null is never reached.
                if (analyticsLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_instance");
                    throw null;
                }
                double amount = homeFragment.amount;
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    // An amount of exactly 0.0 is logged as static and anything else, such as
                    // 20.0, as dynamic; a missing Firebase instance only skips the event.
                    bundle.putString("qr_type", amount == 0.0d ? "static" : "dynamic");
                    firebaseAnalytics.logEvent("generate_qr", bundle);
                }
                // Any pending action on the fragment is reset before the new QR request starts.
                homeFragment.resetPendingAction();
                HomeViewModel homeViewModel = homeFragment.getViewModel2();
                double qrAmount = homeFragment.amount;
                // Locale.US fixes a dot as the decimal separator whatever the device locale; for
                // example 12.5 becomes 12.50 and 3 becomes 3.00.
                String formattedAmount = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(qrAmount)}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedAmount, "format(locale, format, *args)");
                // A missing merchant profile or default outlet leaves data null, which keeps
                // noQrData true.
                MerchantProfileResponse merchantProfile = homeViewModel.preference.getMerchantProfile();
                if (merchantProfile != null) {
                    defaultOutlet = merchantProfile.getDefaultOutlet();
                    if (defaultOutlet != null) {
                        data = defaultOutlet.getQrData();
                    }
                }
                // Both string comparisons are between fixed, differing literals and always pass,
                // so only the QR data test decides the flag.
                if (data != null && !Intrinsics.areEqual("3", "6") && !Intrinsics.areEqual("3", "5")) {
                    noQrData = false;
                }
                // noQrData goes both to the repository call and to the created callback, so the
                // two see the same value.
                ApiResultHandler.handle(homeViewModel.qrRepository.getQrString(formattedAmount, "3", noQrData),
                        new QrCreatedCallback(noQrData, homeViewModel), new QrErrorCallback(homeViewModel),
                        new QrNetworkErrorCallback(homeViewModel), new QrCompleteCallback(homeViewModel),
                        homeViewModel.scope);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Context requireContext = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // With no network the tap ends with the no-connection error and no permission
                // check.
                if (NetworkUtil.isNetworkAvailable(requireContext)) {
                    OpenVelteMexAction openVelteMexAction = new OpenVelteMexAction(homeFragment);
                    FragmentActivity requireActivity = homeFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    // The camera permission check receives the action wrapped in a configurator
                    // together with the fragment, instead of the action being run directly here.
                    PermissionManager.checkPermission(requireActivity, new CameraPermission(),
                            new PermissionRequestConfigurator(openVelteMexAction, homeFragment));
                } else {
                    homeFragment.showErrorMessage(ErrorType.NO_CONNECTION.getValue(), null);
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                SwitchBusinessProfileDelegate switchBusinessProfileDelegate = homeFragment.switchBusinessProfileDelegate;
                // The delegate must be set up before this tap, or the uninitialized-property
                // exception is thrown.
                if (switchBusinessProfileDelegate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchBusinessProfileDelegate");
                    throw null;
                }
                switchBusinessProfileDelegate.showSwitchSheet(false);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // The view must be non-null; its id is then stored on the view model as
                // lastErrorCode before the request.
                Intrinsics.checkNotNull(view);
                ((HomeViewModel) homeFragment.getViewModel2()).lastErrorCode = view.getId();
                double amount = homeFragment.amount;
                String currencyCode = homeFragment.getCurrencyCode();
                // Below the currency's minimum the amount is left out and getLink receives null;
                // otherwise, for example, 7.5 is formatted as 7.50 and then passed through
                // trimTrailingZeros for the currency.
                if (CurrencyFormat.hasMinimumAmount(amount, currencyCode)) {
                    double linkAmount = homeFragment.amount;
                    String formattedAmount = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(linkAmount)}, 1));
                    Intrinsics.checkNotNullExpressionValue(formattedAmount, "format(locale, format, *args)");
                    charSequence = CurrencyFormat.trimTrailingZeros(formattedAmount, homeFragment.getCurrencyCode());
                }
                HomeViewModel homeViewModel = homeFragment.getViewModel2();
                if (charSequence != null) {
                    amountText = charSequence.toString();
                    data = amountText;
                }
                // Subtitle and short description are read from the fragment at tap time and sent
                // along with the amount.
                final String str = homeFragment.selectedSubtitle;
                final String shortDescription = homeFragment.shortDescription;
                // Success, error, network error and completion each get their own callback bound
                // to the view model.
                ApiResultHandler.handle(homeViewModel.linkRepository.getLink(amountText, str, shortDescription),
                        new SaveLinkSuccessCallback(homeViewModel), new SaveLinkErrorCallback(homeViewModel),
                        new SaveLinkNetworkErrorCallback(homeViewModel), new SaveLinkCompleteCallback(homeViewModel),
                        homeViewModel.scope);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Context requireContext = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                Lifecycle lifecycle = homeFragment.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                PopupMessage popupMessage = new PopupMessage(requireContext, lifecycle);
                // The popup shows a fixed string with no buttons, anchored to the tapped view,
                // which must be non-null.
                popupMessage.setContentResId(R.string.this_business_profile_deactivated);
                popupMessage.hideButtons();
                Intrinsics.checkNotNull(view);
                popupMessage.showAt(view);
                return;
            }
        }
    }
}
