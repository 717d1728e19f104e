package vision.barcode.internal;

/**
 * Immutable snapshot of the values held by a {@link ScanConfigBuilder}.
 */
public final class ScanConfig {

    public final BarcodeFormatSet scannerOptions;
    public final Integer sessionId;
    public final BarcodeDetectorInfo detectorInfo;

    /**
     * Creates an immutable configuration snapshot from the builder.
     */
    public ScanConfig(ScanConfigBuilder builder) {
        // Each builder field is cast here, so a builder holding the wrong type fails with
        // ClassCastException during construction.
        scannerOptions = (BarcodeFormatSet) builder.scannerOptions;
        sessionId = (Integer) builder.sessionId;
        detectorInfo = (BarcodeDetectorInfo) builder.detectorInfo;
    }
}
