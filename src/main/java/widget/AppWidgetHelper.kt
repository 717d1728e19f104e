/*
 * Shared widget helper built from the Application context. On creation it sends each EventHub
 * event to onEvent on the main thread. It also starts two queues of posted blocks: postAppUpdate
 * runs them on the main thread and postWidgetUpdate on the io scheduler, both through runPosted.
 * It wraps widget layouts in a common container and pads that container to centre the content.
 */
package widget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import app.event.AppEvent
import app.events2.EventHub
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import logging.ErrorReporter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.preferences.ContentView

open class AppWidgetHelper(val context: Context) : KoinComponent {

    /**
     * Hook for subclasses; the base ignores every event. It runs on the main thread.
     */
    open fun onEvent(event: AppEvent) {
    }

    // Blocks posted here run on the main thread
    val appSubject: Lazy<PublishSubject<() -> Unit>> =
        lazy { PublishSubject.create<() -> Unit>() }
    // Blocks posted here run on the io scheduler
    val widgetSubject: Lazy<PublishSubject<() -> Unit>> =
        lazy { PublishSubject.create<() -> Unit>() }

    /**
     * FLAG_IMMUTABLE exists from API 23; older versions get only FLAG_UPDATE_CURRENT.
     */
    val pendingIntentFlags = if (Build.VERSION.SDK_INT >= 23)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT

    val appWidgetManager: AppWidgetManager by lazy { AppWidgetManager.getInstance(context) }
    val picasso: Picasso = Picasso.get()
    val packageName: String = context.packageName
    /**
     * Taken from this object's own Koin scope when it has one, otherwise from global Koin;
     * synchronized so the first access resolves once.
     */
    val repository: ContentView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (this is KoinScopeComponent)
            scope.get<ContentView>()
        else
            getKoin().get<ContentView>()
    }

    init {
        // Any context other than an Application throws.
        if (context !is Application)
            throw IllegalArgumentException("Context must be Application's context")
        // Creates and stores the shared EventHub when none exists yet, so later helpers reuse it.
        var eventHub = EventHub.instance
        if (eventHub == null) {
            eventHub = EventHub()
            EventHub.instance = eventHub
        }
        // Each event is cast to AppEvent and passed to onEvent on the main thread.
        eventHub.subject
            .map { event -> event as AppEvent }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onEvent(it) }
        // A block that throws is reported and skipped, so the subscription stays alive and later
        // posts still run.
        appSubject.value
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ runPosted(it) }, { })
        widgetSubject.value
            .observeOn(Schedulers.io())
            .subscribe({ runPosted(it) }, { })
    }

    private fun runPosted(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            ErrorReporter.report("Posted update failed: $e")
        }
    }

    /**
     * Queues the block for the io scheduler; blocks run one at a time in posting order.
     */
    fun postWidgetUpdate(subscription: () -> Unit) {
        widgetSubject.value.onNext(subscription)
    }

    fun postAppUpdate(subscription: () -> Unit) {
        appSubject.value.onNext(subscription)
    }

    fun getWidgetIds(provider: ComponentName): IntArray =
        appWidgetManager.getAppWidgetIds(provider)

    /**
     * Adds layout as the only child of the shared container; views is applied to the container, so
     * it can also set the container's own views.
     */
    fun buildRemoteViews(
        @LayoutRes layout: Int,
        views: RemoteViews.() -> Unit): RemoteViews {
        val rv = RemoteViews(packageName, layout)
        val container = RemoteViews(packageName, R.layout.appwidget_container)
        container.removeAllViews(R.id.widgetContainer)
        container.addView(R.id.widgetContainer, rv)
        views(container)
        return container
    }

    /**
     * True once the repository has a state and isOpen() returns false.
     */
    val isConfigured: Boolean get() = repository.state != null && !repository.isOpen()


    /**
     * Pads the longer of minWidth and maxHeight by half their pixel difference on each side,
     * leaving a square area. At density 2, 300dp by 200dp gives 600 and 400 px, so 100 px of
     * padding goes left and right.
     */
    fun applyCenteringPadding(appWidgetId: Int, container: RemoteViews) {
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        ErrorReporter.report(
            "AppWidget Size: ${
                AppWidgetSize(
                    minWidth,
                    minHeight,
                    maxWidth,
                    maxHeight
                )
            }"
        )
        // Options missing from the bundle read as 0, and then no padding is set.
        if (minWidth == 0 || minHeight == 0 || maxWidth == 0 || maxHeight == 0) return
        val minWidthPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                minWidth.toFloat(),
                context.resources.displayMetrics
            )
        val maxHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            maxHeight.toFloat(),
            context.resources.displayMetrics
        )
        val diff = when {
            minWidthPx > maxHeightPx -> minWidthPx - maxHeightPx
            maxHeightPx > minWidthPx -> maxHeightPx - minWidthPx
            else -> 0f
        }
        if (diff > 0f) {
            // Truncated toward zero, so an odd difference loses a pixel.
            @Px val offset = (diff / 2).toInt()
            when {
                minWidthPx > maxHeightPx -> {
                    container.setViewPadding(R.id.widgetContainer, offset, 0, offset, 0)
                }
                maxHeightPx > minWidthPx -> {
                    container.setViewPadding(R.id.widgetContainer, 0, offset, 0, offset)
                }
            }
        }
    }
}
