/*
 * Empty final class with no fields or methods, so instances hold no state.
 */
package vision.barcode.internal;

public final class BarcodeRegionHolder {

}
