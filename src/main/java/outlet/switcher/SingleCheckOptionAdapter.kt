/*
 * Lists OptionItem rows with a radio button, a text and an end icon, in two modes switched by
 * updateSelectionLock. When unlocked, the selected row shows a check icon, items flagged selected
 * get a star, and the radio and text slide back. When locked, the selected row's icon is cleared
 * and the radio and text move to other offsets, animated while needsRebind is true. The checked
 * radio follows selectedIndex through SelectedIndexProperty, while the icon follows selectPosition
 * and the shared companion selectedPosition.
 */
package outlet.switcher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cashback.ui3.CashbackSwitchListener
import app.feedback.ClickDispatcher
import app.payway.model.OptionItem
import app.ui.binding.RadioOptionBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import extensions.spanWithIcon
import views.ViewFinder

class SingleCheckOptionAdapter(
    items: MutableList<OptionItem>,
    val onSelected: (Int) -> Unit
) : BaseListAdapter<OptionItem, BaseViewHolder>(items) {

    /**
     * Mirror of selectedIndex written by SelectedIndexProperty; it stays -1 until the first
     * assignment, because the initial value does not trigger afterChange.
     */
    var currentIndex: Int = -1

    /**
     * Starts at the first enabled item. Example: enabled flags [false, true, true] give 1, and no
     * enabled item gives -1.
     */
    private val selectionProperty: SelectedIndexProperty = SelectedIndexProperty(
        items.indexOf(items.firstOrNull { it.enabled }),
        this
    )
    var selectedIndex by selectionProperty

    var isSelectionLocked: Boolean = false
    @JvmField
    var needsRebind: Boolean = true
    /**
     * Set in onAttachedToRecyclerView; SelectedIndexProperty posts through it, so assigning
     * selectedIndex before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_item_single_check_option, parent, false)
        // The id of the first missing view is reported
        var missingId = R.id.iconEnd
        val iconEnd = ViewFinder.findChildViewById<ImageView>(view, R.id.iconEnd)
        if (iconEnd != null) {
            missingId = R.id.radioButton
            val radioButton = ViewFinder.findChildViewById<AppCompatRadioButton>(view, R.id.radioButton)
            if (radioButton != null) {
                missingId = R.id.txtContent
                val txtContent = ViewFinder.findChildViewById<MaterialTextView>(view, R.id.txtContent)
                if (txtContent != null) {
                    // OutletAdapter is the row holder here, wrapping the found views in a
                    // RadioOptionBinding.
                    val outletText = OutletAdapter(
                        RadioOptionBinding(
                            view as ConstraintLayout,
                            iconEnd,
                            radioButton,
                            txtContent
                        )
                    )
                    return outletText
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder !is OutletAdapter) {
            return
        }

        val item = items[position]

        // Both flags are read once per bind, so every row rebound in one notifyDataSetChanged pass
        // uses the same mode.
        val isLocked = isSelectionLocked
        val needsUpdate = needsRebind
        val binding = holder.binding

        val content = item.content

        // The star appears only in unlocked mode; the text gets a trailing space before
        // spanWithIcon adds it.
        if (!isLocked && item.selected) {
            val label = binding.title
            val context = label.context
            label.text = spanWithIcon(R.drawable.ic_star, context, "$content ")
        } else {
            binding.title.text = content
        }
        val quantity = item.quantity
        if (quantity == -1) {
            binding.imageView.visibility = View.INVISIBLE
        } else {
            binding.imageView.fadeIn(false, 3)
            binding.imageView.setImageResource(item.quantity)
        }
        val transitionHolder = holder.lazyTransition.value
        if (isLocked) {
            // needsRebind chooses between sliding over durationMs and jumping into place with
            // duration 0.
            if(needsUpdate){
                CheckTransition.animateTranslationX(transitionHolder.radioButton, transitionHolder.currentPos, transitionHolder.durationMs)
                CheckTransition.animateTranslationX(transitionHolder.contentView, transitionHolder.endPos, transitionHolder.durationMs)
            }else{
                CheckTransition.animateTranslationX(transitionHolder.radioButton, transitionHolder.currentPos, 0L)
                CheckTransition.animateTranslationX(transitionHolder.contentView, transitionHolder.endPos, 0L)
            }
        } else {
            // Unlocked rows always slide, with the radio going to checkPos and the text to
            // startPos, over durationMs.
            CheckTransition.animateTranslationX(
                transitionHolder.radioButton,
                transitionHolder.checkPos,
                transitionHolder.durationMs
            )
            CheckTransition.animateTranslationX(
                transitionHolder.contentView,
                transitionHolder.startPos,
                transitionHolder.durationMs
            )
        }
        // enabled, which SelectedIndexProperty sets only for selectedIndex, drives the radio
        // state.
        binding.radio.isChecked = item.enabled
        // In edit mode a tap only records the new default; otherwise it applies the option.
        holder.itemView.setOnClickListener(ClickDispatcher(26, this, holder))

        binding.radio.setOnCheckedChangeListener(CashbackSwitchListener(1, this, holder))
    }


    fun selectPosition(position: Int) {
        // Stored in the companion, so every instance of this adapter sees the same position.
        selectedPosition = position
        // Same marking as CheckOptionAdapter.selectPosition: ic_checked on the given row and -1 on
        // all others.
        for (i in 0..<items.size) {
            if (i == position) {
                items[i].quantity = R.drawable.ic_checked
            } else {
                val element: OptionItem = items[i]
                element.quantity = -1
            }
        }
        notifyDataSetChanged()

    }

    fun updateSelectionLock(locked: Boolean) {
        // Set before rebinding so that locked rows animate rather than jump.
        needsRebind = true
        isSelectionLocked = locked
        // selectedPosition must be a valid index here; while it is -1, the lookup throws
        // IndexOutOfBoundsException. Example: with position 1, locking sets items[1].quantity to
        // -1, which hides its icon, and unlocking restores ic_checked.
        val position = selectedPosition
        items[position].quantity = if (!locked) R.drawable.ic_checked else -1
        notifyItemChanged(position)
        // Rebinds every row, since the lock flag changes the offsets of all rows, not only the
        // marked one.
        notifyDataSetChanged()
    }

    /**
     * Turns choosing the default on (radio buttons shown, check icon hidden) or off, as
     * [updateSelectionLock].
     */
    fun updateSelectable(selectable: Boolean) = updateSelectionLock(selectable)

    /** Edit mode is choosing the default option: the same as [updateSelectable]. */
    fun setEditMode(editing: Boolean) = updateSelectionLock(editing)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
    /**
     * Companion fields are shared by every adapter instance in the process, not kept per list.
     */
    companion object{
       @JvmField
       var selectedPosition = -1
        /** The row marked as the default option (starred); -1 for none. */
        var defaultPosition = -1
        var previousPosition = -1
    }
}
