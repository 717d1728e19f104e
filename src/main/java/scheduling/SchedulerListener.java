/*
 * Lets callers schedule or cancel a job for a transport context and attempt count.
 */
package scheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface SchedulerListener {
    void cancelJob(TransportContext request, int attempts);

    void scheduleJob(TransportContext request, int attempts, boolean force);
}
