/*
 * Runs one of six deferred actions from a single Runnable, chosen by the integer id given at
 * construction, with target cast to the type that action needs. Ids 0 and 1 run under
 * InstrumentationGuard: nothing happens when the guard reports the class disabled, and any
 * throwable goes to its crash handler instead of escaping. Ids 2 and 3 notify a completion
 * callback, id 4 reschedules a scheduler, and every other id writes a queue's entries to shared
 * preferences. The caller must pair each id with a target of the matching type, or the cast in run
 * throws ClassCastException.
 */
package app.analytics;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import background.Scheduler;

import com.google.firebase.messaging.a0_2;

import instrumentation.InstrumentationGuard;

import internal.AppSettingsManager;
import internal.ConfigLoader;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import privacy.ViewFilter;

import ql.h_2;

import tracking.ViewClickTracker;
import tracking.ViewTracker;
import tracking.ViewTree;

import viewutil.RootViewFinder;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int id;

    public TaskRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                PrefsStore prefsStore = (PrefsStore) target;
                if (InstrumentationGuard.isDisabled(PrefsStore.class)) {
                    return;
                }
                try {
                    h_2.f(prefsStore, "this$0");
                    prefsStore.flush();
                } catch (Throwable t) {
                    InstrumentationGuard.handleCrash(PrefsStore.class, t);
                }
                break;
            case 1:
                final ViewTracker tracker = (ViewTracker) target;
                HashMap trackers = ViewTracker.trackers;
                if (InstrumentationGuard.isDisabled(ViewTracker.class)) {
                    return;
                }
                try {
                    h_2.f(tracker, "this$0");
                    try {
                        int mode = RootViewFinder.MODE;
                        Reference reference = tracker.activityReference;
                        // The activity is held through a Reference, so get can return null once it
                        // is gone; the root view and the activity are both checked before the
                        // hierarchy is scanned.
                        final View rootView = RootViewFinder.findRootView((Activity) reference.get());
                        final Activity activity = (Activity) reference.get();
                        if (rootView != null && activity != null) {
                            for (View view : (ArrayList<View>) ViewTree.getChildViews(rootView)) {
                                if (ViewFilter.isExcluded(view)) {
                                    continue;
                                }
                                String text = ViewTree.getText(view);
                                // Only views whose text has 1 to 300 characters get a click
                                // binder, so empty text or a 301-character label is skipped.
                                if (text.length() > 0 && text.length() <= 300) {
                                    HashSet trackedViews = ViewClickTracker.trackedViews;
                                    String localClassName = activity.getLocalClassName();
                                    h_2.e(localClassName, "activity.localClassName");
                                    // The binder receives the view, the root it was found under,
                                    // and the activity's local class name.
                                    ViewClickTracker.Binder.attach(view, rootView, localClassName);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors while scanning the view hierarchy are ignored
                    }
                } catch (Throwable t) {
                    InstrumentationGuard.handleCrash(ViewTracker.class, t);
                }
                break;
            case 2:
                ConfigLoader.Callback listener = (ConfigLoader.Callback) target;
                ConfigLoader configLoader = ConfigLoader.INSTANCE;
                listener.onCompleted();
                break;
            case 3:
                AppSettingsManager.Callback listener2 = (AppSettingsManager.Callback) target;
                AppSettingsManager appSettingsManager = AppSettingsManager.INSTANCE;
                listener2.onCompleted();
                break;
            case 4:
                final Scheduler scheduler = (Scheduler) target;
                Object lock = Scheduler.LOCK;
                // Passes false to reschedule; what the flag controls is decided inside Scheduler.
                scheduler.reschedule(false);
                break;
            default:
                // Any id outside 0 to 4 lands here, so such a target must be an a0_2 instance.
                final a0_2 queue = (a0_2) target;
                // Holding the lock on the entry collection keeps it from changing while the string
                // is built and written.
                synchronized (queue.d) {
                    SharedPreferences.Editor editor = queue.a.edit();
                    String key = queue.b;
                    StringBuilder builder = new StringBuilder();
                    // Each entry is followed by the value in c, so entries x and y with c equal to
                    // "," give "x,y," with a trailing copy, and an empty collection stores an
                    // empty value.
                    for (String entry : queue.d) {
                        builder.append(entry);
                        builder.append(queue.c);
                    }
                    // commit writes synchronously, so the value is stored before the lock is
                    // released.
                    editor.putString(key, builder.toString()).commit();
                }
                break;
        }
    }
}
