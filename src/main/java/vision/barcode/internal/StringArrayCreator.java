/*
 * Reads a StringArrayParcel back from a parcel: field 1 gives an int, field 2 a string array, and
 * other ids are skipped until the end position.
 */
package vision.barcode.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringArrayCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);

        // Stays null when field 2 is absent, and packedIndex stays 0 when field 1 is absent.
        String[] stringArray = null;
        int packedIndex = 0;

        while (parcel.dataPosition() < endPosition) {
            int fieldHeader = parcel.readInt();
            char fieldId = (char) fieldHeader;

            switch (fieldId) {
                case 1:
                    packedIndex = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 2:
                    stringArray = SafeParcelReader.createStringArray(parcel, fieldHeader);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, endPosition);

        // Arguments are swapped relative to the field ids because the constructor takes the array
        // first, so packedIndex becomes priority.
        return new StringArrayParcel(stringArray, packedIndex);
    }

    @Override
    public final Object[] newArray(int length) {
        return new StringArrayParcel[length];
    }
}
