/*
 * Handles three clicks on the outlet detail screen, chosen by type. Type 0 branches on whether
 * Telegram is installed: if it is, the fragment asks for PIN confirmation; if not, the Telegram
 * bot bottom sheet is bound to the outlet's user guide. Type 1 shows the info popup window as a
 * drop-down under the clicked view, sized to the screen width less a margin. Any other type shows
 * the fragment's popup message at the clicked view.
 */
package app.cashback.ui3;

import android.content.Context;
import android.view.View;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.BasePopupWindow;
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment;
import com.daltabex.payway.feature.management.outlet.fragment.TelegramGroupIdBottomSheetWrapper;
import com.daltabex.payway.util.PopupMessage;

import app.merchant.model.Outlet2;
import app.ui2.ContextUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OutletSheetClickListener implements View.OnClickListener {
    public final int type;
    public final OutletDetailFragment fragment;

    public OutletSheetClickListener(OutletDetailFragment outletDetailFragment, int type) {
        this.type = type;
        this.fragment = outletDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        OutletDetailFragment outletDetailFragment = this.fragment;
        switch (type) {
            case 0:
                int i3 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                Context context = outletDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // Installation is checked on every click, so installing Telegram between taps
                // switches which path runs.
                if (ContextUtilsKt.isTelegramInstalled(context)) {
                    outletDetailFragment.requestPinConfirmation();
                    break;
                } else {
                    // With no outlet loaded, the not-installed path does nothing; only a missing
                    // bottom sheet throws.
                    Outlet2 outlet2 = outletDetailFragment.outlet;
                    if (outlet2 != null) {
                        TelegramGroupIdBottomSheetWrapper telegramGroupIdBottomSheetWrapper = outletDetailFragment.telegramBotBottomSheet;
                        if (telegramGroupIdBottomSheetWrapper != null) {
                            telegramGroupIdBottomSheetWrapper.bind(outlet2.getTelegramUserGuide(), null);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("telegramBotBottomSheet");
                            throw null;
                        }
                    }
                }
                break;
            case 1:
                int i4 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                BasePopupWindow basePopupWindow = outletDetailFragment.getInfoPopupWindow();
                // A missing popup window here, or a missing popup message in the last branch,
                // makes the click do nothing rather than throw.
                if (basePopupWindow != null) {
                    Intrinsics.checkNotNull(view);
                    // The width is recomputed before each showing, from the popup's own context
                    // and the horizontal margin dimension.
                    basePopupWindow.setWidth(ContextUtilsKt.getScreenWidthWithMargin(basePopupWindow.context, R.dimen.popup_message_horizontal_margin));
                    // showAsDropDown anchors the popup to the clicked view, placing it below that
                    // view.
                    basePopupWindow.getPopupWindow().showAsDropDown(view);
                    break;
                }
                break;
            default:
                int i5 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                PopupMessage popupMessage = outletDetailFragment.popupMessage;
                if (popupMessage != null) {
                    Intrinsics.checkNotNull(view);
                    popupMessage.showAt(view);
                    break;
                }
                break;
        }
    }
}
