/*
 * Handles two buttons of a map screen, chosen by the action code. Action 0 checks location
 * permission against the fragment's activity and passes a device-location requester and the
 * fragment to the permission flow; any other action resets the QR option dialog and, when a
 * location picker callback is set, reports the current camera target as the picked location.
 */
package app.location;

import android.os.RemoteException;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.maps.GoogleMap;

import permission.LocationPermission;
import permission.PermissionManager;

import kotlin.jvm.internal.Intrinsics;

public final class MapButtonClickListener implements View.OnClickListener {

    public final MapFragment owner;
    public final int action;

    public MapButtonClickListener(MapFragment owner, int action) {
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
                DeviceLocationRequester deviceLocationRequester = new DeviceLocationRequester(fragment);
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                PermissionManager.checkPermission(requireActivity, new LocationPermission(), new PermissionCheckConfigurator(deviceLocationRequester, fragment));
                break;
            default:
                MapFragment mapFragment = owner;
                int i2 = MapFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // The dialog is reset even when no picker callback is set.
                mapFragment.getQrOptionDialog().reset();
                LocationPickerCallback callback = mapFragment.backPressListener;
                if (callback != null) {
                    GoogleMap map = mapFragment.getMap();
                    CameraPosition position;
                    try {
                        position = map.getCameraPosition();
                    } catch (RuntimeRemoteException e) {
                        throw e;
                    }
                    callback.onLocationSelected(position.target);
                    break;
                }
                break;
        }
    }
}
