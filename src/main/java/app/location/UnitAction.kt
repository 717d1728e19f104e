package app.location

import com.google.android.gms.maps.GoogleMap

/**
 * The map's listeners for MapFragment: once loaded the map is set up; a camera move started by a
 * gesture shows the detecting state in the search box; while the camera moves the location icon
 * follows; once the camera rests its target goes to cameraIdleSubject (reverse-geocoded after a
 * pause).
 */
class UnitAction(private val fragment: MapFragment) :
    GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener {

    override fun onMapLoaded() {
        fragment.setUpMap()
    }

    override fun onCameraIdle() {
        fragment.cameraIdleSubject.onNext(fragment.getCameraTarget())
    }

    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            fragment.showDetectingLocation()
        }
    }

    override fun onCameraMove() {
        fragment.updateLocationIcon()
    }
}
