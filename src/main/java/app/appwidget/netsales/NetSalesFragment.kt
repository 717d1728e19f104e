/*
 * Edits and stores the settings of one net sales widget through a bottom sheet, reusing three of
 * the sheet's callbacks: onCancel opens the outlet picker, onReset opens the period picker, and
 * onConfirm saves. onViewCreated must run first, because it fills the lateinit binding, settings
 * and settingsBottomSheet that every other method reads. Child pickers get their listeners in
 * onAttachFragment. The period picker reports back through onOptionSelected, which updates
 * settings and the sheet's second field. refreshUi keeps the Done button in step with settings
 * after each change.
 */
package app.appwidget.netsales

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cashier.ui.setLayoutText
import app.elnedor.ChooseOutletDialog
import app.elnedor.SetBusinessOutletArgs
import app.feature.filter.OptionSelectionListener
import app.payway.model.OptionItem
import app.transaction.DateFilterType
import app.ui.BaseFragment
import app.ui.binding.CoordinatorSectionBinding
import app.ui.binding.ProgressBinding
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import com.daltabex.payway.feature.appwidget.bottomsheet.WidgetSettingsBottomSheetDialog
import outlet.switcher.CheckOptionAdapter

/**
 * Settings screen of one net sales widget (ARG_WIDGET_ID). Its sheet asks for an outlet
 * (ChooseOutletDialog) and a transaction period (NetSalesPeriodFragment); Done stores the settings
 * for the widget, redraws it and ends the configuration with RESULT_OK. Without a session the
 * configuration ends at once and the widgets show their login layout.
 */
class NetSalesFragment :
    BaseFragment<BaseViewModel>(BaseViewModel::class, R.layout.fragment_appwidget_net_sales),
    WidgetSettingsBottomSheetDialog.SettingsSheetListener,
    OptionSelectionListener<CheckOptionAdapter> {

    /**
     * Set in onViewCreated from the coordinator root and its progress view.
     */
    lateinit var binding: CoordinatorSectionBinding

    /** The settings being edited; stored only on Done. */
    lateinit var settings: NetSalesWidgetSettings

    /**
     * Created in onViewCreated once settings exist; refreshUi and onOptionSelected write into its
     * views.
     */
    lateinit var settingsBottomSheet: WidgetSettingsBottomSheetDialog

    /** 0 when the argument is missing. */
    val widgetId: Int get() = requireArguments().getInt("ARG_WIDGET_ID")

    /**
     * Built on first use from the application context and shared by onViewCreated and onConfirm.
     */
    val controller: NetSalesWidgetController by lazy { NetSalesWidgetController.with(requireContext().applicationContext) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CoordinatorSectionBinding(
            view as CoordinatorLayout,
            ProgressBinding.bind(view.findViewById(R.id.progress))
        )

        // A missing session, state or user all count as signed out.
        val userId = session.state?.user?.id
        if (userId == null) {
            requireActivity().run {
                // The activity ends with RESULT_OK and its launching intent, and then
                // updateWidgets redraws this id even though no settings were stored.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            controller.updateWidgets(intArrayOf(widgetId))
            return
        }

        // Saved settings are edited only when they belong to the signed-in user.
        val saved = controller.widgetDataStore.getSalesForWidget(widgetId)?.settings
        // A fresh object is built from the saved fields, so edits stay off the stored settings
        // until onConfirm. For example, a widget saved by user A and opened by user B starts
        // empty, holding only B's id.
        settings = if (saved != null && saved.userId == userId) {
            NetSalesWidgetSettings(
                userId, saved.businessId, saved.outletId, saved.period, saved.outletName,
                saved.outletEnabled, saved.businessDeactivated
            )
        } else {
            NetSalesWidgetSettings(userId = userId)
        }

        settingsBottomSheet = WidgetSettingsBottomSheetDialog(saved, session, binding.root, viewLifecycleOwner.lifecycle)
        settingsBottomSheet.listener = this
        settingsBottomSheet.expandSheet()
        // Must come after the two assignments above, because refreshUi reads both settings and
        // settingsBottomSheet.
        refreshUi(this)
    }

    /**
     * Called for each child fragment as it attaches, so a picker opened in onCancel or onReset
     * gets its listener here; other children are left alone.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        when (fragment) {
            is ChooseOutletDialog -> fragment.listener = SettingsScreenListener(this)
            is NetSalesPeriodFragment -> fragment.selectionListener = this
        }
    }

    /** Done: stores the settings for this widget and redraws it. */
    override fun onConfirm() {
        // Invalid settings leave everything unstored and the activity open; refreshUi normally
        // keeps Done disabled in that case.
        if (!settings.isValid()) return
        // The current settings object is captured for the update lambda and for the comparison
        // inside it.
        val chosen = settings
        controller.widgetDataStore.updateSales(widgetId) { data ->
            // Sales loaded for other settings no longer apply.
            if (data.settings != chosen) data.data = null
            data.settings = chosen
        }
        // The widget is redrawn only after its stored data holds the new settings.
        controller.updateWidget(widgetId)
        requireActivity().run {
            // The result carries EXTRA_APPWIDGET_ID, which the widget host reads from a
            // configuration activity's result.
            setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            finish()
        }
    }

    /** The outlet field: opens the outlet picker on the current choice. */
    override fun onCancel() {
        // A picker already open under this tag blocks a second one, for example on a double tap.
        if (childFragmentManager.findFragmentByTag(TAG_OUTLET) != null) return
        ChooseOutletDialog().apply {
            setArgs(SetBusinessOutletArgs(settings.businessId, settings.outletId))
        }.show(childFragmentManager, TAG_OUTLET)
    }

    /** The period field: opens the period picker on the current choice. */
    override fun onReset() {
        // The same guard applies to the period picker.
        if (childFragmentManager.findFragmentByTag(TAG_PERIOD) != null) return
        NetSalesPeriodFragment().apply {
            setArgs(SetPeriodArgLambda(settings.period))
        }.show(childFragmentManager, TAG_PERIOD)
    }

    /** The sheet was put away: the configuration ends without a change. */
    override fun onHidden() {
        // No result is set here, so the activity ends with whatever result it already holds and
        // nothing is stored.
        activity?.finish()
    }

    override fun onOptionSelected(options: Pair<List<OptionItem>, List<DateFilterType>>, position: Int) {
        // position indexes the DateFilterType list. For example, position 1 takes the second
        // entry, whose value becomes settings.period and whose label fills the period field.
        val period = options.second[position]
        settings.period = period.value
        setLayoutText(settingsBottomSheet.viewBinding.secondLayout, getString(period.labelRes))
        refreshUi(this)
    }

    override fun onAdapterOptionSelected(
        adapter: CheckOptionAdapter,
        options: Pair<List<OptionItem>, List<DateFilterType>>,
        position: Int
    ) {
        // Applies the choice first, then closes the period picker if it can still be found by its
        // tag.
        onOptionSelected(options, position)
        (childFragmentManager.findFragmentByTag(TAG_PERIOD) as? NetSalesPeriodFragment)?.dismiss()
    }

    override fun onCancelled() {
        // The period stays as it was.
    }

    companion object {
        /**
         * Tags under which the pickers are shown and later looked up.
         */
        private const val TAG_OUTLET = "ChooseOutletBottomSheetDialog"
        private const val TAG_PERIOD = "NetSalesPeriodBottomSheetDialog"

        /** Done is enabled once an outlet and a period are chosen. */
        fun refreshUi(fragment: NetSalesFragment) {
            fragment.settingsBottomSheet.viewBinding.submitButton.isEnabled = fragment.settings.isValid()
        }
    }
}
