package app.ui2

import android.view.View

/** Shows the view, fading it in only when its content is about to change (updateText). */
fun View.fadeIn(updateText: Boolean) = fadeIn(animate = updateText)
