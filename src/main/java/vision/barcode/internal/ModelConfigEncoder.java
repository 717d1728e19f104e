/*
 * Shared encoder for ModelConfigHolder objects whose static block describes twelve
 * FieldTag-annotated fields, tags 1 through 12, as one chain of builders. Each step builds the
 * current annotation, wraps it with FieldTag properties and passes it to describeAndNext, which
 * returns the builder for the next tag. The last tag goes to describe instead.
 */
package vision.barcode.internal;

public final class ModelConfigEncoder implements rh.ObjectEncoder {

    public static final ModelConfigEncoder INSTANCE = new ModelConfigEncoder();

    static {
        // Field descriptors tagged 1 to 12.
        f1.AnnotationBuilder tag1 = new f1.AnnotationBuilder(1);
        tag1.tag = 1;
        // Each returned builder must receive its tag before build is called on it in the next
        // step, so the assignment lines cannot move below the following describeAndNext.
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
        f1.AnnotationBuilder tag8 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag7.build()), 1);
        tag8.tag = 8;
        f1.AnnotationBuilder tag9 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag8.build()), 1);
        tag9.tag = 9;
        f1.AnnotationBuilder tag10 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag9.build()), 1);
        tag10.tag = 10;
        f1.AnnotationBuilder tag11 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag10.build()), 1);
        tag11.tag = 11;
        f1.AnnotationBuilder tag12 = jd.FieldDescriptors.describeAndNext(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag11.build()), 1);
        tag12.tag = 12;
        // Tag 12 ends the chain; adding a field means turning this describe into describeAndNext
        // and describing tag 13 after it.
        jd.FieldDescriptors.describe(jd.FieldDescriptors.propertiesOf(FieldTag.class, tag12.build()));
    }

    @Override
    public final void encode(Object obj, Object ctx) {
        // Casting fails with ClassCastException for any input that is not a ModelConfigHolder.
        ModelConfigHolder cacheContextHolder = (ModelConfigHolder) obj;
        rh.ObjectEncoderContext encoderContext = (rh.ObjectEncoderContext) ctx;

        throw null;
    }
}
