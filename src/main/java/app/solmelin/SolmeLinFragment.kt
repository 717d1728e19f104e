/*
 * Shows a merchant outlet's payment QR card from an OutletQr passed in the arguments.
 * onViewCreated binds the views through fromView, reads that OutletQr, and then sets the card up
 * as either static or dynamic. A static card shows the save button and the 'NEW' label. A dynamic
 * card shows a currency amount with a raised symbol, plus a countdown labelled "reset in".
 * countdownTimer is built lazily from outletQr, so nothing may touch it before outletQr is set.
 * Child dialogs get their callbacks in onAttachFragment: the reset prompt, the payment-method
 * sheet and the QR size sheet, which drives saving through qrViewModel's helper. updateSaveQrState
 * switches save mode on and off, and onDestroyView and onDestroy release the animator, the timer
 * and the logo loads.
 */
package app.solmelin

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OutletQr
import app.text.formatCurrency
import app.ui.BaseFragment
import app.ui.binding.ImageOnlyBinding
import app.ui.binding.ProfileCardBinding2
import app.ui.helpers.DateUtils
import app.ui2.QuadraticInterpolator
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui3.ShapeFactory
import app.ui3.SuperscriptShiftSpan
import app.util.trimTrailingZeros
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.daltabex.payway.ui.widget.CashbackQrView
import com.daltabex.payway.ui.widget.PaymentCategoryView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import countdown.CountdownFactory
import de.hdodenhof.circleimageview.CircleImageView
import haptics.HapticPatterns
import java.util.concurrent.TimeUnit
import logo.BusinessLogoLoader
import permission.NotificationPermission
import permission.PermissionManager
import unnamed.QrCodeGenerator

/**
 * BaseFragment inflates view_embedded_qr, and fromView then binds that layout's views by id.
 */
