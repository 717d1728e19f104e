/*
 * Stores one provider for each constructor argument plus two fixed clock instances. get pulls a
 * value from every provider in a fixed order and passes them to the pd.f_2 constructor. Nothing is
 * cached, so every provider is asked again on each call.
 */
package scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

/** Builds a new {@code pd.f_2} from its providers on every call to {@link #get()}. */
public final class SchedulerFactory implements ld.b_2 {

    public final bl.a_2<Context> contextProvider;
    public final bl.a_2<kd.e> registryProvider;
    public final bl.a_2<qd.d_2> storeProvider;
    public final bl.a_2<SchedulerListener> listenerProvider;
    public final bl.a_2<Executor> executorProvider;
    public final bl.a_2<rd.a_2> runnerProvider;
    public final bl.a_2<sd.a_2> clockProvider;
    public final bl.a_2<sd.a_2> secondClockProvider;
    public final bl.a_2<qd.c_2> statsProvider;

    /**
     * listenerProvider is declared as od.d_2 but is stored in a bl.a_2 field. Neither clock is
     * taken as a parameter.
     */
    public SchedulerFactory(bl.a_2 contextProvider, bl.a_2 registryProvider, bl.a_2 storeProvider, od.d_2 listenerProvider, bl.a_2 executorProvider, bl.a_2 runnerProvider, bl.a_2 statsProvider) {
        // Both clocks are fixed shared instances rather than passed-in providers.
        sd.b_2 clock = sd.b_2.a_2.a;
        sd.c_2 secondClock = sd.c_2.a_2.a;
        this.contextProvider = contextProvider;
        this.registryProvider = registryProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.runnerProvider = runnerProvider;
        this.clockProvider = clock;
        this.secondClockProvider = secondClock;
        this.statsProvider = statsProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the pd.f_2 constructor: context, registry, store,
        // listener, executor, runner, the two clocks, then stats.
        return new pd.f_2(this.contextProvider.get(), this.registryProvider.get(), this.storeProvider.get(), this.listenerProvider.get(), this.executorProvider.get(), this.runnerProvider.get(), this.clockProvider.get(), this.secondClockProvider.get(), this.statsProvider.get());
    }
}
