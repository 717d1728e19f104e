/*
 * Empty final class with no members, so its instances hold no state.
 */
package vision.barcode.internal;

public final class BarcodeFormatHolder {

}
