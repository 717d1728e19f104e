package scheduling;

import java.util.concurrent.Executor;

/**
 * Holds the four collaborators as given. Nothing is null-checked or replaced.
 */
public final class SchedulerDependencies {

    public final Executor executor;
    public final qd.d_2 store;
    public final SchedulerListener listener;
    public final rd.a_2 runner;

    public SchedulerDependencies(Executor executor, qd.d_2 store, SchedulerListener listener, rd.a_2 runner) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.runner = runner;
    }
}
