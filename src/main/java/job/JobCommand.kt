/*
 * Lists the commands for starting, retrying or cancelling a job, or stopping the service.
 */
package job

enum class JobCommand {
    START_JOB,
    RETRY_JOB,
    CANCEL_JOB,
    STOP_SERVICE,
}
