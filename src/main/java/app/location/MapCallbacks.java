/*
 * Forwards two map events to a branches map fragment: a tap clears its current selection, and when
 * the camera stops moving the camera target is stored as the fragment's target location before the
 * location icon is refreshed.
 */
package app.location;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

public final class MapCallbacks implements GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener {

    public final MapBranchesFragment host;

    public MapCallbacks(MapBranchesFragment host) {
        this.host = host;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        int i = MapBranchesFragment.NO_FLAGS;
        MapBranchesFragment fragment = this.host;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "it");
        fragment.resetSelection();
    }

    @Override
    public final void onCameraIdle() {
        int i = MapBranchesFragment.NO_FLAGS;
        // The host is used here through its MapFragment type, which supplies the camera target,
        // target location and icon members.
        MapFragment fragment = this.host;
        LatLng latLng = fragment.getCameraTarget();
        fragment.targetLocation = latLng;
        fragment.updateLocationIcon();
    }
}
