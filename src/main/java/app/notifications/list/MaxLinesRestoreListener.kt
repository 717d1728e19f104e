/*
 * When an animation ends, sets the text view to the stored line limit and removes every listener
 * from that animator.
 */
package app.notifications.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.google.android.material.textview.MaterialTextView

class MaxLinesRestoreListener(
    private val textView: MaterialTextView,
    private val maxLines: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        textView.maxLines = maxLines
        animation.removeAllListeners()
    }
}
