/*
 * Shows branches as markers on a map, highlights the selected one and shows its details in a
 * bottom sheet. onMapReady requests the locators, and onItemsLoaded adds one tagged marker per
 * branch whose coordinates parse. It then moves the camera to one of these, in order: the
 * preselected branch's marker, targetLocation, the branch nearest the passed-in point, or the
 * device location after a permission check. Marker clicks swap the active icon and report the
 * branch to listener, and map clicks clear the selection. selectedBranch, selectedMarker and the
 * bottom sheet are shared by the click handler, resetSelection and showBranchDetails, and the
 * sheet exists only after onViewCreated.
 */
package app.location

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.daltabex.payway.R
import com.daltabex.payway.databinding.AppbarMapContentBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.SphericalUtil
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch
import app.dialog.fragments.MessageDialogFragment
import app.merchant.model.Branch
import app.merchant.model.BranchDistance
import app.merchant.model.BranchLocatorsData
import app.ui.helpers.toBitmapDescriptor
import app.ui2.setVisible
import maps.MapOptionsFactory
import permission.LocationPermission
import permission.PermissionManager

/**
 * Displays branch markers on the map and handles branch selection.
 */
class MapBranchesFragment : MapFragment() {

    /**
     * The icons are built on first use, so they need the fragment to be attached; requireContext
     * throws otherwise.
     */
    private val branchMarkerIcon by lazy {
        requireContext().toBitmapDescriptor(R.drawable.ic_branch_marker)
    }

    private val selectedLocationIcon by lazy {
        requireContext().toBitmapDescriptor(R.drawable.ic_selected_location)
    }

    private val activeBranchMarkerIcon by lazy {
        requireContext().toBitmapDescriptor(R.drawable.ic_branch_marker_active)
    }

    override val layoutResId: Int = R.layout.appbar_map_content

    /**
     * This is assigned in onViewCreated. resetSelection and showBranchDetails use it unchecked,
     * while onMarkerClick checks isInitialized first.
     */
    private lateinit var branchDetailBottomSheet: BranchDetailSheet

    /**
     * This is read from the "SELECTED_BRANCH" argument in onCreate and matched against loaded
     * branches with ==, so it depends on Branch equality.
     */
    @JvmField var selectedBranch: Branch? = null
    /**
     * This is kept only so its icon and zIndex can be restored when another marker is picked or
     * the selection is reset.
     */
    private var selectedMarker: Marker? = null
    /**
     * This receives selections, back presses and dialog confirmations; onDestroy clears it.
     */
    @JvmField
    var listener: BranchSelectListener? = null
    private var selectedLatLng: LatLng? = null
    private var pickNearestBranch: Boolean = false

    override val screenName: String
        get() = "MapBranchesFragment"

