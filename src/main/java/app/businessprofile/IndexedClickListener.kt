/*
 * Handles clicks in one of three ways, chosen by the constructor's type. A type of 0 logs
 * business_profile_info_icon with result cancel, 1 toggles the clicked checkbox, and any other
 * value logs business_profile_edit_name without parameters. Events are dropped when the logger has
 * no Firebase instance.
 */
package app.businessprofile

import app.analytics.config.AnalyticsLogger
import android.os.Bundle
import android.view.View
import com.daltabex.payway.core.ui.view.DefaultCheckBox

class IndexedClickListener(type: Int) : View.OnClickListener {

    private val type: Int = type

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Log the info icon event with a cancel result
                val firebaseAnalytics = AnalyticsLogger.instance.firebaseAnalytics
                if (firebaseAnalytics != null) {
                    val bundle = Bundle()
                    bundle.putString("result", "cancel")
                    firebaseAnalytics.logEvent("business_profile_info_icon", bundle)
                }
            }
            1 -> {
                // Toggle the checkbox
                val checkbox = view as DefaultCheckBox
                checkbox.setChecked(!checkbox.isChecked())
            }
            else -> {
                AnalyticsLogger.instance.firebaseAnalytics?.logEvent("business_profile_edit_name", null)
            }
        }
    }
}
