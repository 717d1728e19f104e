/*
 * Toggles one section's instruction panel. The collapsed flag on the section is the only state: it
 * is read before animating and flipped afterwards.
 */
package telegram

import android.view.View
import app.ui2.collapseHeight
import app.ui2.expandHeight
import app.ui2.resetRotation
import app.ui2.rotateUpsideDown
import com.daltabex.payway.ui.widget.TelegramBotSectionView

/**
 * Click handler of the Telegram group setup section: the caption and the arrow both fold or unfold
 * the setup instructions, turning the arrow with them. [type] is the caller's id for this handler.
 */
class TelegramGroupIdCallback(
    val type: Int,
    private val section: TelegramBotSectionView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(section.viewBinding) {
            // A collapsed panel unfolds and its arrow is restored; an open panel folds and its
            // arrow turns over.
            if (section.isInstructionCollapsed) {
                scrollViewInstruction.expandHeight()
                imgArrow.resetRotation()
            } else {
                scrollViewInstruction.collapseHeight()
                imgArrow.rotateUpsideDown()
            }
        }
        // The flag is flipped after both branches, so the next click takes the other path.
        section.isInstructionCollapsed = !section.isInstructionCollapsed
    }
}
