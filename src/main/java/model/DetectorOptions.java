/*
 * Holds a mode, a label, a byte payload and a k2_2 list of entries. The default instance is
 * created in the field initializer and registered through c2_2.p in the static block. parseFrom
 * decodes a byte array into a new instance using the x3_2 that r3_2.c.b returns for the class,
 * then checks the result with c2_2.r. It turns every decoding failure into a zzeo and rethrows it
 * unchecked.
 */
package model;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzgx;

import java.io.IOException;

public final class DetectorOptions extends c2_2<DetectorOptions, ModelWrapper> implements j3_2 {
  private static final DetectorOptions DEFAULT_INSTANCE = new DetectorOptions();
  private int bitField;
  private int mode;
  private byte memoizedIsInitialized = 2;
  private k2_2 entries = s3_2.x;
  private String label = "";
  private i1_2 payload = i1_2.v;

  static {
    c2_2.p(DetectorOptions.class, DEFAULT_INSTANCE);
  }

  public static DetectorOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @NonNull
  public final Object u(int what, @NonNull c2_2 proto) {
    switch (what - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        return new t3_2(
                DEFAULT_INSTANCE,
                "",
                new Object[] {"", "", ScanResult.class, "", FirstEnumVerifier.INSTANCE, "", ""});
      case 3:
        return new DetectorOptions();
      case 4:
        return new ModelWrapper(2);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        memoizedIsInitialized = (byte) (proto != null ? 1 : 0);
        return null;
    }
  }

  @NonNull
  public final k2_2 getEntries() {
    return entries;
  }

  public static DetectorOptions parseFrom(byte[] bytes, p1_2 registry) {
    try {
      int length = bytes.length;
      DetectorOptions defaultInstance = DEFAULT_INSTANCE;
      // u subtracts one, so u(4, null) lands on case 3 and returns a new empty DetectorOptions to
      // fill; the shared default instance is never written.
      DetectorOptions candidate =
              (DetectorOptions) defaultInstance.u(4, null);
      try {
        x3_2 schema = r3_2.c.b(candidate.getClass());
        // Decodes the whole array, from offset 0 to its length, into candidate, with the registry
        // wrapped in an e5_2; schema.b runs only if decoding returns without throwing.
        schema.e(candidate, bytes, 0, length, new e5_2(registry));
        schema.b(candidate);
      } catch (zzgx e) {
        // A zzgx becomes a zzeo carrying its message, and an existing zzeo passes through. An
        // IOException is unwrapped when its cause is already a zzeo, and an index past the array
        // end becomes zzeo.d().
        throw new zzeo(e.getMessage());
      } catch (zzeo e2) {
        throw e2;
      } catch (IOException e3) {
        if (e3.getCause() instanceof zzeo) {
          throw (zzeo) e3.getCause();
        }
        throw new zzeo(e3);
      } catch (IndexOutOfBoundsException e4) {
        throw zzeo.d();
      }
      // A candidate that c2_2.r rejects is not returned; the caller gets a zzeo built from a new
      // zzgx's message instead.
      if (c2_2.r(candidate, true)) {
        return candidate;
      }
      zzgx zze = new zzgx();
      throw new zzeo(zze.getMessage());
    } catch (Throwable th) {
      // Every throwable from above, the zzeo ones included, leaves unchanged through sneakyThrow,
      // so parseFrom needs no throws clause.
      throw sneakyThrow(th);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
