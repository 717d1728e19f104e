/*
 * Stores four values and runs one of three actions, depending on which interface method the caller
 * invokes. Each method reads source, payload, delay and unit as different types. a schedules a
 * wrapped callable through the schedule call on field v, b passes items to a store and then a
 * timed request, and g forwards two strings, a time and details to a looked-up dependency.
 */
package scheduling;

import gh.c0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jd.t_2;

import zg.i_2$a;

/** Holds one of three deferred actions; the interface method that is called decides which runs. */
public final class ScheduleTask implements rd.a_2.a_3, zg.i_2.c_2, yh.a_2.a_3 {
    public final long delay;
    public final Object payload;
    public final Object source;
    public final Object unit;

    public ScheduleTask(Object source, Object payload, long delay, Object unit) {
        this.source = source;
        this.payload = payload;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture a(i_2$a handle) {
        zg.h_2 schedulerImpl = (zg.h_2) this.source;
        Callable callable = (Callable) this.payload;
        TimeUnit timeUnit = (TimeUnit) this.unit;
        // The handle is wrapped with the callable, and delay is measured in the units of the cast
        // TimeUnit.
        return schedulerImpl.v.schedule(new zg.f_2(schedulerImpl, callable, handle), this.delay, timeUnit);
    }

    @Override
    public final Object b() {
        pd.f_2 processorHolder = (pd.f_2) this.source;
        Iterable iterable = (Iterable) this.payload;
        t_2 request = (t_2) this.unit;
        qd.d_2 store = processorHolder.c;
        store.r0(iterable);
        store.I(processorHolder.g.a() + this.delay, request);
        return null;
    }

    @Override
    public final void g(yh.b_2 dependencies) {
        String first = (String) this.source;
        String second = (String) this.payload;
        long time = this.delay;
        c0_2 details = (c0_2) this.unit;
        ((bh.a_2) dependencies.get()).d(first, second, time, details);
    }

    /**
     * Typed constructor for the b path; here unit holds the request, not a TimeUnit.
     */
    public ScheduleTask(pd.f_2 processorHolder, Iterable iterable, t_2 request, long delay) {
        this.source = processorHolder;
        this.payload = iterable;
        this.unit = request;
        this.delay = delay;
    }
}
