/*
 * Schedules and cancels exact AlarmManager alarms for a work spec id, each alarm delivering a
 * CommandHandler intent under an integer request code stored in WorkManager's database.
 * scheduleAlarm reuses the code already paired with the work spec, or takes a fresh one from the
 * "next_alarm_manager_id" preference and stores the pairing, then hands off to setExactAlarm.
 * cancelAlarm rebuilds the PendingIntent from the code and the work spec id, so it only finds an
 * alarm set with both of those same values.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.CommandHandler;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.utils.IdGenerator;

public final class AlarmScheduler {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void cancelAlarm(int systemId, @NonNull Context context, @NonNull String str) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // The flag value depends on whether the SDK level is 23 or higher; when getService returns
        // null, no matching PendingIntent exists and the method neither logs nor cancels anything.
        PendingIntent service = PendingIntent.getService(context, systemId, CommandHandler.a(context, str), Build.VERSION.SDK_INT >= 23 ? 603979776 : 536870912);
        if (service != null && alarmManager != null) {
            Logger.get().a(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", str, Integer.valueOf(systemId)), new Throwable[0]);
            alarmManager.cancel(service);
        }
    }

    public static void scheduleAlarm(@NonNull Context context, @NonNull WorkManagerImpl workManager, @NonNull String str, long triggerAtMillis) {
        int systemId;
        WorkDatabase workDatabase = workManager.mWorkDatabase;
        SystemIdInfoDao_Impl systemIdInfoDao = (SystemIdInfoDao_Impl) workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(str);
        // A code already paired with this work spec is reused: cancelling and then setting under
        // the same request code moves the single alarm to the new time instead of adding a second
        // one.
        if (systemIdInfo != null) {
            cancelAlarm(systemIdInfo.systemId, context, str);
            setExactAlarm(context, str, systemIdInfo.systemId, triggerAtMillis);
            return;
        }
        // Takes the stored alarm id and stores the following one, wrapping to 0 after Integer.MAX_VALUE.
        synchronized (IdGenerator.class) {
            // The IdGenerator.class lock serializes this read-then-write with any other code in
            // the process that locks the same class, so two concurrent callers cannot take the
            // same id.
            workDatabase.c();
            try {
                Long storedId = ((PreferenceDao_Impl) workDatabase.preferenceDao()).getLongValue("next_alarm_manager_id");
                int nextId = 0;
                // For example, no stored value gives id 0 and stores 1, and a stored 5 gives id 5
                // and stores 6.
                systemId = storedId != null ? storedId.intValue() : 0;
                if (systemId != Integer.MAX_VALUE) {
                    nextId = systemId + 1;
                }
                PreferenceDao preferenceDao = workDatabase.preferenceDao();
                Preference preference = new Preference("next_alarm_manager_id", nextId);
                ((PreferenceDao_Impl) preferenceDao).insertPreference(preference);
                workDatabase.m();
            } finally {
                // Placed in finally, so j() runs even when the read or the insert throws.
                workDatabase.j();
            }
        }
        // The pairing is written before the alarm is set, so a later call for the same work spec
        // takes the reuse branch above.
        SystemIdInfo newSystemIdInfo = new SystemIdInfo(str, systemId);
        RoomDatabase roomDatabase = systemIdInfoDao.__db;
        roomDatabase.b();
        roomDatabase.c();
        try {
            systemIdInfoDao.__insertionAdapterOfSystemIdInfo.e(newSystemIdInfo);
            roomDatabase.m();
        } finally {
            roomDatabase.j();
        }
        setExactAlarm(context, str, systemId, triggerAtMillis);
    }

    public static void setExactAlarm(@NonNull Context context, @NonNull String str, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // The SDK 23 check picks between two flag values; together with the request code and
        // intent, they determine the PendingIntent that getService returns.
        int flags = Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728;
        PendingIntent service = PendingIntent.getService(context, systemId, CommandHandler.a(context, str), flags);
        // When no AlarmManager is available, no alarm is set and no error is raised.
        if (alarmManager != null) {
            alarmManager.setExact(0, triggerAtMillis, service);
        }
    }
}
