/*
 * Accepts a format value only when ViewFinder.formatFromValue maps it to a non-zero result;
 * ScanResult hands INSTANCE to t3_2.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g2_2;

import ui.ViewFinder;

public final class FormatVerifier implements g2_2 {
  public static final FormatVerifier INSTANCE = new FormatVerifier();

  @Override
  public final boolean a(int format) {
    return ViewFinder.formatFromValue(format) != 0;
  }
}
