/*
 * Accepts only 0, 1 and 2 in a; DetectorOptions passes its shared INSTANCE to t3_2.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g2_2;

public final class FirstEnumVerifier implements g2_2 {
  public static final FirstEnumVerifier INSTANCE = new FirstEnumVerifier();

  @Override
  public final boolean a(int i) {
    return i == 0 || i == 1 || i == 2;
  }
}
