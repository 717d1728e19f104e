/*
 * A float x/y point drawn from a pool of 256, with value equality so points can be compared or
 * used as map keys. obtain sets both coordinates on a pooled instance. Unlike the other pooled
 * points, this class has no recycle helper.
 */
package chart.geometry;

public final class PooledPointF extends PrefsStore.Poolable {

    public static final PrefsStore<PooledPointF> POOL;

    static {
        PooledPointF pp = new PooledPointF(0);
        POOL = PrefsStore.create(256, pp);
        POOL.replenishFactor = 0.5f;
    }

    public float x;

    public float y;

    public PooledPointF() {
    }

    public static PooledPointF obtain(final float x, final float y) {
        PooledPointF pp = POOL.acquire();
        pp.x = x;
        pp.y = y;
        return pp;
    }

    @Override
    public final PrefsStore.Poolable newInstance() {
        return new PooledPointF(0);
    }

    @Override
    public final boolean equals(final Object obj) {
        boolean equal = false;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Compares coordinates with ==, so a point holding NaN equals only itself, never a
        // separate copy with the same values.
        if (obj instanceof PooledPointF) {
            PooledPointF other = (PooledPointF) obj;
            if (x == other.x && y == other.y) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // XOR of the bit patterns means (1, 2) and (2, 1) share a hash and must be told apart by
        // equals.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public final String toString() {
        return x + "x" + y;
    }

    /**
     * The int argument is ignored; this is the zeroing constructor that newInstance and the pool
     * seed use.
     */
    public PooledPointF(int ignored) {
        x = 0.0f;
        y = 0.0f;
    }
}
