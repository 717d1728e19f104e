/*
 * A y1_2 subclass whose constructor picks its starting default message by a type tag, so one class
 * serves several records: ConfigRecord's u passes 1, DetectorOptions' passes 2 and StringPair's
 * passes 0.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y1_2;

public final class ModelWrapper extends y1_2 implements j3_2 {
  // Picks the default message that a builder of the given type starts from.
  private static c2_2 defaultInstanceFor(int tag) {
    switch (tag) {
      case 1:
        return ConfigRecord.getDefaultInstance();
      case 2:
        return DetectorOptions.getDefaultInstance();
      case 3:
        return ModelRecord.getDefaultInstance();
      case 4:
        return SectionOne.getDefaultInstance();
      case 5:
        return SectionTwo.getDefaultInstance();
      case 6:
        return ModelEntry.getDefaultInstance();
      // Tag 0, which StringPair uses, and any unknown tag such as 9 or -1 all land here.
      default:
        return StringPair.getDefaultInstance();
    }
  }

  public ModelWrapper(int type) {
    super(defaultInstanceFor(type));
  }
}
