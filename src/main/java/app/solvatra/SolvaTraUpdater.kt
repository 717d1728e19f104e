/*
 * Decides what each home-screen QR widget shows and renders it into RemoteViews. For each widget
 * id, updateWidgets loads the stored SolvaTraData. It checks whether the app is configured and
 * whether the saved userId matches the signed-in user, then either binds the widget or posts an
 * error, refresh or login action. bindWidget builds an OutletQr offline through buildQrData and
 * posts a small or medium show action. Widget size is decided by comparing the widget's provider
 * with smallComponent. The companion helpers draw the background, QR code and payment icons into
 * views that the callers post, and the lifecycle hooks delete stored widget data.
 */
package app.solvatra

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Gravity
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.intent.PayByQrIntent
import app.intent.RootIntent
import app.merchant.model.OutletQr
import app.payway.model.SwitchState
import app.pendingintent.PendingIntentFactory
import app.preferences.WidgetStore
import app.ui.helpers.RoundedCornersTransform
import app.ui2.getDimenPixels
import app.ui3.BitmapUtils
import com.daltabex.payway.R
import com.daltabex.payway.feature.appwidget.staticqr.QrMediumAppWidgetProvider
import com.daltabex.payway.feature.appwidget.staticqr.QrSmallAppWidgetProvider
import com.squareup.picasso.Picasso
import logging.ErrorReporter
import org.koin.core.component.get
import unnamed.QrCodeGenerator
import widget.AppWidgetHelper

/**
 * Updates all views in app widget container
 */
class SolvaTraUpdater(context: Context) : AppWidgetHelper(context) {

    companion object {
        /**
         * Load the widget background image, invoke the callback with the bitmap or null when there is no url
         */
        fun loadBackground(updater: SolvaTraUpdater, widgetId: Int, url: String?, callback: (Bitmap?) -> Unit) {
            // Small widgets request a 500×500 image; every other widget requests 800 wide by the
            // medium layout height dimension.
            val isSmall = updater.isSmallWidget(widgetId)
            val context = updater.context
            val width: Int
            val height: Int
            if (isSmall) {
                width = 500
                height = 500
            } else {
                height = context.getDimenPixels(R.dimen.appwidget_medium_layout_height)
                width = 800
            }
            // A null or empty url skips Picasso and invokes the callback with null right away, so
            // setBackground falls back to its default image.
            if (url.isNullOrEmpty()) {
                callback.invoke(null)
            } else {
                val requestCreator = Picasso.get().load(url)
                requestCreator.transform(RoundedCornersTransform(context.getDimenPixels(R.dimen.appwidget_outer_bg_radius).toFloat(), ContextCompat.getColor(context, R.color.black_60)))
                // Resize to the widget dimensions before loading
                requestCreator.resize(width, height)
                // Picasso needs resize before centerCrop, so the crop fills exactly the width and
                // height chosen above.
                requestCreator.centerCrop(Gravity.CENTER)
                requestCreator.into(PicassoBitmapTarget(callback))
            }
        }

        /**
         * Fills the given views in place and does not post them; the caller publishes the result.
         * The default background is set first, so an image loaded later can replace it.
         */
        fun bindQrViews(updater: SolvaTraUpdater, model: OutletQr, views: RemoteViews, isSmall: Boolean = false) {
            // set default outer background then set foreground images
            updater.setBackground(views, null, isSmall)

            // set qr images
            val khqrRes = if (model.currency == "KHR") R.drawable.ic_khqr_khr else R.drawable.ic_khqr_usd
            // Only the exact string "KHR" selects the KHR logo; any other currency, including an
            // empty one, uses the USD logo.
            val context = updater.context
            // Render the currency logo into a bitmap for the qr center
            val khqrBitmap = ContextCompat.getDrawable(context, khqrRes)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // The bitmap matches the drawable's intrinsic size, and setBounds above makes the
                // drawing cover the whole bitmap.
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                drawable.draw(Canvas(bitmap))
                bitmap
            }
            // khqrBitmap is null when the drawable cannot be loaded, and it is passed on
            // unchanged.
            val paymentBitmap = QrCodeGenerator.generate(model.qrString, context.getDimenPixels(R.dimen.qr_size), khqrBitmap)
            views.setImageViewBitmap(R.id.imgWidgetQr, paymentBitmap)
            // payment methods
            views.removeAllViews(R.id.paymentMethod)
            // The container is cleared first, so binding the same views again gives one icon per
            // method instead of duplicates.
            model.paymentMethods.forEach {
                // An unrecognized methodId maps to resource 0, but an icon view is still added for
                // it.
                val icon = when (it.methodId) {
                    "1" -> R.drawable.ic_qr_visa_white_border
                    "2" -> R.drawable.ic_qr_mastercard_white_border
                    "3" -> R.drawable.ic_qr_abapay_white_border
                    "4" -> R.drawable.ic_qr_unionpay_white_border
                    "5" -> R.drawable.ic_qr_alipay_white_border
                    "6" -> R.drawable.ic_qr_wechat_white_border
                    "7" -> R.drawable.ic_qr_khqr_white_border
                    "8" -> R.drawable.ic_qr_jcb_white_border
                    else -> 0
                }
                val itemView = RemoteViews(updater.packageName, R.layout.appwidget_icon)
                itemView.setImageViewResource(R.id.imageView, icon)
                views.addView(R.id.paymentMethod, itemView)
            }
            // Click widget to navigate pay by qr page
            val payIntent = PayByQrIntent(context, model, clearTop = true)
            // The request code comes from the current time truncated to Int, so each bind usually
            // gets its own PendingIntent. The pay intent is the only intent wrapped by RootIntent.
            val pendingIntent = PendingIntentFactory.getActivities(context, System.currentTimeMillis().toInt(), arrayOf<Intent>(RootIntent(context, arrayListOf<Intent>(payIntent))), PendingIntent.FLAG_UPDATE_CURRENT)
            views.setOnClickPendingIntent(R.id.root, pendingIntent)
        }

