/*
 * A menu item that shows a business logo in a circular avatar, loaded through a BusinessLogoLoader
 * that is created lazily on first use. Construction inflates the item layout, adds it as a child
 * and builds the binding, then the init block adjusts padding. Callers choose loadLogo to load the
 * logo directly, or bindLogo to decide first whether the item shows at all. When the view leaves
 * the window, the loader's pending subscriptions and Picasso requests are cancelled.
 */
package com.daltabex.payway.ui.widget.menu

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import logo.BusinessLogoLoader
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import app.ui.binding.AvatarBinding
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.core.component.KoinComponent
import app.ui2.getDimenPixels
import app.ui2.setVisible
import views.ViewFinder

class BusinessProfileMenuItem(
        context: Context
) : FrameLayout(context), KoinComponent {

    private val logoDelegateLazy = lazy { BusinessLogoLoader() }
    private val loadBusinessLogoDelegate by logoDelegateLazy

    /**
     * Runs during construction, before the init block, because property initializers run in
     * declaration order; code in init can therefore use binding.
     */
    private val binding = getViewBinding()

    init {
        // Only the right padding changes, to the 14dp dimension; left, top and bottom keep their
        // current values.
        setPadding(
                paddingLeft,
                paddingTop,
                context.getDimenPixels(R.dimen.space_14dp),
                paddingBottom
        )
    }

    private fun getViewBinding(): AvatarBinding {
        val view =
                LayoutInflater.from(context).inflate(R.layout.view_business_profile_menu_item, this, false)

        addView(view)

        // If the layout has no icon view, construction fails with the resource name of the missing
        // ID.
        val icon = ViewFinder.findChildViewById(view, R.id.icon) as CircleImageView?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
                )

        return AvatarBinding(view as ConstraintLayout, icon)
    }

    fun loadLogo(logoUrl: String?) {
        loadBusinessLogoDelegate.load(binding.avatarImage, logoUrl)
    }

    fun bindLogo(isPaymentLink: Boolean, logoUrl: String?, businessesCount: Int) {

        with(binding) {
            // With two or more businesses the logo is loaded; with one or zero the whole item is
            // hidden and no load starts.
            if (businessesCount > 1) {
                loadBusinessLogoDelegate.load(avatarImage, logoUrl)
            } else {
                this@BusinessProfileMenuItem.setVisible(false)
            }

            if (!isPaymentLink) {
                root.background = null
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reading loadBusinessLogoDelegate here creates the loader if no logo was loaded before.
        val logoRequests = loadBusinessLogoDelegate.avatarLoader.value
        logoRequests.disposables.clear()
        Picasso.get().cancelRequest(logoRequests.urlTarget)
        Picasso.get().cancelRequest(logoRequests.fileTarget)
    }
}
