/*
 * Handles two taps on the direct payment link sheet, chosen by the index passed in. Index 0 opens
 * the image chooser; any other index hides the keyboard, reports the thumbnail path and
 * description text to the sheet's listener, and then passes the click on to the sheet's callback.
 */
package app.home.actions;

import android.content.Context;
import android.view.View;

import com.daltabex.payway.feature.home.DirectPaymentLinkBottomSheet;

import app.ui.binding.PaymentLinkBinding;
import kotlin.jvm.internal.Intrinsics;
import app.cashier.ui.ImagePicker;
import app.ui3.ViewUtils;

public final class HomeFragmentFirstClickListener implements View.OnClickListener {
    /**
     * 0 selects the image chooser; every other value runs the reporting branch.
     */
    public final int index;
    public final DirectPaymentLinkBottomSheet fragment;

    public HomeFragmentFirstClickListener(DirectPaymentLinkBottomSheet directPaymentLinkBottomSheet, int index) {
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
                ImagePicker imagePicker = directPaymentLinkBottomSheet.imagePicker;
                // Without an image picker the tap does nothing.
                if (imagePicker != null) {
                    imagePicker.showImageChooser();
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = DirectPaymentLinkBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(directPaymentLinkBottomSheet, "this$0");
                Context requireContext = directPaymentLinkBottomSheet.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                Intrinsics.checkNotNull(view);
                // The keyboard is hidden first using the tapped view, and a null view has already
                // thrown above, before any listener is called.
                ViewUtils.hideKeyboard(requireContext, view);
                // The listener field is read once per report; when it is null both reports are
                // skipped, but the callback still runs.
                DirectPaymentLinkBottomSheet.PaymentLinkListener thumbnailListener = directPaymentLinkBottomSheet.listener;
                if (thumbnailListener != null) {
                    thumbnailListener.onThumbnailChanged(directPaymentLinkBottomSheet.getThumbnailPath());
                }
                DirectPaymentLinkBottomSheet.PaymentLinkListener descriptionListener = directPaymentLinkBottomSheet.listener;
                if (descriptionListener != null) {
                    // binding must exist whenever a listener is set, or the uninitialized-property
                    // exception stops the click before the callback.
                    PaymentLinkBinding paymentLinkBinding = directPaymentLinkBottomSheet.binding;
                    if (paymentLinkBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    descriptionListener.onDescriptionChanged(paymentLinkBinding.descriptionInput.getText());
                }
                // The callback gets the same view only after the listener has received both
                // values.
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