        /**
         * Shared instance
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: SolvaTraUpdater
    }

    /**
     * Resolved from Koin once, on first access, under a lock.
     */
    val store by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<WidgetStore>() }
    /**
     * The two provider components are the only ones used to list widget ids and tell small widgets
     * from medium ones.
     */
    val smallComponent by lazy { ComponentName(context, QrSmallAppWidgetProvider::class.java) }
    val mediumComponent by lazy { ComponentName(context, QrMediumAppWidgetProvider::class.java) }

    /**
     * Posts the error layout for the widget's size: small widgets get the small error action and
     * all others get the data error action.
     */
    fun refreshWidget(widgetId: Int) {
        if (isSmallWidget(widgetId)) {
            postAppUpdate(ShowSmallErrorWidgetAction(this, widgetId))
        } else {
            postAppUpdate(ShowDataErrorWidgetAction(this, widgetId))
        }
    }

    /**
     * Shows the QR only when stored data exists, the business profile is not inactive and the
     * outlet is not DISABLED; otherwise it falls back to refreshWidget.
     */
    fun bindWidget(widgetId: Int, widgetData: SolvaTraData?) {
        val profile = widgetData?.data
        val businessProfile = profile?.businessProfile
        val businessDisabled = businessProfile?.isInactiveStatus == true
        val outletData = buildQrData(widgetData)
        // A null profile or outlet yields false here, so missing data alone does not count as
        // disabled; buildQrData returning null covers that case instead.
        val modelDisabled = profile?.outlet?.enabled == SwitchState.DISABLED.value
        if (outletData != null && businessDisabled.not() && modelDisabled.not()) {
            if (isSmallWidget(widgetId)) {
                postAppUpdate(ShowSmallWidgetAction(widgetId, outletData, this))
            } else {
                postAppUpdate(ShowMediumWidgetAction(widgetId, outletData, this))
            }
        } else {
            refreshWidget(widgetId)
        }
    }

    /**
     * Small ids come first, then medium ids; for example, small [3, 7] and medium [9] give [3, 7,
     * 9].
     */
    fun getAllWidgetIds(): IntArray {
        val smallWidget = getWidgetIds(smallComponent)
        val mediumWidget = getWidgetIds(mediumComponent)
        val result = IntArray(smallWidget.size + mediumWidget.size)
        smallWidget.copyInto(result)
        mediumWidget.copyInto(result, smallWidget.size)
        return result
    }

    /**
     * Build qr model offline from previous retrieved data
     */
    fun buildQrData(widgetModel: SolvaTraData?): OutletQr? {
        // Returns null only when the model or its data is null. Missing name, QR string or
        // currency become "", the amount is fixed at 0.0, and paymentMethods is taken from the
        // abaPay list.
        val data = widgetModel?.data ?: return null
        val businessProfile = data.businessProfile
        val outlet = data.outlet
        val paymentCategories = outlet.supportedPaymentMethods
        return OutletQr(
            outletId = outlet.outletId,
            logo = businessProfile.logo,
            outletName = outlet.outletName ?: "",
            qrString = outlet.qrString ?: "",
            amount = 0.0,
            currency = businessProfile.currency ?: "",
            paymentMethods = paymentCategories.abaPay,
            paymentCategories = paymentCategories,
            type = outlet.qrType,
            banner = outlet.banner,
        )
    }

    /**
     * Any widget whose provider is not the small component is treated as medium.
     */
    fun isSmallWidget(widgetId: Int): Boolean {
        val widgetInfo = appWidgetManager.getAppWidgetInfo(widgetId)
        return widgetInfo.provider == smallComponent
    }

    fun updateOptions(widgetId: Int, newOptions: Bundle) {
        ErrorReporter.log("onAppWidgetOptionsChanged")
        // Only small widgets react to option changes; for medium widgets this call does nothing.
        if (isSmallWidget(widgetId)) {
            val views = RemoteViews(packageName, R.layout.appwidget_container)
            applyCenteringPadding(widgetId, views)
            // On every version, only the padding is merged into the current views.
            appWidgetManager.partiallyUpdateAppWidget(widgetId, views)
        }
    }

    fun removeWidgets(widgetIds: IntArray) {
        ErrorReporter.log("onDeleted")
        store.deleteWidgetData(widgetIds)
    }

    fun disableWidgets(provider: AppWidgetProvider) {
        ErrorReporter.log("onDisabled")
        // Any provider other than the small one is treated as medium, and the stored data of every
        // remaining widget of that component is deleted.
        if (provider is QrSmallAppWidgetProvider) {
            val widgetIds = appWidgetManager.getAppWidgetIds(smallComponent)
            store.deleteWidgetData(widgetIds)
        } else {
            val widgetIds = appWidgetManager.getAppWidgetIds(mediumComponent)
            store.deleteWidgetData(widgetIds)
        }
    }

    fun updateWidgets(widgetIds: IntArray) {
        ErrorReporter.log("onUpdate")
        postWidgetUpdate {
            // Without an active session every widget shows the login layout
            if (isConfigured) {
                // userId is null when there is no state; a widget whose saved userId is also null
                // then counts as a match and is bound.
                val userId = repository.state?.user?.id
                widgetIds.forEach { id ->
                    val model = store.getWidgetData(id)
                    val settings = model?.settings
                    if (settings != null) {
                        if (userId == settings.userId) {
                            // Widget belongs to the signed-in user
                            bindWidget(id, model)
                        } else {
                            refreshWidget(id)
                        }
                    } else {
                        // Widget has no saved settings yet
                        postAppUpdate(RefreshWidgetAction(this, id))
                    }
                }
            } else {
                postAppUpdate(ShowLoginWidgetsAction(this))
            }
        }
    }

    fun setBackground(views: RemoteViews, bitmap: Bitmap?, isSmall: Boolean) {
        // A null bitmap means no custom image, so the rounded default background for the widget's
        // size is shown.
        if (bitmap == null) {
            val context = context
            // Show default background image instead
            if (isSmall) {
                val background = BitmapUtils.loadRoundedDrawable(context, R.drawable.img_appwidget_qr_outer_bg_default)
                views.setImageViewBitmap(R.id.widgetBackground, background)
            } else {
                val background = BitmapUtils.loadRoundedDrawable(context, R.drawable.img_appwidget_qr_medium_outer_bg_default)
                views.setImageViewBitmap(R.id.widgetBackground, background)
            }
        } else {
            views.setImageViewBitmap(R.id.widgetBackground, bitmap)
        }
    }

    /** Runs [update] (an update of the stored widget data, e.g. UpdateWidgetsAction) on the widget scheduler. */
    fun updateWidgets(update: () -> Unit) = postWidgetUpdate(update)
}
