/*
 * Rebuilds a ScannerOptionsValue from a parcel by reading tagged fields until the object's end
 * position, keeping 0 for any field that never appears. It also makes typed arrays of it.
 */
package vision.barcode.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScannerOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);

        // default values used when fields are absent
        long defaultLongValue = 0L;
        int fieldA = 0;
        int fieldB = 0;
        int fieldC = 0;
        int fieldD = 0;

        while (parcel.dataPosition() < endPosition) {
            int fieldHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id, e.g. a header
            // of 0x00040003 gives id 3.
            char fieldId = (char) fieldHeader;

            switch (fieldId) {
                case 2:
                    fieldA = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 3:
                    fieldB = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 4:
                    fieldC = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 5:
                    defaultLongValue = SafeParcelReader.readLong(parcel, fieldHeader);
                    break;

                // Id 6 fills the fourth constructor argument while id 5, the long, goes last, so
                // argument order does not follow id order.
                case 6:
                    fieldD = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;

                // Id 1 and unknown ids are skipped; a repeated id overwrites the earlier value.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, endPosition);

        return new ScannerOptionsValue(
                fieldA,
                fieldB,
                fieldC,
                fieldD,
                defaultLongValue
        );
    }

    @Override
    public final Object[] newArray(int length) {
        return new ScannerOptionsValue[length];
    }
}
