/*
 * A bottom sheet form for editing an outlet's name, city and address. The init block gives each
 * field its own OutletTextWatcher, makes the city field clickable and routes the save button
 * through ClickDispatcher. It also attaches error clearing to all three input layouts. Changes in
 * the sheet's state are reported through onEditToggled. The listener is dropped when the owner
 * lifecycle reaches ON_DESTROY.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.feedback.ClickDispatcher
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.daltabex.payway.util.PopupMessage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.MultiFieldFormBinding
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.Outlet2
import app.cashier.ui.bindErrorClearing
import app.ui.helpers.TitleLengthCounter
import androidx.viewbinding.ViewBinding
import app.cashback.ui3.EditOutletClickListener
import app.cashback.ui3.OutletAddressListener
import app.cashback.ui3.OutletNameListener
import app.cashback.ui3.OutletCityListener
import app.cashback.ui3.OutletTextWatcher
import app.cashback.ui3.SheetContentProvider
import androidx.viewbinding.ViewBindings

class EditOutletBottomSheet(
    private val outletId: String,
    parentLayout: CoordinatorLayout,
    private val ownerLifecycle: Lifecycle
) : BaseBottomSheetWrapper<MultiFieldFormBinding>(parentLayout, ownerLifecycle) {

    /**
     * Callback for the screen that owns the sheet. In this class only onEditToggled is called,
     * from onStateChanged.
     */
    interface OutletEditListener {
        fun onEditToggled(enabled: Boolean)
        fun onEditOutletDetail()
        fun onEditDismissed()
        fun onEditSaved(outletName: String, address: String)
    }

    @JvmField
    var outlet: Outlet2? = null
    @JvmField
    var businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary? = null
    var savedOutlet: Outlet2? = null
    @JvmField
    var popupMessage: PopupMessage? = null
    @JvmField
    var listener: OutletEditListener? = null

    /**
     * The field holds the Lazy itself, so callers read .value. The counter is built on first
     * access, using thirdLayout and the outlet-name hint string at that moment.
     */
    @JvmField
    val titleLengthCounter: Lazy<TitleLengthCounter> = lazy {
         TitleLengthCounter(
             layout = viewBinding.thirdLayout,
             label = context.getString(R.string.text_hint_outlet_name)
        )
    }

    init {
        setTitle(context.getString(R.string.title_edit_outlet_details))
        viewBinding.apply {
            // thirdField gets the name listener, secondField the city listener, and firstField the
            // address listener. Every watcher also receives this sheet and a SheetContentProvider
            // for it.
            thirdField.addTextChangedListener(OutletTextWatcher(OutletNameListener(this@EditOutletBottomSheet),
                this@EditOutletBottomSheet, SheetContentProvider(this@EditOutletBottomSheet)))
            val textWatcher = OutletTextWatcher(OutletCityListener(this@EditOutletBottomSheet),
                this@EditOutletBottomSheet, SheetContentProvider(this@EditOutletBottomSheet))
            secondField.apply {
                addTextChangedListener(textWatcher)
                // The city field also reacts to clicks, not only to typing.
                setOnClickListener(EditOutletClickListener(this@EditOutletBottomSheet, 0))
            }
            firstField.addTextChangedListener(OutletTextWatcher(OutletAddressListener(this@EditOutletBottomSheet),
                this@EditOutletBottomSheet, SheetContentProvider(this@EditOutletBottomSheet)))
            submitButton.setOnClickListener(ClickDispatcher(9, this@EditOutletBottomSheet, this))
        }
        // Runs after the watchers are attached, over the three layouts listed by inputLayouts.
        inputLayouts().forEach { it.bindErrorClearing() }
    }

    /**
     * Inflates view_edit_outlet into parent, then looks up the required views one by one: the save
     * button, the address, city and name fields, then their three layouts. Before each lookup,
     * missingId is set to the id being searched for. If any lookup returns null, the nested checks
     * fall through and the exception names exactly that view. parent must be a NestedScrollView,
     * because it becomes the binding root.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): MultiFieldFormBinding {
        inflater.inflate(R.layout.view_edit_outlet, parent)
        var missingId = R.id.buttonSave
        val submitButton = ViewBindings.findChildViewById<Button>(parent, R.id.buttonSave)
        if (submitButton != null) {
            missingId = R.id.editTextOutletAddress
            val addressField = ViewBindings.findChildViewById<TextInputEditText>(parent, R.id.editTextOutletAddress)
            if (addressField != null) {
                missingId = R.id.editTextOutletCity
                val cityField = ViewBindings.findChildViewById<TextInputEditText>(parent, R.id.editTextOutletCity)
                if (cityField != null) {
                    missingId = R.id.editTextOutletName
                    val nameField = ViewBindings.findChildViewById<TextInputEditText>(parent, R.id.editTextOutletName)
                    if (nameField != null) {
                        missingId = R.id.textInputOutletAddress
                        val addressLayout = ViewBindings.findChildViewById<TextInputLayout>(parent, R.id.textInputOutletAddress)
                        if (addressLayout != null) {
                            missingId = R.id.textInputOutletCity
                            val cityLayout = ViewBindings.findChildViewById<TextInputLayout>(parent, R.id.textInputOutletCity)
                            if (cityLayout != null) {
                                missingId = R.id.textInputOutletName
                                val nameLayout = ViewBindings.findChildViewById<TextInputLayout>(parent, R.id.textInputOutletName)
                                if (nameLayout != null) {
                                    return MultiFieldFormBinding(
                                        parent as NestedScrollView,
                                        submitButton,
                                        addressField,
                                        cityField,
                                        nameField,
                                        addressLayout,
                                        cityLayout,
                                        nameLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = parent.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * After collapsing, focus is also taken off thirdField, so the name field does not keep focus
     * while the sheet is down.
     */
    override fun collapseSheet() {
        super.collapseSheet()
        viewBinding.thirdField.clearFocus()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        super.onStateChanged(bottomSheet, newState)
        // Editing is reported as off (false) while the sheet is expanded or being dragged, and as
        // on (true) once it is collapsed or hidden. Any other state, such as settling, sends
        // nothing.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_DRAGGING -> {
                listener?.onEditToggled(false)
            }
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN -> {
                listener?.onEditToggled(true)
             }
        }
    }

    /**
     * Returns the name, city and address layouts in that order, as a new list on each call.
     */
    fun inputLayouts() = viewBinding.run {
        arrayOf(thirdLayout, secondLayout, firstLayout).asList()
    }

    /**
     * The text shown before the outlet name: the business name (empty without a business), as
     * the add-outlet screen shows it.
     */
    val namePrefix: String get() = businessProfileSummary?.businessName.orEmpty()

    /** The owner's lifecycle, which the sheet's popups follow. */
    @JvmField
    val lifecycle: Lifecycle = ownerLifecycle

    /**
     * Runs on ON_DESTROY of the lifecycle. After this, state changes still reach onStateChanged,
     * but the null listener means nothing is reported.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }
}
