// Stand-in for Google Places' FetchPlaceResponse (the Places SDK is not served here): the place a fetch found.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/** Holds the fetched place. */
public final class FetchPlaceResponse {

    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
