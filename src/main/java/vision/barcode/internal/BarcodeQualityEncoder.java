/*
 * One reusable encoder for BarcodeQualityHolder values; loading the class describes two tagged
 * fields in order.
 */
package vision.barcode.internal;

public final class BarcodeQualityEncoder implements rh.ObjectEncoder {

    public static final BarcodeQualityEncoder INSTANCE = new BarcodeQualityEncoder();

    static {
        // Field descriptors tagged 1 to 2.
        f1.AnnotationBuilder tag1 = new f1.AnnotationBuilder(1);
        tag1.tag = 1;
        // Tag 1's annotation is built before this call, and the builder it returns receives tag 2
        // on the next line.
        f1.AnnotationBuilder tag2 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag1.build()), 1);
        tag2.tag = 2;
        jd.FieldDescriptors.describe(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag2.build()));
    }

    @Override
    public final void encode(Object value, Object context) {
        BarcodeQualityHolder qualityHolder = (BarcodeQualityHolder) value;
        rh.ObjectEncoderContext encoderContext = (rh.ObjectEncoderContext) context;
        throw null;
    }
}
