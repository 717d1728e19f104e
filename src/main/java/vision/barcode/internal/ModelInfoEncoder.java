/*
 * Single shared encoder for ModelInfoHolder values. Loading the class describes seven tagged
 * fields, each built annotation leading through describeAndNext to the builder for the next tag,
 * with tag 7 finished by describe.
 */
package vision.barcode.internal;

public final class ModelInfoEncoder implements rh.ObjectEncoder {

    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        // Field descriptors tagged 1 to 7.
        f1.AnnotationBuilder tag1 = new f1.AnnotationBuilder(1);
        tag1.tag = 1;
        // From tag 2 on, every builder comes from the previous descriptor rather than a
        // constructor, so only tag 1 is created with new.
        f1.AnnotationBuilder tag2 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag1.build()), 1);
        tag2.tag = 2;
        f1.AnnotationBuilder tag3 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag2.build()), 1);
        tag3.tag = 3;
        f1.AnnotationBuilder tag4 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag3.build()), 1);
        tag4.tag = 4;
        f1.AnnotationBuilder tag5 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag4.build()), 1);
        tag5.tag = 5;
        f1.AnnotationBuilder tag6 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag5.build()), 1);
        tag6.tag = 6;
        f1.AnnotationBuilder tag7 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag6.build()), 1);
        tag7.tag = 7;
        jd.FieldDescriptors.describe(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag7.build()));
    }

    @Override
    public final void encode(Object input, Object output) {
        // Input and output casts throw ClassCastException for mismatched types.
        ModelInfoHolder contextHolder = (ModelInfoHolder) input;
        rh.ObjectEncoderContext encoderContext = (rh.ObjectEncoderContext) output;

        throw null;
    }
}
