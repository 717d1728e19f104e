/*
 * Builds the profile settings screen. onViewCreated looks up each required child view by ID,
 * throws on the first one that is missing, and packs the views into a ProfileSettingsBinding
 * before the base fragment's setup runs. It then creates the PIN dialog launcher, the image picker
 * and the lock-screen-time section, syncs the shuffle switch with the repository, observes the
 * view model's state and attaches the click listeners. bindUser fills in the name, avatar and
 * merchant-specific rows from the repository's client profile. onActivityResult passes picked
 * images to the picker and uploads the result.
 */
package app.businessprofile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.cashback.ui2.SwitchCheckedListener
import app.cashier.dialog.PinDialogLauncher
import app.cashier.ui.ImagePicker
import app.dialog.callbacks.ErrorStateEmitter
import app.dialog.callbacks.PeriodSettingsViewModel
import app.dialog.callbacks.SendBEventCallback
import app.dialog.callbacks.SendCEventCallback
import app.dialog.callbacks.SendResultEventCallback
import app.merchant.model.MerchantProfileResponse
import app.screentime.option.ScreenTimeSection
import app.ui.BaseFragment
import app.ui.binding.PlainLayoutBinding
import app.ui.binding.ProfileSettingsBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.ToolbarBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.setMarginsOptional
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.core.ui.view.HapticSwitchMaterial
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.UserProfileView
import com.daltabex.payway.ui.widget.avatar.AvatarView
import com.google.android.material.textview.MaterialTextView
import app.network.ApiResultHandler
import crop.UCropOptions
import views.ViewFinder
import format.formatPhoneNumber

