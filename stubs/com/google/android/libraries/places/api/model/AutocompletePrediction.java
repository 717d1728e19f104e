// Stand-in for Google Places' AutocompletePrediction (the Places SDK is not served here): one search suggestion and the id to fetch its place.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

/** A suggestion: its place id and texts. */
public final class AutocompletePrediction implements Parcelable {

    private final String placeId;
    private final String primaryText;
    private final String fullText;

    public AutocompletePrediction(String placeId, String primaryText, String fullText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        // The style is ignored here and in getFullText, whereas the SDK applies it to the parts
        // that match the query.
        return new SpannableString(primaryText);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(fullText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(primaryText);
        dest.writeString(fullText);
    }

    public static final Parcelable.Creator<AutocompletePrediction> CREATOR = new Parcelable.Creator<AutocompletePrediction>() {
        @Override
        public AutocompletePrediction createFromParcel(Parcel in) {
            return new AutocompletePrediction(in.readString(), in.readString(), in.readString());
        }

        @Override
        public AutocompletePrediction[] newArray(int size) {
            return new AutocompletePrediction[size];
        }
    };
}
