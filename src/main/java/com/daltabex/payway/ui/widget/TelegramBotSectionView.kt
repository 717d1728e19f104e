/*
 * Builds the Telegram bot setup section. At construction it inflates its layout into itself,
 * checks that every required child is present, and wraps the needed ones in a ChipRowBinding. The
 * binding is created once, during property initialization, and is exposed under two getter names.
 * createInstructionItem builds detached numbered rows that a caller must add to a container
 * itself. setLinkTelegramClickListener attaches clicks to the binding's labelText view. The
 * expanded flag and its inverse share one backing value, so writing either changes both.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui.binding.ChipRowBinding
import com.daltabex.payway.R
import views.ViewFinder

class TelegramBotSectionView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Must stay above binding: property initializers run top to bottom and getViewBinding reads
     * inflater, so swapping the two would leave it unset when inflation runs.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Inflates and attaches the layout as a side effect; a missing child view makes construction
     * throw.
     */
    val binding = getViewBinding()

    @JvmField
    var enabled: Boolean = true

    /** Whether the setup instructions are shown expanded; flipped by the arrow's click handler. */
    var isExpanded: Boolean = false

    /** The inverse of [isExpanded], as the outlet detail screen sets it. */
    var isInstructionCollapsed: Boolean
        get() = !isExpanded
        set(value) {
            // Stores the negation, so setting true leaves isExpanded false, and the getter then
            // reads true back.
            isExpanded = !value
        }

    /** The same binding, under the name the outlet detail screen uses. */
    @get:JvmName("getBindingAsViewBinding")
    val viewBinding get() = binding

    /**
     * Inflates without attaching, adds the root by hand, then looks up children in a fixed order.
     * missingId is advanced just before each lookup, so when one returns null the exception names
     * exactly that id. For example, if imgArrow is absent, the earlier checks pass and the message
     * names imgArrow. The barrier, descTelegramBotText, lineView, telegramBotImage and
     * titleTelegramBotText are only checked for presence and are not kept in the binding.
     */
    private fun getViewBinding(): ChipRowBinding {
        val root = inflater.inflate(R.layout.view_telegram_bot_section, this, false)
        addView(root)
        // Id reported when the next required child view is missing
        var missingId = R.id.barrier
        if (ViewFinder.findChildViewById<Barrier>(root, R.id.barrier) != null) {
            missingId = R.id.descTelegramBotText
            if (ViewFinder.findChildViewById<TextView>(root, R.id.descTelegramBotText) != null) {
                missingId = R.id.groupSetupInstruction
                val groupSetupInstruction = ViewFinder.findChildViewById<Group>(root, R.id.groupSetupInstruction)
                if (groupSetupInstruction != null) {
                    missingId = R.id.imgArrow
                    val imgArrow = ViewFinder.findChildViewById<ImageView>(root, R.id.imgArrow)
                    if (imgArrow != null) {
                        missingId = R.id.instructionItemContainer
                        val instructionItemContainer =
                            ViewFinder.findChildViewById<LinearLayout>(root, R.id.instructionItemContainer)
                        if (instructionItemContainer != null) {
                            missingId = R.id.lineView
                            if (ViewFinder.findChildViewById<View>(root, R.id.lineView) != null) {
                                missingId = R.id.linkTelegramGroupText
                                val linkTelegramGroupText =
                                    ViewFinder.findChildViewById<TextView>(root, R.id.linkTelegramGroupText)
                                if (linkTelegramGroupText != null) {
                                    missingId = R.id.scrollViewInstruction
                                    val scrollViewInstruction =
                                        ViewFinder.findChildViewById<HorizontalScrollView>(root, R.id.scrollViewInstruction)
                                    if (scrollViewInstruction != null) {
                                        missingId = R.id.telegramBotImage
                                        if (ViewFinder.findChildViewById<AppCompatImageView>(root, R.id.telegramBotImage) != null) {
                                            missingId = R.id.titleTelegramBotText
                                            if (ViewFinder.findChildViewById<TextView>(root, R.id.titleTelegramBotText) != null) {
                                                missingId = R.id.txtSetupInstruction
                                                val txtSetupInstruction =
                                                    ViewFinder.findChildViewById<TextView>(root, R.id.txtSetupInstruction)
                                                if (txtSetupInstruction != null) {
                                                    // The cast assumes the layout's root element is a
                                                    // ConstraintLayout; any other root fails here with a
                                                    // ClassCastException.
                                                    return ChipRowBinding(
                                                        root as ConstraintLayout,
                                                        groupSetupInstruction,
                                                        imgArrow,
                                                        instructionItemContainer,
                                                        linkTelegramGroupText,
                                                        scrollViewInstruction,
                                                        txtSetupInstruction
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName supplies the full
        // package:type/entry name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * labelText is a string resource id passed to setText, while index is shown as given in the
     * circle. For example, createInstructionItem(someStringRes, "1") gives a row numbered 1
     * showing that string. The same id-by-id check as getViewBinding applies to its two text
     * views.
     */
    fun createInstructionItem(labelText: Int, index: String): ConstraintLayout {
        // Inflated with no parent, so the row is not attached anywhere and its root layout params
        // are not generated from a parent.
        val view = inflater.inflate(R.layout.view_link_telegram_instruction_item, null, false)
        // Id reported when the next required child view is missing
        var missingId = R.id.txtCircle
        val txtCircle = ViewFinder.findChildViewById<TextView>(view, R.id.txtCircle)
        if (txtCircle != null) {
            missingId = R.id.txtContent
            val txtContent = ViewFinder.findChildViewById<TextView>(view, R.id.txtContent)
            if (txtContent != null) {
                val root = view as ConstraintLayout
                txtCircle.text = index
                txtContent.setText(labelText)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setLinkTelegramClickListener(listener: View.OnClickListener) {
        // Replaces any listener set earlier on the binding's labelText view.
        binding.labelText.setOnClickListener(listener)
    }

    companion object {
        const val DEFAULT_ORDER = 0
    }
}
