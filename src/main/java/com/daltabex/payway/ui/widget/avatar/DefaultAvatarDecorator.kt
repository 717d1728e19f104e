/*
 * Default fallback for AvatarView: it sets the name in the label, sized from a dimension resource.
 * For a non-zero stroke width it paints a coloured, stroked circle behind the label, then shows
 * the label and hides the image.
 */
package com.daltabex.payway.ui.widget.avatar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.daltabex.payway.R

import de.hdodenhof.circleimageview.CircleImageView

import app.ui2.fadeIn
import app.ui2.hideWithFade

class DefaultAvatarDecorator : AvatarDecorator {

    override fun decorate(avatar: AvatarView.Avatar, imageView: CircleImageView, labelView: TextView) {
        avatar.run {
            labelView.text = name
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelView.resources.getDimension(textSize))
            // With a zero stroke width only the text and size change, and label and image
            // visibility stay as they were.
            if (strokeWidth != 0) {
                // Derives the circle colour from the numeric pattern
                var value = 0L
                try {
                    value = colorPattern.toLong()
                } catch (e: NumberFormatException) {
                    // a pattern that is not a number keeps 0
                }
                // Splits the number into bytes from the low end: 1193046 gives blue 86, rest 4660,
                // green 52 and red 18. A pattern that fails to parse gives rgb(0, 0, 0).
                val blue = (value % 256L).toInt()
                val rest = (value - blue) / 256L
                val green = rest.toInt() % 256
                val color = Color.rgb(((rest - green) / 256L % 256L).toInt(), green, blue)
                val drawable = ContextCompat.getDrawable(labelView.context, R.drawable.shape_bg_circle_avatar) as LayerDrawable
                val circle = drawable.findDrawableByLayerId(R.id.circleBackground) as GradientDrawable
                circle.setColor(color)
                circle.setStroke(strokeWidth, strokeColor)
                labelView.background = drawable
                labelView.fadeIn()
                imageView.hideWithFade(false)
            }
        }
    }
}
