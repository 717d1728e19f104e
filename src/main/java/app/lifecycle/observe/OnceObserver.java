/*
 * Wraps an Observer so that each time a SingleLiveEvent's pending flag is set, its value is passed
 * on once.
 */
package app.lifecycle.observe;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class OnceObserver implements Observer {
    public final SingleLiveEvent event;
    public final Observer observer;

    public OnceObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.event = singleLiveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        SingleLiveEvent singleLiveEvent = this.event;
        Intrinsics.checkNotNullParameter(singleLiveEvent, "this$0");
        Observer observer = this.observer;
        Intrinsics.checkNotNullParameter(observer, "$observer");
        // Deliver only while a value is pending, and only once
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            // compareAndSet clears pending atomically. When several wrappers watch the same event,
            // only the first to run delivers the value. Later calls see false and drop the value
            // until pending is set to true again.
            observer.onChanged(obj);
        }
    }
}
