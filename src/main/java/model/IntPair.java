/*
 * Two ints, first and second, each with its own presence bit in bitField, kept in one shared
 * default instance registered through c2_2.p. The static setFirst and setSecond take the value
 * before the target instance. Both newBuilder and u's what 5 lead to IntPairBuilder.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t3_2;

public final class IntPair extends c2_2 implements j3_2 {
  private static final IntPair DEFAULT_INSTANCE;
  private int bitField;
  private int first;
  private int second;
  private byte memoizedIsInitialized = 2;

  static {
    IntPair intPair = new IntPair();
    DEFAULT_INSTANCE = intPair;
    c2_2.p(IntPair.class, intPair);
  }

  public static void setSecond(int i, IntPair intPair) {
    // Bit 2 marks second as set, while setFirst uses bit 1, so the two flags never overlap.
    intPair.bitField |= 2;
    intPair.second = i;
  }

  public static IntPairBuilder newBuilder() {
    // The result of h() on the default instance is cast to IntPairBuilder; any other type there
    // raises ClassCastException.
    return (IntPairBuilder) DEFAULT_INSTANCE.h();
  }

  public static IntPair getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setFirst(int i, IntPair intPair) {
    intPair.bitField |= 1;
    intPair.first = i;
  }

  @Override
  public final Object u(int what, c2_2 proto) {
    switch (what - 1) {
      case 0:
        return memoizedIsInitialized;
      case 1:
      default:
        boolean isInit = proto != null;
        memoizedIsInitialized = (byte) (isInit ? 1 : 0);
        return null;
      case 2:
        return new t3_2(
                DEFAULT_INSTANCE,
                "",
                new Object[] {"", "", ""});
      case 3:
        return new IntPair();
      case 4:
        return new IntPairBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
    }
  }

  public final int getFirst() {
    return first;
  }

  public final int getSecond() {
    return second;
  }
}
