/*
 * Accepts modes 0 to 3 by running them through the same 0-to-4 table as ConfigRecord.getModeValue
 * and checking for non-zero; 3 gives 4 and passes, 5 gives 0 and fails.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g2_2;

public final class ModeEnumVerifier implements g2_2 {
  public static final ModeEnumVerifier INSTANCE = new ModeEnumVerifier();

  @Override
  public final boolean a(int i) {
    int id;
    switch (i) {
      case 0:
        id = 1;
        break;
      case 1:
        id = 2;
        break;
      case 2:
        id = 3;
        break;
      case 3:
        id = 4;
        break;
      default:
        id = 0;
    }
    return id != 0;
  }
}
