/*
 * Bundles an executor, event store, listener and synchronization guard as four final fields that
 * callers read directly.
 */
package scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class SchedulerDependencies {

    public final Executor executor;
    public final EventStore store;
    public final SchedulerListener listener;
    public final SynchronizationGuard runner;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public SchedulerDependencies(Executor executor, EventStore store, SchedulerListener listener, SynchronizationGuard runner) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.runner = runner;
    }
}
