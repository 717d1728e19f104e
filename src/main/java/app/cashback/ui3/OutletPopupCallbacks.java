/*
 * Connects OutletDetailFragment2 to two callbacks. A location picked on the map is written into
 * the fragment's outlet detail sheet, and a tap on an outlet's option icon opens the fragment's
 * popup menu for that row. Both read fragment fields that must be assigned first; a missing sheet
 * or menu throws UninitializedPropertyAccessException.
 */
package app.cashback.ui3;

import androidx.appcompat.widget.AppCompatImageView;

import app.cashier.outlets.OutletAdapter;
import app.map.MapData;
import app.merchant.model.Outlet2;
import com.daltabex.payway.feature.management.outlet.OutletDetailBottomSheet;
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment2;
import com.daltabex.payway.feature.management.outlet.fragment.OutletPopupMenu;
import outlet.switcher.LocationSelectionListener;
import kotlin.jvm.internal.Intrinsics;

public final class OutletPopupCallbacks implements LocationSelectionListener, OutletAdapter.OutletOptionListener {
    public final OutletDetailFragment2 fragment;

    public  OutletPopupCallbacks(OutletDetailFragment2 outletDetailFragment2){
        this.fragment = outletDetailFragment2;
    }
    // On location selected callback
    // Update the outlet fields with the selected location and close the map
    @Override
    public void onLocationSelected(MapData mapData) {
        OutletDetailFragment2 fragment = this.fragment;
        int index = OutletDetailFragment2.DEFAULT_INDEX9;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
            OutletDetailBottomSheet outletDetailBottomSheet = fragment.detailBottomSheet;
            if (outletDetailBottomSheet != null) {
                // The fields are updated before showMapFragment(null) runs, so the sheet already
                // holds the new location when the map closes.
                outletDetailBottomSheet.updateOutletFields(mapData);
                fragment.showMapFragment(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("outletDetailBottomSheet");
                throw null;
            }
        }

    // On more options menu clicked
    // Dismiss any existing popup and show the menu
    @Override
    public void onOptionClick(AppCompatImageView optionIcon, int position, Outlet2 outlet) {
        OutletDetailFragment2 fragment = this.fragment;
        int index = OutletDetailFragment2.DEFAULT_INDEX9;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Dismissal runs before the null check below, so even with no popupMenu assigned, any
        // earlier popup is closed before the exception.
        fragment.dismissPopup();
        OutletPopupMenu outletPopupMenu = fragment.popupMenu;
        if (outletPopupMenu != null) {
            // The clicked icon, the row position and the outlet are passed through unchanged.
            outletPopupMenu.showMenu(optionIcon, position, outlet);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("popupMenu");
            throw null;
        }
    }
}
