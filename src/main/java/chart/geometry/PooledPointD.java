/*
 * A double-precision x/y point from a shared pool of 64, the type CoordinateTransformer returns
 * its results in. obtain sets both coordinates on a pooled instance, recycle gives it back, and
 * newInstance supplies zeroed points to the pool.
 */
package chart.geometry;

public final class PooledPointD extends PrefsStore.Poolable {

    /**
     * Static and shared by all callers; a point passed to recycle may be handed out again by a
     * later obtain, so it must not be used after release.
     */
    public static final PrefsStore<PooledPointD> POOL;

    static {
        final PooledPointD poolable = new PooledPointD();
        POOL = PrefsStore.create(64, poolable);
        POOL.replenishFactor = 0.5f;
    }

    public double x;
    public double y;

    public PooledPointD() {
        x = 0.0d;
        y = 0.0d;
    }

    public static PooledPointD obtain(final double x, final double y) {
        final PooledPointD pp = POOL.acquire();
        pp.x = x;
        pp.y = y;
        return pp;
    }

    public static void recycle(final PooledPointD pp) {
        POOL.release(pp);
    }

    @Override
    public final PrefsStore.Poolable newInstance() {
        return new PooledPointD();
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
