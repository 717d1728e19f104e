// Stand-in for Google Places' Places entry point (the Places SDK's POMs cannot be resolved here): creates clients that search places with the device's Geocoder.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/** Entry point of the Places API. */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    /** Kept for symmetry with the SDK; the Geocoder needs no key. */
    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        // Works without initialize, unlike the SDK, which throws IllegalStateException here.
        return new PlacesClient(context.getApplicationContext());
    }
}
