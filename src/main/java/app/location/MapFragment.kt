/*
 * A map screen for picking a location: it hosts a Google map, an address search child fragment and
 * a search box, and it tracks the chosen point as MapData. Arguments built by newInstance are read
 * in onViewCreated and initViews. The map arrives asynchronously through onAttachFragment and
 * onMapReady, and only after that may camera, padding or location code touch the lateinit map.
 * Camera idle positions pass through a debounced subject to be resolved into an address. The
 * confirm button is enabled only when the resolved MapData is complete and differs from the data
 * the screen opened with.
 */
package app.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.ui.BaseFragment
import clickaction.EditTextClickAction
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.SearchBoxView
import com.daltabex.payway.util.PlaceSdk
import com.daltabex.payway.util.location.DeviceLocationDelegate
import com.google.android.gms.maps.GoogleMapOptions
import android.annotation.SuppressLint
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.SphericalUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.LinearIconBinding
import app.ui.binding.MainContainerBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.SearchBoxBinding
import app.dialog.fragments.MessageDialogFragment as MessageDialog
import app.solmelin.FragmentHolder
import app.solmelin.QrSizeOptionFragment
import imeaction.ImeActionCallback
import maphelper.MapHelper
import maputil.MapUtils
import app.snackbar.events.EventViewModel
import app.merchant.model.BranchLocatorsData
import app.merchant.model.OutletSummary
import app.merchant.model.QrResponse
import permission.LocationPermission
import permission.PermissionManager
import app.cashback.ui3.ChooseRequestQrOptionDialog
import app.map.MapData
import rxadapter.CodedAction
import rxadapter.CodedConsumer
import app.text.TextFormatUtils
import app.ui2.fadeIn
import app.ui2.getStringFromRes
import app.ui2.showFragmentToast
import java.text.Normalizer
import java.util.concurrent.TimeUnit

