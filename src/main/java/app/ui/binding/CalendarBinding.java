/*
 * Bundles a LinearLayout root with a calendar widget and a title text, so a screen can set the
 * title and drive the calendar through plain fields. getRoot returns the LinearLayout, the view a
 * caller attaches to a parent. No lookup or validation happens here, only storage of the given
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import androidx.viewbinding.ViewBinding;

public final class CalendarBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final LinearLayout root;

    // Named view(s)
    @NonNull
    public final MaterialCalendarView calendarView;

    @NonNull
    public final MaterialTextView titleText;

    public CalendarBinding(
        @NonNull LinearLayout root, @NonNull MaterialCalendarView calendarView,
        @NonNull MaterialTextView titleText) {
        this.root = root;
        this.calendarView = calendarView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
