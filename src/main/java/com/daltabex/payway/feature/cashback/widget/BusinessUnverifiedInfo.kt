/*
 * An expandable card that asks an unverified business to get verified. The layout is inflated
 * once, and its required children are checked while the binding field is being initialised. The
 * init block then wires two taps: one toggles the expanded flag and the visibility of the
 * binding's container layout, and the other calls the optional get-verified callback. Callers fill
 * the card through setBusinessLogo and setBusinessName. They register the callback either through
 * setOnGetVerifiedClickListener or by assigning the public field.
 */
package com.daltabex.payway.feature.cashback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.AvatarCardBinding2
import com.daltabex.payway.R
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import views.ViewFinder

class BusinessUnverifiedInfo: ConstraintLayout {

    companion object {
        const val UNSET = 0
        const val UNSET_AS_ID = 0
    }

    @JvmField
    var expanded = false
    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this must stay
     * above init. The listeners below read it.
     */
    @JvmField val binding: AvatarCardBinding2 = getBinding()
    /**
     * Null by default, so tapping the action button does nothing until a listener is set.
     */
    @JvmField var onGetVerifiedClickListener: (() -> Unit)? = null

    /**
     * Only the attribute-set constructor exists, so the view can be created from XML but not from
     * code with just a Context.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    init {
        binding.imageView.setOnClickListener {
            // Each tap flips the flag and applies it: the first tap shows the container, and a
            // second tap hides it again.
            this.expanded = !this.expanded
            binding.containerLayout.isVisible = this.expanded
        }
        binding.actionButton.setOnClickListener {
            onGetVerifiedClickListener?.invoke()
        }
    }

    // Inflates the layout, attaches it to this view and binds the required children
    private fun getBinding(): AvatarCardBinding2 {
        // Inflated with attachToRoot false so the inflated root itself is returned and then added
        // by hand. That root must be a MaterialCardView, or the cast when the binding is built
        // fails.
        val view = LayoutInflater.from(context).inflate(R.layout.view_unverified_business_info, this, false)
        addView(view)
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that view. For example, if imgLogo is missing, id equals
        // R.id.imgLogo at that point and the message names it.
        var id = R.id.btnExpand
        val btnExpand = ViewFinder.findChildViewById(view, R.id.btnExpand) as ImageView?
        if (btnExpand != null) {
            id = R.id.btnGetVerifiedBadge
            val btnGetVerifiedBadge = ViewFinder.findChildViewById(view, R.id.btnGetVerifiedBadge) as Button?
            if (btnGetVerifiedBadge != null) {
                id = R.id.imgLogo
                val imgLogo = ViewFinder.findChildViewById(view, R.id.imgLogo) as CircleImageView?
                if (imgLogo != null) {
                    id = R.id.labelWarning
                    // labelWarning, txtDesc, txtDesc2 and txtPoint1 to txtPoint5 are only checked
                    // for presence. They are not kept in the binding.
                    if ((ViewFinder.findChildViewById(view, R.id.labelWarning) as TextView?) != null) {
                        id = R.id.layoutAdvantages
                        val layoutAdvantages = ViewFinder.findChildViewById(view, R.id.layoutAdvantages) as ConstraintLayout?
                        if (layoutAdvantages != null) {
                            id = R.id.txtBusinessName
                            val txtBusinessName = ViewFinder.findChildViewById(view, R.id.txtBusinessName) as AppCompatTextView?
                            if (txtBusinessName != null) {
                                id = R.id.txtDesc
                                if ((ViewFinder.findChildViewById(view, R.id.txtDesc) as TextView?) != null) {
                                    id = R.id.txtDesc2
                                    if ((ViewFinder.findChildViewById(view, R.id.txtDesc2) as AppCompatTextView?) != null) {
                                        id = R.id.txtPoint1
                                        if ((ViewFinder.findChildViewById(view, R.id.txtPoint1) as CheckBox?) != null) {
                                            id = R.id.txtPoint2
                                            if ((ViewFinder.findChildViewById(view, R.id.txtPoint2) as CheckBox?) != null) {
                                                id = R.id.txtPoint3
                                                if ((ViewFinder.findChildViewById(view, R.id.txtPoint3) as CheckBox?) != null) {
                                                    id = R.id.txtPoint4
                                                    if ((ViewFinder.findChildViewById(view, R.id.txtPoint4) as CheckBox?) != null) {
                                                        id = R.id.txtPoint5
                                                        if ((ViewFinder.findChildViewById(view, R.id.txtPoint5) as CheckBox?) != null) {
                                                            // Reached only when all 13 lookups succeed. The
                                                            // binding receives the root plus the five kept
                                                            // views, in this order.
                                                            return AvatarCardBinding2(view as MaterialCardView, btnExpand, btnGetVerifiedBadge,
                                                                imgLogo, layoutAdvantages, txtBusinessName)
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
            }
        }
        // Any missing child aborts construction of the view with a NullPointerException naming
        // that child's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setBusinessLogo(url: String){
        // An empty url sets the placeholder directly without starting a Picasso request. Otherwise
        // Picasso shows the same placeholder while the image loads.
        if(url.isEmpty()){
            binding.avatarImage.setImageResource(R.drawable.ic_merchant_placeholder)
        }else{
            Picasso.get().load(url).placeholder(R.drawable.ic_merchant_placeholder).into(binding.avatarImage)
        }
    }

    fun setBusinessName(name: CharSequence) {
        binding.titleText.text = name
    }

    fun setOnGetVerifiedClickListener(listener: () -> Unit) {
        // Same effect as assigning onGetVerifiedClickListener directly. A later call replaces the
        // earlier listener.
        onGetVerifiedClickListener = listener
    }
}
