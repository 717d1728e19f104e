/*
 * Holds a widget id with its optional net sales data and settings; equality, hash and text cover
 * all three.
 */
package widget

import app.merchant.model.NetSalesResponse.NetSales
import com.google.gson.annotations.SerializedName
import app.appwidget.netsales.NetSalesWidgetSettings

/**
 * Gson serializes this under the names given.
 */
class NetSalesWidgetData(
		@SerializedName("widgetId") private var widgetId: Int) {
	@SerializedName("data") var data: NetSales? = null
	@SerializedName("settings") var settings: NetSalesWidgetSettings? = null
	
	/**
	 * widgetId is private, so this is the only way to change it, and a change also changes
	 * equality and the hash.
	 */
	fun setWidgetId(widgetId: Int) {
		this.widgetId = widgetId
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NetSalesWidgetData) return false
		
		if (widgetId != other.widgetId) return false
		if (data != other.data) return false
		if (settings != other.settings) return false
		
		return true
	}
	override fun hashCode(): Int {
		// Each step multiplies by 31 and adds the next field's hash, with 0 for a null field.
		var result = widgetId
		result = 31 * result + (data?.hashCode() ?: 0)
		result = 31 * result + (settings?.hashCode() ?: 0)
		return result
	}
	override fun toString(): String {
		return "NetSalesWidgetData(widgetId=$widgetId, data=$data, settings=$settings)"
	}
}
