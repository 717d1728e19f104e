// Stand-in for Google Places' AutocompleteSessionToken (the Places SDK is not served here): groups the searches of one user session.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** An opaque session id. */
public final class AutocompleteSessionToken {

    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return id;
    }
}
