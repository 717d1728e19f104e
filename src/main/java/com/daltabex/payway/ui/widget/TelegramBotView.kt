/*
 * Shows a linked Telegram bot row. At construction it inflates its layout into itself, verifies
 * each required child, and wraps four of them in a ConstraintIconTextBinding. The binding is built
 * once during property initialization and exposed under two getter names. setActionClickListener
 * attaches a listener to the binding's iconView.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintIconTextBinding
import com.daltabex.payway.R
import views.ViewFinder

class TelegramBotView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Built during construction; a missing child view makes the constructor throw rather than
     * leave a partial binding.
     */
    val binding = getViewBinding()

    /** The same binding, under the name the outlet detail screen uses. */
    @get:JvmName("getBindingAsViewBinding")
    val viewBinding get() = binding

    /**
     * Children are checked in a fixed order, with missingId updated before each lookup, so the
     * error names the first absent id. lineView, telegramBotImage and titleTelegramBotText are
     * checked only for presence. settingImage, telegramGroupIdText and telegramGroupNameText go
     * into the binding along with the root.
     */
    private fun getViewBinding(): ConstraintIconTextBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_added_telegram_bot_section, this, false)
        addView(view)
        // Id reported when the next required child view is missing
        var missingId = R.id.lineView
        if (ViewFinder.findChildViewById<View>(view, R.id.lineView) != null) {
            missingId = R.id.settingImage
            val imgIcon = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.settingImage)
            if (imgIcon != null) {
                missingId = R.id.telegramBotImage
                if (ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.telegramBotImage) != null) {
                    missingId = R.id.telegramGroupIdText
                    val txtTitle = ViewFinder.findChildViewById<TextView>(view, R.id.telegramGroupIdText)
                    if (txtTitle != null) {
                        missingId = R.id.telegramGroupNameText
                        val txtSubTitle = ViewFinder.findChildViewById<TextView>(view, R.id.telegramGroupNameText)
                        if (txtSubTitle != null) {
                            missingId = R.id.titleTelegramBotText
                            if (ViewFinder.findChildViewById<TextView>(view, R.id.titleTelegramBotText) != null) {
                                // The root must be a ConstraintLayout or this cast throws.
                                return ConstraintIconTextBinding(
                                    view as ConstraintLayout,
                                    imgIcon,
                                    txtTitle,
                                    txtSubTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setActionClickListener(listener: View.OnClickListener) {
        // Replaces any earlier listener on iconView.
        binding.iconView.setOnClickListener(listener)
    }
}
