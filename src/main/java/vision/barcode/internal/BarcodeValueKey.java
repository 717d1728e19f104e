/*
 * Final key type that overrides equals and hashCode yet declares no fields.
 */
package vision.barcode.internal;

public final class BarcodeValueKey {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
