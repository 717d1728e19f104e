/*
 * Single shared ObjectEncoder for BarcodeEventHolder objects. When the class loads, descriptors
 * for tags 1 to 3 are built one after another, each call returning the builder for the following
 * tag.
 */
package vision.barcode.internal;

public final class BarcodeEventEncoder implements rh.ObjectEncoder {

    public static final BarcodeEventEncoder INSTANCE = new BarcodeEventEncoder();

    static {
        // Field descriptors tagged 1 to 3.
        f1.AnnotationBuilder tag1 = new f1.AnnotationBuilder(1);
        tag1.tag = 1;
        f1.AnnotationBuilder tag2 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag1.build()), 1);
        tag2.tag = 2;
        f1.AnnotationBuilder tag3 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag2.build()), 1);
        tag3.tag = 3;
        // Tag 3 is the last, so its properties are passed to describe rather than describeAndNext,
        // ending the chain.
        jd.FieldDescriptors.describe(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag3.build()));
    }

    @Override
    public final void encode(Object input, Object output) {
        BarcodeEventHolder eventHolder = (BarcodeEventHolder) input;
        rh.ObjectEncoderContext encoderContext = (rh.ObjectEncoderContext) output;

        throw null;
    }
}
