package qb;

/**
 * Parses one value at the reader's position. scale is passed in for values measured in pixels.
 */
public interface d0_2<V> {
   V b(rb.c_2 reader, float scale) throws rb.b_2;
}
