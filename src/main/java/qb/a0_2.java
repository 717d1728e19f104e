package qb;

/**
 * Key names for a reader lookup. A name's position in this list is the index a match returns.
 */
public final class a0_2 {
   public static final rb.c_2.a_2 a = rb.c_2.a_2.a("nm", "ind", "ks", "hd");
}
