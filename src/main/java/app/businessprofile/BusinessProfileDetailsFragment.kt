/*
 * Shows one business profile, taken from the "ARG_BUSINESS_PROFILE" argument in onCreate, and lets
 * the user change its logo, category and name and view its payment options and add-ons. onCreate
 * must run before onViewCreated because every request uses businessProfileSummary. onViewCreated
 * then wires the views into a HomeBinding, observes readonlyState, sets up the pin launcher, image
 * picker and both lists, and sends the first details request. Each request (details, logo upload,
 * category change) passes a repository call, four view-model handlers and the view model's
 * disposables to ApiResultHandler.execute. Child dialogs get their listeners in onAttachFragment,
 * and the companion helpers update the summary and post widget updates.
 */
package app.businessprofile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseFragment
import app.businessprofile.PaymentOptionAgreementDialog as OutletFragment
import app.profile.settings.ProfileSettingAdapter
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import app.cashier.dialog.PinDialogArgs
import app.merchant.model.PaymentMethod
import app.businessprofile.PaymentOptionToggleListener as DrawerViewController
import app.preferences.ContentView
import app.events2.EventHub
import app.ui.category.CategoryAdapter
import app.ui.category.CategorySelectionFragment
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.ui.widget.StatusInfoView
import com.daltabex.payway.ui.widget.UserProfileView
import com.daltabex.payway.util.PopupMessage
import crop.UCropOptions
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.HomeBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.TotalBinding
import app.dialog.fragments.MessageDialogFragment
import app.merchant.model.AcceptedPaymentMethod
import app.merchant.model.BusinessCategory
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.ForUserInformation
import app.merchant.model.OutletSummary
import app.ui2.hideWithFade
import app.cashier.ui.ImagePicker
import app.appwidget.netsales.WidgetAppIntent as IntentReader
import java.io.File
import kotlin.jvm.internal.FunctionAdapter
import app.dispatch.BusinessProfileCallback as OutletResultListener
import app.lockscreen.PinDialogFragment
import app.payway.model.MerchantStatus
import app.network.ApiResultHandler
import pindialog.PinContentLambda
import app.cashier.dialog.PinDialogLauncher
import app.solvatra.SolvaTraUpdater
import app.solvatra.UpdateWidgetsAction
import com.daltabex.payway.feature.management.outlet.fragment.BaseMerchantTabFragment.RetryListener
import app.ui.success.SuccessDialogFragment
import app.payway.ui.BusinessViewModel
import app.payway.ui.ResetLoadingLambdaF as CategoryUpdateEndHandler
import app.payway.ui.ResetErrorHandlerLambda as CategoryUpdateErrorHandler
import app.payway.ui.ClearStateAction as CategoryUpdateStartHandler
import app.payway.ui.CardResultMapper as CategoryUpdatedHandler
import app.payway.ui.ErrorDisplayMapper as DetailsErrorHandler
import app.payway.ui.ShowDetailsMapper as DetailsLoadedHandler
import app.payway.ui.ResetStateCallback as DetailsLoadingEndHandler
import app.payway.ui.ClearFormSignal as DetailsLoadingStartHandler
import app.payway.ui.ResetStateSignal as LogoUploadEndHandler
import app.payway.ui.ErrorSignalMapper as LogoUploadErrorHandler
import app.payway.ui.ShowIdleLambdaF as LogoUploadStartHandler
import app.payway.ui.BalanceStateMapper as LogoUploadedHandler
import views.ViewFinder

