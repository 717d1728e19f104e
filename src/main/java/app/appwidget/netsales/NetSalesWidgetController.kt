/*
 * Drives the small and medium net-sales home-screen widgets. Its entry points, logged as onUpdate,
 * onDeleted, onDisabled, onAppWidgetOptionsChanged and onReceive, check that each widget's stored
 * settings belong to the signed-in user. When they match, it shows a placeholder and subscribes to
 * the sales status for the saved period, business and outlet; when they don't, it shows an error
 * view and cancels that widget's worker. App events reach onEvent either directly or through the
 * reload broadcast built by createRefreshPendingIntent, and they trigger a reload, a redraw, a
 * sync or a clear. All callers share one controller, the widget store and per-widget WorkManager
 * unique work.
 */
package app.appwidget.netsales

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.work.WorkManager
import app.event.AppEvent
import logging.ErrorReporter
import app.intent.HomeIntent
import app.intent.ManagementIntent
import app.intent.SplashIntent
import app.management.ManagementSection
import app.merchant.model.NetSalesResponse
import app.merchant.model.OutletSummary
import app.text.createSmallBoldText
import app.ui3.CircleTransformation
import app.util.formatCurrencySymbol
import app.transaction.DateFilterType
import app.transaction.TransactionFilter
import app.api2.TransferApi
import app.preferences.WidgetSalesStore
import com.daltabex.payway.R
import com.daltabex.payway.feature.appwidget.netsales.NetSalesAppWidgetMediumSizeProvider
import com.daltabex.payway.feature.appwidget.netsales.NetSalesAppWidgetSmallSizeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.koin.core.component.inject
import widget.AppWidgetHelper
import widget.BitmapTarget
import widget.ContainerRemoteViewBlock

/**
 * Refresh and event work is queued through postWidgetUpdate or postAppUpdate, and views are pushed
 * with appWidgetManager; all three come from AppWidgetHelper.
 */
class NetSalesWidgetController(context: Context) : AppWidgetHelper(context) {

    /**
     * Each widget id maps to an entry whose settings carry userId, period, businessId, outletId
     * and businessDeactivated, which are read before any load.
     */
    val widgetDataStore: WidgetSalesStore by inject()

    private val netSalesRepository: TransferApi by inject()

    /**
     * Lazy, so the WorkManager instance is fetched only when a worker is first cancelled.
     */
    val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    /**
     * The small and medium provider components are compared in isSmallSize and used to list widget
     * ids per size.
     */
    val smallProvider: ComponentName by lazy { ComponentName(context, NetSalesAppWidgetSmallSizeProvider::class.java) }

    val mediumProvider: ComponentName by lazy { ComponentName(context, NetSalesAppWidgetMediumSizeProvider::class.java) }

    companion object {

        /**
         * The static field keeps the first context passed in for as long as the class stays
         * loaded.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: NetSalesWidgetController

        /**
         * After the first call, the cached instance is returned and the context argument is
         * ignored.
         */
        fun with(context: Context) = if (::instance.isInitialized) instance else NetSalesWidgetController(context).also { instance = it }
    }

    override fun onEvent(event: AppEvent) {
        ErrorReporter.log("handleAppWidgetEvent: $event")
        // AppWidgetSessionCleared has no is, so it matches by equality with that value rather than
        // by type.
        when (event) {
            is AppEvent.AppWidgetNetSalesReload -> {
                this updateWidget event.widgetId
            }
            is AppEvent.AppWidgetDataCleared, AppEvent.AppWidgetSessionCleared -> {
                postAppUpdate(UpdateAllWidgetsAction(this))
                // cancelAllWork cancels all unfinished work in the app's WorkManager, not only the
                // per-widget net-sales workers.
                workManager.cancelAllWork()
            }

            is AppEvent.AppWidgetSyncRequested -> {
                // A null user id is passed through when no merchant state is loaded, and both
                // sizes are synced with the same id.
                val userId = repository.state?.user?.id
                postWidgetUpdate(SyncWidgetIdsAction(this, smallProvider, userId))
                postWidgetUpdate(SyncWidgetIdsAction(this, mediumProvider, userId))
            }

            is AppEvent.AppWidgetOutletDeleted -> postWidgetUpdate(ClearByOutletIdAction(this, event.outletId))
            is AppEvent.AppWidgetBusinessReviewStatusUpdated -> postWidgetUpdate(ClearByBusinessAction(this, event.businessId))
            is AppEvent.AppWidgetOutletStatusUpdated -> postWidgetUpdate(ApplyWidgetStatusAction(this, event.outletId, event.status))
            is AppEvent.AppWidgetBusinessLogoUpdated -> postWidgetUpdate(ClearMismatchedOutletsAction(this, event.businessId, event.logo))
            else -> Unit
        }
    }

