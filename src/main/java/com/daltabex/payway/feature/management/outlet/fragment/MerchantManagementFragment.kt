/*
 * Runs the merchant business-management screen: a horizontal carousel of business profile cards
 * above a tabbed pager with outlet and cashier pages, plus a cashback page for the default
 * profile, with several bottom sheets on top. onViewCreated builds the views and adapters,
 * installs listener adapters and view-model observers, and those call back into the public methods
 * here, mainly onBusinessProfileLoaded, updateBusinessProfile, showError and the loading toggles.
 * Loading a profile stores it, lets setupTabs add or drop the cashback tab by isDefault, then
 * pushes the profile into each page and triggers its reload. onAttachFragment gives every child
 * fragment its callbacks when it attaches. The arguments bundle carries one-shot values (a profile
 * id filter and a join-cashback flag) that onBusinessProfileLoaded reads and then resets.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import app.cashier.dialog.PinDialogArgs

import app.cashier.outlets.BusinessProfileAdapter
import app.cashier.outlets.FragmentTitleAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSnapHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.ui.BaseFragment
import app.intent.BusinessNameOptionSetupIntent as BusinessNameSetup
import app.intent.BusinessProfileDetailsIntent as BusinessProfileResult
import app.intent.OfficialBusinessNameSetupIntent as BusinessProfileSetupIntent
import app.business.registration.BusinessProfileAction
import app.cashback.ui.CashbackInReviewDialog
import app.cashback.ui.SkipIntroArgsSetter as JoinCashbackArgs
import app.cashback.ui.JoinCashbackSheet
import app.cashback.ui.VerifiedBusinessInfoSheet
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.util.LifecycleAwareTarget
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailBottomSheet
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import com.daltabex.payway.feature.management.cashier.fragment.EditCashierBottomSheet
import com.daltabex.payway.feature.management.outlet.OutletDetailBottomSheet
import com.daltabex.payway.feature.management.outlet.adapter.CenterZoomHorizontalLayoutManager
import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet
import com.squareup.picasso.Picasso
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ActionDispatcherContract
import app.ui.binding.TabbedPagerBinding
import app.ui.binding.TapTitleBinding
import app.ui.decor.HorizontalSpacingDecoration
import dialog.ProgressSheet
import app.ui3.ShapeFactory.createCardShape
import effect.createBlur
import app.ui2.clearTooltips
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.getScreenWidth
import app.ui2.hideWithFade
import app.ui2.setMarginsOptional
import host.MerchantFragmentHost
import listener.CashbackFragmentListener
import app.cashback.ui3.CashierSetupAction as CashierActionListener
import listener.CashierDetailListener
import app.cashback.ui3.ArgsBundleSetter as JoinCashbackSetupArgs
import app.cashback.ui3.MerchantActivityCallbacks
import app.cashback.ui3.MerchantAppBarOffsetListener
import app.cashback.ui3.MerchantDetailCallbacks
import app.cashback.ui3.MerchantEventHandler
import app.cashback.ui3.BusinessProfileStateHandler
import app.cashback.ui3.MerchantFragmentListener
import app.cashback.ui3.MerchantMapCallback
import app.cashback.ui3.MerchantPageChangeListener
import app.cashback.ui3.MerchantScrollListener
import app.cashback.ui3.MerchantTabSelectedListener
import app.cashback.ui3.PinSubmitHandler
import app.cashback.ui3.UsageAgreementShower
import app.cashier2.CashierDetailViewModel
import app.location.MapFragment
import app.location.FragmentCallback
import app.location.LocationPickerCallback
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.ForUserInformation
import app.merchant.model.CashbackCampaign as PaymentDetail
import app.cashier.dialog.PinDialogLauncher
import setup.BusinessSetupFragment
import cashback.CashbackStatus
import app.payway.model.VerificationStatus
import app.ui.success.SuccessDialogFragment
import app.cashback.ui2.CashbackFragment
import app.cashback.ui2.CashierListFragment as CashierFragment
import app.util.removeFragment
import business.cache.WidgetDataLoader
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The view model comes from BaseFragment as CashierDetailViewModel, and the layout is
 * fragment_merchant_management. Most methods touch lateinit fields that are first assigned in
 * onViewCreated, so calling them before the view exists throws
 * UninitializedPropertyAccessException.
 */
