package datetime

import android.content.Context
import app.ui.helpers.DateUtils
import java.util.Date

/** [date] as shown to the user, e.g. "05 Mar 2024" (DateUtils.formatLocalizedDate). */
fun formatLocalizedDate(context: Context, date: Date): String = DateUtils.formatLocalizedDate(context, date)

/** This date in the server's "yyyy-MM-dd HH:mm:ss" form (DateUtils.formatServerDateTime). */
fun Date.formatServerDateTime(): String = DateUtils.formatServerDateTime(this)
