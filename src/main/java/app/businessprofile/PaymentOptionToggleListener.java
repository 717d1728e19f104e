/*
 * Handles switch toggles and row taps in the business profile settings lists, routing each request
 * by the action fixed at construction. Taps from onToggle and onItemClick both reach
 * onOptionToggled with the requested state and the adapter position. Action 0 handles tipping and
 * remark items by opening a PIN dialog whose callbacks carry the requested change. Any other
 * action handles accepted payment methods: it stores the requested status on the item and opens
 * either the method's enable dialog or the usage agreement sheet.
 */
package app.businessprofile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.R;

import app.cashier.dialog.PinDialogLauncher;
import app.dialog.BaseBottomSheetDialogFragment;
import app.merchant.model.AcceptedPaymentMethod;
import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.NoteType;
import app.merchant.model.SelectableItem;
import app.merchant.model.ToggleContract;
import app.profile.settings.ProfileSettingAdapter;
import app.profile.settings.ProfileSettingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionToggleListener implements ProfileSettingAdapter.ProfileSettingListener {
    /**
     * A value of 0 selects the tipping and remark handling; every other value selects the payment
     * method handling.
     */
    public final int action;
    public final BusinessProfileDetailsFragment host;

    public PaymentOptionToggleListener(BusinessProfileDetailsFragment businessProfileDetailsFragment, int action) {
        this.action = action;
        this.host = businessProfileDetailsFragment;
    }

    /**
     * The row's overlay takes the tap, so the switch still shows the current state: the request
     * is for the other one.
     */
    @Override // app.profile.settings.ProfileSettingAdapter.ProfileSettingListener
    public final void onToggle(ProfileSettingViewHolder holder, AcceptedPaymentMethod item) {
        onOptionToggled(!holder.binding.switchProfileSetting.isChecked(), item, holder.getAdapterPosition());
    }

    @Override // app.profile.settings.ProfileSettingAdapter.ProfileSettingListener
    public final void onItemClick(ProfileSettingViewHolder holder, SelectableItem item) {
        onOptionToggled(!holder.binding.switchProfileSetting.isChecked(), item, holder.getAdapterPosition());
    }

    @Override // app.profile.settings.ProfileSettingAdapter.ProfileSettingListener
    public final void onOptionToggled(boolean enabled, ToggleContract toggleContract, int position) {
        String value;
        int action = this.action;
        BusinessProfileDetailsFragment businessProfileDetailsFragment = this.host;
        BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = null;
        switch (action) {
            case 0: {
                int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
                // The boolean becomes the ToggleState value string that is handed to the PIN
                // dialog's callback.
                if (enabled) {
                    value = ToggleContract.ToggleState.ENABLED.getValue();
                } else {
                    value = ToggleContract.ToggleState.DISABLED.getValue();
                }
                // This action ignores items that are not a SelectableItem, as well as selectable
                // items of any type other than TIPPING or REMARK.
                if (toggleContract instanceof SelectableItem) {
                    SelectableItem selectableItem = (SelectableItem) toggleContract;
                    NoteType noteType = NoteType.TIPPING;
                    NoteType noteType2 = selectableItem.type;
                    if (noteType2 == noteType) {
                        BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = businessProfileDetailsFragment.businessProfileSummary;
                        if (businessProfileSummary != null) {
                            // When the profile's allowToggleTip equals the DISABLED value, an
                            // error dialog is shown and no PIN is requested; a null allowToggleTip
                            // does not match, so the PIN dialog opens.
                            if (Intrinsics.areEqual(businessProfileSummary.allowToggleTip, ToggleContract.ToggleState.DISABLED.getValue())) {
                                String string = businessProfileDetailsFragment.getString(R.string.message_tip_function_not_available);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                businessProfileDetailsFragment.showErrorDialog(string, null);
                                return;
                            }
                            PinDialogLauncher pinDialogLauncher = businessProfileDetailsFragment.pinDialogController;
                            if (pinDialogLauncher != null) {
                                // TipStatusPinListener takes the position as its first argument,
                                // unlike StatusUpdateCallback below, which takes it last.
                                pinDialogLauncher.showPinDialog(new TipStatusPinListener(position, businessProfileDetailsFragment, value), new AdapterItemChangedAction(businessProfileDetailsFragment, position), businessProfileDetailsFragment.getString(R.string.pin_desc_enter_pin_to_confirm));
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                        throw null;
                    } else if (noteType2 == NoteType.REMARK) {
                        PinDialogLauncher pinDialogLauncher2 = businessProfileDetailsFragment.pinDialogController;
                        if (pinDialogLauncher2 != null) {
                            // StatusUpdateCallback sends the remark status when its onMessage is
                            // called, using the value and position captured here.
                            pinDialogLauncher2.showPinDialog(new StatusUpdateCallback(businessProfileDetailsFragment, value, position), new AdapterItemChangedCallback(businessProfileDetailsFragment, position), businessProfileDetailsFragment.getString(R.string.pin_desc_enter_pin_to_confirm));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                int unusedIndex = BusinessProfileDetailsFragment.DEFAULT_INDEX16;
                Intrinsics.checkNotNullParameter(businessProfileDetailsFragment, "this$0");
                if (toggleContract instanceof AcceptedPaymentMethod) {
                    AcceptedPaymentMethod acceptedPaymentMethod = (AcceptedPaymentMethod) toggleContract;
                    // The position is stored on the item itself, so the item carries the row index
                    // into the dialogs opened below.
                    acceptedPaymentMethod.position = position;
                    // The status is set right away, before any dialog answer: enabling opens the
                    // method's dialog through showPaymentMethodDialog, and disabling opens the
                    // usage agreement sheet.
                    if (enabled) {
                        ToggleContract.ToggleState toggleState = ToggleContract.ToggleState.ENABLED;
                        Intrinsics.checkNotNullParameter(toggleState, "<set-?>");
                        acceptedPaymentMethod.setStatus(toggleState);
                        businessProfileDetailsFragment.showPaymentMethodDialog(acceptedPaymentMethod);
                        return;
                    }
                    ToggleContract.ToggleState toggleState2 = ToggleContract.ToggleState.DISABLED;
                    Intrinsics.checkNotNullParameter(toggleState2, "<set-?>");
                    acceptedPaymentMethod.setStatus(toggleState2);
                    // An agreement sheet already under this tag is shown again as it is and keeps
                    // the args it was built with; only a new sheet receives this payment method.
                    Fragment existing = businessProfileDetailsFragment.getChildFragmentManager().findFragmentByTag("PaymentOptionUsageAgreementDialogFragment");
                    if (existing instanceof PaymentOptionAgreementDialog) {
                        baseBottomSheetDialogFragment = (PaymentOptionAgreementDialog) existing;
                    }
                    if (baseBottomSheetDialogFragment == null) {
                        baseBottomSheetDialogFragment = new PaymentOptionAgreementDialog();
                        baseBottomSheetDialogFragment.setArgs(new PaymentOptionArgsSetter(acceptedPaymentMethod));
                    }
                    FragmentManager childFragmentManager = businessProfileDetailsFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    baseBottomSheetDialogFragment.show(childFragmentManager, "PaymentOptionUsageAgreementDialogFragment");
                    return;
                }
                return;
            }
        }
    }
}