class BusinessProfileDetailsFragment :
    BaseFragment<BusinessViewModel>(BusinessViewModel::class, R.layout.fragment_business_profile_details),
    RetryListener {
    /**
     * Sends the details request again, the same request that onViewCreated sends first.
     */
    override fun onRetry() {
        loadProfileDetails()
    }

    /**
     * Set in onViewCreated; any activity result other than a successful business-name result goes
     * to it, and its File callback starts the logo upload.
     */
    lateinit var imageChooserDialogDelegate: ImagePicker
    lateinit var binding: HomeBinding
    /**
     * Set in onCreate; its businessProfileId, or an empty string when null, identifies the profile
     * in every request, and updateSummaryText changes its category and logo in place.
     */
    lateinit var businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary
    /**
     * While this is null, every MessageDialogFragment attached to this screen cannot be cancelled,
     * and confirming it presses back.
     */
    var selectedCategory: BusinessCategory? = null
    @JvmField
    var popupMessage: PopupMessage? = null
    /**
     * Feeds listB, with a listener built with index 1; addOnAdapter below feeds listA with index
     * 0.
     */
    lateinit var paymentOptionAdapter: ProfileSettingAdapter
    lateinit var addOnAdapter: ProfileSettingAdapter
    /**
     * Set in onViewCreated, so showPaymentMethodDialog and handleError must not run before the
     * view exists.
     */
    lateinit var pinDialogController: PinDialogLauncher
    override val screenName: String
        get() = "BusinessProfileDetailsFragment"


    /**
     * Opens a PIN dialog for one accepted payment method, using its status, its name as subtitle
     * and the business name, or an empty string when null. PaymentMethodPinListener, built with
     * this fragment and the method, receives the dialog's pin callbacks.
     */
    fun showPaymentMethodDialog(c: AcceptedPaymentMethod) {
            val pinDialog = pinDialogController
            val businessName = businessProfileSummary.businessName.orEmpty()
            val paymentStatus = c.status
            // Only id "7" gets an icon drawable: id "7" gives R.drawable.ic_khqr_bg_white, while
            // any other id, such as "3", passes 0.
            val iconRes = when (c.id) {
                "7" -> R.drawable.ic_khqr_bg_white
                else -> 0
            }
            val confirmCallback = PaymentMethodPinListener(this, c)
            val pinSubtitle = c.name
        val dialog = PinDialogFragment.Factory.newInstanceWithContent(
            PinContentLambda(paymentStatus, pinDialog, iconRes, pinSubtitle, businessName)
        )
        dialog.pinListener = confirmCallback
        // Shown on the launcher's fragment manager, so handleError can find it through
        // currentPinDialog while it is open.
        dialog.show(pinDialog.fragmentManager)
    }

    /**
     * Returns null when no fragment has that tag, or when the tagged fragment is not a
     * CategorySelectionFragment.
     */
    fun findBusinessCategoryDialog(): CategorySelectionFragment? {
        return childFragmentManager.findFragmentByTag("BusinessCategoryDialogFragment") as? CategorySelectionFragment
    }

    /** The screen's view model, for the Java listeners. */
    fun getBusinessViewModel(): BusinessViewModel = viewModel

    /** The category currently shown, for the category picker. */
    val businessCategory: BusinessCategory? get() = selectedCategory

    /** The stored session: the signed-in user, the app config and the shown-popup flag. */
    val preference: ContentView get() = session

    val eventHub: EventHub get() = appRepository

    /**
     * Null arguments leave the matching summary field unchanged.
     */
    fun updateSummaryText(category: String? = null, logo: String? = null) =
        Companion.updateSummaryText(this, category, logo)

    /** Passes a new logo and/or payment method list on to the app widgets of this business. */
    fun updateBusinessProfile(logo: String? = null, paymentOption: List<PaymentMethod>? = null) =
        Companion.updateBusinessProfile(this, logo, paymentOption)

    /** Explains that the new business name is still being verified. */
    fun showVerificationProgressInfoDialog() {
        showInfoDialog(R.string.title_business_name_under_review, R.string.msg_business_name_under_review)
    }

    /** Explains the verified badge. */
    fun showVerificationInfoDialog() {
        showInfoDialog(R.string.title_verified_business, R.string.msg_verified_business)
    }

    /**
     * Resolves both string resources now and passes them as text under the "title" and "content"
     * keys.
     */
    private fun showInfoDialog(title: Int, content: Int) {
        val dialog = MessageDialogFragment()
        dialog.arguments = bundleOf("title" to getString(title), "content" to getString(content))
        dialog.show(childFragmentManager)
    }

    /**
     * The menu icon's options: change the business category (as the category row does) or the
     * business name (as the info icon's "learn more" does).
     */
    fun popupBusinessOption() {
        // Anchored to the menu icon, so binding must already be set.
        val popup = PopupMenu(requireContext(), binding.menuIcon)
        // Item ids 0 and 1 become BusinessProfileClickListener's index. The profile view uses
        // index 2 with the same listener.
        popup.menu.add(0, 0, 0, R.string.action_change_business_category)
        popup.menu.add(0, 1, 1, R.string.action_change_business_name)
        popup.setOnMenuItemClickListener { item ->
            BusinessProfileClickListener(this, item.itemId).onClick(binding.menuIcon)
            // Returning true marks the click as handled.
            true
        }
        popup.show()
    }

    /**
     * Sends repository.setFavorite with the profile id, or an empty string when null, and false.
     * The view-model handlers deal with start, end, success and error.
     */
    fun loadProfileDetails() {
        val model = viewModel
        val profileId = businessProfileSummary.businessProfileId.orEmpty()
        ApiResultHandler.execute(
            model.repository.setFavorite(profileId, false),
            DetailsLoadingStartHandler(model),
            DetailsLoadingEndHandler(model),
            DetailsLoadedHandler(model),
            DetailsErrorHandler(model),
            model.disposables
        )
    }

    /**
     * Only a business-name result with RESULT_OK (-1) and non-null data takes the first branch.
     * Anything else goes to the image picker, including a cancelled or data-less business-name
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == R.id.REQUEST_CODE_BUSINESS_NAME_OPTION_SETUP && resultCode == -1 && data != null) {
            val userInfo: ForUserInformation? = IntentReader(data).getParcelableExtra("KEY_FOR_USER_INFO")
            // When the result has no "KEY_FOR_USER_INFO" entry, nothing happens.
            if (userInfo != null) {
                // Reloads the details first, then shows the success dialog built from the returned
                // user info.
                loadProfileDetails()
                val context = requireContext()
                val config = SuccessDialogFragment.Config()
                config.successIcon = userInfo.successIcon
                config.title = userInfo.title.orEmpty()
                config.subtitle = userInfo.description
                config.buttonLabel = context.getString(R.string.button_done)
                val successDialog = SuccessDialogFragment()
                // Either branch stores the config under "CONFIG". The else branch only adds it to
                // arguments that are already there.
                if (successDialog.arguments == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("CONFIG", config)
                    successDialog.arguments = bundle
                } else {
                    successDialog.arguments?.putParcelable("CONFIG", config)
                }
                successDialog.show(childFragmentManager, "SuccessDialogFragment")
            }
        } else {
            imageChooserDialogDelegate.onActivityResult(
                requestCode,
                resultCode,
                data,
                requireActivity()
            ) { file: File ->
                val model = viewModel
                val profileId = businessProfileSummary.businessProfileId.orEmpty()
                // Uploads the picked file's absolute path with repository.cancelAccount, using the
                // profile id as key.
                ApiResultHandler.execute(
                    model.repository.cancelAccount(profileId, file.absolutePath),
                    LogoUploadStartHandler(model),
                    LogoUploadEndHandler(model),
                    LogoUploadedHandler(model),
                    LogoUploadErrorHandler(model),
                    model.disposables
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails if the arguments are missing, if the key is missing, or if it holds another type.
        businessProfileSummary =
            requireArguments()["ARG_BUSINESS_PROFILE"] as BusinessProfileResponse.BusinessProfileSummary
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolves the layout's views; the first missing one fails with its resource name.
        var missingId = R.id.contentLayout
        val viewBinding = run bind@{
            val contentLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.imgEdit
            val imgEdit = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.imgEditBusinessType
            val imgEditBusinessType =
                ViewFinder.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            missingId = R.id.imgVerifiedBadge
            val imgVerifiedBadge = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.labelAccountInfo
            // Looked up only to check that it exists; the view is not kept in the binding.
            ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.labelPaymentOptionInfo
            ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.loading
            val loadingView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@bind null
            // The included layouts are wrapped in their own binding types; the toolbar binding
            // below is built but not kept.
            val loading = ProgressBinding.bind(loadingView)
            missingId = R.id.mainAppbar
            val mainAppbar = ViewFinder.findChildViewById<View>(view, missingId) ?: return@bind null
            CollapsingToolbarBinding.bind(mainAppbar)
            // A cast, not a lookup: a layout whose root is not a CoordinatorLayout throws
            // ClassCastException instead of the missing-view message.
            val rootLayout = view as CoordinatorLayout
            missingId = R.id.rvAddOn
            val rvAddOn = ViewFinder.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = R.id.rvPaymentOption
            val rvPaymentOption = ViewFinder.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = com.appsflyer.R.id.scrollView
            ViewFinder.findChildViewById<ShapeableNestedScrollView>(view, missingId) ?: return@bind null
            missingId = R.id.textBusinessStatus
            val textBusinessStatus = ViewFinder.findChildViewById<StatusInfoView>(view, missingId) ?: return@bind null
            missingId = R.id.textTitle
            val textTitle = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.txtAbaAccountId
            val txtAbaAccountId = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.txtAccountHolderName
            val txtAccountHolderName =
                ViewFinder.findChildViewById<AutoHideTextView>(view, missingId) ?: return@bind null
            missingId = R.id.txtAddOnTitle
            val txtAddOnTitle = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.txtCategory
            val txtCategory = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind null
            missingId = R.id.txtReviewStatus
            val txtReviewStatus = ViewFinder.findChildViewById<AutoHideTextView>(view, missingId) ?: return@bind null
            missingId = R.id.viewProfileImage
            val viewProfileImage = ViewFinder.findChildViewById<UserProfileView>(view, missingId) ?: return@bind null
            missingId = R.id.viewTotalCashiers
            val totalCashiersView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@bind null
            val totalCashiers = TotalBinding.bind(totalCashiersView)
            missingId = R.id.viewTotalOutlets
            val totalOutletsView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@bind null
            val totalOutlets = TotalBinding.bind(totalOutletsView)
            missingId = R.id.viewTotalReview
            ViewFinder.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            HomeBinding(
                rootLayout, contentLayout, imgEdit, imgEditBusinessType,
                imgVerifiedBadge, loading, rvAddOn, rvPaymentOption, textBusinessStatus, textTitle,
                txtAbaAccountId, txtAccountHolderName, txtAddOnTitle, txtCategory, txtReviewStatus,
                viewProfileImage, totalCashiers, totalOutlets
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = viewBinding
        // Tied to viewLifecycleOwner, so state changes reach BusinessProfileStateObserver only
        // while this view exists.
        viewModel.readonlyState.observe(
            viewLifecycleOwner,
            LiveDataObserver(BusinessProfileStateObserver(this))
        )
        // Created before any request starts, so an early error reaching handleError finds it
        // initialised.
        pinDialogController = PinDialogLauncher(
            requireContext(),  // context
            childFragmentManager   // fragmentManager
        )
        // The content starts hidden, without animation.
        binding.contentLayout.hideWithFade(animate = false)
        // Cropped with the business-logo style; the picked image comes back through
        // onActivityResult.
        val imagePicker = ImagePicker(this, null, R.string.upload_image)
        imagePicker.setCropStyle(UCropOptions.CropStyle.BUSINESS_LOGO)
        imageChooserDialogDelegate = imagePicker
        // Index 2 makes a tap on the profile view go through the same listener as the menu's items
        // 0 and 1.
        binding.profileView.bindClickListener(BusinessProfileClickListener(this, 2))
        addOnAdapter = ProfileSettingAdapter(DrawerViewController(this, 0))
        binding.listA.itemAnimator = null  // Tắt hiệu ứng animation
        binding.listA.adapter = addOnAdapter
        paymentOptionAdapter =
            ProfileSettingAdapter(DrawerViewController(this, 1))
        binding.listB.adapter = paymentOptionAdapter
        // The first details request, sent only after every view and adapter it may touch is ready.
        loadProfileDetails()
    }

    /**
     * A merchant is read-only when its deactivateStatus maps to CLOSED_SETTLEMENT or INACTIVE.
     * Example: INACTIVE gives a circle frame, no click listener, and the placeholder drawable if
     * the logo is null or empty. Any other status only loads the logo URL (empty when null) and
     * keeps the click listener set in onViewCreated. That listener is not restored by this method
     * after a read-only bind.
     */
    fun bindProfileSummary(profile: BusinessProfileResponse) {
            val allowEdit =
                MerchantStatus.fromValue(profile.deactivateStatus) != MerchantStatus.CLOSED_SETTLEMENT &&
                    MerchantStatus.fromValue(profile.deactivateStatus) != MerchantStatus.INACTIVE
            binding.profileView.apply {
                if (!allowEdit) {
                    // Closed or inactive merchants get a read-only logo
                    showCircleFrame()
                    bindClickListener(null)
                    if (profile.logo.isNullOrEmpty()) {
                        binding.profileImage.imageView
                            .setImageResource(R.drawable.ic_merchant_placeholder)
                    } else {
                        loadImageUrl(profile.logo.orEmpty())
                    }
                    // The placeholder text is hidden at once, only in the read-only case.
                    binding.txtPlaceHolder.hideWithFade(animate = false)
                } else {
                    loadImageUrl(profile.logo.orEmpty())
                }
            }
    }

    /**
     * While a PIN dialog is open, the error goes into it as PinDialogArgs.Error instead of opening
     * a second dialog on top.
     */
    fun handleError(e: WrappedException) {
        if (pinDialogController.currentPinDialog() != null) {
            pinDialogController.handlePinState(PinDialogArgs.Error(e))
        } else {
            showErrorDialog(e.status.message, e.status.errorCodeDisplay())
        }
    }

    /**
     * A null message or code is stored as null under "content" or "ERROR_CODE". A new dialog has
     * no arguments, so the first branch builds them.
     */
    fun showErrorDialog(message: String?, errorCode: String?) {
        val dialog = MessageDialogFragment()
        if (dialog.arguments == null) {
            dialog.arguments = bundleOf("content" to message, "ERROR_CODE" to errorCode)
        } else {
            val arguments = dialog.arguments
            if (arguments != null) {
                arguments.putString("content", message)
                arguments.putString("ERROR_CODE", errorCode)
            }
        }
        dialog.show(
            childFragmentManager
        )
    }

    /**
     * Runs for each child fragment as it is attached, including dialogs recreated by the fragment
     * manager, so listeners are set again there rather than where the dialogs are shown.
     */
    override fun onAttachFragment(
        manager: FragmentManager,
        fragment: Fragment,
    ) {
        super.onAttachFragment(manager, fragment)
        when (fragment) {
            is MessageDialogFragment -> {
                // Applies to every message dialog, including info and error dialogs, while no
                // category is selected.
                if (selectedCategory == null) {
                    fragment.onConfirmCallback = OnBackPressedAction(this)
                    fragment.isCancelable = false
                }
            }

            is CategorySelectionFragment -> {
                fragment.categoryListener =
                    object : CategorySelectionFragment.CategoryListener {
                        override fun onCategoryClick(
                            adapter: CategoryAdapter,
                            item: BusinessCategory,
                            position: Int,
                        ) {
                            // Sends repository.renameAccount with the profile id and the category
                            // id (empty when null).
                            val model = viewModel
                            val profileId = businessProfileSummary.businessProfileId.orEmpty()
                            val categoryId = item.id.orEmpty()
                            ApiResultHandler.execute(
                                model.repository.renameAccount(profileId, categoryId),
                                CategoryUpdateStartHandler(model),
                                CategoryUpdateEndHandler(model),
                                CategoryUpdatedHandler(model),
                                CategoryUpdateErrorHandler(model),
                                model.disposables
                            )
                            // Closes the picker at once, without waiting for the request's result.
                            fragment.onBackPressed()
                        }

                        // Load failures use the same error dialog as handleError, without the PIN
                        // check.
                        override fun onLoadFailed(e: WrappedException) {
                            val status = e.status
                            showErrorDialog(
                                status.message,
                                status.errorCodeDisplay()
                            )
                        }

                        // Start and finish only show and hide the header's progress view.
                        override fun onLoadStarted() {
                            binding.headerSection.progressView.show()
                        }

                        override fun onLoadFinished() {
                            binding.headerSection.progressView.hide()
                        }
                    }
            }

            is OutletFragment -> {
                // Every attached PaymentOptionAgreementDialog gets the same callback, built with 4
                // and this fragment.
                fragment.listener = OutletResultListener(4, this)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Read by the Java listeners of this screen; carries no meaning of its own. */
        const val DEFAULT_INDEX16 = 16

        /**
         * Writes only non-null values into the summary. Example: logo = "x" with category null
         * changes the logo alone.
         */
        @JvmStatic
        fun updateSummaryText(
            fragment: BusinessProfileDetailsFragment,
            category: String? = null,
            logo: String? = null
        ) {
            category?.let {
                fragment.businessProfileSummary.businessCategory = it
            }
            logo?.let {
                fragment.businessProfileSummary.logo = it
            }
        }

        /**
         * Returns early when the session has no state or no default outlet. Otherwise it posts one
         * UpdateWidgetsAction with the outlet converted by toPaymentOutlet, the profile id, the
         * list, and the string passed as businessName. The member wrapper passes its logo as that
         * string.
         */
        @JvmStatic
        fun updateBusinessProfile(
            fragment: BusinessProfileDetailsFragment,
            businessName: String? = null,
            outlets: List<PaymentMethod>? = null
        ) {
            val merchantProfile =
                fragment.session.state ?: return
            val defaultOutlet = merchantProfile.defaultOutlet ?: return
            val widgetUpdater = SolvaTraUpdater.instance
            widgetUpdater.postWidgetUpdate(
                UpdateWidgetsAction(
                    widgetUpdater,
                    defaultOutlet.toPaymentOutlet(),
                    fragment.businessProfileSummary.businessProfileId,
                    outlets,
                    businessName
                )
            )
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer. Equality and hash code follow the wrapped function,
     * so LiveData, which matches observers by equality, treats two wrappers of the same function
     * as one observer.
     */
    class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else {
                false
            }
        }

        override fun hashCode(): Int = function.hashCode()

        override fun onChanged(value: T) {
            function(value)
        }
    }

}