    /**
     * Draws every branch, restores the preselected marker, then decides where the camera goes; see
     * the overview for the order of fallbacks.
     */
    override fun onItemsLoaded(locators: BranchLocatorsData) {
        locators.branches.forEach { branch ->
            val position = toLatLng(branch.coordinates) ?: return@forEach

            val isSelected = branch == selectedBranch
            val markerIcon = if (isSelected) activeBranchMarkerIcon else branchMarkerIcon

            val marker: Marker? = map.addMarker(
                MarkerOptions().position(position).icon(markerIcon)
            )?.apply {
                // The tag lets onMarkerClick get the Branch back from the marker.
                tag = branch
            }
            // The marker is remembered only if addMarker returned one, so a failed add falls
            // through to targetLocation below.
            if (isSelected && marker != null) selectedMarker = marker
        }

        // The preselected marker wins over targetLocation; when both are null, the passed-in point
        // or the device location is used.
        val selectedMarkerPosition = selectedMarker?.position ?: targetLocation
        if (selectedMarkerPosition == null) {
            if (selectedLatLng != null) {
                // The search runs in the view's lifecycle scope, so it is cancelled if the view is
                // destroyed before it finishes.
                viewLifecycleOwner.lifecycleScope.launch {
                    val items = findBranchNearby(selectedLatLng, locators.branches)
                        .toCollection(ArrayList())
                    if (items.isNotEmpty()) {
                        // Sorting is ascending by distance, so first() is the nearest branch, e.g.
                        // distances of 1200 m and 300 m pick the 300 m branch.
                        val nearestCoordinates =
                            items.sortedBy(BranchDistance::distance).first().coordinates
                        // In pick-nearest mode, the passed-in point gets its own untagged marker
                        // and the camera fits both it and the nearest branch.
                        if (pickNearestBranch) {
                            map.addMarker(
                                MarkerOptions().position(selectedLatLng!!).icon(selectedLocationIcon)
                            )

                            val listLatLng = listOf(
                                toLatLng(nearestCoordinates) ?: selectedLatLng!!,
                                selectedLatLng!!
                            )
                            // The dimension is in pixels and keeps both points away from the
                            // screen edges.
                            val padding = resources.getDimension(R.dimen.space_100dp).toInt()
                            val boundsBuilder = LatLngBounds.builder()
                            listLatLng.forEach { boundsBuilder.include(it) }
                            val cameraUpdate =
                                CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding)
                            map.moveCamera(cameraUpdate)
                        } else {
                            moveCamera(
                                toLatLng(nearestCoordinates) ?: selectedLatLng!!
                            )
                        }
                    } else {
                        // No branch had usable coordinates, so the camera just centers on the
                        // passed-in point.
                        moveCamera(selectedLatLng!!)
                    }
                }
            } else {
                // With no target at all, a location permission check is run and its result is
                // handed to DeviceLocationRequester.
                val locationRequester = DeviceLocationRequester(this)
                PermissionManager.checkPermission(
                    requireActivity(),
                    LocationPermission(),
                    PermissionCheckConfigurator(locationRequester, this)
                )
            }
        } else {
            moveCamera(selectedMarkerPosition)
        }
        // The preselected branch's details open after the markers are drawn, which needs the
        // bottom sheet from onViewCreated.
        selectedBranch?.let { showBranchDetails(it) }
    }

    /**
     * Emits the distance from [latLng] to every branch that has coordinates.
     */
    private fun findBranchNearby(latLng: LatLng?, branches: List<Branch>): Flow<BranchDistance> = flow {
        // A null point gives an empty flow, which the caller sees as an empty list.
        if (latLng == null) return@flow
        branches.forEach { branch ->
            val position = toLatLng(branch.coordinates) ?: return@forEach
            // The distance is in meters, and the raw coordinate string is kept so the caller can
            // parse it again.
            emit(
                BranchDistance(
                    SphericalUtil.computeDistanceBetween(latLng, position),
                    branch.coordinates
                )
            )
        }
    }

    /**
     * A separate callback instance handles marker clicks and map clicks, but both act on this
     * fragment's selection state.
     */
    override fun setUpMap() {
        val locationRequester = MyLocationRequester(this)
        PermissionManager.checkPermission(
            requireActivity(),
            LocationPermission(),
            PermissionCheckConfigurator(locationRequester, this)
        )

        updateMapPadding()
        map.setOnMarkerClickListener(SelectBranchMarkerClickCallback())
        map.setOnCameraIdleListener(MapCallbacks(this))
        map.setOnMapClickListener(SelectBranchMarkerClickCallback())
    }

    /**
     * The locators are requested only once the map exists, because onItemsLoaded adds markers to
     * map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        viewModel.locators()
    }

    override fun initViews() {
        // The footer stub is inflated with layoutResId, and the result is bound as the app bar.
        val appbarView = binding.footer.viewStub.run {
            layoutResource = layoutResId
            inflate()
        }

        with(AppbarMapContentBinding.bind(appbarView)) {
            txtTitle.text = getString(R.string.title_map_branches)
            val typedValue = TypedValue()
            // resolveRefs is true, so resourceId points at the theme's up-arrow drawable rather
            // than an attribute reference.
            requireContext().theme.resolveAttribute(
                androidx.appcompat.R.attr.homeAsUpIndicator,
                typedValue,
                true
            )
            iconBackPressed.setImageResource(typedValue.resourceId)
            iconBackPressed.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // The center pin and the address and button containers are hidden; this screen selects
        // through markers instead.
        with(binding) {
            button.isEnabled = true
            imgMarker.setVisible(false)
            buttonContainer.setVisible(false)
            addressContainer.setVisible(false)
        }
    }

    /**
     * With a listener, back is consumed and control goes back through onFragmentAttached; without
     * one, false lets the default handling run.
     */
    override fun dispatchBackPressed(): Boolean {
        listener?.let {
            it.onFragmentAttached(this)
            return true
        }
        return false
    }

    /**
     * Both branches put the same "content" and "ERROR_CODE" keys. The tag lets onAttachFragment
     * make the dialog non-cancelable and wire its confirm action.
     */
    override fun showMessageDialog(content: String, errorCode: String?) {
        val dialog = MessageDialogFragment()
        if (dialog.arguments == null) {
            dialog.arguments = Bundle().apply {
                putString("content", content)
                putString("ERROR_CODE", errorCode)
            }
        } else {
            dialog.arguments?.apply {
                putString("content", content)
                putString("ERROR_CODE", errorCode)
            }
        }
        dialog.show(childFragmentManager, TAG_MAP_BRANCH_DIALOG)
    }

    /**
     * Resets selected branch marker styling and state.
     */
    fun resetSelection() {
        // selectedMarker is restyled but not cleared, so a later click restyles it again with no
        // visible change.
        selectedMarker?.apply {
            // reset styling
            setIcon(branchMarkerIcon)
            zIndex = 0f
        }
        selectedBranch = null
        // Collapse details since there's no selection anymore
        branchDetailBottomSheet.collapse()
    }

    fun showBranchDetails(branch: Branch) {
        with(branchDetailBottomSheet.binding) {
            txtBranchName.text = branch.name
            txtBranchAddress.text = branch.address
            val imageUrl = branch.imageUrl
            // A null or empty URL shows the plain colour, which is also used while loading and on
            // error.
            if (imageUrl.isNullOrEmpty()) {
                imgBranch.setImageResource(R.color.hailstone)
            } else {
                Picasso.get()
                    .load(branch.imageUrl)
                    .placeholder(R.color.hailstone)
                    .error(R.color.hailstone)
                    .into(imgBranch)
            }
        }
        // Expand the details sheet when it is hidden or collapsed
        val behavior = branchDetailBottomSheet.behavior
        // The sheet is expanded only from hidden or collapsed; dragging, settling or already
        // expanded states are left alone.
        val state = behavior.state
        if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives null or false, so the screen then starts with no selection, no
        // passed-in point and pick-nearest off.
        selectedBranch = requireArguments().getParcelable("SELECTED_BRANCH")
        selectedLatLng =
            requireArguments().getParcelable("SELECTED_LAT_LNG")
        pickNearestBranch =
            requireArguments().getBoolean("PICK_NEAREST_BRANCH")

        // The default map options are stored under "ARG_MAP_OPTIONS" in the fragment's arguments.
        if (arguments == null) {
            val bundle = Bundle()
            bundle.putParcelable("ARG_MAP_OPTIONS", MapOptionsFactory.defaultGoogleMapOptions())
            arguments = bundle
        } else {
            arguments?.putParcelable("ARG_MAP_OPTIONS", MapOptionsFactory.defaultGoogleMapOptions())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener stops this fragment from holding on to its host after destruction.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        branchDetailBottomSheet = BranchDetailSheet(binding.rootView)
        // The sheet's button reports the current selection through onActionButtonClick.
        branchDetailBottomSheet.binding.button.setOnClickListener {
            onActionButtonClick()
        }
    }

    /**
     * This runs for every child attach, including a dialog recreated with the same tag, so the
     * dialog is always reconfigured.
     */
    override fun onAttachFragment(childFragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(childFragmentManager, fragment)
        when (fragment) {
            is MessageDialogFragment -> {
                when (fragment.tag) {
                    TAG_MAP_BRANCH_DIALOG -> {
                        fragment.apply {
                            isCancelable = false
                            // Confirming the error dialog hands control back to the host the same
                            // way a back press does.
                            onConfirmCallback = {
                                this@MapBranchesFragment.listener?.onFragmentAttached(
                                    this@MapBranchesFragment
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles clicks on branch markers and clears the selection when the map itself is clicked.
     */
    private inner class SelectBranchMarkerClickCallback :
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
        /**
         * Handles click events on branch markers, managing selection and UI state.
         *
         * @param marker The branch marker that was clicked.
         * @return Boolean indicating whether the touch event has been handled.
         */
        override fun onMarkerClick(marker: Marker): Boolean {
            // Untagged markers, such as the selected-location marker, return false, so the map
            // does its default marker handling.
            val branch = marker.tag as? Branch ?: return false

            // A click on the already selected branch is consumed with no restyling and no
            // callback.
            if (selectedBranch == branch)
                return true
            selectedMarker?.apply {
                setIcon(branchMarkerIcon)
                zIndex = 0f
            }
            selectedBranch = branch
            selectedMarker = marker.apply {
                setIcon(activeBranchMarkerIcon)
                // zIndex 1 draws the active marker above the others, which stay at 0.
                zIndex = 1f
            }
            // Without a listener, the new marker is styled but nothing is reported and the sheet
            // is left as it is.
            listener?.run {
                if (this@MapBranchesFragment::branchDetailBottomSheet.isInitialized) {
                    branchDetailBottomSheet.collapse()
                }
                onBranchSelected(
                    this@MapBranchesFragment,
                    branch
                )
            }
            return true
        }

        /**
         * A tap on empty map clears the selection and collapses the details sheet.
         */
        override fun onMapClick(latLng: LatLng) {
            resetSelection()
        }
    }

    /**
     * Callback function that handles UI interaction with the branch details sheet when the action button is clicked.
     */
    private fun onActionButtonClick() {
        // Taps with nothing selected are ignored.
        val branch = selectedBranch ?: return
        // onBranchSelected returns Unit, so the elvis branch runs only when there is no listener.
        listener?.run {
            onBranchSelected(
                this@MapBranchesFragment,
                branch
            )
        } ?: branchDetailBottomSheet.collapse()
    }

    companion object {
        const val NO_FLAGS = 0
        private const val TAG_MAP_BRANCH_DIALOG = "TAG_MAP_BRANCH_DIALOG"

        // Coordinates are stored as "longitude,latitude".
        private fun toLatLng(coordinates: String): LatLng? {
            // An empty value gives null so callers skip the branch. A value with no comma, or with
            // non-numeric parts, also gives null.
            if (coordinates.isEmpty()) return null
            // For example, "44.5,40.1" becomes LatLng(40.1, 44.5); any parts after the second are
            // ignored.
            val parts = coordinates.split(",")
            val longitude = parts[0].toDoubleOrNull() ?: return null
            val latitude = parts.getOrNull(1)?.toDoubleOrNull() ?: return null
            return LatLng(latitude, longitude)
        }
    }
}
