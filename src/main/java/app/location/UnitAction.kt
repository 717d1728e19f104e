/*
 * Forwards three map events to the MapFragment, so one instance can be registered for all three.
 */
package app.location

import com.google.android.gms.maps.GoogleMap

/**
 * MapFragment's map listeners besides the idle one (MapSelectionCallbacks): once loaded the map is
 * set up; a camera move started by a gesture shows the detecting state in the search box; while
 * the camera moves the location icon follows.
 */
class UnitAction(private val fragment: MapFragment) :
    GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener {

    override fun onMapLoaded() {
        fragment.setUpMap()
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Moves the app starts itself, such as camera animations, do not show the detecting state.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            fragment.showDetectingLocation()
        }
    }

    override fun onCameraMove() {
        // Called over and over during a move, so the icon keeps up with the camera.
        fragment.updateLocationIcon()
    }
}
