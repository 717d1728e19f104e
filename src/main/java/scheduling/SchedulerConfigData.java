/*
 * Supplies SchedulerConfig's clock and priority map from two fields set once, with equality and
 * hashing based on both.
 */
package scheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

public final class SchedulerConfigData extends SchedulerConfig {

    public final Clock clock;
    public final Map<Priority, SchedulerConfig.BackendConfig> values;

    public SchedulerConfigData(Clock clock, Map<Priority, SchedulerConfig.BackendConfig> map) {
        // The clock is checked first, so when both arguments are null the message names the clock.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        } else if (map != null) {
            this.clock = clock;
            this.values = map;
        } else {
            throw new NullPointerException("Null values");
        }
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    @Override
    public final Map<Priority, SchedulerConfig.BackendConfig> getValues() {
        return this.values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SchedulerConfig can compare equal, not only this class, because the comparison goes
        // through its getters.
        if (!(obj instanceof SchedulerConfig)) {
            return false;
        }
        SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
        if (!this.clock.equals(schedulerConfig.getClock()) || !this.values.equals(schedulerConfig.getValues())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The clock hash is xored with 1000003, multiplied by it, then xored with the map hash,
        // which keeps the hash consistent with equals.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
