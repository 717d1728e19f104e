package scheduling;

import jd.t_2;

public interface SchedulerListener {
    void cancelJob(t_2 request, int attempts);

    /**
     * Passes along the request's attempt count and the caller's force flag unchanged.
     */
    void scheduleJob(t_2 request, int attempts, boolean force);
}
