package app.util

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

/** The descendant of [rootView] with [id], or null; callers cast it to the view type they expect. */
fun findChildViewById(rootView: View, @IdRes id: Int): View? =
    ViewBindings.findChildViewById<View>(rootView, id)
