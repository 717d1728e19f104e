/*
 * Forwards three map events to a MapFragment. A tap hides the loading state of the child address
 * search fragment, if present, then clears focus from the search input and hides the keyboard.
 * When the camera stops, a valid target is pushed to the fragment's camera-idle stream, otherwise
 * an invalid-location dialog is shown, and the icon is refreshed either way. A finished snapshot
 * is bundled with the current address and handed, with the old and current map data, to the picker
 * callback.
 */
package app.location;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import app.map.MapData;
import app.map.MapExtras;
import app.ui.binding.SearchBoxBinding;
import app.ui.binding.SearchInputBinding;

import com.daltabex.payway.ui.widget.SearchBoxView;
import com.google.android.gms.maps.model.LatLng;

import maputil.MapUtils;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

public final class MapSelectionCallbacks implements GoogleMap.OnCameraIdleListener, GoogleMap.SnapshotReadyCallback, GoogleMap.OnMapClickListener {

    public final MapFragment owner;

    public MapSelectionCallbacks(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        int i = MapFragment.DEFAULT_VALUE;
        MapFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "it");
        // The lookup uses the tag "AddressFragment"; a missing fragment, or one of another type,
        // becomes null and the hide step is skipped.
        Fragment childFragment = fragment.getChildFragmentManager().findFragmentByTag("AddressFragment");
        AddressSearchFragment addressSearchFragment = childFragment instanceof AddressSearchFragment ? (AddressSearchFragment) childFragment : null;
        if (addressSearchFragment != null) {
            addressSearchFragment.hideLoading();
        }
        SearchBoxBinding searchBoxBinding = fragment.searchBoxBinding;
        // Both the fragment's search binding and the search box's own binding must be set before
        // the map is tapped, or UninitializedPropertyAccessException is thrown naming the missing
        // property.
        if (searchBoxBinding != null) {
            final SearchBoxView searchBox = searchBoxBinding.searchBox;
            SearchInputBinding searchInputBinding = searchBox.binding;
            if (searchInputBinding != null) {
                searchInputBinding.inputField.clearFocus();
                searchBox.hideKeyboard();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchBinding");
            throw null;
        }
    }

    @Override
    public void onCameraIdle() {
        int i = MapFragment.DEFAULT_VALUE;
        MapFragment fragment = owner;
        LatLng latLng = fragment.getCameraTarget();
        if (MapUtils.isValidLocation(latLng)) {
            fragment.cameraIdleSubject.onNext(latLng);
        } else {
            fragment.showInvalidLocationDialog();
        }
        fragment.updateLocationIcon();
    }

    /**
     * mapData must be set, and oldMapData too when a picker callback exists, or
     * UninitializedPropertyAccessException is thrown naming the missing one.
     */
    public void onSnapshotReady(final Bitmap bitmap) {
        int i = MapFragment.DEFAULT_VALUE;
        MapFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MapData mapData = fragment.mapData;
        if (mapData != null) {
            MapExtras mapExtras = new MapExtras(mapData.address, bitmap);
            LocationPickerCallback locationPickerCallback = fragment.backPressListener;
            // With no picker callback the snapshot is dropped after the extras are built.
            if (locationPickerCallback != null) {
                MapData oldMapData = fragment.oldMapData;
                if (oldMapData != null) {
                    locationPickerCallback.setUpPicker(fragment, oldMapData, mapData, mapExtras);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("oldMapData");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapData");
        throw null;
    }
}
