/*
 * Keeps three untyped slots whose contents depend on the constructor used. Each method casts the
 * slots to the types it needs, so the slots must hold those types. The Koin constructor prepares
 * them for createEagerInstances and the ValueEntry constructor prepares them for assign. get()
 * expects three value providers that build a StorageHelper, and onComplete expects a task tracker,
 * a key and a scheduled future.
 */
package di;

import android.content.Context;

import container.Koin;

import creation.CreationContext;

import factories.ObjectFactory;

import instances.InstanceFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import logging.LogLevel;

import pairs.MutablePair;

import providers.ValueProvider;

import runtime.Intrinsics;

import scheduling.TaskTracker;

import storage.StorageHelper;

import tasks.CompletionListener;
import tasks.Task;

import values.ValueEntry;

/**
 * Holds three values whose meaning depends on the constructor used; serves as a factory, a
 * completion listener, a pair updater and an eager instance creator.
 */
public final class ServiceFactory implements ObjectFactory, CompletionListener {
    public final Object first;
    public Object third;
    public Object second;

    public ServiceFactory(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void createEagerInstances() {
        HashSet eagerInstances = (HashSet) this.third;
        if (!eagerInstances.isEmpty()) {
            Koin koin = (Koin) this.first;
            if (koin.logger.isAt(LogLevel.DEBUG)) {
                koin.logger.debug("Creating eager instances ...");
            }
            // Every eager instance is resolved against the root scope of the held Koin.
            CreationContext context = new CreationContext(koin, koin.scopeRegistry.rootScope);
            Iterator iterator = eagerInstances.iterator();
            while (iterator.hasNext()) {
                ((InstanceFactory) iterator.next()).get(context);
            }
        }
        // The set is cleared only after the loop, so a second call creates nothing; if a factory
        // throws partway through, the set is left as it was.
        eagerInstances.clear();
    }

    public final Object assign(Object firstValue, Object secondValue) {
        MutablePair pair = (MutablePair) this.first;
        pair.first = firstValue;
        pair.second = secondValue;
        // Stores both values into the shared pair, then returns the third slot, which the
        // ValueEntry constructor sets to the entry.
        return third;
    }

    @Override
    public final Object get() {
        Context context = (Context) ((ValueProvider) first).get();
        String name = (String) ((ValueProvider) second).get();
        int intValue = (Integer) ((ValueProvider) third).get();
        // The providers are asked on every call, so each get() builds a new StorageHelper.
        return new StorageHelper(intValue, context, name);
    }

    @Override
    public final void onComplete(Task task) {
        TaskTracker tracker = (TaskTracker) this.first;
        String key = (String) this.second;
        Future future = (ScheduledFuture) this.third;
        // The key is removed while holding the lock on the pending collection. The scheduled
        // future is then cancelled without interrupting it if it is already running.
        synchronized (tracker.pending) {
            tracker.pending.remove(key);
        }
        future.cancel(false);
    }

    public ServiceFactory(ValueEntry entry) {
        // Creates a fresh pair for assign() to fill; the second slot stays null.
        first = new MutablePair<>();
        this.third = null;
        this.third = entry;
    }

    public ServiceFactory(Koin _koin) {
        Intrinsics.checkNotNullParameter(_koin, "_koin");
        first = _koin;
        // Starts with an empty eager set in the third slot, which createEagerInstances later reads
        // and clears.
        second = new ConcurrentHashMap<>();
        third = new HashSet<>();
    }
}
