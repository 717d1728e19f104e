/*
 * A float x/y point drawn from a shared pool of 32 so that repeated geometry work can reuse
 * objects. obtain takes an instance from the pool and sets both coordinates, recycle returns it,
 * and newInstance gives the pool fresh zeroed points.
 */
package chart.geometry;

public final class PooledFloatPoint extends PrefsStore.Poolable {

    public static final PrefsStore<PooledFloatPoint> POOL;

    static {
        PooledFloatPoint pp = new PooledFloatPoint(0.0f, 0.0f);
        POOL = PrefsStore.create(32, pp);
        POOL.replenishFactor = 0.5f;
    }

    public float x;
    public float y;

    public PooledFloatPoint() {
    }

    public PooledFloatPoint(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public static PooledFloatPoint obtain(final float x, final float y) {
        PooledFloatPoint pp = POOL.acquire();
        // Both coordinates are always overwritten, so values left from an earlier use never show
        // through.
        pp.x = x;
        pp.y = y;
        return pp;
    }

    public static void recycle(final PooledFloatPoint pp) {
        POOL.release(pp);
    }

    @Override
    public final PrefsStore.Poolable newInstance() {
        return new PooledFloatPoint(0.0f, 0.0f);
    }
}
