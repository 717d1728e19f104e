/*
 * Bundles the place and address tools one screen needs: a Places client, an autocomplete session
 * token, a US-locale Geocoder and a Retrofit geocoding service, each built lazily on first use. It
 * also holds LiveData for place search results and address lookup state. It observes the given
 * lifecycle and disposes its shared CompositeDisposable on ON_DESTROY. The companion's fields are
 * process-wide and shared by every instance.
 */
package com.daltabex.payway.util

import android.content.Context
import android.location.Geocoder
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import app.ui.helpers.GeocodeCallback
import app.ui.helpers.GeocodingApi
import app.ui.helpers.PlaceSearchResult
import android.location.Address
import com.google.gson.Gson
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import java.util.Locale

class PlaceSdk(val context: Context, lifecycle: Lifecycle): LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Reading value creates the CompositeDisposable if nothing has used it yet. Once
            // disposed, any Disposable added to it later is disposed immediately.
            disposable.value.dispose()
        }
    }

    val placesClient: Lazy<PlacesClient> = lazy {
        Places.createClient(context)
    }

    val sessionToken = lazy {
        AutocompleteSessionToken.newInstance()
    }

    val disposable = lazy {
        CompositeDisposable()
    }

    /**
     * Locale.US fixes the language of the returned addresses, whatever the device setting is.
     */
    private val geocoder: Geocoder by lazy {
        Geocoder(context, Locale.US)
    }

    val geocodingService : GeocodingApi by lazy {

        var xbuilder = Retrofit.Builder()
        xbuilder.baseUrl("https://maps.googleapis.com")
        // The RxJava2 adapter lets GeocodingApi methods return Rx types, and the Gson converter
        // turns JSON bodies into model objects.
        var callAdapterFactory = RxJava2CallAdapterFactory.create()
        xbuilder.addCallAdapterFactory(callAdapterFactory)
        var gse = Gson()
        var c = GsonConverterFactory.create(gse)
        xbuilder.addConverterFactory(c)
        var retrofit = xbuilder.build()
        var gService = retrofit.create(GeocodingApi::class.java)

        gService
    }

    internal val mutablePlaceResults = MutableLiveData<PlaceSearchResult>()
    internal val placeResults: MutableLiveData<PlaceSearchResult> = mutablePlaceResults

    /**
     * LiveData.setValue must run on the main thread, so ErrorHandler and ReadyHandler must be
     * invoked there.
     */
    val mutableLookupState = MutableLiveData<AddressLookupResult>()
    val lookupState: MutableLiveData<AddressLookupResult> = mutableLookupState

    init {
        lifecycle.addObserver(this)
    }

    companion object{
        var lastQuery = ""
        var lastPlaceId = ""

        var enabled = true

        /** The Maps key from the manifest, set at app start. */
        var apiKey = ""

        /** The key the app's own geocoding requests are signed with, set at app start. */
        var secretKey = ""

        /**
         * On API 33 and above, the geocoder answers asynchronously through a GeocodeCallback that
         * wraps the emitter. Below that, the call blocks the current thread, a null result becomes
         * an empty list, and nothing is emitted if the subscriber has already disposed.
         */
        fun geocodeLatLng(placeSdk: PlaceSdk, latLng: LatLng, maxResults: Int, callback: SingleEmitter<List<Address>>) {
            val geocoder = placeSdk.geocoder
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, maxResults, GeocodeCallback(callback))
                return
            }

            val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, maxResults)

            if (!callback.isDisposed) {
                callback.onSuccess(addresses ?: emptyList())
            }
        }
    }
}
