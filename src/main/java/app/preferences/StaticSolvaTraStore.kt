/*
 * Keeps per-widget SolvaTraData as JSON in a separate encrypted preferences file, keyed by the
 * widget id as a decimal string. getWidgetData turns parse errors into null. updateWidgetData
 * loads an entry, lets the caller change it and writes it back in one edit. updateWidgetsByFilter
 * selects widgets by outlet id, or by business profile id when no outlet id is given.
 */
package app.preferences

import android.content.Context
import androidx.core.content.edit
import app.solvatra.SolvaTraData
import com.google.gson.Gson
import com.securepreferences.SecurePreferences
import security.Secrets

class StaticSolvaTraStore(context: Context, private val gson: Gson) : WidgetStore {
    companion object {
        private const val PREF_NAME = "appwidget_static_qr"
    }

    private val prefs = SecurePreferences(context, Secrets.decode("7ckWBtsMyfpl4ufHsl37n7Yy41zjBxSLDJ2S1z2sjs2="), PREF_NAME)


    /**
     * Null for an id with no entry or with JSON that cannot be parsed.
     */
    override fun getWidgetData(appWidgetId: Int): SolvaTraData? {
        return runCatching {
            val json = prefs.getString(appWidgetId.toString(), null)
            gson.fromJson(json, SolvaTraData::class.java)
        }.getOrNull()
    }

    /**
     * A widget with no stored entry starts from SolvaTraData(appWidgetId, null, null), so updating
     * also creates it. A parse failure here is not caught, unlike in getWidgetData.
     */
    override fun updateWidgetData(appWidgetId: Int, modifiedData: (SolvaTraData) -> Unit) {
        val json = prefs.getString(appWidgetId.toString(), null)
        val data = json?.let { gson.fromJson(it, SolvaTraData::class.java) }
        prefs.edit {
            val widgetData = data ?: SolvaTraData(appWidgetId, null, null)
            modifiedData(widgetData)
            putString(appWidgetId.toString(), gson.toJson(widgetData))
        }
    }

    /**
     * All ids are removed in one edit; ids with no entry are skipped.
     */
    override fun deleteWidgetData(widgetIds: IntArray) {
        prefs.edit {
            widgetIds.forEach {
                remove(it.toString())
            }
        }
    }

    override fun saveWidgetData(appWidgetId: Int, data: SolvaTraData) {
        prefs.apply {
            edit {
                putString(appWidgetId.toString(), gson.toJson(data))
            }
        }
    }

    /**
     * A non-empty outletId wins and merchantId is then ignored; when both are null or empty,
     * nothing is updated. Widgets with no stored data never match a non-empty id, so this never
     * creates entries.
     */
    override fun updateWidgetsByFilter(widgetIds: IntArray, outletId: String?, merchantId: String?, transform: (SolvaTraData) -> Unit) {
        return widgetIds.forEach {
            val data = getWidgetData(it)

            if(outletId.isNullOrEmpty()){
                if (!merchantId.isNullOrEmpty()) {
                    if(data?.settings?.businessProfileId == merchantId){
                        updateWidgetData(appWidgetId = it, transform)
                    }
                }
            }else{
                if(data?.settings?.outletId == outletId){
                    updateWidgetData(appWidgetId = it, transform)
                }
            }
        }
    }
}
