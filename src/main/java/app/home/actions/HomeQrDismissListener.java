/*
 * Runs two home-screen tips in sequence, each shown as a PopupMessage anchored to a card button.
 * Action 0 is the offline-QR step and any other value is the static-QR step. Each step first
 * builds the listener for the next step. It then either attaches that listener to its popup's
 * dismissal or, when the tip is skipped, calls it at once. The chain therefore reaches
 * StaticQrDismissListener either when a popup closes or straight away. Showing a tip also calls
 * showEmpty or clear on the preference object before returning.
 */
package app.home.actions;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;

import com.daltabex.payway.R;
import app.ui.binding.NavigationDrawerBinding;
import com.daltabex.payway.feature.home.HomeFragment;
import com.daltabex.payway.util.PopupMessage;
import com.google.android.material.button.MaterialButton;

import app.ui.helpers.KoinHolder;
import app.merchant.model.MerchantProfileResponse;
import app.merchant.model.Outlet;
import app.preferences.ContentView;

import kotlin.jvm.internal.Intrinsics;

public final class HomeQrDismissListener implements PopupWindow.OnDismissListener {
    /**
     * 0 runs the offline-QR step; any other value runs the static-QR step.
     */
    public final int action;
    public final HomeFragment fragment;
    public HomeQrDismissListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        switch (action) {
            case 0: {
                // Offline QR tip; dismissing it (or skipping it) moves on to the static QR tip
                HomeFragment home = fragment;
                Intrinsics.checkNotNullParameter(home, "this$0");
                ContentView preference = home.getPreference();
                NavigationDrawerBinding binding = home.binding;
                // The binding must already exist, that is, the fragment's view must have been
                // created; otherwise this throws before any tip logic runs.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton velteMexButton = binding.contentInclude.cardSection.button2;
                Intrinsics.checkNotNullExpressionValue(velteMexButton, "btnVelteMexScanner");
                boolean velteMexEnabled = KoinHolder.INSTANCE.getVelteMexPaymentEnabled();
                // The follow-up listener is built before the decision, so the dismissal path and
                // the skip path continue with the same object.
                HomeQrDismissListener nextListener = new HomeQrDismissListener(home, 1);
                Intrinsics.checkNotNullParameter(preference, "preference");
                // The tip is shown only when the VelteMex flag is on, isConnected is false and the
                // stored profile has a default outlet; if any of these fails, the code skips
                // straight to the static-QR step.
                if (velteMexEnabled && !preference.isConnected()) {
                    MerchantProfileResponse merchantProfileResponse = preference.getState();
                    Outlet requireOutletNullable;
                    if (merchantProfileResponse != null) {
                        requireOutletNullable = merchantProfileResponse.getDefaultOutlet();
                    } else {
                        requireOutletNullable = null;
                    }
                    if (requireOutletNullable != null) {
                        Context requireContext = home.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                        Lifecycle lifecycle = home.getLifecycle();
                        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                        PopupMessage popupMessage = new PopupMessage(requireContext, lifecycle);
                        popupMessage.setHorizontalMargin(R.dimen.popup_share_link_width);
                        popupMessage.setContentResId(R.string.msg_offline_qr_pop_up);
                        popupMessage.hideButtons();
                        popupMessage.delayMillis = 500L;
                        // The listener is attached before showAt, so any dismissal of this popup
                        // still moves the chain on.
                        popupMessage.getPopupWindow().setOnDismissListener(nextListener);
                        popupMessage.showAt(velteMexButton);
                        preference.showEmpty();
                        // Returning here stops the immediate call below; the chain resumes only
                        // when the popup is dismissed.
                        return;
                    }
                }
                // Skip path: runs the static-QR step synchronously, inside this same call.
                nextListener.onDismiss();
                break;
            }
            default: {
                // Static QR tip; afterwards the announcement action is dispatched
                HomeFragment home = fragment;
                Intrinsics.checkNotNullParameter(home, "this$0");
                ContentView preference = home.getPreference();
                NavigationDrawerBinding binding = home.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton staticQrButton = binding.contentInclude.cardSection.button1;
                Intrinsics.checkNotNullExpressionValue(staticQrButton, "btnShowStaticQr");
                StaticQrDismissListener staticQrListener = new StaticQrDismissListener(home);
                Intrinsics.checkNotNullParameter(preference, "preference");
                // This tip needs isSelected to be false and a default outlet to exist; unlike the
                // first step, it ignores the VelteMex flag and isConnected.
                if (!preference.isSelected()) {
                    MerchantProfileResponse merchantProfileResponse = preference.getState();
                    Outlet requireOutletNullable;
                    if (merchantProfileResponse != null) {
                        requireOutletNullable = merchantProfileResponse.getDefaultOutlet();
                    } else {
                        requireOutletNullable = null;
                    }
                    if (requireOutletNullable != null) {
                        Context requireContext = home.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                        Lifecycle lifecycle = home.getLifecycle();
                        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                        PopupMessage popupMessage = new PopupMessage(requireContext, lifecycle);
                        popupMessage.setHorizontalMargin(R.dimen.popup_new_static_qr_popup_width);
                        popupMessage.setContentResId(R.string.msg_new_save_static_qr);
                        popupMessage.hideButtons();
                        popupMessage.delayMillis = 500L;
                        popupMessage.getPopupWindow().setOnDismissListener(staticQrListener);
                        popupMessage.showAt(staticQrButton);
                        preference.clear();
                        // As in the first step, returning here defers the announcement until this
                        // popup is dismissed.
                        return;
                    }
                }
                // Skip path: queues the announcement at once.
                staticQrListener.onDismiss();
                break;
            }
        }
    }
}
