package vision.barcode.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import me.ObjectWrapper;
import qe.BinderProxy;

/**
 * Client proxy for creating barcode scanner instances in a remote process.
 */
public final class BarcodeScannerCreatorProxy extends BinderProxy implements BarcodeScannerCreator {

    /**
     * Creates a proxy for the barcode scanner creator interface.
     *
     * @param binder Binder reference to the remote service.
     */
    public BarcodeScannerCreatorProxy(IBinder binder) {
        // The descriptor names the remote interface, and it has to match the one the service side
        // checks.
        super(binder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator", 5);
    }

    /**
     * Requests creation of a barcode scanner instance.
     *
     * @param context  Wrapped object passed to the remote side.
     * @param options  Options written into the request.
     * @return Scanner interface, or {@code null} if the remote side returned no binder.
     */
    @Override
    public final BarcodeScannerProxy newBarcodeScanner(
            ObjectWrapper context,
            BarcodeScannerOptions options) {

        Parcel arguments = obtainParcel();
        // Reading the field makes sure ParcelCodec is initialized.
        int codecMarker = ParcelCodec.marker;
        // The write order is the wire format: the wrapper binder, then the int 1, then the options
        // body. The remote side reads them in the same order.
        arguments.writeStrongBinder(context);
        // A leading 1 marks a non-null Parcelable, which is the usual AIDL convention.
        arguments.writeInt(1);
        options.writeToParcel(arguments, 0);

        // Code 1 identifies this call, and the remote side dispatches on that code.
        Parcel responseParcel = transact(arguments, 1);
        IBinder scannerBinder = responseParcel.readStrongBinder();
        BarcodeScannerProxy scannerProxy = null;

        if (scannerBinder != null) {
            // A binder from this process is reused through its local interface instead of being
            // wrapped in a new proxy.
            IInterface existingBinder =
                    scannerBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            if (existingBinder instanceof BarcodeScannerProxy) {
                scannerProxy = (BarcodeScannerProxy) existingBinder;
            } else {
                scannerProxy = new BarcodeScannerProxy(scannerBinder);
            }
        }

        // The reply is recycled only after the binder has been read from it. A null binder gives a
        // null result.
        responseParcel.recycle();
        return scannerProxy;
    }
}
