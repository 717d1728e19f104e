/*
 * Binder interface whose one call returns a BarcodeScannerProxy built from a wrapped context and
 * options.
 */
package vision.barcode.internal;

import android.os.IInterface;
import me.ObjectWrapper;

public interface BarcodeScannerCreator extends IInterface {

    BarcodeScannerProxy newBarcodeScanner(ObjectWrapper context,
                                          BarcodeScannerOptions options);
}