    /**
     * Each id takes one of three paths: if its saved user matches the signed-in user it is
     * reloaded; if the saved user differs it shows an error and its worker is cancelled; if it has
     * no saved settings it gets the size-specific placeholder. If the helper is not configured,
     * all widgets are redrawn instead.
     */
    fun updateWidgets(appWidgetIds: IntArray) {
        ErrorReporter.log("onUpdate")
        postWidgetUpdate {
            if (isConfigured) {
                val userId = repository.state?.user?.id
                for (appWidgetId in appWidgetIds) {
                    val widgetEntity = widgetDataStore.getSalesForWidget(appWidgetId)
                    val settings = widgetEntity?.settings
                    if (settings != null) {
                        // Both ids being null also counts as a match and leads to a reload.
                        if (userId == settings.userId) {
                            this updateWidget appWidgetId
                        } else {
                            showDataErrorWidget(appWidgetId)
                            cancelWorkers(intArrayOf(appWidgetId))
                        }
                    } else {
                        if (isSmallSize(appWidgetId)) {
                            postAppUpdate(PlaceholderUpdateAction(this, appWidgetId))
                        } else {
                            // The medium placeholder's root tap sends the reload broadcast for
                            // this widget.
                            postAppUpdate {
                                val remoteViews = buildRemoteViews(R.layout.appwidget_net_sales_medium_placeholder) {
                                    setOnClickPendingIntent(R.id.root, createRefreshPendingIntent(appWidgetId))
                                }
                                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                            }
                        }
                    }
                }
            } else {
                postAppUpdate(UpdateAllWidgetsAction(this))
            }
        }
    }

    fun deleteWidgets(appWidgetIds: IntArray) {
        ErrorReporter.log("onDeleted")
        // Workers are cancelled before the store entries go, so no worker remains tied to a
        // deleted id.
        cancelWorkers(appWidgetIds)
        widgetDataStore.removeWidgets(appWidgetIds)
    }

    fun disableWidgets(appWidgetProvider: AppWidgetProvider) {
        ErrorReporter.log("onDisabled")
        // Any provider other than the small one is treated as medium, and its store entries are
        // removed for every id the manager lists under it.
        if (appWidgetProvider is NetSalesAppWidgetSmallSizeProvider) {
            val allWidgetIds = appWidgetManager.getAppWidgetIds(smallProvider)
            widgetDataStore.removeWidgets(allWidgetIds)
        } else {
            val allWidgetIds = appWidgetManager.getAppWidgetIds(mediumProvider)
            widgetDataStore.removeWidgets(allWidgetIds)
        }
    }