class MerchantManagementFragment :
    BaseFragment<CashierDetailViewModel>(
        CashierDetailViewModel::class,
        R.layout.fragment_merchant_management
    ) {

    /**
     * Assigned at the start of onViewCreated, before the super call, so anything the base class
     * runs from there can already use it.
     */
    lateinit var binding: TabbedPagerBinding
    /**
     * Replaced whole by setupTabs whenever the tab count changes, so the page getters always read
     * whichever two- or three-page adapter is current.
     */
    private lateinit var pagerAdapter: FragmentTitleAdapter
    /**
     * The four sheets are built in onViewCreated, and shouldInterceptBack reads all of them, so
     * back handling needs the view to have been created.
     */
    lateinit var usageAgreementBottomSheet: UsageAgreementBottomSheet
    lateinit var cashierDetailBottomSheet: CashierDetailBottomSheet
    lateinit var outletDetailBottomSheet: OutletDetailBottomSheet
    lateinit var editCashierBottomSheet: EditCashierBottomSheet
    /**
     * When set, a back press that no sheet consumes removes this fragment from the host's child
     * fragment manager. shouldInterceptBack casts it to MerchantFragmentHost. It is cleared in
     * onDestroy.
     */
    var fragmentHost: FragmentHost? = null
    lateinit var pinDialogController: PinDialogLauncher
    /**
     * Set to true only when the join-cashback offer fires for a profile whose cashback status is
     * NONE, and forwarded into the setup sheet's arguments.
     */
    private var shouldShowJoinCashback = false
    var pendingPosition: Int = 0
    private var pendingCashbackTarget: PaymentDetail? = null
    /**
     * The profile currently shown. It stays null until the first load, and while it is null
     * setupTabs, showJoinCashbackSetupSheet and launchBusinessNameChange do nothing.
     */
    var businessProfile: BusinessProfileSummary? = null

    /**
     * Kept as a field because Picasso holds only a weak reference to a Target, and a local object
     * could be collected before the image arrives.
     */
    private val target = object : LifecycleAwareTarget(lifecycle) {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            with(binding.image) {
                // On API 31 and above the blur is a RenderEffect on the view, so the bitmap stays
                // at full size and nothing has to be freed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setImageBitmap(bitmap)
                    setRenderEffect(createBlur(Shader.TileMode.CLAMP))
                } else {
                    // Downscale by half and blur with RenderScript on older devices
                    val outBitmap = bitmap?.let {
                        val context = requireContext()
                        // Nearest-neighbour scaling (filter false) to half size, rounding each
                        // side: a 333×200 logo becomes 167×100, since 166.5 rounds up. The smaller
                        // bitmap makes the blur cheaper and stronger relative to the shown size.
                        val scaled = Bitmap.createScaledBitmap(
                            it,
                            (it.width * 0.5f).roundToInt(),
                            (it.height * 0.5f).roundToInt(),
                            false
                        )
                        // Blur destination with the same dimensions as scaled.
                        val output = Bitmap.createBitmap(scaled)
                        // A new RenderScript context is created for each loaded image and
                        // destroyed at the end of this block.
                        val renderScript = RenderScript.create(context)
                        val blurScript =
                            ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                        // The input and output allocations wrap the two bitmaps, and the script's
                        // U8_4 element means four 8-bit channels per pixel.
                        val inputAllocation = Allocation.createFromBitmap(renderScript, scaled)
                        val outputAllocation = Allocation.createFromBitmap(renderScript, output)
                        // 25 is the largest radius ScriptIntrinsicBlur accepts (valid range
                        // greater than 0 up to 25).
                        blurScript.setRadius(25f)
                        blurScript.setInput(inputAllocation)
                        blurScript.forEach(outputAllocation)
                        // copyTo writes the blurred pixels back into output. The allocations,
                        // script and context are destroyed next so their native memory is released
                        // after every load.
                        outputAllocation.copyTo(output)
                        inputAllocation.destroy()
                        outputAllocation.destroy()
                        blurScript.destroy()
                        renderScript.destroy()
                        output
                    }
                    // A null bitmap gives a null outBitmap, so the view is cleared instead of
                    // keeping the old image.
                    setImageBitmap(outBitmap)
                }

            }
            // The overlay fades in on both API paths once the image is set.
            binding.vImageOverlay.fadeIn()
        }

        // A failed load hides the image and overlay the same way an empty logo URL does.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            clearBackgroundImage()
        }
    }
    lateinit var businessProfileAdapter: BusinessProfileAdapter
    private lateinit var snapHelper: LinearSnapHelper
    var toolbarTitle = ""
    /**
     * onViewCreated debounces this by 300 ms on the main thread, so bursts of emissions reach
     * MerchantActivityCallbacks only as the last value after a pause.
     */
    val searchSubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * Registered in onViewCreated. Its result goes to MerchantActivityCallbacks.
     */
    private lateinit var businessNameSetupLauncher: ActivityResultLauncher<Intent>


    /**
     * Short-circuits in order: the edit-cashier sheet gets the first chance, then the outlet
     * sheet, the cashier sheet and the usage-agreement sheet, and the first one that handles the
     * press ends the chain. With no host the result is false, so the default back behaviour runs.
     */
    override fun shouldInterceptBack(): Boolean {
        return editCashierBottomSheet.collapseIfExpanded() ||
                outletDetailBottomSheet.handleBackPress() ||
                cashierDetailBottomSheet.handleBackPress() ||
                usageAgreementBottomSheet.collapseIfExpanded() ||
                fragmentHost?.let {
                    (it as MerchantFragmentHost).fragment.childFragmentManager.removeFragment(this)
                    true
                } ?: false
    }

    //region setup
    fun setupTabs() {
        // Works in three states. A null profile changes nothing. A default profile with fewer than
        // three tabs gets the cashback tab added and a fresh three-page adapter. A non-default
        // profile with all three tabs loses the cashback tab and gets a two-page adapter.
        if (businessProfile?.isDefault == true) {
            if (binding.tabLayout.tabCount < getTabTitles().size) {
                binding.tabLayout.apply {
                    addTab(newTab().apply { text = getString(R.string.cashback) })
                    // Index 2 is the cashback tab, and createTabView shows the new-feature badge
                    // for that position.
                    getTabAt(2)?.customView = createTabView(2, getTabTitles()[2])
                }

                // The new adapter holds newly created page fragments from createPagerFragments, so
                // the pages start empty and need the profile pushed into them again.
                pagerAdapter = FragmentTitleAdapter(
                    childFragmentManager, createPagerFragments(),
                    getTabTitles()
                )
                pagerAdapter.notifyDataSetChanged()
                binding.viewPager.adapter = pagerAdapter
            }
        } else if (businessProfile?.isDefault == false) {
            // This runs only when all three tabs exist. After it, pagerAdapter has two pages, so
            // getCashbackFragment returns null.
            if (binding.tabLayout.tabCount == getTabTitles().size) {
                binding.tabLayout.apply {
                    if (2 < tabCount) {
                        removeTabAt(2)

                        // The notification flag reaches the new outlet page the same way
                        // createPagerFragments passes it.
                        val shouldOpenNotificationTab =
                            requireArguments().getBoolean("OPEN_FROM_NOTIFICATION")
                        pagerAdapter = FragmentTitleAdapter(
                            childFragmentManager, arrayListOf(
                                OutletListFragment().apply {
                                    // A newly constructed Fragment has null arguments, so the run
                                    // branch creates the bundle.
                                    arguments?.apply {
                                        putBoolean(
                                            "OPEN_FROM_NOTIFICATION",
                                            shouldOpenNotificationTab
                                        )
                                    } ?: run {
                                        arguments = Bundle().apply {
                                            putBoolean("OPEN_FROM_NOTIFICATION", shouldOpenNotificationTab)
                                        }
                                    }
                                },
                                CashierFragment()
                            ),
                            arrayListOf(
                                getString(R.string.tab_outlet),
                                getString(R.string.tab_cashiers)
                            )
                        )
                        pagerAdapter.notifyDataSetChanged()
                        binding.viewPager.adapter = pagerAdapter
                    }
                }

            }
        }

    }
    //endregion


    //region for tab
    fun createTabView(position: Int, title: String): View {
        val customTabView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.view_custom_tab_business_management, null)
        // This local binding shadows the fragment's binding field and wraps only the tab view.
        val binding = TapTitleBinding.bind(customTabView)
        binding.tapTitle.text = title
        with(binding.newFeature) {
            if (position == 2) {
                background = createCardShape(
                    requireContext(), R.color.burnt_sienna
                )
                fadeIn()
            } else {
                background = null
                hideWithFade()
            }
        }

        return customTabView
    }


    /**
     * true is manage-business mode: toolbarTitle is set, the toolbar shows, and the tabs and pager
     * go INVISIBLE, so they keep their layout space. false shows the tabs and pager and hides the
     * toolbar, leaving toolbarTitle as it was.
     */
    fun setupToolbarComponents(isManageBusiness: Boolean) {
        with(binding) {
            if (isManageBusiness) {
                toolbarTitle = getString(R.string.text_manage_business)
                includedToolbar.root.fadeIn()
                tabLayout.visibility = View.INVISIBLE
                viewPager.visibility = View.INVISIBLE
            } else {
                includedToolbar.root.hideWithFade()
                tabLayout.fadeIn()
                viewPager.fadeIn()
            }
        }

    }


    //endregion


    fun refreshAllPages() {
        (getOutletFragment())?.refreshView()
        (getCashierFragment())?.refreshView()
        (getCashbackFragment())?.refreshView()
    }


    /**
     * The profile is stored before the id check. If ARG_BUSINESS_PROFILE_ID is set and differs,
     * the method returns with the tabs and pages unchanged and the argument still set. For
     * example, with the argument "B", loading "A" stops here, and loading "B" goes through and
     * clears the argument at the end.
     */
    fun onBusinessProfileLoaded(data: BusinessProfileSummary) {
        businessProfile = data
        if (requireArguments().getString("ARG_BUSINESS_PROFILE_ID") != null &&
            requireArguments().getString("ARG_BUSINESS_PROFILE_ID") != data.businessProfileId
        ) {
            return
        }
        // Tabs are fixed first so the page getters below see the adapter that matches this
        // profile's isDefault.
        setupTabs()

        toolbarTitle = data.businessName.orEmpty()
        loadBackgroundImage(data.logo)
        // Each page is reset, emptied and given the new profile before its reload starts, so rows
        // from the previous profile are not shown with the new one.
        getOutletFragment()?.let { outletFragment ->
            outletFragment.resetView()
            outletFragment.outletAdapter.clearItems()
            outletFragment.businessProfile = data
            outletFragment.viewModel.fetchOutlets(data.businessProfileId.orEmpty(), null)
        }
        getCashierFragment()?.let { it ->
            it.resetView()
            it.cashierListAdapter.clearItems()
            it.selectedParams = data
            val cashierViewModel = it.viewModel
            // The profile id is replaced, outletId is cleared and isFiltered is set to false
            // before reloadTrigger fires, so the reload runs with the new id and no outlet
            // selected.
            cashierViewModel.businessProfileId = data.businessProfileId.orEmpty()
            cashierViewModel.outletId = null
            cashierViewModel.isFiltered = false
            cashierViewModel.reloadTrigger.emit(true)
        }
        getCashbackFragment()?.let {
            it.resetView()
            it.cashbackAdapter.clearItems()
            it.businessProfile = data
            val cashbackViewModel = it.viewModel
            cashbackViewModel.businessProfileId = data.businessProfileId.orEmpty()
            cashbackViewModel.reloadTrigger.emit(true)
        }

        // The one-shot offer runs only for a default profile while the argument flag is true. The
        // review check comes first, so a profile under review sees only the in-review dialog even
        // if its cashback status is NONE. Any other status shows nothing.
        if (requireArguments().getBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK") && data.isDefault) {
            when {
                data.reviewStatus == VerificationStatus.UNDER_REVIEW.value -> {
                    CashbackInReviewDialog().show(childFragmentManager, "BusinessInReviewDialogFragment")
                }

                data.cashbackStatus == CashbackStatus.NONE.value -> {
                    shouldShowJoinCashback = true
                    // Coming from a notification skips the intro sheet and opens the setup sheet
                    // directly. Otherwise the intro sheet opens with isPreviewIntro true.
                    if (requireArguments().getBoolean("OPEN_FROM_NOTIFICATION")) {
                        showJoinCashbackSetupSheet(null, false)
                    } else {
                        showJoinCashbackSheet(true)
                    }
                }
            }

            // Reset to false so later profile loads do not show the offer again.
            arguments?.apply {
                putBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK", false)
            } ?: run {
                arguments = Bundle().apply {
                    putBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK", false)
                }
            }

        }
        // The id filter is cleared after the first load that gets past it, so every later load is
        // applied.
        arguments?.apply {
            putString("ARG_BUSINESS_PROFILE_ID", null)
        } ?: run {
            arguments = Bundle().apply {
                putString("ARG_BUSINESS_PROFILE_ID", null)
            }
        }

    }

    fun getOutletFragment(): OutletListFragment? {
        // Index 0 is the outlet page in both adapters built here. The safe cast gives null rather
        // than throwing if the adapter returns something else.
        return pagerAdapter.getFragment(0) as? OutletListFragment
    }

    fun getCashierFragment(): CashierFragment? {
        return pagerAdapter.getFragment(1) as? CashierFragment
    }

    fun getCashbackFragment(): CashbackFragment? {
        // The count check is needed because the non-default adapter has only two pages.
        return if (2 < pagerAdapter.count) {
            (pagerAdapter.getFragment(2) as? CashbackFragment)
        } else null
    }


    //region map
    fun showMap(mapFragment: MapFragment?) {
        // The outlet sheet is made draggable in every case. The map is the one passed in, or else
        // the one found by tag "MapFragment". If either exists, the fragment container fades out
        // and the map is removed from its own fragment manager. With neither, only the draggable
        // flag changes.
        outletDetailBottomSheet.setDraggable(true)
        (mapFragment ?: (childFragmentManager.findFragmentByTag(
            "MapFragment"
        ) as? MapFragment))?.also { map ->
            binding.fragmentContainer.hideWithFade()

            map.parentFragmentManager.removeFragment(map)
        }
    }

    //endregion


    //region Dialog/Sheet


    fun showSuccessDialog(info: ForUserInformation?) {
        // A null info shows nothing. A null title or description is shown as an empty string.
        info?.let {
            val context = requireContext()
            val config = SuccessDialogFragment.Config().apply {
                title = it.title.orEmpty()
                subtitle = it.description.orEmpty()
                buttonLabel = context.getString(R.string.button_done)
            }
            SuccessDialogFragment.newInstance(config)
                .show(childFragmentManager, "SuccessDialogFragment")
        }
    }

    fun showJoinCashbackSheet(isPreviewIntro: Boolean) {
        // The tag lookup stops repeated calls from stacking a second intro sheet. The sheet
        // receives the negation of isPreviewIntro, so passing true gives it false.
        if (childFragmentManager.findFragmentByTag("JoinCashbackBottomSheet") as? JoinCashbackSheet == null) {
            JoinCashbackSheet().apply {
                setArgs(JoinCashbackArgs(!isPreviewIntro))
            }.show(childFragmentManager, "JoinCashbackBottomSheet")
        }
    }

    fun showJoinCashbackSetupSheet(
        outletDetail: PaymentDetail?, shouldRegisterPaymentMethod: Boolean
    ) {
        // The same tag check prevents duplicate sheets. Without a loaded businessProfile nothing
        // is shown.
        if (childFragmentManager.findFragmentByTag("JoinCashbackSetupBottomSheetDialog") as? OutletCashbackSetupFragment == null) {
            businessProfile?.let {
                OutletCashbackSetupFragment()
                    .apply {
                        setArgs(
                            JoinCashbackSetupArgs(
                                it, outletDetail, shouldShowJoinCashback, shouldRegisterPaymentMethod
                            )
                        )
                    }
                    .show(childFragmentManager, "JoinCashbackSetupBottomSheetDialog")
            }
        }

    }

    //endregion


    //region Listeners
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled, and only with RESULT_OK and non-null data. Other
        // results fall through to super alone.
        if (requestCode == R.id.REQUEST_CODE_MERCHANT_TOGGLE_TIPPING && resultCode == Activity.RESULT_OK && data != null) {
            val summary = BusinessProfileResult(data).businessProfile
            val currentBusinessProfileId = viewModel.listRepository.selectedBusinessProfileId()
            // The verified-flag comparison has to happen before businessProfile is overwritten
            // below, because after that the two flags would always be equal and the widget
            // download would never start.
            if (
                summary.businessProfileId == currentBusinessProfileId
                && summary.isVerifiedFlag != businessProfile?.isVerifiedFlag
            ) {
                WidgetDataLoader(summary.businessProfileId).startDownload()
            }

            businessProfile = BusinessProfileResult(data).businessProfile
            // Rerun so the cashback tab follows the returned profile's isDefault.
            setupTabs()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with onPrepareOptionsMenu clearing the menu, this leaves no options-menu items
        // while this screen is shown.
        setHasOptionsMenu(true)
        // Only an explicit false finishes the activity. A null session state or user lets the
        // screen continue.
        if (session.state?.user?.isMerchant == false) {
            requireActivity().finish()
        }
    }

    /**
     * Drops the host and the pending target so nothing outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentHost = null
        pendingCashbackTarget = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TabbedPagerBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        usageAgreementBottomSheet = UsageAgreementBottomSheet(
            BusinessProfileAction.ADD_BUSINESS_PROFILE, binding.rootView, this, null
        )

        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)


        binding.appBar.addOnOffsetChangedListener(MerchantAppBarOffsetListener(this))


        snapHelper = LinearSnapHelper()

        // Each card is the screen width minus a ninth of it, using integer division: a 1000 px
        // screen gives 1000 - 111 = 889 px cards.
        businessProfileAdapter =
            BusinessProfileAdapter(
                availablePaymentMethods = session.state?.availablePaymentMethods
                    ?: arrayListOf(), width = requireActivity().getScreenWidth()
                        - (requireActivity().getScreenWidth() / 9),
                pageSize = viewModel.pageSize,
                listener = UsageAgreementShower(this),
                appBarListener = MerchantActivityCallbacks(this),
                scrollToPosition = MerchantDetailCallbacks(this)
            )



        binding.recyclerView.apply {
            layoutManager = CenterZoomHorizontalLayoutManager()
            addItemDecoration(
                HorizontalSpacingDecoration(
                    activity = requireActivity(),
                    containerWidth = requireActivity().getScreenWidth()
                )
            )
            adapter = businessProfileAdapter
            // The snap helper makes the carousel settle with one card centred instead of stopping
            // between cards.
            snapHelper.attachToRecyclerView(this)


            val contextThemeWrapper: Context = requireContext()
            // Reads the theme's actionBarSize, defaulting to 0 when it is missing. The attribute
            // array must be recycled once read.
            val typedArray =
                contextThemeWrapper.theme.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            val toolbarActionBarSize = typedArray.getDimension(0, 0F).toInt()
            typedArray.recycle()
            // The carousel starts below the toolbar: at density 3 with a 56dp action bar, 168 + 72
            // = 240 px of top margin.
            binding.recyclerView.setMarginsOptional(
                top = toolbarActionBarSize +
                        requireContext().getDimenPixels(R.dimen.space_24dp)
            )
            addOnScrollListener(MerchantScrollListener(fragment = this@MerchantManagementFragment))
        }

        // Always built with all three pages. setupTabs trims it to two later if the loaded profile
        // is not the default.
        pagerAdapter = FragmentTitleAdapter(
            childFragmentManager, createPagerFragments(),
            getTabTitles()
        )
        binding.viewPager.adapter = pagerAdapter
        // setupWithViewPager builds the tabs from the adapter's titles, so the tab count matches
        // the page count.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A limit of 2 on each side keeps all three pages created, so the getters can reach pages
        // that are not on screen.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.clearTooltips()
        val customTabTitle = getTabTitles()
        // Custom tab views and the tab-selected listener are installed only when
        // session.isSelected() is false.
        if (!session.isSelected()) {
            repeat(binding.tabLayout.tabCount) { index ->
                binding.tabLayout.getTabAt(index)?.customView =
                    createTabView(position = index, customTabTitle[index])

            }

            binding.tabLayout.addOnTabSelectedListener(
                MerchantTabSelectedListener(this)
            )
        }

        // The opening tab comes from the "TAB" argument, defaulting to 0.
        binding.viewPager.currentItem = requireArguments().getInt("TAB", 0)
        binding.viewPager.addOnPageChangeListener(
            MerchantPageChangeListener(
                merchantManagementFragment = this
            )
        )

        cashierDetailBottomSheet =
            CashierDetailBottomSheet(
                this, binding.coordinator, CashierActionListener(this)
            )
        outletDetailBottomSheet = OutletDetailBottomSheet(
            this,
            binding.fragmentContainer,
            binding.coordinator,
            MerchantManagementRefreshAction(this)
        )
        editCashierBottomSheet = EditCashierBottomSheet(
            this, viewModel, binding.coordinator, PinSubmitHandler(this)
        )
        val errorViewPaddingTop = requireContext().getDimenPixels(R.dimen.error_view_padding_top)
        // The toolbar's top margin is the tab height plus the error-view padding.
        binding.includedToolbar.root.setMarginsOptional(
            top = requireContext().getDimenPixels(R.dimen.merchant_tab_height) + errorViewPaddingTop
        )


        // Both observers are tied to viewLifecycleOwner, so they stop with the view. A new handler
        // object wraps each emission.
        viewModel.state.observe(viewLifecycleOwner) { BusinessProfileStateHandler(this)(it) }
        viewModel.liveState.observe(viewLifecycleOwner) { MerchantEventHandler(this)(it) }

        // The loading header is inserted at position 0 only once, guarded by hasHeader.
        businessProfileAdapter.apply {
            if (!hasHeader) {
                hasHeader = true
                headerCount = 1
                notifyItemInserted(0)
            }
        }
        businessProfileAdapter.clearItems()
        // Starts the first data request. The carousel now holds only the header inserted above.
        viewModel.fetchCashiers()
        disposables.add(
            searchSubject.debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MerchantActivityCallbacks(this))
        )
        // The result of the business-name change flow goes to MerchantActivityCallbacks.
        businessNameSetupLauncher =
            registerForActivityResult(ActionDispatcherContract(), MerchantActivityCallbacks(this))
    }

    /**
     * Returns new fragment instances on every call, in the order outlet, cashier, cashback,
     * matching getTabTitles and the indices used by the getters.
     */
    fun createPagerFragments(): ArrayList<Fragment> {
        val shouldOpenNotificationTab = requireArguments().getBoolean("OPEN_FROM_NOTIFICATION")
        return arrayListOf(
            OutletListFragment().apply {
                arguments?.apply {
                    putBoolean("OPEN_FROM_NOTIFICATION", shouldOpenNotificationTab)
                } ?: run {
                    arguments = Bundle().apply {
                        putBoolean("OPEN_FROM_NOTIFICATION", shouldOpenNotificationTab)
                    }
                }
            },
            CashierFragment(),
            CashbackFragment()
        )
    }

    /**
     * Always three titles. setupTabs compares the tab count against this size of 3 to decide
     * whether to add or drop the cashback tab.
     */
    fun getTabTitles(): ArrayList<String> {
        return arrayListOf(
            getString(R.string.tab_outlet),
            getString(R.string.tab_cashiers),
            getString(R.string.cashback),
        )
    }

    /**
     * Callbacks are assigned whenever a child attaches, so fragments that the framework recreates
     * get wired the same way as those created here.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)

        when (fragment) {
            is ProgressSheet -> {
                fragment.listener = MerchantEventHandler(this)
            }

            is MapFragment -> {
                fragment.listener = MerchantMapCallback(this, fragment)
            }

            is BaseMerchantTabFragment<*> -> {
                when (fragment) {
                    is CashierFragment -> {
                        fragment.listener = MerchantFragmentListener(this)
                    }

                    is OutletListFragment -> {
                        fragment.listener = OutletListCallbacks(this)
                    }

                    is CashbackFragment -> {
                        fragment.listener = CashbackFragmentListener(this)
                    }
                }
                // Every pager page, whichever type it is, also gets the refresh action.
                fragment.refreshListener = MerchantManagementRefreshAction(this)
            }

            is CashierDetailFragment -> {
                fragment.listener = CashierDetailListener(this, fragment)
            }

            is OutletDetailFragment -> {
                fragment.listener = OutletSheetCallbacks(this)
            }

            is BusinessSetupFragment -> {
                fragment.listener = UsageAgreementShower(this)
            }

            is VerifiedBusinessInfoSheet -> {
                // Dismissing the verified-business info sheet opens the business-name change flow.
                fragment.dismissListener = object : VerifiedBusinessInfoSheet.DismissListener {
                    override fun onDismiss() {
                        launchBusinessNameChange()
                    }
                }
            }

            is JoinCashbackSheet -> {
                // The setup sheet opens before the intro sheet is dismissed. Dismissing with state
                // loss allowed avoids an exception if state has already been saved.
                fragment.onJoinClickListener = { shouldRegisterPaymentMethod: Boolean ->
                    showJoinCashbackSetupSheet(null, shouldRegisterPaymentMethod)
                    fragment.dismissAllowingStateLoss()
                }
            }

            is OutletCashbackSetupFragment -> {
                fragment.callback =
                    object : OutletCashbackSetupFragment.PeriodPickerListener {
                        // Closing the setup sheet also opens the business-name change flow.
                        override fun onDismissed() {
                            launchBusinessNameChange()
                        }

                        override fun onPeriodSelected(dayBefore: Int) {
                            val cashbackFragment = getCashbackFragment()
                            cashbackFragment?.refreshView()
                            // The chosen period is saved into the session only when its state is
                            // non-null. The cashback page is refreshed either way.
                            val preference = session
                            preference.state?.let { state ->
                                state.merchantInfo.updateCashbackPeriod(dayBefore)
                                preference.save(state)
                            }
                        }


                    }
            }
        }
    }

    private fun launchBusinessNameChange() {
        // Does nothing until a profile has been loaded. The flow opens on the change-business-name
        // screen.
        val businessProfile = businessProfile ?: return
        businessNameSetupLauncher.launch(
            BusinessProfileSetupIntent(
                requireContext(),
                businessProfile,
                BusinessProfileAction.BUSINESS_NAME_CHANGE,
                BusinessNameSetup.BusinessNameScreen.CHANGE_BUSINESS_NAME,
                null,
                null
            )
        )
    }

    //endregion


    //region update UI
    private fun onDepositStatus(status: Pair<WrappedException?, BusinessProfileSummary?>) {
        val error = status.first
        val data = status.second

        if (data == null && error == null) {
            showLoading()
        } else {
            hideLoading()
            data?.let { updateBusinessProfile(it) }
            error?.let { showError(it) }
        }

    }

    fun updateBusinessProfile(profile: BusinessProfileSummary) {
        // Page and field updates apply only to the profile already shown. The name comparison runs
        // before businessProfile is replaced, so a rename clears the outlet sheet's current outlet
        // and refreshes the outlet page.
        if (businessProfile?.businessProfileId == profile.businessProfileId) {
            val outletFragment = getOutletFragment()
            if (outletFragment != null) {
                outletFragment.businessProfile = profile
            }
            if (businessProfile?.businessName != profile.businessName && outletFragment != null) {
                outletDetailBottomSheet.currentOutletId = null
                outletFragment.refreshView()
            }
            businessProfile = profile
        }
        val position = profile.position
        // The carousel card is updated for any profile with a real position, whether or not it is
        // the shown one. For example, position 3 replaces item 3, redraws it and loads that
        // profile's logo as the background.
        if (position != null && position != -1) {
            businessProfileAdapter.items[position] = profile
            businessProfileAdapter.notifyItemChanged(position)
            loadBackgroundImage(profile.logo)
        }
    }

    fun showError(error: WrappedException) {
        // With no PIN dialog open, the error code goes to every page present, and the cashback
        // page only when there are three pages. Otherwise it becomes the PIN dialog's Error state.
        if (pinDialogController.currentPinDialog() == null) {
            getOutletFragment()?.showError(error.status.errorCodeDisplay())
            getCashierFragment()?.showError(error.status.errorCodeDisplay())
            getCashbackFragment()?.showError(error.status.errorCodeDisplay())
        } else {
            pinDialogController.handlePinState(PinDialogArgs.Error(error))
        }
    }

    fun showLoading() = with(binding.includedHeader.progressView) {
        // bringToFront draws the spinner above sibling views that would otherwise cover it.
        bringToFront()
        show()
    }

    fun hideLoading() = with(binding.includedHeader.progressView) {
        hide()
    }

    //endregion
    //region Background Image
    fun loadBackgroundImage(imageUrl: String?) {
        // A null or empty URL clears the background. Any other URL is loaded through the target
        // field.
        if (imageUrl.isNullOrEmpty()) {
            clearBackgroundImage()
        } else {
            Picasso.get().load(imageUrl).into(target)
        }
    }

    fun clearBackgroundImage() {
        with(binding) {
            image.setImageBitmap(null)
            vImageOverlay.hideWithFade()
        }
    }


    //endregion

    /** The carousel settled on a business profile card: that profile becomes the shown one. */
    /** The pager's current tab. */
    val selectedTab: Int
        get() = binding.viewPager.currentItem

    /** Moves the pager to tab, scrolling smoothly when smoothScroll is true. */
    fun switchTab(tab: Int, smoothScroll: Boolean) {
        binding.viewPager.setCurrentItem(tab, smoothScroll)
    }

    /**
     * Takes the whole load path, so a pending ARG_BUSINESS_PROFILE_ID that does not match still
     * stops everything after storing the profile.
     */
    fun selectBusinessProfile(profile: BusinessProfileSummary) = onBusinessProfileLoaded(profile)

    /** A business profile changed elsewhere (ProfileUpdated): the shown card and pages take it. */
    fun onProfileUpdated(profile: BusinessProfileSummary) = updateBusinessProfile(profile)

    /** Shows the profile's logo as the header background. */
    fun showLogo(logo: String?) = loadBackgroundImage(logo)

    /** The carousel settled on the footer (manage-business) card, which has no logo. */
    fun onFooterReached() = clearBackgroundImage()

    /** On the footer card the manage-business toolbar replaces the tabs; elsewhere the tabs show. */
    fun setFooterMode(isFooter: Boolean) = setupToolbarComponents(isFooter)

    /** A cashier request started. */
    fun clearState() = showLoading()

    /** A cashier request finished. */
    fun dismissState() = hideLoading()

    /** A cashier request failed. */
    fun renderError(error: WrappedException) = showError(error)

    /**
     * Screen name exposed to BaseFragment.
     */
    override val screenName = "MerchantManagementFragment"

    /**
     * Marker type. shouldInterceptBack casts any host to MerchantFragmentHost before using it.
     */
    interface FragmentHost

    companion object Factory {
        fun newInstance(
            tab: Int,
            shouldOpenNotificationTab: Boolean = false
        ): MerchantManagementFragment {
            // A new fragment has null arguments, so the run branch builds the bundle: the
            // requested tab, the notification flag, join-cashback off and no profile id filter.
            return MerchantManagementFragment().apply {
                arguments?.apply {
                    putInt("TAB", tab)
                    putBoolean("OPEN_FROM_NOTIFICATION", shouldOpenNotificationTab)
                    putBoolean(
                        "ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK",
                        false
                    )
                    putString("ARG_BUSINESS_PROFILE_ID", null)
                } ?: run {
                    arguments = Bundle().apply {
                        putInt("TAB", tab)
                        putBoolean("OPEN_FROM_NOTIFICATION", shouldOpenNotificationTab)
                        putBoolean(
                            "ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK",
                            false
                        )
                        putString("ARG_BUSINESS_PROFILE_ID", null)
                    }
                }
            }
        }
    }

    /** The screen's view model, under the name the Java callbacks read (getViewModel2()). */
    val viewModel2: CashierDetailViewModel get() = viewModel
}

/** The map's callback as this screen sets it: MapFragment keeps it as backPressListener. */
private var MapFragment.listener: LocationPickerCallback?
    get() = backPressListener
    set(value) { backPressListener = value }
