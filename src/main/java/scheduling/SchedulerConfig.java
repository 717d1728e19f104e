/*
 * Works out retry delays from a clock and a per-priority table of backend settings that subclasses
 * supply. computeDelay combines base delay, attempt count, time left and max delay.
 */
package scheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;
import java.util.Set;

public abstract class SchedulerConfig {

    public enum JobFlag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    public static abstract class BackendConfig {

        public static abstract class Builder {
        }

        public abstract long getBaseDelay();

        public abstract Set<JobFlag> getFlags();

        public abstract long getMaxDelay();
    }

    public abstract Clock getClock();

    public abstract Map<Priority, BackendConfig> getValues();

    /**
     * The delay grows by powers of three per attempt, is at least the time left until
     * {@code time} and at most the configured max delay.
     */
    public final long computeDelay(Priority backendKey, long time, int attempt) {
        double base;
        long remaining = time - getClock().getTime();
        // A priority missing from the map makes this null, and the next line throws
        // NullPointerException.
        BackendConfig backendConfig = getValues().get(backendKey);
        long baseDelay = backendConfig.getBaseDelay();
        double retries = (double) (attempt - 1);
        double pow = Math.pow(3.0d, retries) * ((double) baseDelay);
        if (baseDelay > 1) {
            base = (double) baseDelay;
        } else {
            base = 2.0d;
        }
        // Attempt 1 gives log of 0, so the factor is 1 and the result is baseDelay. With baseDelay
        // 30000 and attempt 2, pow is 90000, log(10000)/log(30000) is below 1, and the result is
        // 90000 unless remaining or max delay bounds it.
        return Math.min(Math.max((long) (pow * Math.max(1.0d, Math.log(10000.0d) / Math.log(base * retries))), remaining), backendConfig.getMaxDelay());
    }
}
