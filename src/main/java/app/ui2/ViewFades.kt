@file:JvmName("ViewFades")

package app.ui2

import android.view.View

/**
 * view.fadeIn(animate, duration), for callers that pass the view as an argument.
 */
fun fadeIn(view: View, animate: Boolean = false, duration: Long = 300L) = view.fadeIn(animate, duration)

/**
 * view.hideWithFade(animate), for callers that pass the view as an argument.
 */
fun hideWithFade(view: View, animate: Boolean = false) = view.hideWithFade(animate)
