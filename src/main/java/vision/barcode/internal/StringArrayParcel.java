/*
 * Parcelable pair of an int and a string array, written as fields 1 and 2 and read back by
 * StringArrayCreator.
 */
package vision.barcode.internal;

import android.os.Parcel;
import android.os.Parcelable;

import ee.AbstractSafeParcelable;
import ee.ParcelFieldWriter;

public final class StringArrayParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StringArrayParcel> CREATOR =
            new StringArrayCreator();

    public final int priority;
    public final String[] values;

    public StringArrayParcel(String[] values, int priority) {
        this.priority = priority;
        this.values = values;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to finishObjectHeader, so the field writes sit
        // between these two calls.
        int startPosition = ParcelFieldWriter.beginObjectHeader(parcel, 20293);
        ParcelFieldWriter.writeInt(parcel, 1, priority);
        ParcelFieldWriter.writeStringArray(parcel, 2, values);
        ParcelFieldWriter.finishObjectHeader(parcel, startPosition);
    }
}
