/*
 * Handles two taps on the direct payment link sheet, picked by the index given at construction.
 * Index 0 sets a null thumbnail argument on the sheet and tells the listener the thumbnail is now
 * null; any other index hides the keyboard, reports the current thumbnail path and description
 * text to the listener, and forwards the click to the sheet's callback.
 */
package app.home.actions;

import android.content.Context;
import android.view.View;

import com.daltabex.payway.feature.home.DirectPaymentLinkBottomSheet;

import app.ui.binding.PaymentLinkBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui3.ViewUtils;

public final class HomeFragmentSecondClickListener implements View.OnClickListener {
    /**
     * 0 selects thumbnail removal; all other values run the reporting branch.
     */
    public final int index;
    public final DirectPaymentLinkBottomSheet fragment;

    public HomeFragmentSecondClickListener(DirectPaymentLinkBottomSheet directPaymentLinkBottomSheet, int index) {
        this.index = index;
        this.fragment = directPaymentLinkBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        final DirectPaymentLinkBottomSheet directPaymentLinkBottomSheet = this.fragment;
        switch (index) {
            case 0: {
                int defaultIndex = DirectPaymentLinkBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(directPaymentLinkBottomSheet, "this$0");
                // The sheet's argument is set first and the listener told second; with no listener
                // only the argument changes.
                directPaymentLinkBottomSheet.setArgs(new ThumbnailBundleSetter(null));
                DirectPaymentLinkBottomSheet.PaymentLinkListener paymentLinkListener = directPaymentLinkBottomSheet.listener;
                if (paymentLinkListener != null) {
                    paymentLinkListener.onThumbnailChanged(null);
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = DirectPaymentLinkBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(directPaymentLinkBottomSheet, "this$0");
                Context requireContext = directPaymentLinkBottomSheet.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // A null view throws here, so no listener or callback hears of the tap.
                Intrinsics.checkNotNull(view);
                ViewUtils.hideKeyboard(requireContext, view);
                // When no listener is set both reports are skipped, yet the callback below still
                // receives the click.
                DirectPaymentLinkBottomSheet.PaymentLinkListener thumbnailListener = directPaymentLinkBottomSheet.listener;
                if (thumbnailListener != null) {
                    thumbnailListener.onThumbnailChanged(directPaymentLinkBottomSheet.getThumbnailPath());
                }
                DirectPaymentLinkBottomSheet.PaymentLinkListener descriptionListener = directPaymentLinkBottomSheet.listener;
                if (descriptionListener != null) {
                    // binding must already be set whenever a listener exists, or the click stops
                    // with the uninitialized-property exception.
                    PaymentLinkBinding paymentLinkBinding = directPaymentLinkBottomSheet.binding;
                    if (paymentLinkBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    descriptionListener.onDescriptionChanged(paymentLinkBinding.descriptionInput.getText());
                }
                // The callback runs last, after both reports, and receives the same tapped view.
                View.OnClickListener onClickListener = directPaymentLinkBottomSheet.getCallback();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            }
        }
    }
}