    fun applyOptionsChange(appWidgetId: Int, newOptions: Bundle) {
        ErrorReporter.log("onAppWidgetOptionsChanged")
        // Only small widgets react; the container layout serves just as a carrier for the
        // centering padding.
        if (isSmallSize(appWidgetId)) {
            val remoteViews = RemoteViews(packageName, R.layout.appwidget_container)
            applyCenteringPadding(appWidgetId, remoteViews)

            // On every version, only the padding is merged into the current views.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        }
    }

    fun receiveBroadcast(intent: Intent) {
        ErrorReporter.log("onReceive")
        // A missing extra, or one that is not an AppEvent, ends the call silently.
        val appEvent = ForceUpdateIntent(intent).getSerializableExtra("EXTRA_APP_WIDGET_EVENT") as? AppEvent ?: return
        onEvent(appEvent)
    }

    /**
     * Infix, so callers write this updateWidget id. With merchant state present, a missing entry
     * fails the user check; for example, settings null against user "u1" compares null with "u1"
     * and shows the error. Without merchant state, the check is skipped.
     */
    infix fun updateWidget(appWidgetId: Int) {
        if (isConfigured) {
            val merchantProfile = repository.state
            val widgetEntity = widgetDataStore.getSalesForWidget(appWidgetId)
            val settings = widgetEntity?.settings

            when {
                merchantProfile != null && settings?.userId != merchantProfile.user?.id -> {
                    showDataErrorWidget(appWidgetId)
                    cancelWorkers(intArrayOf(appWidgetId))
                }

                else -> {
                    // The store is read again here. A missing entry or a deactivated business
                    // shows the error view but leaves the worker running.
                    val latestSettings = widgetDataStore.getSalesForWidget(appWidgetId)?.settings
                    if (latestSettings == null || latestSettings.businessDeactivated) {
                        showDataErrorWidget(appWidgetId)
                    } else {
                        val period = latestSettings.period
                        val businessId = latestSettings.businessId
                        val outletId = latestSettings.outletId

                        // The placeholder is posted before the load starts, so the widget shows
                        // the placeholder while the load runs.
                        if (isSmallSize(appWidgetId)) {
                            postAppUpdate(PlaceholderUpdateAction(this, appWidgetId))
                        } else {
                            postAppUpdate {
                                val remoteViews = buildRemoteViews(R.layout.appwidget_net_sales_medium_placeholder) {
                                    setOnClickPendingIntent(R.id.root, createRefreshPendingIntent(appWidgetId))
                                }
                                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                            }
                        }

                        // The Ref lets StatusReloadAction reach the Disposable, which exists only
                        // once subscribe returns and is stored right after; doOnEvent fires on
                        // both success and error.
                        val disposableRef = Ref.ObjectRef<Disposable?>()
                        val disposable = netSalesRepository.observeStatus(period, businessId, outletId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnEvent(StatusReloadAction(this, appWidgetId, businessId, outletId, disposableRef))
                            .subscribe(StoreWidgetDataAction(this, appWidgetId), IgnoreErrorLambda)
                        disposableRef.element = disposable
                    }
                }
            }
        } else {
            // When the helper is not configured, the controller behaves as it does on data clear:
            // it redraws everything and cancels all work.
            postAppUpdate(UpdateAllWidgetsAction(this))
            workManager.cancelAllWork()
        }
    }

    /**
     * A tap on the error view opens the widget configuration screen for this id, so the user can
     * pick new settings.
     */
    fun showDataErrorWidget(appWidgetId: Int) {
        postAppUpdate {
            val remoteViews = if (isSmallSize(appWidgetId)) {
                buildRemoteViews(R.layout.appwidget_net_sales_small_data_error, SmallDataErrorUpdater(this@NetSalesWidgetController, appWidgetId))
            } else {
                buildRemoteViews(R.layout.appwidget_net_sales_medium_data_error, ContainerRemoteViewBlock)
            }

            // PendingIntents differing only in extras count as the same one, so a time-based
            // request code keeps them apart; the Long millisecond value is truncated to an Int.
            val requestCode = System.currentTimeMillis().toInt()
            val intent = WidgetAppIntent(context, appWidgetId)
            val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags)
            remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * The TransactionFilter built here is passed to the tap intent so the history screen opens
     * with the same business, period and outlet.
     */
    fun renderWidget(
        appWidgetId: Int,
        remoteViews: RemoteViews,
        netSales: NetSalesResponse.NetSales,
        businessId: String?,
        isAllOutlets: Boolean
    ) {
        val period = netSales.period.toInt()
        val periodFilter = DateFilterType.fromPeriod(period)
        val outlet = if (isAllOutlets) {
            // "All outlets" is represented by an outlet summary with id "-1" and the all-outlet
            // label.
            OutletSummary("-1", context.getString(R.string.tab_all_outlet), "")
        } else {
            OutletSummary(netSales.id, netSales.outletName, "")
        }
        val filter = TransactionFilter(businessId.orEmpty(), periodFilter, outlet, null)
        var totalSalesString: CharSequence = netSales.totalSales.formatCurrencySymbol(netSales.currency, false)
        // For example, "$1,234.56" splits into "$1,234" and "56", and the "56" part is shown in
        // small bold. Text without a "." is left as is.
        val cents = totalSalesString.split(".")
        if (cents.size > 1) {
            totalSalesString = TextUtils.concat(cents[0], ".", cents[1].createSmallBoldText())
        }
        remoteViews.setTextViewText(R.id.txtNetSales, totalSalesString)
        // The manual size is applied only on API 26 and lower; newer versions keep the layout's
        // own sizing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            // Pick a preset font size by text length; longer amounts use the last (smallest) preset.
            val length = totalSalesString.length
            val fontSizeRes = if (isSmallSize(appWidgetId)) R.array.net_sales_small_amount_preset_font_sizes else R.array.net_sales_medium_amount_preset_font_sizes
            val presetFontSizes = context.resources.getIntArray(fontSizeRes)
            // With 5 presets, a length of 3 stops at index 3 and uses presetFontSizes[3], while a
            // length of 7 is at least 5 and takes the last preset.
            var textSize = presetFontSizes[0]
            for (index in presetFontSizes.indices) {
                when {
                    length >= presetFontSizes.size -> {
                        textSize = presetFontSizes[presetFontSizes.size - 1]
                        break
                    }
                    index == length -> {
                        textSize = presetFontSizes[index]
                        break
                    }
                }
            }
            remoteViews.setTextViewTextSize(R.id.txtNetSales, TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        }
        val periodText = when {
            // A positive period is shown with the text_period format; 0 or less is shown as today.
            period > 0 -> context.getString(R.string.text_period, period)
            else -> context.getString(R.string.tab_today)
        }
        remoteViews.setTextViewText(R.id.txtPeriod, periodText)
        remoteViews.setOnClickPendingIntent(R.id.imgReload, createRefreshPendingIntent(appWidgetId))
        // A tap goes through the splash screen to home and then to transaction history with the
        // filter; NEW_TASK with CLEAR_TASK replaces any existing task.
        val intent = SplashIntent(
            context,
            intents = arrayListOf(
                HomeIntent(context, true),
                ManagementIntent(
                    context,
                    ManagementSection.TRANSACTION_HISTORY,
                    businessId.orEmpty(),
                    filter
                )
            )
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags)
        remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent)
        // The placeholder logo goes out with the full update, so the widget is complete before any
        // logo arrives.
        remoteViews.setImageViewResource(R.id.imgLogo, R.drawable.ic_merchant_placeholder)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)

        val businessLogo = netSales.businessLogo
        val setLogoBitmap: (Bitmap?) -> Unit = { logoBitmap ->
            logoBitmap?.let {
                remoteViews.setImageViewBitmap(R.id.imgLogo, it)
                // The partial update merges only the logo into views that are already shown.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
            }
        }
        if (businessLogo.isNullOrEmpty()) {
            setLogoBitmap(null)
        } else {
            // Picasso loads the logo, crops it to a circle and hands the bitmap to setLogoBitmap
            // through BitmapTarget.
            picasso.load(businessLogo).transform(CircleTransformation()).into(BitmapTarget(setLogoBitmap))
        }
    }
    
    fun createRefreshPendingIntent(appWidgetId: Int): PendingIntent {
        // The broadcast goes to this widget's own provider and carries a reload event, which flows
        // back through receiveBroadcast and onEvent into updateWidget.
        val componentName = appWidgetManager.getAppWidgetInfo(appWidgetId).provider
        val event = AppEvent.AppWidgetNetSalesReload(appWidgetId)
        val intent = ForceUpdateIntent(componentName, event)
        val requestCode = System.currentTimeMillis().toInt()
        return PendingIntent.getBroadcast(context, requestCode, intent, pendingIntentFlags)
    }

    fun isSmallSize(appWidgetId: Int): Boolean = appWidgetManager.getAppWidgetInfo(appWidgetId).provider == smallProvider

    fun cancelWorkers(appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Unique work names are per widget id; cancelling a name with no work does nothing.
            workManager.cancelUniqueWork("appwidget_net_sales_worker_$appWidgetId")
        }
    }

    val allWidgetIds: IntArray get() {
        val smallWidgetIds = appWidgetManager.getAppWidgetIds(smallProvider)
        val mediumWidgetIds = appWidgetManager.getAppWidgetIds(mediumProvider)
        // Small ids come first, followed by medium ids.
        return smallWidgetIds + mediumWidgetIds
    }
}
