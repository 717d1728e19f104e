/*
 * Stores a latitude and a longitude as doubles in one shared default instance, which the static
 * block registers with c2_2.p when the class loads. Its u override serves the same numbered
 * requests as the other records here, except that what 5 yields a new b_2 built from 18 and null.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t3_2;

public final class CoordinatePair extends c2_2 implements j3_2 {
  private static final CoordinatePair DEFAULT_INSTANCE;
  private int bitField;
  private double latitude;
  private double longitude;
  private byte memoizedIsInitialized = 2;

  static {
    CoordinatePair coordinatePair = new CoordinatePair();
    DEFAULT_INSTANCE = coordinatePair;
    c2_2.p(CoordinatePair.class, coordinatePair);
  }

  public static CoordinatePair getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static CoordinatePair getInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object u(int what, c2_2 proto) {
    switch (what - 1) {
      case 0:
        return memoizedIsInitialized;
      case 1:
      default:
        // Case 1 and default share this branch, so what 2 and any unlisted number store 1 in the
        // status byte for a non-null proto and 0 for null, then return null.
        boolean isInit = proto != null;
        memoizedIsInitialized = (byte) (isInit ? 1 : 0);
        return null;
      case 2:
        return new t3_2(
                DEFAULT_INSTANCE,
                "",
                new Object[] {"", "", ""});
      case 3:
        return new CoordinatePair();
      case 4:
        return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.b_2(18, null);
      case 5:
        return DEFAULT_INSTANCE;
    }
  }

  public final double getLatitude() {
    return latitude;
  }

  public final double getLongitude() {
    return longitude;
  }
}
