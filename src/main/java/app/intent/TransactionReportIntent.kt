/*
 * Builds an intent addressed to the transaction report service, carrying a JobCommand under
 * COMMAND.
 */
package app.intent

import android.content.Context
import android.content.Intent
import job.JobCommand
import com.daltabex.payway.feature.management.transaction.report.service.TransactionReportService

class TransactionReportIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, command: JobCommand) : super(context, TransactionReportService::class.java) {
        putExtra("COMMAND", command)
    }
}
