/*
 * Serves two clicks of an EditOutletBottomSheet, picked by the selector. A selector of 0 forwards
 * to the sheet's edit listener; any other value hides the keyboard and shows the sheet's popup
 * message at the clicked view.
 */
package app.cashback.ui3;

import android.view.View;

import com.daltabex.payway.feature.management.outlet.fragment.EditOutletBottomSheet;
import com.daltabex.payway.util.PopupMessage;
import kotlin.jvm.internal.Intrinsics;

public final class EditOutletClickListener implements View.OnClickListener {
    public final int selector;
    public final EditOutletBottomSheet sheet;

    public EditOutletClickListener(EditOutletBottomSheet editOutletBottomSheet,int selector) {
        this.selector = selector;
        this.sheet = editOutletBottomSheet;

    }

    @Override
    public final void onClick(View view) {

        int selector = this.selector;
        EditOutletBottomSheet sheet = this.sheet;
        switch (selector) {
            case 0:
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                EditOutletBottomSheet.OutletEditListener outletEditListener = sheet.listener;
                if (outletEditListener != null) {
                    // Skipped silently when no listener is set on the sheet.
                    outletEditListener.onEditOutletDetail();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // The keyboard is hidden before the popup appears; a null view throws at
                // checkNotNull before showAt runs.
                sheet.hideKeyboard();
                PopupMessage popupMessage = sheet.popupMessage;
                if (popupMessage != null) {
                    Intrinsics.checkNotNull(view);
                    popupMessage.showAt(view);
                }
                break;
        }

    }
}
