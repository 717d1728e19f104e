/*
 * Handles two buttons of a MapFragment, chosen by the action code. Action 0 looks up the target
 * location on the server when the fragment restricts location, and otherwise hands the old and
 * current map data straight to the picker callback without map extras. Any other action reads the
 * selected outlet from the fragment's arguments: with an outlet it requests the rate for that
 * outlet id, and without one it opens the QR size bottom sheet. Both requests go through
 * ApiResultHandler.subscribe with four event objects built on the view model and the view model's
 * disposables.
 */
package app.location;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.network.ApiResultHandler;

import app.dialog.BaseBottomSheetDialogFragment;
import app.map.MapData;
import app.merchant.model.OutletSummary;
import app.snackbar.events.CancelRequested;
import app.snackbar.events.DismissRequested;
import app.snackbar.events.ErrorReceived;
import app.snackbar.events.EventViewModel;
import app.snackbar.events.ReloadRequested;
import app.snackbar.events.ResultReceived;
import app.snackbar.events.RetryRequested;
import app.snackbar.events.ScanResultReceived;
import app.snackbar.events.WrappedFailureReceived;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class SaveButtonClickListener implements View.OnClickListener {

    public final MapFragment owner;
    public final int action;

    public SaveButtonClickListener(MapFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MapFragment fragment = owner;
                int i = MapFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                boolean z = fragment.restrictLocation;
                if (z) {
                    // With location restricted but no target location yet, the click does nothing.
                    final LatLng latLng = fragment.targetLocation;
                    if (latLng != null) {
                        EventViewModel eventViewModel = fragment.getEventViewModel();
                        eventViewModel.getClass();
                        // The coordinates are joined as latitude then longitude with a comma, so a
                        // target at 41.0, 29.0 is sent as "41.0,29.0".
                        String location = latLng.latitude + "," + latLng.longitude;
                        // Each of the four event objects wraps the same view model, and the view
                        // model's disposables are passed along with them.
                        ApiResultHandler.subscribe(eventViewModel.repository.lookupLocation(location), new ReloadRequested(eventViewModel), new DismissRequested(eventViewModel), new ResultReceived(eventViewModel), new WrappedFailureReceived(eventViewModel), eventViewModel.disposables);
                        break;
                    }
                } else {
                    LocationPickerCallback locationPickerCallback2 = fragment.backPressListener;
                    if (locationPickerCallback2 != null) {
                        MapData oldMapData = fragment.oldMapData;
                        // Both map data values must be set here; a missing one throws
                        // UninitializedPropertyAccessException naming it.
                        if (oldMapData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("oldMapData");
                            throw null;
                        }
                        MapData mapData = fragment.mapData;
                        if (mapData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapData");
                            throw null;
                        }
                        // Null is passed for the extras, unlike the snapshot path, which sends the
                        // address and bitmap.
                        locationPickerCallback2.setUpPicker(fragment, oldMapData, mapData, null);
                    }
                }
                break;
            default:
                MapFragment mapFragment = owner;
                int i2 = MapFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // requireArguments throws IllegalStateException if the fragment has no arguments;
                // a missing "ARG_SELECTED_OUTLET" entry gives null and leads to the bottom sheet.
                final OutletSummary selectedOutlet = (OutletSummary) mapFragment.requireArguments().getParcelable("ARG_SELECTED_OUTLET");
                if (selectedOutlet != null) {
                    EventViewModel eventViewModel2 = mapFragment.getEventViewModel();
                    String outletId = selectedOutlet.getOutletId();
                    eventViewModel2.getClass();
                    // A null outlet id throws here, before the rate request is made.
                    Intrinsics.checkNotNullParameter(outletId, "outletId");
                    ApiResultHandler.subscribe(eventViewModel2.qrRepository.observeRate(outletId), new RetryRequested(eventViewModel2), new CancelRequested(eventViewModel2), new ScanResultReceived(eventViewModel2), new ErrorReceived(eventViewModel2), eventViewModel2.disposables);
                    break;
                } else {
                    // Without a selected outlet no request is made; the size sheet is shown in the
                    // child fragment manager instead.
                    BaseBottomSheetDialogFragment qrSizeSheet = mapFragment.getQrSizeSheet();
                    FragmentManager childFragmentManager = mapFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    qrSizeSheet.show(childFragmentManager, "SaveQrSizeOptionBottomSheetDialog");
                    break;
                }
        }
    }
}
