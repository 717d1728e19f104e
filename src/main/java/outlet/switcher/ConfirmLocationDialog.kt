/*
 * Shows a non-cancelable dialog that compares the current and new addresses from two MapData
 * arguments and lets the user confirm the new one. onCreate reads both MapData values.
 * onViewCreated checks each required view of the inflated layout, builds a SummaryBinding and
 * fills in the texts and buttons. The positive button passes newMapData to listener before
 * dismissing. The host sets listener, which is cleared in onDestroy, and must supply both
 * arguments before the dialog is created.
 */
package outlet.switcher

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ErrorCodeBinding
import app.ui.binding.SummaryBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import app.map.MapData
import com.google.android.material.textview.MaterialTextView
import views.ViewFinder

class ConfirmLocationDialog : BaseDialogFragment() {

    /**
     * Inflated by BaseDialogFragment.onCreateView, since the id is not -1.
     */
    override fun getLayoutId(): Int = R.layout.dialog_confirm_location

    /**
     * Receives newMapData when the update button is tapped; if it is null, the button only
     * dismisses.
     */
    var listener: LocationSelectionListener? = null

    private lateinit var currentMapData: MapData

    /**
     * Public and lateinit, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newMapData: MapData

    private lateinit var binding: SummaryBinding

    /**
     * Returns a fixed style, so the base class's getThemeResId hook has no effect here.
     */
    override fun getTheme(): Int {
        return R.style.MessageDialog_Rounded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, and the cast throws when either key
        // is missing or holds another Parcelable type.
        newMapData = requireArguments().getParcelable<Parcelable>("NEW_MAP_DATA") as MapData
        currentMapData = requireArguments().getParcelable<Parcelable>("CURRENT_MAP_DATA") as MapData
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the host's listener so the destroyed dialog holds no reference to it.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout; the id of the first missing view is reported
        var missingId = R.id.firstLineNewAddressPoint
        if (ViewFinder.findChildViewById<View>(view, R.id.firstLineNewAddressPoint) != null) {
            // The line point and the scroll view are only checked for presence; neither is kept in
            // the binding.
            missingId = com.appsflyer.R.id.scrollView
            if (ViewFinder.findChildViewById<ScrollView>(view, com.appsflyer.R.id.scrollView) != null) {
                missingId = R.id.tackingIcon
                val trackingIcon = ViewFinder.findChildViewById<View>(view, R.id.tackingIcon)
                if (trackingIcon != null) {
                    // The tracking icon's own children use a separate id variable, reported
                    // through that view's resources by the second throw.
                    var missingIconId = R.id.iconEnd
                    if (ViewFinder.findChildViewById<AppCompatImageView>(trackingIcon, R.id.iconEnd) != null) {
                        missingIconId = R.id.iconTop
                        if (ViewFinder.findChildViewById<AppCompatImageView>(trackingIcon, R.id.iconTop) != null) {
                            // The cast only asserts the type; a tracking icon that is not a
                            // ConstraintLayout throws ClassCastException.
                            trackingIcon as ConstraintLayout
                            missingId = R.id.txtCurrentAddress
                            val currentAddress =
                                ViewFinder.findChildViewById<MaterialTextView>(view, R.id.txtCurrentAddress)
                            if (currentAddress != null) {
                                missingId = R.id.txtCurrentAddressSection
                                val currentLabelView =
                                    ViewFinder.findChildViewById<MaterialTextView>(view, R.id.txtCurrentAddressSection)
                                if (currentLabelView != null) {
                                    missingId = R.id.txtNewAddress
                                    val newAddress =
                                        ViewFinder.findChildViewById<MaterialTextView>(view, R.id.txtNewAddress)
                                    if (newAddress != null) {
                                        missingId = R.id.txtNewAddressSection
                                        val newLabel =
                                            ViewFinder.findChildViewById<MaterialTextView>(view, R.id.txtNewAddressSection)
                                        if (newLabel != null) {
                                            missingId = R.id.txtTitle
                                            val title =
                                                ViewFinder.findChildViewById<AutoHideTextView>(view, R.id.txtTitle)
                                            if (title != null) {
                                                missingId = R.id.viewButtons
                                                val viewButtons =
                                                    ViewFinder.findChildViewById<View>(view, R.id.viewButtons)
                                                if (viewButtons != null) {
                                                    val buttonBinding = ErrorCodeBinding.bind(viewButtons)
                                                    // Field order maps the texts: firstText is the
                                                    // current address, secondText its label, thirdText
                                                    // the new address, fourthText its label and
                                                    // autoHideText the title.
                                                    binding = SummaryBinding(
                                                        view as ConstraintLayout,
                                                        currentAddress,
                                                        currentLabelView,
                                                        newAddress,
                                                        newLabel,
                                                        title,
                                                        buttonBinding
                                                    )

                                                    // Only the two buttons close the dialog; back
                                                    // presses and outside taps are ignored.
                                                    setCancelable(false)
                                                    // تنظیم عنوان
                                                    val titleText = getString(R.string.title_confirm_location_dialog)
                                                    binding.autoHideText.text = titleText
                                                    // تنظیم لیبل آدرس فعلی
                                                    val currentLabel = getString(R.string.text_current_location)
                                                    binding.secondText.text = currentLabel
                                                    // نمایش آدرس فعلی
                                                    binding.firstText.text = currentMapData.address
                                                    // تنظیم لیبل آدرس جدید
                                                    val newLabelText = getString(R.string.text_new_location)
                                                    binding.fourthText.text = newLabelText
                                                    // نمایش آدرس جدید
                                                    binding.thirdText.text = newMapData.address
                                                    // نمایش دکمه‌ها
                                                    binding.contentBinding.positiveButton.text =
                                                        getString(R.string.action_update)
                                                    val cancelText = getString(R.string.action_cancel)
                                                    binding.contentBinding.negativeButton.text = cancelText
                                                    binding.contentBinding.positiveButton.setOnClickListener {
                                                        listener?.let { l ->
                                                            l.onLocationSelected(newMapData)
                                                        }
                                                        dismiss()
                                                    }
                                                    binding.contentBinding.negativeButton.setOnClickListener {
                                                        // Dismisses without calling the listener.
                                                        dismiss()
                                                    }
                                                    // This return is the only exit that skips the three
                                                    // throws.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when any view from txtCurrentAddress through viewButtons is
                            // missing.
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + trackingIcon.resources.getResourceName(missingIconId)
                    )
                }
            }
        }
        // Reached when firstLineNewAddressPoint, the scroll view or the tracking icon is missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    companion object {
        val DEFAULT = 0
    }
}
