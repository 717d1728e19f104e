/*
 * Reads nested values through a reader. Method a collects one element per array item, or a single
 * element for a non-array value, into an ib.b_2. Method b walks an object using the key table a.
 * It returns that ib.b_2 when a k key was present, and otherwise an mb.d_2 built from separate x
 * and y values.
 */
package qb;

import java.util.ArrayList;

public final class a_2 {
   public static final rb.c_2.a_2 a = rb.c_2.a_2.a("k", "x", "y");

   public static ib.b_2 a(rb.d_2 reader, gb.e composition) throws rb.b_2 {
      ArrayList animation = new ArrayList<>();
      // An array yields one jb.h_2 per item, each built with a flag saying whether the item starts
      // with BEGIN_OBJECT. Any other token yields a single tb.a_2.
      if (reader.b0() == rb.c_2.b_2.BEGIN_ARRAY) {
         reader.b();

         while(reader.u()) {
            boolean isObject = reader.b0() == rb.c_2.b_2.BEGIN_OBJECT;
            tb.a_2 keyframe = n_2.a(reader, composition, sb.g_2.c(), li.b_2.v, isObject);
            animation.add(new jb.h_2(composition, keyframe));
         }

         reader.h();
         // o_2.b runs once on the finished list, after the closing reader.h() call.
         o_2.b(animation);
      } else {
         animation.add(new tb.a_2(m_2.b(reader, sb.g_2.c())));
      }

      return new ib.b_2(animation);
   }

   public static mb.f_2 b(rb.d_2 reader, gb.e composition) throws rb.b_2 {
      reader.d();
      ib.b_2 keyframeAnimation = null;
      mb.b_2 xAnimation = null;
      mb.b_2 yAnimation = null;
      boolean hasExpression = false;

      // Loops until END_OBJECT. Indexes 0, 1 and 2 match k, x and y, and any other key goes
      // through k0 and m0.
      while(reader.b0() != rb.c_2.b_2.END_OBJECT) {
         switch(reader.j0(a)) {
            case 0:
               keyframeAnimation = a(reader, composition);
               break;
            case 1:
               // A STRING in place of x or y is consumed with m0 and only sets hasExpression, so
               // that axis stays null.
               if (reader.b0() == rb.c_2.b_2.STRING) {
                  reader.m0();
                  hasExpression = true;
               } else {
                  xAnimation = kp.b_2.I(reader, composition, true);
               }
               break;
            case 2:
               if (reader.b0() == rb.c_2.b_2.STRING) {
                  reader.m0();
                  hasExpression = true;
               } else {
                  yAnimation = kp.b_2.I(reader, composition, true);
               }
               break;
            default:
               reader.k0();
               reader.m0();
         }
      }

      reader.i();
      if (hasExpression) {
         // Reported once after the object ends, however many string values were seen.
         composition.a("Lottie doesn't support expressions.");
      }

      // A k value wins: if k and x or y both appear, the x and y results are dropped. With none of
      // them, an mb.d_2 of two nulls is returned.
      if (keyframeAnimation != null) {
         return keyframeAnimation;
      } else {
         return new mb.d_2(xAnimation, yAnimation);
      }
   }
}