open class MapFragment :
    BaseFragment<EventViewModel>(EventViewModel::class, R.layout.fragment_map) {
    lateinit var binding: MainContainerBinding

    /**
     * The back press is consumed only when a listener is set; with none, false lets the host
     * handle back as usual.
     */
    final override fun shouldInterceptBack(): Boolean {
        return dispatchBackPressed()
    }

    /**
     * Hands this fragment to the listener and reports the press as handled. Subclasses may
     * override this to change what back does.
     */
    open fun dispatchBackPressed(): Boolean {
        val cb = backPressListener ?: return false
        cb.onFragmentAttached(this)
        return true
    }

    @JvmField
    var targetLocation: LatLng? = null
    var currentLocation: LatLng? = null
    @JvmField
    var backPressListener: LocationPickerCallback? = null

    /** The same listener as backPressListener, under the name the outlet search screen sets. */
    var onBackPressListener: LocationPickerCallback?
        get() = backPressListener
        set(value) {
            backPressListener = value
        }

    /**
     * Returns the dialog already registered under its tag or, if there is none, a fresh instance
     * that is not yet added. Each call without a registered dialog therefore builds a different
     * object, so callers should keep the returned instance before showing it.
     */
    val qrOptionDialog: ChooseRequestQrOptionDialog
        get() =
            childFragmentManager.findFragmentByTag(TAG_QR_OPTION_DIALOG)
                    as? ChooseRequestQrOptionDialog ?: ChooseRequestQrOptionDialog()

    /**
     * Built the same way as qrOptionDialog: it reuses the tagged fragment if one exists, otherwise
     * it creates a new, unattached one on each call.
     */
    val sizeOptionDialog: QrSizeOptionFragment
        get() =
            childFragmentManager.findFragmentByTag(TAG_SIZE_OPTION_DIALOG)
                    as? QrSizeOptionFragment ?: QrSizeOptionFragment()

    /** The save-QR size sheet, for the QR result of the zone check. */
    fun createSaveQrSizeDialog(): QrSizeOptionFragment = sizeOptionDialog

    /** The QR size sheet, as the save button's click listener reads it. */
    fun getQrSizeSheet(): QrSizeOptionFragment = sizeOptionDialog

    /** The screen's view model, for the Java click listeners. */
    fun getEventViewModel(): EventViewModel = viewModel

    /** The save-QR size sheet, as the save observer calls it. */
    val qrDialog: QrSizeOptionFragment get() = sizeOptionDialog

    /**
     * This is null until initViews commits the AddressSearchFragment, and again whenever the child
     * manager no longer holds it.
     */
    val addressFragment: AddressSearchFragment?
        get() = childFragmentManager.findFragmentByTag(TAG_ADDRESS_FRAGMENT) as? AddressSearchFragment

    /** The address search fragment, under the name the search box's click handler uses. */
    fun findSearchFragment(): AddressSearchFragment? = addressFragment

    /**
     * Subclasses can override layoutResId to inflate a different search bar into the footer stub.
     * Its root view must be a SearchBoxView, because initViews casts it.
     */
    private val searchAddressLayoutId = R.layout.appbar_map_search_address
    open val layoutResId: Int
        get() = searchAddressLayoutId

    /**
     * This is set only once initViews inflates the stub. Before that, setSearchText and
     * showDetectingLocation do nothing.
     */
    @JvmField
    var searchBoxBinding: SearchBoxBinding? = null
    /**
     * Camera positions pushed here are debounced in initViews before they are resolved. Its
     * subscription is added to disposables.
     */
    @JvmField
    val cameraIdleSubject = PublishSubject.create<LatLng>()

    /**
     * Assigned only in onMapReady. Any earlier call to moveCamera, updateMapPadding,
     * getCameraTarget or onLocationReceived throws UninitializedPropertyAccessException.
     */
    lateinit var map: GoogleMap
    /**
     * This is lazy because requireContext() fails until the fragment is attached. First access
     * must therefore come after onAttach.
     */
    val placeSdk: PlaceSdk by lazy {
        PlaceSdk(requireContext(), lifecycle)
    }
    val deviceLocationDelegate by lazy {
        DeviceLocationDelegate(requireContext(), lifecycle)
    }
    val bindingRoot = lazy {
        session.state
    }

    /**
     * Both are set from the arguments in initViews. oldMapData stays as the baseline, while
     * mapData is replaced by onLocationSelected. updateConfirmButton compares the two.
     */
    lateinit var oldMapData: MapData
    lateinit var mapData: MapData
    @JvmField
    var restrictLocation: Boolean = false

    val fragmentHolder by lazy {
        FragmentHolder(this)
    }
    var selectedOutlet: QrResponse? = null
    val mapHelper by lazy {
        MapHelper()
    }

    /**
     * Both the factory call and the camera move are wrapped, so a RemoteException comes out as the
     * unchecked RuntimeRemoteException.
     */
    fun moveCamera(latLng: LatLng) {
        val update: CameraUpdate
        try {
            update = CameraUpdateFactory.newLatLng(latLng)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.moveCamera(update)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * The map gets top padding equal to the footer height and bottom padding equal to frameOne's
     * height. The same values are applied to iconImage, so the marker image is offset exactly like
     * the map's visible area.
     */
    fun updateMapPadding() {
        val parentLayout = binding.rootView
        // Before the first layout pass the heights are all zero. The work is therefore deferred to
        // a one-shot global layout listener, which applies the same padding once measured.
        if (parentLayout.width == 0 || parentLayout.height == 0) {
            val listener = LayoutPaddingListener(parentLayout, this@MapFragment)
            parentLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
            return
        }

        val containerWidth = parentLayout.width
        val containerHeight = parentLayout.height

        val footerHeight = binding.footer.root.height
        val bottomHeight = binding.frameOne.height

        try {
            map.setPadding(0, footerHeight, 0, bottomHeight)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        binding.iconImage.setPadding(
            /* left = */0, /* top = */footerHeight, /* right = */0, /* bottom = */bottomHeight
        )
    }

    // Applies the map padding once the root layout has been measured
    class LayoutPaddingListener(
        private val layout: CoordinatorLayout,
        private val fragment: MapFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Runs on the first global layout after registration, applies the padding as
         * updateMapPadding does, then unregisters itself so later layouts do not repeat it. It
         * reads fragment.map, so it must be registered only after onMapReady.
         */
        override fun onGlobalLayout() {
            val containerWidth = layout.width
            val containerHeight = layout.height

            val footerHeight = fragment.binding.footer.root.height
            val bottomHeight = fragment.binding.frameOne.height

            try {
                fragment.map.setPadding(0, footerHeight, 0, bottomHeight)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            fragment.binding.iconImage.setPadding(
                /* left = */0, /* top = */footerHeight, /* right = */0, /* bottom = */bottomHeight
            )

            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * A null location clears targetLocation but leaves currentLocation and the camera unchanged. A
     * non-null location becomes both the target and the current position, and the camera moves
     * there before the location is checked.
     */
    fun onLocationReceived(location: Location?) {
        if (location == null) {
            targetLocation = null
            return
        }

        val loc = LatLng(location.latitude, location.longitude)
        targetLocation = loc
        currentLocation = loc
        moveCamera(LatLng(location.latitude, location.longitude))
        // For a valid location, the map's own my-location layer is switched on and its built-in
        // button is switched off; each setting is written only if it differs. An invalid location
        // leaves the camera moved but shows the invalid-location dialog.
        if (MapUtils.isValidLocation(loc)) {
            val enabled = try {
                map.isMyLocationEnabled
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            if (!enabled) {
                try {
                    map.isMyLocationEnabled = true
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            val uiSettings = map.uiSettings
            val settingEnabled = try {
                uiSettings.isMyLocationButtonEnabled
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            if (settingEnabled) {
                val settings = map.uiSettings
                try {
                    settings.isMyLocationButtonEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        } else {
            showInvalidLocationDialog()
        }
    }

    /**
     * The device location asked for from the search box's location button: handled like any other
     * received location.
     */
    fun onDeviceCurrentLocationRequested(location: Location?) {
        onLocationReceived(location)
    }

    /**
     * This returns early until initViews has set mapData. A null address clears the search text
     * through setSearchText.
     */
    fun updateSearchText() {
        if (!::mapData.isInitialized) {
            return
        }
        setSearchText(mapData.address.orEmpty())
    }

    override val screenName: String get() {
        return "MapFragment"
    }

    /**
     * Acts only on the settings-check request code, and only while the location delegate has a
     * pending settingsCallback. RESULT_OK resumes the stored request, and any other result cancels
     * it.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val delegate = deviceLocationDelegate.settingsCallback ?: return
        if (requestCode != R.id.REQUEST_CODE_CHECK_SETTINGS) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            delegate.onResolved(delegate.request)
        } else {
            delegate.onCancelled()
        }
    }

    /**
     * The activity's current soft input mode is saved into the arguments so onDetach can restore
     * it. The mode is then set to ADJUST_NOTHING, so the keyboard does not resize the screen while
     * the map is shown.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity()
        val previousSoftInputMode = activity.window.attributes.softInputMode
        if (arguments == null) {
            arguments = Bundle().apply {
                putInt(ARG_SOFT_INPUT_MODE, previousSoftInputMode)
            }
        } else {
            arguments?.putInt(ARG_SOFT_INPUT_MODE, previousSoftInputMode)
        }
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressListener = null
    }

    /**
     * requireArguments cannot fail here, because onAttach always creates or fills the arguments
     * with the saved mode.
     */
    final override fun onDetach() {
        super.onDetach()
        val args = requireArguments()
        val previousSoftInputMode = args.getInt(ARG_SOFT_INPUT_MODE)
        requireActivity().window.setSoftInputMode(previousSoftInputMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout's views; every required view must be present
        val addressContainer = ViewBindings.findChildViewById<View>(view, R.id.addressContainer) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.addressContainer)
            )
        val appbarMap = ViewBindings.findChildViewById<View>(view, R.id.appbarMap) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.appbarMap)
            )
        val imgCurrentLocation = ViewBindings.findChildViewById<View>(appbarMap, R.id.imgCurrentLocation) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + appbarMap.resources.getResourceName(R.id.imgCurrentLocation)
            )
        val viewStub = ViewBindings.findChildViewById<View>(appbarMap, R.id.viewStub) as ViewStub?
            ?: throw NullPointerException(
                "Missing required view with ID: " + appbarMap.resources.getResourceName(R.id.viewStub)
            )
        val appbarBinding = LinearIconBinding(appbarMap as LinearLayout, imgCurrentLocation, viewStub)
        val btnAction = ViewBindings.findChildViewById<View>(view, R.id.btnAction) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnAction)
            )
        val buttonContainer = ViewBindings.findChildViewById<View>(view, R.id.buttonContainer) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.buttonContainer)
            )
        val imgMarker = ViewBindings.findChildViewById<View>(view, R.id.imgMarker) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imgMarker)
            )
        val loading = ViewBindings.findChildViewById<View>(view, R.id.loading) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.loading)
            )
        val loadingBinding = ProgressBinding.bind(loading)
        // mapContainer is only checked for presence and is not kept in the binding. The
        // SupportMapFragment is added into it by id just below.
        if (ViewBindings.findChildViewById<View>(view, R.id.mapContainer) as FragmentContainerView? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.mapContainer)
            )
        }
        val txtWarning = ViewBindings.findChildViewById<View>(view, R.id.txtWarning) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtWarning)
            )
        val viewWarning = ViewBindings.findChildViewById<View>(view, R.id.viewWarning) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewWarning)
            )
        this.binding = MainContainerBinding(
            view as CoordinatorLayout,
            addressContainer,
            appbarBinding,
            btnAction,
            buttonContainer,
            imgMarker,
            loadingBinding,
            txtWarning,
            viewWarning
        )

        hideKeyboard()

        // After recreation, the fragment manager restores the tagged map fragment itself, so it is
        // added only on first creation. The options argument must be present, or the cast to
        // GoogleMapOptions fails; newInstance always supplies it.
        if (childFragmentManager.findFragmentByTag(TAG_MAP_CONTAINER) == null) {
            childFragmentManager.commit {
                val options = requireArguments().getParcelable<Parcelable>(ARG_MAP_OPTIONS) as GoogleMapOptions

                add(R.id.mapContainer, SupportMapFragment.newInstance(options), TAG_MAP_CONTAINER)
            }
        }

        binding.footer.iconView.setOnClickListener(
            MapButtonClickListener(
                this@MapFragment,
                0
            )
        )

        // Geocode results, view model events and the helper's save-QR state are each routed to
        // their own handler. The two LiveData observers are tied to the view lifecycle, and the Rx
        // subscription is collected in disposables.
        placeSdk.lookupState.observe(
            viewLifecycleOwner,
            Observer(
                GeocodeResultHandler(
                    this@MapFragment
                )
            )
        )

        viewModel.events.observe(
            viewLifecycleOwner,
            Observer(
                SearchStateHandler(
                    this@MapFragment
                )
            )
        )

        disposables.add(
            fragmentHolder.helper.value.state
                .subscribe(
                    CodedAction(
                        22, SaveQrObserver(
                            this@MapFragment
                        )
                    )
                )
        )

        initViews()
    }

    open fun initViews() {
        // Order matters here. mapData must be set before anything reads it, and useInitialLocation
        // records whether the opening data carried coordinates, so the first getCameraTarget call
        // can return them.
        oldMapData = requireArguments().getParcelable<Parcelable>(ARG_OLD_MAP_DATA) as MapData
        restrictLocation = requireArguments().getBoolean(ENABLE_RESTRICTION_LOCATION)
        mapData = oldMapData
        useInitialLocation = mapData.latLng != null
        val latLngBranch = requireArguments().getParcelable<LatLng>(ARG_BRANCH_LAT_LNG)

        // The saved coordinates win. The branch coordinates are used only when oldMapData has no
        // latLng; if both are missing, targetLocation is null and setUpMap asks for the device
        // location instead.
        targetLocation = oldMapData.latLng ?: latLngBranch

        if (addressFragment == null) childFragmentManager.commit {
            val frag = AddressSearchFragment()
            add(R.id.addressContainer, frag, TAG_ADDRESS_FRAGMENT)
        }
        // The footer location icon stays disabled until setUpMap runs with a ready map.
        binding.footer.iconView.isEnabled = false

        binding.footer.stubView.run {
            // Specifies the layout resource that a ViewStub inflates when
            // made visible or when inflate() is invoked.
            layoutResource = layoutResId

            // A ViewStub can be inflated only once and is replaced in the hierarchy. This works
            // because each new view brings a fresh stub.
            val view = inflate() as SearchBoxView
            searchBoxBinding = SearchBoxBinding(view, view)
            view.setColorStartIcon(R.color.colorPrimary)
            view.setListener(SearchBoxListener(this@MapFragment))
            view.setEditTextOnClickListener(EditTextClickAction(14, view, this@MapFragment))
            view.setOnImeActionSearchOrDoneListener(ImeActionCallback(13, this@MapFragment, view))
            // This runs after searchBoxBinding is assigned, so the box shows the
            // detecting-location text and progress right away.
            showDetectingLocation()
        }

        binding.button.setText(R.string.action_confirm_location)

        binding.button.setOnClickListener(SaveButtonClickListener(this, 0))

        // Only the last position of a burst reaches the resolver. For example, idle events at 0,
        // 200 and 450 ms give one emission, the 450 ms position, at about 750 ms. The result is
        // then delivered on the main thread.
        disposables.add(
            cameraIdleSubject
                .debounce(
                    300,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CodedConsumer(
                        24, LatLngResolver
                            (this@MapFragment)
                    )
                )
        )
    }

    /**
     * Listeners are wired whenever a child fragment attaches, including children the fragment
     * manager restores after recreation. This is why they are not set where the fragments are
     * created.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        when (fragment) {
            is SupportMapFragment -> {
                // Hands the map to onMapReady, directly if the map delegate already exists
                val callback = OnMapReadyCallback { onMapReady(it) }
                fragment.getMapAsync(callback)
            }

            is AddressSearchFragment -> {
                fragment.listener = PlaceResultListener(this@MapFragment)
            }

            is ChooseRequestQrOptionDialog -> {
                // This uses the same listener classes as the confirm button and footer icon, but
                // with 1 instead of 0 as the second argument.
                fragment.run {
                    abaKhqrListener = SaveButtonClickListener(this@MapFragment, 1)
                    downloadListener = MapButtonClickListener(this@MapFragment, 1)
                }
            }

            is QrSizeOptionFragment -> {
                fragment.onSizeSelected = OutletQrSubmitter(this@MapFragment)
            }
            else -> {}
        }
    }

    /**
     * Only targetLocation and mapData change here. The camera, search text and confirm button are
     * left to the callers.
     */
    fun onLocationSelected(latLng: LatLng, city: String, address: String) {
        targetLocation = latLng

        // Drop the " Province" or " City" suffix from the city name
        val cityConverted = city.run {
            // The first matching word wins, and every occurrence of it in the name is removed, not
            // only a trailing one. For example, "Kampot Province" becomes "Kampot" and "Siem Reap
            // City" becomes "Siem Reap".
            when {
                contains(" Province") -> {
                    replace(" Province", "")
                }
                contains(" City") -> {
                    replace(" City", "")
                }
                else -> {
                    this
                }
            }
        }

        // Strip accents: decompose, then remove the combining marks
        val normalized = Normalizer.normalize(cityConverted, Normalizer.Form.NFD)
        val unaccent = TextFormatUtils.accentRegex.replace(normalized, "")
        mapData = MapData(latLng, unaccent, address)
    }

    /**
     * An empty query clears the field, and any other query replaces its text after setting
     * ignoreTextChanges to false. In both cases the box ends in text-entry mode with the location
     * hint and no progress bar.
     */
    fun setSearchText(query: String) {
        searchBoxBinding?.run {
            val isQueryEmpty = query.isEmpty()
            searchBox.run {
                if (isQueryEmpty) {
                    binding.inputField.text?.clear()
                } else {
                    ignoreTextChanges = false
                    binding.inputField.setText(query)
                }

                setHint(R.string.hint_search_location)
                setMode(SearchBoxView.Mode.ENTERING_TEXT)
                setProgressBarVisible(false)
            }
        }
    }

    /**
     * Puts the box in the NOT_YET_READY mode with the detecting-location text and a visible
     * progress bar. setSearchText later reverses all three.
     */
    fun showDetectingLocation() {
        searchBoxBinding?.run {
            searchBox.run {
                setMode(SearchBoxView.Mode.NOT_YET_READY)
                val query = getStringFromRes(R.string.text_detecting_location)
                ignoreTextChanges = false
                binding.inputField.setText(query)
                setProgressBarVisible(true)
            }
        }
    }

    /**
     * On the first call after initViews, when the opening data had coordinates, this returns
     * targetLocation instead of the camera's target, and then clears the flag. Every later call
     * returns the real camera target.
     */
    fun getCameraTarget(): LatLng {
        val position = try {
            map.cameraPosition
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        var target = position.target
        if (useInitialLocation) {
            useInitialLocation = false
            targetLocation?.let {
                target = it
            }
        }
        return target
    }

    var useInitialLocation: Boolean = false

    /**
     * SphericalUtil gives the distance in metres. If the target and the device position are more
     * than 1 m apart, the icon is inactive; at 0.5 m it is active. Nothing changes while either
     * position is unknown.
     */
    fun updateLocationIcon() {
        val target = targetLocation ?: return
        val currentLoc = currentLocation ?: return
        val distance = SphericalUtil.computeDistanceBetween(target, currentLoc)
        val iconView = binding.footer.iconView
        val maxDistance = 1.0
        if (distance > maxDistance) {
            iconView.setImageResource(R.drawable.ic_my_location_inactive)
        } else {
            iconView.setImageResource(R.drawable.ic_my_location_active)
        }
    }

    /**
     * The button is enabled only when mapData has coordinates, a non-empty city and a non-empty
     * address, and differs from oldMapData by MapData's equals. Re-selecting the opening location
     * therefore keeps it disabled.
     */
    fun updateConfirmButton() {
        val isLocationChanged = mapData.latLng != null
            && mapData.city.isNullOrEmpty().not()
            && mapData.address.isNullOrEmpty().not()
            && oldMapData != mapData
        binding.button.isEnabled = isLocationChanged
    }

    fun showInvalidLocationDialog() {
        val title = getString(R.string.title_invalid_location)
        val msg = getString(R.string.msg_invalid_location)
        val optionsDialog = MessageDialog.createWithOptions(
            title = title, content = msg,
        )
        optionsDialog.show(childFragmentManager, "message_dialog")
    }

    /**
     * map is assigned before the loaded callback is registered, so that callback and any code it
     * triggers can use it.
     */
    open fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        try {
            googleMap.setOnMapLoadedCallback(UnitAction(this))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * If a target is known, the camera moves there first, and the permission check then runs
     * MyLocationRequester. With no target, it runs DeviceLocationRequester so the device position
     * can become the target.
     */
    open fun setUpMap() {
        val target = targetLocation
        if (target != null) {
            moveCamera(target)
            val action = MyLocationRequester(this)
            PermissionManager.checkPermission(requireActivity(), LocationPermission(), PermissionCheckConfigurator(action, this))
        } else {
            val action = DeviceLocationRequester(this)
            PermissionManager.checkPermission(requireActivity(), LocationPermission(), PermissionCheckConfigurator(action, this))
        }
        updateMapPadding()
        binding.footer.iconView.isEnabled = true

        // The idle, move-started and move listeners are attached only after the camera jump above.
        val idleListener = MapSelectionCallbacks(this)
        try {
            map.setOnCameraIdleListener(idleListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val startListener = UnitAction(this)
        try {
            map.setOnCameraMoveStartedListener(startListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val moveListener = UnitAction(this)
        try {
            map.setOnCameraMoveListener(moveListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        binding.iconImage.fadeIn()
    }

    /**
     * Stores only the provinces list for later use. The rest of the BranchLocatorsData is dropped.
     */
    open fun onItemsLoaded(items: BranchLocatorsData) {
        pendingItems = items.provinces
    }

    var pendingItems: List<Any>? = null

    /**
     * Creates a new dialog each call, with the message and the optional error code in its
     * arguments under the keys it reads.
     */
    open fun showMessageDialog(message: String, errorCode: String?) {
        val dialog = MessageDialog()
        if (dialog.arguments == null) {
            dialog.arguments = Bundle().apply {
                putString(EXTRA_CONTENT, message)
                putString(EXTRA_ERROR_CODE, errorCode)
            }
        } else {
            dialog.arguments?.run {
                putString(EXTRA_CONTENT, message)
                putString(EXTRA_ERROR_CODE, errorCode)
            }
        }
        dialog.show(childFragmentManager)
    }

    fun showGenericError() {
        val message = getString(R.string.something_went_wrong)
        showFragmentToast(
            this@MapFragment,
            message
        )
    }

    companion object MapFragmentFactory {
        const val INIT_FLAG = 0
        const val DEFAULT_VALUE = 0
        /** Moves host's camera to target. */
        fun moveCamera(host: MapFragment, target: LatLng) = host.moveCamera(target)

        private const val ARG_SOFT_INPUT_MODE = "ARG_SOFT_INPUT_MODE"
        private const val ARG_MAP_OPTIONS = "ARG_MAP_OPTIONS"
        private const val ARG_OLD_MAP_DATA = "ARG_OLD_MAP_DATA"
        private const val ENABLE_RESTRICTION_LOCATION = "ENABLE_RESTRICTION_LOCATION"
        private const val ARG_BRANCH_LAT_LNG = "ARG_BRANCH_LAT_LNG"
        private const val ARG_SELECTED_OUTLET = "ARG_SELECTED_OUTLET"
        private const val TAG_MAP_CONTAINER = "SupportMapFragment"
        private const val TAG_ADDRESS_FRAGMENT = "AddressFragment"
        private const val TAG_QR_OPTION_DIALOG = "ChooseRequestQrOptionDialogFragment"
        private const val TAG_SIZE_OPTION_DIALOG = "SaveQrSizeOptionBottomSheetDialog"
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_ERROR_CODE = "ERROR_CODE"

        /**
         * Every value goes into the arguments Bundle, so it survives recreation. oldMapData is
         * required and read in initViews, and branchLatLng and selectedOutlet may be null.
         */
        @JvmStatic
        fun newInstance(
            mapOptions: GoogleMapOptions = MapUtils.defaultMapOptions(),
            oldMapData: MapData,
            enableRestriction: Boolean = false,
            branchLatLng: LatLng? = null,
            selectedOutlet: OutletSummary? = null,
        ) = MapFragment()
            .apply {
                if (arguments == null) {
                    arguments = Bundle().apply {
                        putParcelable(ARG_MAP_OPTIONS, mapOptions)
                        putParcelable(ARG_OLD_MAP_DATA, oldMapData)
                        putBoolean(ENABLE_RESTRICTION_LOCATION, enableRestriction)
                        putParcelable(ARG_BRANCH_LAT_LNG, branchLatLng)
                        putParcelable(ARG_SELECTED_OUTLET, selectedOutlet)
                    }
                } else {
                    arguments?.run {
                        putParcelable(ARG_MAP_OPTIONS, mapOptions)
                        putParcelable(ARG_OLD_MAP_DATA, oldMapData)
                        putBoolean(ENABLE_RESTRICTION_LOCATION, enableRestriction)
                        putParcelable(ARG_BRANCH_LAT_LNG, branchLatLng)
                        putParcelable(ARG_SELECTED_OUTLET, selectedOutlet)
                    }
                }
            }
    }
}
