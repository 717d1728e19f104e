/*
 * Accepts a kind value only when EnumEntriesKt.kindFromValue maps it to non-zero; ScanResult
 * passes INSTANCE to t3_2.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g2_2;

import util.EnumEntriesKt;

public final class TypeVerifier implements g2_2 {
  public static final TypeVerifier INSTANCE = new TypeVerifier();

  @Override
  public final boolean a(int type) {
    return EnumEntriesKt.kindFromValue(type) != 0;
  }
}
