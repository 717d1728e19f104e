/*
 * Handles two buttons of RequestAbaQrFragment, chosen by the selector given at construction.
 * Selector 0 opens the receiving-option bottom sheet unless one is already attached. Any other
 * selector reads the fragment's selected receiving option and builds a PinDialogFragment for
 * either branch pick-up or delivery. Each dialog gets the outlet name, a list of label/value rows
 * and a listener, BranchCreateCallback for pick-up or RefundDialogAction for delivery, which
 * receives what the user enters. Nothing is shown when the option, its key or the outlet summary
 * is missing.
 */
package app.cashback.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callback.RefundDialogAction;
import app.cashier.dialog.PickUpQrInit;
import app.cashier.dialog.PinDialogLauncher;
import app.cashier.dialog.PrintQrInit;
import app.cashier2.LockScreenViewModel;
import app.dialog.BaseBottomSheetDialogFragment;
import app.lockscreen.PinDialogFragment;
import app.map.MapData;
import app.map.MapExtras;
import app.merchant.model.Branch;
import app.merchant.model.OutletSummary;
import app.payway.model.ReceivingQrOption;
import app.text.TextFormatUtils;
import com.daltabex.payway.R;
import com.google.android.gms.maps.model.LatLng;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class ConfirmOrderClickListener implements View.OnClickListener {
    /**
     * 0 means the receiving-option button; every other value means the confirm button.
     */
    public final int selector;
    public final RequestAbaQrFragment fragment;

    public ConfirmOrderClickListener(RequestAbaQrFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both stay null unless a delivery order finds a selected branch location; in case 0,
        // snapshot also serves as the null result of the instanceof check.
        Bitmap bitmap = null;
        Object snapshot = null;
        int selector = this.selector;
        RequestAbaQrFragment fragment = this.fragment;
        switch (selector) {
            case 0: {
                int i = RequestAbaQrFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Fragment existing = fragment.getChildFragmentManager().findFragmentByTag("RECEIVING_QR_OPTION_BOTTOM_SHEET_DIALOG");
                // A fragment of another type under the same tag also gives null here, so a new
                // sheet is shown; a ReceivingOptionsFragment already present blocks a second one.
                if ((existing instanceof ReceivingOptionsFragment ? (ReceivingOptionsFragment) existing : snapshot) == null) {
                    BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = new ReceivingOptionsFragment();
                    androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    baseBottomSheetDialogFragment.show(childFragmentManager, "RECEIVING_QR_OPTION_BOTTOM_SHEET_DIALOG");
                    Unit unit = Unit.INSTANCE;
                }
            }

              break;
            default: {
                int i = RequestAbaQrFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ReceivingQrOption receivingQrOption = fragment.selectedReceivingOption;
                // With no receiving option, or an option without a key, the click does nothing.
                if (receivingQrOption != null) {
                    ReceivingQrOption.DeliveryType deliveryType = receivingQrOption.key;
                    if (deliveryType != null) {
                        int ordinal = deliveryType.ordinal();
                        int state = PinDialogFragment.DEFAULT_STATE;
                        // Ordinal 0 builds the pick-up dialog from the selected branch and ordinal
                        // 1 builds the delivery dialog from the delivery address; other ordinals
                        // fall through with no effect.
                        if (ordinal == 0) {
                            Branch branch = fragment.selectedBranch;
                            String branchImage = branch != null ? branch.getImageUrl() : null;
                            kotlin.text.Regex pattern = TextFormatUtils.combiningMarksPattern;
                            // A missing branch image, name or address becomes an empty string, so
                            // the dialog is still built when no branch is selected.
                            if (branchImage == null) {
                                branchImage = "";
                            }
                            Branch branch2 = fragment.selectedBranch;
                            String branchName = branch2 != null ? branch2.getName() : null;
                            if (branchName == null) {
                                branchName = "";
                            }
                            Branch branch3 = fragment.selectedBranch;
                            String branchAddress = branch3 != null ? branch3.getAddress() : null;
                            String str = branchAddress != null ? branchAddress : "";
                            OutletSummary outletSummary = fragment.outletSummary;
                            // Without an outlet summary no dialog opens, although the branch
                            // strings were already computed.
                            if (outletSummary != null) {
                                PinDialogLauncher pinDialogLauncher = fragment.pinDialogController;
                                // Reading the controller before the fragment assigns it throws
                                // UninitializedPropertyAccessException instead of going on with
                                // null.
                                if (pinDialogLauncher == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                                    throw null;
                                }
                                String string = outletSummary.getOutletNameSrc();
                                // The pick-up minutes come from the view model's preference order
                                // settings; with 20 minutes, 20 is formatted into the estimated
                                // pick-up text.
                                String string2 = fragment.getString(R.string.text_estimated_pick_up_time, Integer.valueOf(((LockScreenViewModel) fragment.getViewModel2()).preference.getOrderSettings().getPickUpMinutes()));
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                // Captures the outlet and branch strings now, so the upload that
                                // follows the dialog uses these values.
                                BranchCreateCallback branchCreateCallback = new BranchCreateCallback(fragment, outletSummary, branchName, str);
                                Intrinsics.checkNotNullParameter(string, "outletName");
                                Context context;
                                // Two rows, in this order: the estimated completion time with the
                                // formatted minutes, then the pick-up location with an empty
                                // value. The branch image, name and address reach PickUpQrInit
                                // separately.
                                ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(new Pair[]{new Pair<>((context = pinDialogLauncher.context)
                                        .getString(R.string.label_estimated_completion_time), string2),
                                        new Pair<>(context.getString(R.string.label_pick_up_location), "")});
                                PinDialogFragment dialog = PinDialogFragment.Companion.newInstance(new PickUpQrInit(pinDialogLauncher, string, list, branchImage, branchName, str));
                                // The listener is set before show, so the dialog has it from the
                                // moment it appears.
                                dialog.pinListener = branchCreateCallback;
                                dialog.show(pinDialogLauncher.fragmentManager);
                            }
                        } else if (ordinal == 1) {
                            MapData mapData = fragment.deliveryAddress;
                            String str2 = mapData != null ? mapData.address : null;
                            kotlin.text.Regex pattern = TextFormatUtils.combiningMarksPattern;
                            // A missing delivery address gives an empty address string.
                            String str3 = str2 != null ? str2 : "";
                            LatLng latLng;
                            Double latitude;
                            if (mapData != null && (latLng = mapData.latLng) != null) {
                                latitude = latLng.latitude;
                            } else {
                                latitude = null;
                            }
                            MapData mapData2 = fragment.deliveryAddress;
                            LatLng latLng2;
                            Double longitude;
                            if (mapData2 != null && (latLng2 = mapData2.latLng) != null) {
                                longitude = latLng2.longitude;
                            } else {
                                longitude = null;
                            }
                            // Latitude and longitude are joined with a comma, so 11.55 and 104.92
                            // give "11.55,104.92". With no address or position both parts print as
                            // null, giving "null,null".
                            String coordinates = latitude + "," + longitude;
                            String string3 = fragment.getString(R.string.text_estimated_pick_up_time, Integer.valueOf(((LockScreenViewModel) fragment.getViewModel2()).preference.getOrderSettings().getPickUpMinutes()));
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            OutletSummary outletSummary3 = fragment.outletSummary;
                            if (outletSummary3 != null) {
                                PinDialogLauncher pinDialogLauncher2 = fragment.pinDialogController;
                                if (pinDialogLauncher2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pinDialogController");
                                    throw null;
                                }
                                String string4 = outletSummary3.getOutletNameSrc();
                                Locale locale = Locale.US;
                                String string5 = fragment.getString(R.string.format_currency_usd);
                                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                                // Locale.US keeps the decimal separator a dot whatever the device
                                // locale, so a two-decimal pattern prints 1.5 as 1.50 rather than
                                // 1,50.
                                String deliveryFee = String.format(locale, string5, Arrays.copyOf(new Object[]{Double.valueOf(fragment.getDeliveryFee())}, 1));
                                Intrinsics.checkNotNullExpressionValue(deliveryFee, "format(locale, format, *args)");
                                MapExtras mapExtras = fragment.selectedBranchLocation;
                                // The map snapshot is taken only when a branch location is
                                // selected; otherwise the dialog receives a null image.
                                if (mapExtras != null) {
                                    bitmap = mapExtras.mapSnapshot;
                                    snapshot = bitmap;
                                }
                                // The free-delivery flag comes from the session's order settings,
                                // while the pick-up minutes above come from the view model's
                                // preference.
                                boolean freeDelivery = fragment.getSession().getOrderSettings().isFreeDelivery();
                                // Receives the dialog's entered value together with the outlet,
                                // the address text and the coordinate string built above.
                                RefundDialogAction refundDialogAction = new RefundDialogAction(fragment, outletSummary3, str3, coordinates, 1);
                                Intrinsics.checkNotNullParameter(string4, "outletName");
                                Context context;
                                ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(new Pair[]{new Pair<>((context = pinDialogLauncher2.context)
                                        .getString(R.string.label_delivery_fee), deliveryFee)});
                                String buttonText;
                                ReceivingQrOption.DeliveryType type;
                                // Free delivery gets the plain confirm label and FREE_DELIVERY. A
                                // paid order gets the confirm-and-pay label, DELIVERY and an extra
                                // payment-method row with a fixed value.
                                if (freeDelivery) {
                                    buttonText = context.getString(R.string.action_confirm);
                                    Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                                    type = ReceivingQrOption.DeliveryType.FREE_DELIVERY;
                                } else {
                                    buttonText = context.getString(R.string.button_text_confirm_pay_now);
                                    Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                                    type = ReceivingQrOption.DeliveryType.DELIVERY;
                                    list.add(new Pair(context.getString(R.string.label_payment_method), "Example Wallet"));
                                }
                                // The rows end up in this order: delivery fee, payment method
                                // (paid orders only), estimated delivery, then delivery location
                                // with an empty value.
                                list.add(new Pair(context.getString(R.string.label_estimated_delivery), string3));
                                list.add(new Pair(context.getString(R.string.label_delivery_location), ""));
                                // PrintQrInit carries the outlet name, button label, rows, address
                                // text and chosen type into the new dialog.
                                PinDialogFragment dialog = PinDialogFragment.Companion.newInstance(new PrintQrInit(pinDialogLauncher2, string4, buttonText, list, str3, type));
                                dialog.setDeliveryImage(bitmap);
                                dialog.pinListener = refundDialogAction;
                                dialog.show(pinDialogLauncher2.fragmentManager);
                            }
                        }
                    }
                }
            }

              break;
        }
    }
}
