// Stand-in for material-calendarview's MaterialCalendarView (library not served for AndroidX); the framework month calendar.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView

/** A month calendar the user picks days from, laid out by the platform's CalendarView. */
class MaterialCalendarView(context: Context, attrs: AttributeSet?) : CalendarView(context, attrs)
