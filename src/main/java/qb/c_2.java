/*
 * Reads a value into an mb.e made of nine optional parts, one per key in table a. Key a holds a
 * nested object, which is read with table b. Each key hands its value to a_2, o_2 or kp.b_2. After
 * reading, keyframe, position, rotation, skew and skew-axis parts whose single static value is
 * zero are set to null, as is a static scale of 1 by 1.
 */
package qb;

import android.graphics.PointF;

import java.util.List;

public final class c_2 {
   public static final rb.c_2.a_2 a = rb.c_2.a_2.a("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
   public static final rb.c_2.a_2 b = rb.c_2.a_2.a("k");

   public static mb.e a(rb.d_2 reader, gb.e composition) throws rb.b_2 {
      // reader.d() here and reader.i() at the end run only when the value starts with
      // BEGIN_OBJECT, which keeps the two calls paired.
      boolean isObject = reader.b0() == rb.c_2.b_2.BEGIN_OBJECT;
      if (isObject) {
         reader.d();
      }

      mb.b_2 rotation = null;
      mb.c_2 scale = null;
      mb.f_2 position = null;
      mb.b_2 skewAxis = null;
      mb.b_2 skew = null;
      ib.b_2 keyframeAnimation = null;
      mb.a_2 opacity = null;
      mb.b_2 startOpacity = null;
      mb.b_2 endOpacity = null;

      while(reader.u()) {
         switch(reader.j0(a)) {
            case 0:
               // Key a opens its own object, whose k entry is read by a_2.a; other keys inside it
               // go through k0 and m0.
               reader.d();

               while(reader.u()) {
                  switch(reader.j0(b)) {
                     case 0:
                        keyframeAnimation = a_2.a(reader, composition);
                        break;
                     default:
                        reader.k0();
                        reader.m0();
                  }
               }

               reader.i();
               break;
            case 1:
               // a_2.b may return an mb.d_2 of separate x and y parts, which the cleanup below
               // never drops.
               position = a_2.b(reader, composition);
               break;
            case 2:
               // 1.0F and w_2.u are passed to o_2.a along with the reader, and the result is
               // wrapped with 1 in an mb.c_2.
               scale = new mb.c_2(1, o_2.a(1.0F, composition, w_2.u, reader));
               break;
            case 3:
               // There is no break, so after the warning rz falls through and is read exactly like
               // r into the same rotation part.
               composition.a("Lottie doesn't support 3D layers.");
            case 4:
               rotation = kp.b_2.I(reader, composition, false);
               // The first rotation entry is forced to a 0-to-0 entry: an empty list gets one
               // added, and a first entry whose b is null is replaced.
               if (((List) rotation.v).isEmpty()) {
                  ((List) rotation.v).add(new tb.a_2(composition, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F, Float.valueOf(composition.l)));
               } else if (((tb.a_2) ((List) rotation.v).get(0)).b == null) {
                  ((List) rotation.v).set(0, new tb.a_2<>(composition, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F, Float.valueOf(composition.l)));
               }
               break;
            case 5:
               opacity = kp.b_2.J(reader, composition);
               break;
            case 6:
               startOpacity = kp.b_2.I(reader, composition, false);
               break;
            case 7:
               endOpacity = kp.b_2.I(reader, composition, false);
               break;
            case 8:
               skew = kp.b_2.I(reader, composition, false);
               break;
            case 9:
               skewAxis = kp.b_2.I(reader, composition, false);
               break;
            default:
               reader.k0();
               reader.m0();
         }
      }

      if (isObject) {
         reader.i();
      }

      // Static values that have no effect are dropped
      if (keyframeAnimation != null && keyframeAnimation.l() && ((PointF) ((tb.a_2) keyframeAnimation.u.get(0)).b).equals(0.0F, 0.0F)) {
         keyframeAnimation = null;
      }

      // A position that is an mb.d_2 is kept even if it is static at zero.
      if (position != null && !(position instanceof mb.d_2) && position.l() && ((PointF) ((tb.a_2) position.n().get(0)).b).equals(0.0F, 0.0F)) {
         position = null;
      }

      // Because the fill above can insert a 0 entry, a rotation read with no entries is dropped
      // here whenever its l() check passes.
      if (rotation != null && rotation.l() && ((Float) ((tb.a_2) ((List) rotation.v).get(0)).b).floatValue() == 0.0F) {
         rotation = null;
      }

      if (scale != null && scale.l()) {
         // For example, a single scale value of 1 by 1 sets scale to null, while 1 by 2 keeps it.
         tb.c_2 scaleValue = (tb.c_2) ((tb.a_2) ((List) scale.v).get(0)).b;
         if (scaleValue.a == 1.0F && scaleValue.b == 1.0F) {
            scale = null;
         }
      }

      if (skew != null && skew.l() && ((Float) ((tb.a_2) ((List) skew.v).get(0)).b).floatValue() == 0.0F) {
         skew = null;
      }

      if (skewAxis != null && skewAxis.l() && ((Float) ((tb.a_2) ((List) skewAxis.v).get(0)).b).floatValue() == 0.0F) {
         skewAxis = null;
      }

      // opacity, startOpacity and endOpacity are never dropped, and any part still null is stored
      // as null in the mb.e.
      return new mb.e(keyframeAnimation, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAxis);
   }
}
