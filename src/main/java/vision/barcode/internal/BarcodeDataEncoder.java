/*
 * Shared encoder for BarcodeDataHolder values; class loading describes a single field tagged 1.
 */
package vision.barcode.internal;

public final class BarcodeDataEncoder implements rh.ObjectEncoder {

    public static final BarcodeDataEncoder INSTANCE = new BarcodeDataEncoder();

    static {
        // Single field descriptor tagged 1.
        f1.AnnotationBuilder tag1 = new f1.AnnotationBuilder(1);
        tag1.tag = 1;
        // With only one tag there is nothing to chain, so describe is called directly without
        // describeAndNext.
        jd.FieldDescriptors.describe(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag1.build()));
    }

    @Override
    public final void encode(Object input, Object output) {
        BarcodeDataHolder dataHolder = (BarcodeDataHolder) input;
        rh.ObjectEncoderContext encoderContext = (rh.ObjectEncoderContext) output;

        throw null;
    }
}
