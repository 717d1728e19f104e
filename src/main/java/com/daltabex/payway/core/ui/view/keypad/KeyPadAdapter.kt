/*
 * Builds key views for four kinds of keypad. AMOUNT, SETUP_PIN and CONFIRM_PIN use KeyItemHolder,
 * which is bound with the shared enabled and selected flags. POS inflates its own layout into an
 * ItemHolder and fills it directly as either a text key or an icon key. The type is fixed per
 * adapter, so every row gets the same kind of holder.
 */
package com.daltabex.payway.core.ui.view.keypad

import app.ui.list.ClickDispatcher
import app.ui.list.IconKeyPadItem
import app.ui.list.ItemHolder
import app.ui.list.KeyItem
import app.ui.list.KeyItemHolder
import app.ui.list.KeyItemLongClickListener
import app.ui.list.OnItemClick
import app.ui.list.TextItem
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.TextViewCompat
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import app.ui.binding.TextItemBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import views.ViewFinder

class KeyPadAdapter(
        items: MutableList<KeyItem>,
        private val type: KeyPadType,
        private val callback: OnItemClick<KeyItem>,
        private val spanCount: Int
) : BaseListAdapter<KeyItem, BaseViewHolder>(items) {

    enum class KeyPadType {
        AMOUNT, SETUP_PIN, CONFIRM_PIN,
        POS
    }

    /**
     * Both flags are read only when a KeyItemHolder is bound, so a change shows on a row only
     * after that row is bound again. POS rows ignore them.
     */
    var enabled = true
    var selected = false

    /**
     * viewType is ignored because the holder kind depends only on the adapter's type.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (type) {
            KeyPadType.AMOUNT
            -> KeyItemHolder(TextItemBinding.inflate(inflater, parent), callback, spanCount)

            // Unlike AMOUNT, this gets no spanCount.
            KeyPadType.SETUP_PIN
            -> KeyItemHolder(TextItemBinding.inflate(inflater, parent), callback)

            KeyPadType.CONFIRM_PIN
            -> KeyItemHolder(TextItemBinding.inflate(inflater, parent), callback)

            KeyPadType.POS
            -> {
                // Binds the POS key layout and reports the first missing child view
                val view = inflater.inflate(R.layout.view_list_item_key_pos, parent, false)
                // Holds the ID of the lookup still pending. If imageView is missing, the exception
                // names imageView, and if only textView is missing, it names textView.
                var missingId = R.id.imageView
                val imageView = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageView)
                if (imageView != null) {
                    missingId = R.id.textView
                    val textView = ViewFinder.findChildViewById<MaterialTextView>(view, R.id.textView)
                    if (textView != null) {
                        // The cast requires the POS layout's root to be a FrameLayout, otherwise
                        // it throws ClassCastException.
                        return ItemHolder(TextItemBinding(view as FrameLayout, imageView, textView), callback)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        when (holder) {
            is KeyItemHolder
            -> holder.bind(items[position], enabled, selected)

            is ItemHolder
            -> {
                val item = items[position]

                with(holder.itemBinding) {
                    when (item) {
                        is TextItem -> {
                            textView.text = item.text

                            // Both views are set on every bind because a recycled holder may last
                            // have shown an icon key.
                            imageView.hideWithFade(animate = false)
                            textView.fadeIn(animate = false)

                            // Auto-size is switched off first because TextView ignores setTextSize
                            // while auto-size is on, and this resets the size to 28sp before it is
                            // measured again.
                            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getDimenPixels(R.dimen.size_28sp).toFloat())
                            // Once laid out, text that does not fit the key shrinks, never growing past 28sp.
                            textView.post {
                                // Sizes range from 1 px up to the 28sp dimension in pixels, in
                                // steps of 1 px.
                                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                    textView, 1, holder.getContext().getDimenPixels(R.dimen.size_28sp), 1, TypedValue.COMPLEX_UNIT_PX
                                )
                            }
                        }

                        is IconKeyPadItem -> {
                            imageView.setImageResource(item.iconRes)

                            textView.hideWithFade(animate = false)
                            imageView.fadeIn(animate = false)
                        }
                    }

                    // The background and text color are reset to fixed values on every bind,
                    // whatever the key type.
                    root.setBackgroundColor(Color.WHITE)

                    val textColor = ContextCompat.getColor(root.context, R.color.black)
                    textView.setTextColor(textColor)

                    // The listeners are replaced on each bind so that a recycled row reports its
                    // current item, not the one it held before.
                    root.setOnClickListener(ClickDispatcher(0, holder, item))
                    root.setOnLongClickListener(KeyItemLongClickListener(holder, item, 1))
                }
            }
        }
    }
}