class SettingsFragment : BaseFragment<PeriodSettingsViewModel>(
        PeriodSettingsViewModel::class, R.layout.fragment_settings) {

    /**
     * Assigned in onViewCreated from the views found there; SettingsSwitchRefresher reads it
     * through the fragment, so it must be set before that runs.
     */
    lateinit var binding: ProfileSettingsBinding

    /**
     * Created in onViewCreated with the profile image view; onActivityResult forwards results to
     * it, so it must already be set when a result arrives.
     */
    lateinit var imageChooserDialogDelegate: ImagePicker

    lateinit var lockScreenTimeController: ScreenTimeSection

    lateinit var pinDialogController: PinDialogLauncher

    /**
     * The switch gets its value from isSecure() before its checked-change listener is attached, so
     * that first assignment does not reach SwitchCheckedListener. Click targets that share a
     * listener class differ only in the integer passed with the fragment. The last step requires a
     * non-null client, or requireNotNull throws IllegalArgumentException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        /* bind views, failing on the first missing one */
        val loadingView = ViewFinder.findChildViewById<View>(view, R.id.incViewContentLoading)
                ?: throw missingView(view, R.id.incViewContentLoading)
        val loadingBinding = ProgressBinding.bind(loadingView)
        val myBusinessView = ViewFinder.findChildViewById<View>(view, R.id.incViewMyBusiness)
                ?: throw missingView(view, R.id.incViewMyBusiness)
        // Lookups whose result is discarded only check that the view exists with the expected
        // type: a missing one throws the exception from missingView, and a wrong type throws
        // ClassCastException from the cast.
        ViewFinder.findChildViewById<View>(myBusinessView, R.id.imgMyBusiness) as AppCompatImageView?
                ?: throw missingView(myBusinessView, R.id.imgMyBusiness)
        ViewFinder.findChildViewById<View>(myBusinessView, R.id.imgNext) as AppCompatImageView?
                ?: throw missingView(myBusinessView, R.id.imgNext)
        ViewFinder.findChildViewById<View>(myBusinessView, R.id.txtDescMyBusiness) as MaterialTextView?
                ?: throw missingView(myBusinessView, R.id.txtDescMyBusiness)
        ViewFinder.findChildViewById<View>(myBusinessView, R.id.txtTitleMyBusiness) as MaterialTextView?
                ?: throw missingView(myBusinessView, R.id.txtTitleMyBusiness)
        // myBusinessView must be a ConstraintLayout, or this cast throws before the binding is
        // built.
        val myBusinessBinding = PlainLayoutBinding(myBusinessView as ConstraintLayout)
        ViewFinder.findChildViewById<View>(view, R.id.labelLanguage) as AppCompatTextView?
                ?: throw missingView(view, R.id.labelLanguage)
        val labelPrivacyAndSecurity = ViewFinder.findChildViewById<View>(view, R.id.labelPrivacyAndSecurity) as AppCompatTextView?
                ?: throw missingView(view, R.id.labelPrivacyAndSecurity)
        val appbarView = ViewFinder.findChildViewById<View>(view, R.id.mainAppbar)
                ?: throw missingView(view, R.id.mainAppbar)
        ToolbarBinding.bind(appbarView)
        // The fragment's own root view is cast to CoordinatorLayout and becomes the binding's
        // root.
        val rootLayout = view as CoordinatorLayout
        ViewFinder.findChildViewById<View>(view, R.id.scrollView) as ShapeableNestedScrollView?
                ?: throw missingView(view, R.id.scrollView)
        val switchShufflePinPad = ViewFinder.findChildViewById<View>(view, R.id.switchShufflePinPad) as HapticSwitchMaterial?
                ?: throw missingView(view, R.id.switchShufflePinPad)
        val textTitle = ViewFinder.findChildViewById<View>(view, R.id.textTitle) as AppCompatTextView?
                ?: throw missingView(view, R.id.textTitle)
        val txtChangePassword = ViewFinder.findChildViewById<View>(view, R.id.txtChangePassword) as AppCompatTextView?
                ?: throw missingView(view, R.id.txtChangePassword)
        val txtLanguage = ViewFinder.findChildViewById<View>(view, R.id.txtLanguage) as AppCompatTextView?
                ?: throw missingView(view, R.id.txtLanguage)
        val txtLockScreenTime = ViewFinder.findChildViewById<View>(view, R.id.txtLockScreenTime) as AppCompatTextView?
                ?: throw missingView(view, R.id.txtLockScreenTime)
        val txtPhoneNumber = ViewFinder.findChildViewById<View>(view, R.id.txtPhoneNumber) as AutoHideTextView?
                ?: throw missingView(view, R.id.txtPhoneNumber)
        val txtResetPin = ViewFinder.findChildViewById<View>(view, R.id.txtResetPin) as AppCompatTextView?
                ?: throw missingView(view, R.id.txtResetPin)
        val txtResetUsername = ViewFinder.findChildViewById<View>(view, R.id.txtResetUsername) as AppCompatTextView?
                ?: throw missingView(view, R.id.txtResetUsername)
        val viewProfileImage = ViewFinder.findChildViewById<View>(view, R.id.viewProfileImage) as UserProfileView?
                ?: throw missingView(view, R.id.viewProfileImage)

        // The views are passed by position, so the order must match the ProfileSettingsBinding
        // constructor. The binding is assigned before super.onViewCreated, so the lateinit field
        // is already initialized while the base class sets up.
        binding = ProfileSettingsBinding(rootLayout, loadingBinding, myBusinessBinding, labelPrivacyAndSecurity,
                switchShufflePinPad, textTitle, txtChangePassword, txtLanguage, txtLockScreenTime, txtPhoneNumber,
                txtResetPin, txtResetUsername, viewProfileImage)
        super.onViewCreated(view, savedInstanceState)

        // Created before ScreenTimeSection, which takes it as an argument.
        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)
        // The crop style is set on the next line, right after creation and before any pick can
        // start.
        imageChooserDialogDelegate = ImagePicker(this, binding.userProfile, R.string.upload_image)
        imageChooserDialogDelegate.setCropStyle(UCropOptions.CropStyle.PROFILE_PHOTO)

        /* switch pin */
        binding.hapticSwitch.isChecked = viewModel.repository.isSecure()

        /* timeout lock screen */
        lockScreenTimeController = ScreenTimeSection(this, viewModel, pinDialogController, binding.newPinButton).apply {
            // Runs once, inside apply, before the section is stored in lockScreenTimeController.
            updateLabel()
        }

        /* observe state */
        viewModel.stateView.observe(
                viewLifecycleOwner, ProfileStateHandler(this))

        /* reset username */
        binding.textAppVersion.setOnClickListener(PaymentOptionClickListener(this, 0))

        /* change password */
        binding.nameBank.setOnClickListener(SettingsClickListener(this, 0))

        /* lock screen time */
        binding.newPinButton.setOnClickListener(PaymentOptionClickListener(this, 1))

        /* reset pin */
        binding.te.setOnClickListener(SettingsClickListener(this, 1))

        /* my business */
        binding.container.root.setOnClickListener(PaymentOptionClickListener(this, 2))

        /* shuffle pin */
        binding.hapticSwitch.setOnCheckedChangeListener(SwitchCheckedListener(2, this))

        /* language */
        binding.nameText.setOnClickListener(SettingsClickListener(this, 2))

        /* bind user info*/
        bindUser(requireNotNull(viewModel.repository.client))
    }

    /**
     * getResourceName puts the ID's full resource name in the message instead of a raw integer.
     */
    private fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * The name is written through a null-safe read first. requireNotNull then throws
     * IllegalArgumentException if user is null, so the avatar and merchant-specific views are only
     * touched when a user is present.
     */
    fun bindUser(merchantProfile: MerchantProfileResponse) {
        binding.mobileText.text = merchantProfile.user?.fullName
        val user = requireNotNull(merchantProfile.user)
        val avatar = AvatarView.AvatarFactory.create(user.toUserDetails(), R.dimen.size_23sp)
        binding.userProfile.showAvatar(avatar, true)
        // Merchants get the business row faded in and a 24dp top margin on the name. Other users
        // get the row hidden, the formatted phone shown when one exists, and a 36dp margin.
        // Example: for a non-merchant whose phone is null, the phone view keeps its previous text
        // and the name still gets the 36dp margin.
        val margin = if (user.isMerchant) {
            binding.container.root.fadeIn()
            requireContext().getDimenPixels(R.dimen.space_24dp)
        } else {
            user.phone?.let {
                val phone = it.formatPhoneNumber()
                binding.rootName.text = getString(R.string.phone_number, phone)
            }
            binding.container.root.hideWithFade(false)
            requireContext().getDimenPixels(R.dimen.space_36dp)
        }
        // Applied once after either branch, so the top margin always matches the branch that ran.
        binding.mobileText.setMarginsOptional(top = margin)
    }

    /**
     * The picker receives every result together with the host activity. The lambda is given a
     * picked file, and its absolute path is what gets uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        imageChooserDialogDelegate.onActivityResult(requestCode, resultCode, data, requireActivity()) {
            val model = viewModel
            // ApiResultHandler.create takes the upload request, four callbacks bound to the same
            // captured view model, and that model's disposables.
            ApiResultHandler.create(model.repository.uploadProfile(it.absolutePath),
                    SendBEventCallback(model),
                    SendCEventCallback(model),
                    SendResultEventCallback(model),
                    ErrorStateEmitter(model),
                    model.disposables)
        }
    }

    companion object {
        const val UNUSED_INDEX = 0
    }
}
