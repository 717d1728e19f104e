package extensions

import android.view.View
import app.ui2.fadeIn

/** Makes the view visible with a short fade-in (the counterpart of app.ui2.hideWithFade). */
fun View.showWithFade() = fadeIn(animate = true)
