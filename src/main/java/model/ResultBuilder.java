/*
 * Extends y1_2, seeded with ScanResult's default instance; ScanResult's u returns one for what 5,
 * and the second constructor ignores its int.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y1_2;

public final class ResultBuilder extends y1_2 implements j3_2 {
  public ResultBuilder() {
    super(ScanResult.getDefaultInstance());
  }

  public ResultBuilder(int i) {
    super(ScanResult.getDefaultInstance());
  }
}
