/*
 * Reads three or four numbers, optionally wrapped in an array, and returns them as an ARGB color
 * int; the shared instance u is used.
 */
package qb;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class e implements d0_2 {
   public static final e u = new e();

   @Override
   public final Object b(JsonReader reader, float scale) throws IOException {
      boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
      if (isArray) {
         reader.beginArray();
      }

      double r = reader.nextDouble();
      double g = reader.nextDouble();
      double b = reader.nextDouble();
      double a = 1.0;
      // Alpha is read only if a fourth number follows; otherwise it stays at 1.0.
      if (reader.peek() == JsonReader.Token.NUMBER) {
         a = reader.nextDouble();
      }

      if (isArray) {
         reader.endArray();
      }

      // Components given as 0..1 are scaled up to 0..255
      if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
         // Example: 0.5, 0.25, 1.0 with no alpha becomes 127.5, 63.75, 255 and alpha 255, which
         // the casts below turn into 127, 63, 255 and 255.
         r *= 255.0;
         g *= 255.0;
         b *= 255.0;
         if (a <= 1.0) {
            a *= 255.0;
         }
      }

      // The int casts truncate toward zero rather than rounding.
      return Color.argb((int)a, (int)r, (int)g, (int)b);
   }
}
