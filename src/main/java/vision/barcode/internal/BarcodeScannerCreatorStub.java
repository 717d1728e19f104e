package vision.barcode.internal;

/**
 * This class is abstract, so concrete subclasses must supply newBarcodeScanner.
 */
public abstract class BarcodeScannerCreatorStub extends BinderStubBase implements BarcodeScannerCreator {

    public static final int MARKER;

    // Assigned in a static block, so the value is not a compile-time constant.
    static {
        MARKER = 0;
    }
}
