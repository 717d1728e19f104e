/*
 * Bottom sheet form for the net sales widget settings, with an outlet field, a transaction period
 * field and a submit button. The binding is built by hand in createBinding, which looks up each
 * required view and stops with an error naming the first one that is missing. On creation it fills
 * the two fields from the saved settings, but only when those settings belong to the signed-in
 * user. Clicks are passed to click listener objects, and the state callback tells the listener
 * when the sheet is hidden or collapsed. The listener is cleared in onDestroy, so nothing is
 * delivered to it after that.
 */
package com.daltabex.payway.feature.appwidget.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.NestedScrollFormBinding
import androidx.viewbinding.ViewBindings
import app.appwidget.netsales.NetSalesWidgetSettings
import elnedor.ElneDorClickListener
import app.preferences.ContentView
import app.scanner.ClickActionListener
import app.transaction.DateFilterType
import app.cashier.ui.setLayoutText

class WidgetSettingsBottomSheetDialog(
    settings: NetSalesWidgetSettings?,
    val preference: ContentView,
    layout: CoordinatorLayout,
    lifecycleOwner: Lifecycle
) : BaseBottomSheetWrapper<NestedScrollFormBinding>(layout, lifecycleOwner) {
    /**
     * Exposed as a plain public field with no getter or setter, so Java callers assign it
     * directly; stays null until a caller sets it.
     */
    @JvmField
    var listener: SettingsSheetListener? = null

    /**
     * Read once, on first use in init, and reused; any null link in the state, user or id chain
     * gives an empty string.
     */
    private val userId by lazy { preference.state?.user?.id.orEmpty() }

    init {
        setHeaderVisible(false)

        // Saved values are shown only when all three checks pass; settings saved under a different
        // user id leave both fields as the layout inflated them.
        if (settings != null && settings.outletEnabled && userId == settings.userId) {
            /* Show the saved outlet name. */
            setLayoutText(viewBinding.firstLayout, settings.outletName)

            /* Show the saved transaction period. */
            val period = DateFilterType.fromPeriod(settings.period)
            // The stored period is mapped through DateFilterType, and the field shows that type's
            // label resource rather than the raw stored value.
            setLayoutText(viewBinding.secondLayout, context.getString(period.labelRes))
        }

        // The outlet field and the submit button use the same listener type with tags 0 and 1,
        // while the period field uses ClickActionListener with 2; each receives this sheet.
        viewBinding.firstInput.setOnClickListener(ElneDorClickListener(context = this, tag = 0))

        viewBinding.secondInput.setOnClickListener(ClickActionListener(2, this))

        viewBinding.submitButton.setOnClickListener(ElneDorClickListener(context = this, tag = 1))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup
    ): NestedScrollFormBinding {
        // The layout is inflated and attached to group, which is why every later lookup searches
        // group itself.
        inflater.inflate(R.layout.view_widget_setting_bottom_sheet_dialog, group)

        /* Look up every required view; the id of the first missing one is reported. */
        var id = R.id.btnDone
        // id is moved forward before each lookup, so it always holds the view that failed; for
        // example, if btnDone and edtNetSalesChooseOutlet are found but edtTransactionPeriod is
        // not, the error names edtTransactionPeriod.
        val submitButton = ViewBindings.findChildViewById<View>(group, R.id.btnDone) as Button?
        if (submitButton != null) {
            id = R.id.edtNetSalesChooseOutlet
            val firstInput = ViewBindings.findChildViewById<View>(group, R.id.edtNetSalesChooseOutlet) as TextInputEditText?
            if (firstInput != null) {
                id = R.id.edtTransactionPeriod
                val secondInput = ViewBindings.findChildViewById<View>(group, R.id.edtTransactionPeriod) as TextInputEditText?
                if (secondInput != null) {
                    id = R.id.textInputNetSalesChooseOutlet
                    val firstLayout = ViewBindings.findChildViewById<View>(group, R.id.textInputNetSalesChooseOutlet) as TextInputLayout?
                    if (firstLayout != null) {
                        id = R.id.textInputNetSalesChooseTransactionPeriod
                        val secondLayout =
                            ViewBindings.findChildViewById<View>(group, R.id.textInputNetSalesChooseTransactionPeriod) as TextInputLayout?
                        if (secondLayout != null) {
                            id = R.id.txtWidgetSetting
                            // txtWidgetSetting is checked for presence only and is not passed into
                            // the binding.
                            if ((ViewBindings.findChildViewById<View>(group, R.id.txtWidgetSetting) as TextView?) != null) {
                                // group is cast to NestedScrollView, so any other container type
                                // fails here with a ClassCastException.
                                return NestedScrollFormBinding(
                                    group as NestedScrollView,
                                    submitButton,
                                    firstInput,
                                    secondInput,
                                    firstLayout,
                                    secondLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name is used in the message in
        // place of the numeric id.
        val resourceName = group.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStateChanged(view: View, newState: Int) {
        super.onStateChanged(view, newState)

        /* Notify the listener once the sheet is hidden or collapsed. */
        if (bottomSheetBehavior.state in arrayOf(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED)) {
            listener?.onHidden()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the reference after destruction means later state callbacks cannot reach a
        // listener whose owner is already gone.
        listener = null
    }

    /**
     * Callbacks for the owner of the sheet; onHidden is the only one this class calls itself.
     */
    interface SettingsSheetListener {
        fun onConfirm()

        fun onCancel()

        fun onHidden()

        fun onReset()
    }
}
