/*
 * Consumer of the analytics result. A null id sets no key.
 */
package startup

import analytics.AnalyticsData
import com.daltabex.payway.PayWayApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

/**
 * Tags crash reports with this installation's analytics id, so both can be matched.
 */
class AnalyticsResultHandler(private val app: PayWayApp) : Consumer<AnalyticsData> {
    override fun accept(data: AnalyticsData) {
        // setCustomKey replaces any earlier value under the same key, so a later id overwrites the
        // earlier one.
        data.appInstanceId?.let { FirebaseCrashlytics.getInstance().setCustomKey("app_instance_id", it) }
    }
}
