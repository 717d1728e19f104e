/*
 * Holds a mode number, an enabled flag and two strings in one shared default instance, which the
 * static block creates and registers through c2_2.p. The u override answers numbered requests: the
 * status byte, a t3_2 carrying ModeEnumVerifier, a new instance, a ModelWrapper(1) and the default
 * instance. getModeValue turns the stored mode into a value from 1 to 4.
 */
package model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t3_2;

public final class ConfigRecord extends c2_2 implements j3_2 {
  private static final ConfigRecord DEFAULT_INSTANCE;
  private int bitField;
  private int mode;
  private boolean enabled;
  private byte memoizedIsInitialized = 2;
  private String first = "";
  private String second = "";

  static {
    ConfigRecord configRecord = new ConfigRecord();
    DEFAULT_INSTANCE = configRecord;
    c2_2.p(ConfigRecord.class, configRecord);
  }

  public static ConfigRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ConfigRecord getInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object u(int what, c2_2 proto) {
    // what is shifted down by one, so what 1 reads the status byte, 3 builds the t3_2, 4 a new
    // ConfigRecord, 5 a ModelWrapper and 6 the default instance; 2 and any other number go to
    // default.
    switch (what - 1) {
      case 0:
        return memoizedIsInitialized;
      case 5:
        return DEFAULT_INSTANCE;
      case 2:
        return new t3_2(
                DEFAULT_INSTANCE,
                "",
                new Object[] {"", "", "", ModeEnumVerifier.INSTANCE, "", ""});
      case 3:
        return new ConfigRecord();
      case 4:
        return new ModelWrapper(1);
      default:
        memoizedIsInitialized = (byte) (proto == null ? 0 : 1);
        return null;
    }
  }

  public final String getSecond() {
    return second;
  }

  public final String getFirst() {
    return first;
  }

  public final int getModeValue() {
    int result;
    switch (mode) {
      case 0:
        result = 1;
        break;
      case 1:
        result = 2;
        break;
      case 2:
        result = 3;
        break;
      case 3:
        result = 4;
        break;
      default:
        result = 0;
    }
    // Modes 0 to 3 map to 1 to 4; any other mode, say 9, gives 0 in the switch and is reported as
    // 1, the same as mode 0.
    return result == 0 ? 1 : result;
  }
}