class SolmeLinFragment : BaseFragment<BaseViewModel>(
    BaseViewModel::class,
    R.layout.view_embedded_qr
) {

    override val screenName: String
        get() = "SolmeLinFragment"

    /**
     * onTimerTick acts when this many whole seconds remain. For example, a timeOut of 60 gives 50
     * seconds of plain countdown before the reset prompt.
     */
    private val resetSeconds: Int = 10

    /**
     * Created on first use with this fragment. Its helper takes the size-sheet save request and
     * publishes the state that onViewCreated subscribes to.
     */
    internal val qrViewModel: FragmentHolder by lazy { FragmentHolder(this) }

    /**
     * Assigned by fromView at the start of onViewCreated; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileCardBinding2

    /**
     * Read from session on first access and cached for the rest of the fragment's life.
     */
    private val accountHolder: MerchantProfileResponse? by lazy { session.state }

    /**
     * LogoLoaderFactory is itself a () -> BusinessLogoLoader, so it serves as the initializer; the
     * loader is created at first use.
     */
    private val logoLoader: BusinessLogoLoader by lazy(LogoLoaderFactory)
    /**
     * Set in onAttach from the parent fragment and cleared in onDetach. It is null when the parent
     * does not implement the interface, and every call through it is then skipped.
     */
    internal var parentListener: QrSizeAdapterListener? = null
    /**
     * Null when outletQr.timeOut is null, which turns every restart and stop call into a no-op.
     * Otherwise the seconds go through DateUtils.secondsToMillis into a CountdownFactory that
     * reports to CountdownUpdater(this).
     */
    internal val countdownTimer: CountdownFactory? by lazy {
        this.outletQr.timeOut?.let {
            CountdownFactory(
                DateUtils.secondsToMillis(it.toLong()),
                CountdownUpdater(this),
                EmptyCallback,
            )
        }
    }

    /**
     * Looked up by tag on every read rather than stored, so it returns null whenever that sheet is
     * not currently added.
     */
    internal val findSaveQrSizeSheet: QrSizeOptionFragment?
        get() {
            return childFragmentManager.findFragmentByTag("SaveQrSizeOptionBottomSheetDialog") as? QrSizeOptionFragment
        }

    /**
     * Set from the arguments in onViewCreated. bindQrImage, updateSaveQrState, qrImage and
     * countdownTimer all depend on that having run.
     */
    internal lateinit var outletQr: OutletQr

    /** The cashback line under the QR. */
    internal val qrView: CashbackQrView get() = binding.txvQrCode

    /**
     * Holds the last value passed to updateSaveQrState; it starts as false.
     */
    private var saveQrEnabled = false

    /**
     * Kept so that onDestroyView can cancel the endless badge bounce started in onViewCreated.
     */
    private var badgeAnimator: ObjectAnimator? = null

    /**
     * True when either the aliPay or the weChatPay list has at least one entry. A null
     * paymentCategories counts as empty, so the result is then false.
     */
    private fun hasPaymentCategories(): Boolean {
        return outletQr.paymentCategories?.aliPay.isNullOrEmpty().not()
                || outletQr.paymentCategories?.weChatPay.isNullOrEmpty().not()
    }

    /**
     * The background is cleared here, so showNewLabel has to set the card shape again each time it
     * shows the label.
     */
    private fun hideNewLabel() {
        with(binding.nameText) {
            background = null
            hideWithFade(animate = false)
        }
    }

    // Payment categoroes are selectable only when saving QR is disabled
    private fun setCategorySelectable(selectable: Boolean) {
        binding.navigationCategory.setSelectable(selectable)
    }

    /**
     * A static QR swaps between the save button (txvAmount) and the 'NEW' label, and never allows
     * category selection. A dynamic QR hides txvAmount and allows categories only when not saving.
     * Switching saving on also closes any open payment-method sheet.
     */
    internal fun updateSaveQrState(saveQrEnable: Boolean) {
        saveQrEnabled = saveQrEnable
        if (outletQr.isStatic()) {
            // Static qr can not trigger payment method selection
            setCategorySelectable(false)

            if (saveQrEnabled) {
                with(binding.txvAmount) {

                    // Visibility is changed only when it differs, so repeated calls with the same
                    // state leave the views alone.
                    if (visibility != View.INVISIBLE)
                        visibility = View.INVISIBLE
                }
                if (binding.nameText.visibility != View.GONE)
                    hideNewLabel()
            } else {
                with(binding.txvAmount) {

                    // fadeIn is called only when the view is not already VISIBLE, so a repeated
                    // call does not fade it in again.
                    if (visibility != View.VISIBLE)
                        fadeIn()
                }
                // showNewLabel still hides the label instead when the session is busy.
                showNewLabel()
            }
        } else {
            // Example: with saving off and a non-empty aliPay list the result is selectable; with
            // saving on it is never selectable, whatever the categories.
            val colorPickEnable = saveQrEnabled.not()
            // Enable/Disable category selection if QR is select/unselected for saving
            setCategorySelectable(colorPickEnable && hasPaymentCategories())
            binding.txvAmount.hideWithFade(animate = false)
            // The sheet is found by the same tag that onViewCreated uses when showing it.
            if (saveQrEnabled) {
                (childFragmentManager
                    .findFragmentByTag("PaymentCategoriesDialogFragment") as? PaymentMethodFragment)?.onBackPressed()
            }
        }
    }

    /**
     * Recomputed on every read, so each QR render draws a fresh currency bitmap.
     */
    private val qrImage: Bitmap?
        get() = currencyBitmap(outletQr.currency)

    // Renders the currency icon into a bitmap
    internal fun currencyBitmap(currency: String?): Bitmap? {
        // Only the exact string "KHR" picks the KHR icon; any other value, null included, gets the
        // USD icon.
        val iconRes = if (currency == "KHR") R.drawable.ic_khqr_khr else R.drawable.ic_khqr_usd
        val drawable = ContextCompat.getDrawable(requireContext(), iconRes) ?: return null
        // Without bounds the drawable would draw into a zero-sized area. The bitmap is made at the
        // drawable's intrinsic size so the icon fills it exactly.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * If the image view has no size yet (width or height 0), drawing is handed to
     * QrImageLayoutListener to run after layout. Otherwise the QR is drawn at once. The payment
     * methods are bound in both cases.
     */
    internal fun bindQrImage() = with(binding.view.imageView) {

        // Passes the QR string, the view's height and the currency bitmap to the generator. The
        // result is null when no currency bitmap could be made.
        fun createQrImage() = qrImage?.let {
            QrCodeGenerator.generate(outletQr.qrString, height, it)
        }

        if (width == 0 || height == 0) {
            viewTreeObserver.addOnGlobalLayoutListener(
                QrImageLayoutListener(this, this, this@SolmeLinFragment)
            )
        } else {
            setImageBitmap(createQrImage())
        }

        binding.navigationCategory.setPaymentMethods(outletQr.paymentMethods)
    }

    // Binds the layout's views; throws if a required view is missing
    private fun fromView(view: View) {
        // Throws NullPointerException naming the missing resource, so a layout without any listed
        // view fails at bind time instead of later.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Views whose result is discarded are still checked for existence but are not kept in the
        // binding.
        requireChild<Barrier>(R.id.barrier_footer)
        requireChild<Barrier>(R.id.barrier_header)
        val businessLogo = requireChild<CircleImageView>(R.id.businessLogo)
        requireChild<Guideline>(R.id.guide_qr_left)
        requireChild<Guideline>(R.id.guide_qr_right)
        val iconArrowDown = requireChild<AppCompatImageView>(R.id.iconArrowDown)
        val labelNew = requireChild<TextView>(R.id.labelNew)
        val paymentCategory = requireChild<PaymentCategoryView>(R.id.paymentCategory)
        val spaceOnTopSaveQr = requireChild<Space>(R.id.spaceOnTopSaveQr)
        val txtAmount = requireChild<MaterialTextView>(R.id.txtAmount)
        val txtOutletName = requireChild<MaterialTextView>(R.id.txtOutletName)
        val txtSaveQr = requireChild<AppCompatTextView>(R.id.txtSaveQr)
        requireChild<MaterialTextView>(R.id.txtSubTitle)
        val txtTimer = requireChild<MaterialTextView>(R.id.txtTimer)
        val viewCashbackInfo = requireChild<CashbackQrView>(R.id.viewCashbackInfo)
        requireChild<View>(R.id.viewCenterLogo)
        val viewQr = requireChild<AppCompatImageView>(R.id.viewQr)
        val viewQrBinding = ImageOnlyBinding(viewQr)
        requireChild<ShapeableConstraintLayout>(R.id.viewQrContent)

        // Casting the root throws if it is not a ConstraintLayout. The arguments are positional
        // and must follow the constructor's parameter order.
        binding = ProfileCardBinding2(
            view as ConstraintLayout,
            businessLogo,
            iconArrowDown,
            labelNew,
            paymentCategory,
            spaceOnTopSaveQr,
            txtAmount,
            txtOutletName,
            txtSaveQr,
            txtTimer,
            viewCashbackInfo,
            viewQrBinding,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because every later step reads binding.
        fromView(view)
        // The cast throws if the argument is missing, so the fragment must be created with an
        // OutletQr under ARG_OUTLET_QR.
        outletQr = requireArguments().getParcelable<OutletQr>("ARG_OUTLET_QR") as OutletQr
        // The tap passes outletQr to parentListener.onSaveItem and does nothing when there is no
        // parent listener.
        binding.txvAmount.setOnClickListener {
            parentListener?.onSaveItem(outletQr)
        }

        // The save-to-gallery outcomes reach the size sheet, a toast or a snackbar.
        disposables.add(qrViewModel.helper.value.state.subscribe {
            // A new SaveQrResultHandler is created for each emitted state and called with it
            // straight away.
            SaveQrResultHandler(this)(it)
        })

        binding.txtLabelStatic.text = outletQr.outletName

        // Moves the badge 26 px down and back over 800 ms and repeats without end. The 300 ms
        // delay applies only before the first run. onDestroyView cancels it.
        badgeAnimator = ObjectAnimator.ofFloat(binding.badge, "translationY", 0f, 26f, 0f).apply {
            interpolator = QuadraticInterpolator()
            startDelay = 300
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            start()
        }

        // Load merchant logo
        val logo = outletQr.logo
        // A null or blank logo falls back to the placeholder without touching logoLoader.
        if (!logo.isNullOrBlank()) {
            logoLoader.loadLogo(binding.avatarImage, logo)
        } else {
            binding.avatarImage.setImageResource(R.drawable.ic_merchant_placeholder)
        }

        // Static QR: the amount and date are hidden, the save button is shown, the spacer height
        // is set to space_24dp and the 'NEW' label is offered.
        if (outletQr.isStatic()) {
            binding.txtLabel.hideWithFade(animate = false)
            binding.txvDate.hideWithFade(animate = false)
            binding.txvAmount.fadeIn()
            // The modified params are assigned back so that the new height triggers a layout pass.
            with(binding.space.layoutParams as ViewGroup.LayoutParams) {
                height = getDimenPixels(requireContext(), R.dimen.space_24dp)
                binding.space.layoutParams = this
            }
            // On static qr show 'NEW' label
            showNewLabel()
        } else {
            val textSize = if (outletQr.currency.equals("USD")) {
                "$" to 0.3f
            } else {
                "\u17db" to 0.1f
            }
            val currency = SuperscriptShiftSpan(
                textSize.second,
            )
            // The amount is formatted and then has trailing zeros trimmed for its currency. The
            // span covers only the symbol, which is prepended before the amount.
            val amount = outletQr.amount.toString().formatCurrency()
            val trimmedAmount = amount.trimTrailingZeros(currency = outletQr.currency)
            binding.txtLabel.text = SpannableStringBuilder(textSize.first).apply {
                setSpan(currency, 0, textSize.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(trimmedAmount)
            }
            // Start timer if applicable
            countdownTimer?.restart()
            // Just before this, countdownTimer is created on first access and restarted, which
            // happens only now that outletQr has been set.
            binding.txtLabel.fadeIn()
            binding.txvDate.fadeIn()
            binding.txvAmount.hideWithFade(animate = false)
            // Hide new label
            hideNewLabel()
        }

        // Don't allow categories to be selectable for static QR
        if (outletQr.isStatic())
            // A static QR never opens the payment-method sheet. A dynamic QR gets a click listener
            // only when there are categories to choose.
            setCategorySelectable(false)
        else
        // Show payment category dialog if available
            if (hasPaymentCategories()) {
                // The sheet's tag must match the one updateSaveQrState uses to close it. Its
                // selection listener is attached in onAttachFragment.
                binding.navigationCategory.setOnClickListener {
                    PaymentMethodFragment.newInstance(outletQr)
                        .show(childFragmentManager, "PaymentCategoriesDialogFragment")
                }
                setCategorySelectable(true)
            } else {
                setCategorySelectable(false)
            }

        // Runs after binding and outletQr are set, and waits for layout on its own if the image
        // view has no size yet.
        bindQrImage()

        binding.txvQrCode.showCashbackInfo(outletQr)

        // From TIRAMISU on, notification permission must be requested at runtime. The result
        // callback is empty, so the outcome is not used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = requireActivity()
            PermissionManager.checkPermission(
                activity,
                NotificationPermission()
            ) { }
        }
    }

    /**
     * While the session is busy the label stays hidden. Otherwise it gets a new burnt_sienna card
     * shape as its background and fades in.
     */
    private fun showNewLabel() {
        if (session.isBusy()) {
            hideNewLabel()
        } else {
            val drawable = ShapeFactory.createCardShape(
                requireContext(),
                R.color.burnt_sienna
            )
            with(binding.nameText) {
                background = drawable
                fadeIn()
            }
        }
    }

    /**
     * Remaining milliseconds are truncated to whole seconds, so 10,999 ms counts as 10 and
     * triggers the reset step when resetSeconds is 10.
     */
    fun onTimerTick(millisUntilFinished: Long) {
        val secsTillFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
        // At the reset threshold stop the countdown, queue the reset prompt and vibrate
        if (secsTillFinished == resetSeconds) {
            countdownTimer?.stop()
            // The prompt is queued through pendingTasks.runWhenStarted instead of being shown from
            // inside the tick.
            pendingTasks.runWhenStarted(ShowResetConfirmationAction(this))
            val vibrator =
                requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            //Vibrate in phone
            vibrator?.apply {
                // TIRAMISU's predecessors aside, API 26 and above play HapticPatterns.pattern();
                // older devices get a single 50 ms vibration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrate(
                    HapticPatterns.pattern()
                )
                else vibrate(50L)
            }
        }
        // Runs on every tick, including the reset tick. The seconds value, for example 10, serves
        // as both the plural selector and the format argument.
        binding.txvDate.text = resources.getString(
            R.string.label_reset_in_secs,
            resources.getQuantityString(
                R.plurals.secs,
                secsTillFinished,
                secsTillFinished
            )
        )
    }

    /**
     * Keeps the "reset in" label counting while the reset prompt runs its own countdown.
     */
    internal fun showResetCountdown(millisUntilFinished: Long) {
        // Produces the same label text as onTimerTick, but with no threshold check, stop or
        // vibration.
        val secsTillFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
        binding.txvDate.text = resources.getString(
            R.string.label_reset_in_secs,
            resources.getQuantityString(R.plurals.secs, secsTillFinished, secsTillFinished)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The safe cast leaves parentListener null when the parent fragment is absent or does not
        // implement QrSizeAdapterListener.
        parentListener = parent as? QrSizeAdapterListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that later callbacks do not reach a parent this fragment has left.
        parentListener = null
    }

    /**
     * Callbacks are attached to each child as it attaches, so a child dialog that is added again
     * gets them again.
     */
    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fm, fragment)
        when (fragment) {
            is ResetQrConfirmationDialogFragment -> {
                fragment.onCancelCallback = {
                    //If user changed mind keep continuing countdown timer
                    countdownTimer?.restart()
                }
                fragment.onConfirmCallback = {
                    // Stop countdown timer
                    countdownTimer?.stop()
                    // Ask the parent to get a new QR code
                    parentListener?.onRefresh()
                }
                // The listener is given this fragment, so the prompt's countdown can reach
                // showResetCountdown.
                fragment.listener = ResetCountdownListener(this)
            }
            is PaymentMethodFragment -> {
                fragment.selectionListener =
                    PaymentCategoryListener(fragment = fragment, host = this)
            }
            is QrSizeOptionFragment -> {
                // Acts only when the session holds a merchant. It binds the QR with the merchant's
                // account holder name, the account (empty when null) and the chosen size key, then
                // requests gallery access in that order.
                fragment.onSizeSelected = { qrSize ->

                    accountHolder?.merchant?.let { merchant ->
                        qrViewModel.helper.value.bindOutletQr(
                            this.outletQr,
                            outletLogoKey = merchant.accountHolderName,
                            accountNumber = merchant.account.orEmpty(),
                            stickerType = qrSize.key.rawValue
                        )
                        qrViewModel.helper.value.requestGalleryAccess()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The animator is cancelled together with the view it animates; the next onViewCreated
        // starts a new one.
        badgeAnimator?.cancel()
        badgeAnimator = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown, disposes the avatar loader's subscriptions and cancels both pending
        // Picasso targets.
        countdownTimer?.stop()
        val avatarLoader = logoLoader.avatarLoader.value
        avatarLoader.disposables.dispose()
        Picasso.get().cancelRequest(avatarLoader.urlTarget)
        Picasso.get().cancelRequest(avatarLoader.fileTarget)
    }

}
