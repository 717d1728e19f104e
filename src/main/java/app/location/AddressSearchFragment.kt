/*
 * Searches addresses limited to Cambodia with the Places SDK and, when a result is tapped, fetches
 * that place's details for a caller-supplied listener. onViewCreated binds the layout, installs an
 * AddressSearchAdapter whose taps go to complete, and observes placeSdk.placeResults with a
 * PlaceSearchObserver for as long as the view exists. searchPlaces builds an autocomplete request
 * and hands it to ApiResultHandler with handlers bound to the same PlaceSdk. complete passes the
 * tapped prediction's placeId to fetchPlace, whose outcome also arrives through placeResults. The
 * adapter is lateinit, so resetAdapter must not run before onViewCreated.
 */
package app.location

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.cashback.ui3.ItemCallback
import app.network.ApiResultHandler
import app.ui.BaseFragment
import app.ui.binding.ShimmerListBinding3
import app.ui.helpers.EmitDetailsIdleAction2
import app.ui.helpers.EmitDetailsLoadingAction2
import app.ui.helpers.PlaceErrorForwarder
import app.ui.helpers.PredictionSuccessHandler
import app.ui2.hideWithFade
import app.ui2.fadeIn
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.daltabex.payway.R.id as ResourceIds
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.daltabex.payway.util.PlaceSdk
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import app.ui.helpers.EmitDetailsIdleAction
import app.ui.helpers.EmitDetailsLoadingAction
import app.ui.helpers.PlaceDetailEmitter
import app.ui.helpers.PlaceDetailSuccessHandler
import app.ui.helpers.PlaceErrorHandler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import listeners.PositionCallback

class AddressSearchFragment : BaseFragment<BaseViewModel>(BaseViewModel::class, R.layout.fragment_address) {
    lateinit var binding: ShimmerListBinding3
    lateinit var adapter: AddressSearchAdapter
    companion object {
        const val DEFAULT_VALUE = 0
        const val INITIAL_STATE: Int = 0
    }

    /**
     * Receives the place-selection, failure and API-error callbacks; it may be null.
     */
    var listener: PlaceSearchCallbacks? = null

    /**
     * Places SDK wrapper tied to this fragment's lifecycle.
     */
    private val placeSdk: PlaceSdk by lazy { PlaceSdk(requireContext(), lifecycle) }

    interface PlaceSearchCallbacks {
        fun onFailure(exception: Exception)
        fun onApiError(error: ApiException)
        fun onPlaceSelected(place: Place)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Id of the first required view that could not be found
        var missingId = ResourceIds.placeholder
        val empty = view.findViewById<LinearLayout>(ResourceIds.placeholder)
        if (empty != null) {
            missingId = ResourceIds.recyclerView
            val list = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
            if (list != null) {
                missingId = ResourceIds.shimmer
                val ok = view.findViewById<ShimmerFrameLayout>(ResourceIds.shimmer)
                if (ok != null) {
                    binding = ShimmerListBinding3(view as ShapeableConstraintLayout, list, ok)
                    backPressedCallback.isEnabled = false
                    adapter = AddressSearchAdapter()
                    val searchAdapter = adapter
                    // Only the position is used; the String passed with it is ignored.
                    searchAdapter.itemClickListener = object : PositionCallback<String> { override fun accept2(position: Int, v: String?) = complete(position) }
                    binding.recyclerView.adapter = searchAdapter
                    // Tying the observer to viewLifecycleOwner stops delivery once the view is
                    // destroyed, so results never reach a dead binding.
                    placeSdk.placeResults.observe(
                            viewLifecycleOwner,
                            Observer(PlaceSearchObserver(this))
                    )
                    hideLoading()
                    return
                }
            }
        }
        // Reached when any of the three required views is absent; missingId names the first one
        // that was not found.
        throw NullPointerException(
                "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                                missingId
                        )
                )
        )
    }

    /**
     * Clears the listed predictions and hides the loading view.
     */
    fun resetAdapter() {
        adapter.clearItems()
        hideLoading()
    }

    fun hideLoading() {
        // Does nothing when the fragment has no view.
        view?.hideWithFade(false)
    }

    /** Shows the list of results again (the counterpart of hideLoading). */
    fun showResults() {
        view?.fadeIn()
    }

    /**
     * Fetches the details of the tapped prediction and reports them to [listener].
     *
     * @param pos position of the tapped item.
     */
    private fun complete(pos: Int) {
       (adapter.getItemAt(pos)?.placeId)?.let { placeSdk.fetchPlace(it, listener) }
    }

    fun searchPlaces(keyword: String) {
        val query: String = keyword
        val sdk = placeSdk

        // Find autoComplete place
        val request = FindAutocompletePredictionsRequest.builder()
                .setCountries(listOf("KH"))
                .setSessionToken(sdk.sessionToken.value)
                .setQuery(query)
                .build()
        // Single.create is lazy, so no request is sent until something subscribes; the work runs
        // on the io scheduler and results arrive on the main thread.
        val single = Single.create(AutocompleteCallable(sdk, request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


        // Every handler is bound to the same sdk, and the sdk's disposable receives the
        // subscription, so the sdk's lifecycle governs this request.
        ApiResultHandler.handle(
            single,
            EmitDetailsIdleAction2(sdk),
            EmitDetailsLoadingAction2(sdk),
            PredictionSuccessHandler(sdk),
            PlaceErrorForwarder(sdk),
            sdk.disposable.value
        )
    }
}

/**
 * Fetches the details (name, address, coordinates) of the prediction placeId; the outcome goes to
 * placeResults like every place request, where PlaceSearchObserver hands a found place to the
 * fragment's listener.
 */
private fun PlaceSdk.fetchPlace(placeId: String, listener: AddressSearchFragment.PlaceSearchCallbacks?) {
    // LAT_LNG is among the requested fields because PlaceResultListener moves the map camera to
    // the place's coordinates.
    val request = FetchPlaceRequest.newInstance(
        placeId, listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
    )
    // Bridges the Places Task into a Single; the error is emitted only while the emitter is live,
    // because in RxJava an onError after disposal goes to the global error handler.
    val single = Single.create<FetchPlaceResponse> { emitter ->
        placesClient.value.fetchPlace(request)
            .addOnSuccessListener { PlaceDetailEmitter(this, emitter)(it) }
            .addOnFailureListener { error -> if (!emitter.isDisposed) emitter.onError(error) }
    }
    ApiResultHandler.handle(
        single,
        EmitDetailsLoadingAction(this),
        EmitDetailsIdleAction(this),
        PlaceDetailSuccessHandler(this),
        PlaceErrorHandler(this),
        disposable.value
    )
}
