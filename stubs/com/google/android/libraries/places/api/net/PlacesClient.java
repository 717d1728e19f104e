// Stand-in for Google Places' PlacesClient (the Places SDK is not served here): searches and resolves places with the device's Geocoder, off the main thread.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A prediction's place id is "lat,lng" of the address the Geocoder found, so fetching it needs no
 * further lookup than a reverse geocode for the texts.
 */
public final class PlacesClient {

    private static final int MAX_RESULTS = 5;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Geocoder geocoder;

    public PlacesClient(Context context) {
        geocoder = new Geocoder(context, Locale.US);
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // The session token is not used, and results come from Geocoder lookups on one shared
        // background thread rather than from the Places service.
        return Tasks.call(EXECUTOR, () -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            List<Address> found = geocoder.getFromLocationName(request.getQuery(), MAX_RESULTS);
            if (found != null) {
                for (Address a : found) {
                    if (!request.getCountries().isEmpty() && !request.getCountries().contains(a.getCountryCode())) {
                        continue;
                    }
                    String full = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : request.getQuery();
                    String primary = a.getFeatureName() != null ? a.getFeatureName() : full;
                    predictions.add(new AutocompletePrediction(a.getLatitude() + "," + a.getLongitude(), primary, full));
                }
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // The requested fields are ignored: id, name, address and position are always set, and
        // name and address stay null when the reverse lookup finds nothing.
        return Tasks.call(EXECUTOR, () -> {
            String[] parts = request.getPlaceId().split(",");
            if (parts.length != 2) {
                throw new IllegalArgumentException("Unknown place id: " + request.getPlaceId());
            }
            LatLng latLng = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
            String name = null;
            String address = null;
            List<Address> found = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                name = a.getFeatureName();
                address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            }
            return new FetchPlaceResponse(new Place(request.getPlaceId(), name, address, latLng));
        });
    }
}
