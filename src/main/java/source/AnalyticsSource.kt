/*
 * A Single source for the analytics installation id. It waits on the Firebase task, stores the id
 * on the given data object and emits that same object.
 */
package source

import analytics.AnalyticsData
import com.daltabex.payway.PayWayApp
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Reads this installation's analytics id into data and emits it. Blocks while waiting, so it runs
 * off the main thread.
 */
class AnalyticsSource(private val data: AnalyticsData) : SingleOnSubscribe<AnalyticsData> {
    override fun subscribe(emitter: SingleEmitter<AnalyticsData>) {
        // Tasks.await throws on the main thread and rethrows the failure of a failed task. A throw
        // here reaches the subscriber as onError.
        data.appInstanceId = Tasks.await(FirebaseAnalytics.getInstance(PayWayApp.instance).appInstanceId)
        emitter.onSuccess(data)
    }
}
