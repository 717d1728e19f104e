/*
 * A bottom sheet that shows a mini app's profile: cover image, logo, name, description and contact
 * rows. bindContent first looks up every view the layout must contain and stops on the first one
 * missing, throwing with that view's resource name. It then wraps the found views in a
 * ProfileCardBinding. Next it reads the MiniApp from the fragment arguments and fills each view,
 * using placeholders for absent images and hiding rows whose values are absent.
 */
package app.miniapp.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.dialog.BaseBottomSheetDialogFragment
import app.extensions.configureImage
import app.merchant.model.MiniApp
import app.ui.binding.ProfileCardBinding
import app.ui2.hideWithFade
import views.ViewFinder
import com.daltabex.payway.R
import format.formatPhoneNumber
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

internal class MiniAppInfoSheet : BaseBottomSheetDialogFragment() {
    /**
     * This is assigned only in bindContent, after every view lookup succeeds. Because it is
     * lateinit, reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ProfileCardBinding
    override fun getLayoutId(): Int {
        return R.layout.dialog_mini_app_info_bottom_sheet
    }

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        // Reports the first required view the layout lacks
        fun missingView(id: Int): Nothing {
            // The resource name has the form package:type/entry, which points the exception at the
            // exact view. The Nothing return type lets each call end an elvis chain.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each lookup uses a nullable cast. A view of the wrong type throws ClassCastException
        // here instead of reaching missingView.
        val groupAddress = ViewFinder.findChildViewById(view, R.id.groupAddress) as Group?
            ?: missingView(R.id.groupAddress)
        // iconAddress, imgHandler, viewCenterLogo and viewOverlay are only checked for presence
        // and are not passed to the binding.
        ViewFinder.findChildViewById(view, R.id.iconAddress) as ImageView?
            ?: missingView(R.id.iconAddress)
        ViewFinder.findChildViewById(view, R.id.imgHandler) as AppCompatImageView?
            ?: missingView(R.id.imgHandler)
        val imgService = ViewFinder.findChildViewById(view, R.id.imgService) as ShapeableImageView?
            ?: missingView(R.id.imgService)
        val imgServiceLogo = ViewFinder.findChildViewById(view, R.id.imgServiceLogo) as CircleImageView?
            ?: missingView(R.id.imgServiceLogo)
        val txtAddress = ViewFinder.findChildViewById(view, R.id.txtAddress) as AppCompatTextView?
            ?: missingView(R.id.txtAddress)
        val txtDescription = ViewFinder.findChildViewById(view, R.id.txtDescription) as TextView?
            ?: missingView(R.id.txtDescription)
        val txtMail = ViewFinder.findChildViewById(view, R.id.txtMail) as AppCompatTextView?
            ?: missingView(R.id.txtMail)
        val txtOpenTime = ViewFinder.findChildViewById(view, R.id.txtOpenTime) as AppCompatTextView?
            ?: missingView(R.id.txtOpenTime)
        val txtPhoneNumber = ViewFinder.findChildViewById(view, R.id.txtPhoneNumber) as AppCompatTextView?
            ?: missingView(R.id.txtPhoneNumber)
        val txtTitle = ViewFinder.findChildViewById(view, R.id.txtTitle) as TextView?
            ?: missingView(R.id.txtTitle)
        val txtWebsite = ViewFinder.findChildViewById(view, R.id.txtWebsite) as AppCompatTextView?
            ?: missingView(R.id.txtWebsite)
        ViewFinder.findChildViewById<View>(view, R.id.viewCenterLogo)
            ?: missingView(R.id.viewCenterLogo)
        ViewFinder.findChildViewById(view, R.id.viewOverlay) as ShapeableImageView?
            ?: missingView(R.id.viewOverlay)

        // The root must be a ShapeableConstraintLayout or this cast throws. The arguments must
        // follow the order of the binding's constructor parameters.
        binding = ProfileCardBinding(
            view as ShapeableConstraintLayout,
            groupAddress,
            imgService,
            imgServiceLogo,
            txtAddress,
            txtDescription,
            txtMail,
            txtOpenTime,
            txtPhoneNumber,
            txtTitle,
            txtWebsite
        )

        // requireArguments throws when no arguments were set. A missing or non-MiniApp value under
        // MINI_APP_INFO fails the cast.
        val miniApp = requireArguments().getParcelable<Parcelable>("MINI_APP_INFO") as MiniApp

        // Load cover photo with placeholder handling
        if (miniApp.image.isNullOrBlank()) {
            binding.imgService.setImageResource(R.drawable.ic_announcement_placeholder)
        } else {
            // A null or blank URL skips Picasso entirely. Otherwise one placeholder drawable
            // covers both the loading state and a failed load.
            val request = Picasso.get().load(miniApp.image)
            request.placeholder(R.drawable.ic_announcement_placeholder)
            request.error(R.drawable.ic_announcement_placeholder)
            // configureImage runs after the placeholder and error drawables are set and before
            // into(), which starts the request.
            request.configureImage()
            request.into(binding.imgService, null)
        }

        // Load logo with placeholder handling
        if (miniApp.logo.isNullOrBlank()) {
            binding.imgServiceLogo.setImageResource(R.drawable.ic_merchant_placeholder)
        } else {
            val request = Picasso.get().load(miniApp.logo)
            request.placeholder(R.drawable.ic_merchant_placeholder)
            request.error(R.drawable.ic_merchant_placeholder)
            request.configureImage()
            request.into(binding.imgServiceLogo, null)
        }

        binding.txtTitle.setText(miniApp.name)

        binding.txtDescription.setText(miniApp.description)

        binding.txtMail.setText(miniApp.email)

        // A null phone number becomes an empty string before formatting, and the row is then
        // hidden below.
        binding.txtPhoneNumber.setText((miniApp.phoneNumber ?: "").formatPhoneNumber())

        // Hide the website row when there is no URL
        if (miniApp.termUrl.isNullOrBlank()) {
            // The row is hidden without animation, and no text is set on it in this case.
            binding.txtWebsite.hideWithFade(animate = false)
        } else {
            binding.txtWebsite.setText(miniApp.termUrl)
        }

        binding.txtOpenTime.setText(miniApp.openTime)

        binding.txtAddress.setText(miniApp.address)

        // Visibility is set after the texts. These checks use isNullOrEmpty, so a value of " "
        // still shows its row. The image and website checks treat blank values as absent.
        binding.txtPhoneNumber.isVisible = !miniApp.phoneNumber.isNullOrEmpty()
        binding.txtMail.isVisible = !miniApp.email.isNullOrEmpty()
        binding.txtOpenTime.isVisible = !miniApp.openTime.isNullOrEmpty()
        // The address row is toggled through groupAddress, so every view in that group shows or
        // hides together.
        binding.groupAddress.isVisible = !miniApp.address.isNullOrEmpty()
    }
}
