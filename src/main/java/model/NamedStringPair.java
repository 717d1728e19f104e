/*
 * Two strings kept in one shared default instance registered through c2_2.p; getInstance and
 * getDefaultInstance return that same object. Its u answers what 5 with a new b_2 built from 19
 * and null.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t3_2;

public final class NamedStringPair extends c2_2 implements j3_2 {
  private static final NamedStringPair DEFAULT_INSTANCE;
  private int bitField;
  private String first = "";
  private String second = "";
  private byte memoizedIsInitialized = 2;

  static {
    NamedStringPair namedStringPair = new NamedStringPair();
    DEFAULT_INSTANCE = namedStringPair;
    c2_2.p(NamedStringPair.class, namedStringPair);
  }

  public static NamedStringPair getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static NamedStringPair getInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object u(int what, c2_2 proto) {
    switch (what - 1) {
      case 0:
        return memoizedIsInitialized;
      case 1:
      default:
        // what 2 and any unlisted number share this branch: the status byte changes from its
        // starting 2 to 1 for a non-null proto or to 0 for null.
        boolean isInit = proto != null;
        memoizedIsInitialized = (byte) (isInit ? 1 : 0);
        return null;
      case 2:
        return new t3_2(
                DEFAULT_INSTANCE,
                "",
                new Object[] {"", "", ""});
      case 3:
        return new NamedStringPair();
      case 4:
        return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.b_2(19, null);
      case 5:
        return DEFAULT_INSTANCE;
    }
  }

  public final String getFirst() {
    return first;
  }

  public final String getSecond() {
    return second;
  }
}
