package app.ui.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui2.getDimenPixels
import com.daltabex.payway.R

/**
 * A RecyclerView.ItemDecoration that centers the first and last items within a container
 * through item offsets, and uses negative margins so neighbouring items overlap their spacing.
 *
 * @param activity Activity used to resolve dimension resources.
 * @param containerWidth The width of the container used to compute horizontal centering.
 */
class HorizontalSpacingDecoration(
    activity: FragmentActivity,
    private val containerWidth: Int
) : RecyclerView.ItemDecoration() {

    private val context: Context = activity

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Half the container minus half the item width, so a fixed-width item sits centred.
        // Example: container 1080 px and item 600 px gives 540 - 300 = 240 px.
        val centerOffset = (containerWidth / 2f).toInt() - view.layoutParams.width / 2
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildViewHolder(view)?.adapterPosition ?: RecyclerView.NO_POSITION
        val horizontalSpacing = context.getDimenPixels(R.dimen.space_8dp)
        // The cast requires MarginLayoutParams and throws ClassCastException for any other params
        // type.
        val itemLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // With a single item, position 0 also equals itemCount - 1, but only the first branch
        // runs, so only the left offset is applied.
        when (position) {
            0 -> {
                // The first item gets no start margin so that only outRect.left centres it. Its
                // negative end margin pulls the next item in, so the spacing of neighbours
                // overlaps.
                itemLayoutParams.setMargins(0, horizontalSpacing, -horizontalSpacing, horizontalSpacing)
                outRect.left = centerOffset // Center the first item
            }
            state.itemCount - 1 -> {
                itemLayoutParams.setMargins(-horizontalSpacing, horizontalSpacing, 0, horizontalSpacing)
                outRect.right = centerOffset // Center the last item
            }
            else -> {
                itemLayoutParams.setMargins(-horizontalSpacing, horizontalSpacing, -horizontalSpacing, horizontalSpacing)
            }
        }
    }
}
