/*
 * Stores each widget's net-sales data as JSON in encrypted preferences, under the widget id as
 * text. An update reads the entry, mutates it in place, then rewrites it.
 */
package app.preferences

import android.content.Context
import com.google.gson.Gson
import com.securepreferences.SecurePreferences
import security.Secrets
import widget.NetSalesWidgetData

class WidgetSalesStorePrefs(context: Context, private val gson: Gson) :
        WidgetSalesStore {
    private val prefs =
        SecurePreferences(context, Secrets.decode("7ckWBtsMyfpl4ufHsl37n7Yy41zjBxSLDJ2S1z2sjs2="), "appwidget_net_sales")

    override fun updateSales(widgetId: Int, modifiedData: (NetSalesWidgetData) -> Unit) {
        // When no data is stored or it can't be read, a fresh NetSalesWidgetData for this id is
        // used, so the lambda always gets an object.
        with(getSalesForWidget(widgetId) ?: NetSalesWidgetData(widgetId)) {
            modifiedData(this)
            prefs.edit().apply {
                putString("$widgetId", gson.toJson(this@with))
                apply()
            }
        }
    }

    override fun getSalesForWidget(widgetId: Int): NetSalesWidgetData? {
        return prefs.getString("$widgetId", null)?.let {
            // Corrupt JSON gives null instead of throwing.
            runCatching { gson.fromJson(it, NetSalesWidgetData::class.java) }.getOrNull()
        }
    }

    override fun clearAll() {
        prefs.edit().apply {
            clear()
            apply()
        }
    }

    override fun removeWidgets(widgetIds: IntArray) {
        prefs.edit().apply {
            widgetIds.forEach {
                // Ids without a stored entry are simply ignored.
                remove("$it")
            }
            apply()
        }
    }
}
