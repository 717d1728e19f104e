/*
 * Contract for drawing an avatar's fallback look onto its image and label views.
 */
package com.daltabex.payway.ui.widget.avatar

import android.widget.TextView

import de.hdodenhof.circleimageview.CircleImageView

interface AvatarDecorator {
    fun decorate(avatar: AvatarView.Avatar, imageView: CircleImageView, labelView: TextView)
}
