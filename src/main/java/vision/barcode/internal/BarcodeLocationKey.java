/*
 * Final key type that overrides equals and hashCode but declares no fields.
 */
package vision.barcode.internal;

public final class BarcodeLocationKey {

    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
