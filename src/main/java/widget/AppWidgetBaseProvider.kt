/*
 * Base for home-screen widget providers that can pull dependencies from Koin. Each lifecycle
 * callback here only calls the AppWidgetProvider default, so subclasses override just the ones
 * they need.
 */
package widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import org.koin.core.component.KoinComponent

abstract class AppWidgetBaseProvider : AppWidgetProvider(), KoinComponent {
	
	override fun onAppWidgetOptionsChanged(
			context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle
	) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
	}
	
	override fun onDeleted(context: Context, appWidgetIds: IntArray) {
		super.onDeleted(context, appWidgetIds)
	}
	
	override fun onDisabled(context: Context) {
		super.onDisabled(context)
	}
	
	override fun onEnabled(context: Context) {
		super.onEnabled(context)
	}
	
	/**
	 * Runs with the ids of this provider's widgets whenever they need refreshing.
	 */
	override fun onUpdate(
			context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
	) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)
	}
}
