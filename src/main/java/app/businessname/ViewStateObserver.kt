/*
 * Turns each BusinessProfileEvent into UI changes on BusinessProfileFragment: progress visibility,
 * the confirm button's enabled state, per-field server errors and error popups. A created profile
 * triggers tracking events, a success dialog that leads to the home screen, a widget update and a
 * widget sync event. Event types not matched here are ignored.
 */
package app.businessname

import android.os.Bundle
import app.analytics.config.AnalyticsLogger
import app.event.AppEvent
import app.events2.EventHub
import app.intent.HomeIntent
import app.otp.state.BusinessProfileEvent
import app.otp.state.error
import app.solvatra.SolvaTraUpdater
import app.ui.success.SuccessDialogFragment
import analytics.AppsFlyerTracker
import com.daltabex.payway.R

class ViewStateObserver(private val fragment: BusinessProfileFragment) : (BusinessProfileEvent) -> Unit {
    override fun invoke(state: BusinessProfileEvent) {
        when (state) {
            is BusinessProfileEvent.Idle -> fragment.binding.headerBinding.progressView.show()
            is BusinessProfileEvent.Loading -> fragment.binding.headerBinding.progressView.hide()
            is BusinessProfileEvent.NotEmptyFormField -> {
                fragment.binding.confirmButton.isEnabled = state.isNotEmpty
            }

            is BusinessProfileEvent.ServerValidation -> {
                // Each entry's key picks an input layout from requiredInputLayouts and its value
                // becomes that layout's error text.
                state.formFields.forEach { field ->
                    fragment.requiredInputLayouts[field.key].error = field.value
                }
            }

            is BusinessProfileEvent.Error -> {
                fragment.showErrorPopup(state.error.status.message, state.error.status.errorCodeDisplay())
            }

            is BusinessProfileEvent.BusinessLogoNotFound -> {
                // Clears the logo path and invalidates the toolbar root so it redraws, then shows
                // the same popup as a plain error.
                fragment.businessLogoPath = null
                fragment.binding.toolbarBinding.root.invalidate()
                fragment.showErrorPopup(state.error.status.message, state.error.status.errorCodeDisplay())
            }

            is BusinessProfileEvent.CreateBusinessProfile -> {
                val appsFlyerTracker = AppsFlyerTracker.instance
                val context = fragment.requireContext()
                appsFlyerTracker.appsFlyerLib?.logEvent(context, "success_sale_point", null)
                // The Firebase event is logged only when a category is selected and its category
                // value is non-null; a null appsFlyerLib likewise skips the AppsFlyer event.
                fragment.selectedCategory?.category?.let { type ->
                    AnalyticsLogger.instance.firebaseAnalytics?.logEvent(
                        "business_profile_created",
                        Bundle().apply { putString("type_of_business", type) },
                    )
                }
                val dialogContext = fragment.requireContext()
                val config = SuccessDialogFragment.Config().apply {
                    title = dialogContext.getString(R.string.text_all_set)
                    subtitle = dialogContext.getString(R.string.text_business_profile_success_subtitle)
                    buttonLabel = dialogContext.getString(R.string.action_start_now)
                    nextScreenIntent = HomeIntent(fragment.requireContext(), state.forUserInfo)
                }
                val successDialog = SuccessDialogFragment()
                // The config goes into the dialog's arguments under "CONFIG", creating the bundle
                // only when the dialog has none.
                if (successDialog.arguments == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("CONFIG", config)
                    successDialog.arguments = bundle
                } else {
                    successDialog.arguments?.putParcelable("CONFIG", config)
                }
                successDialog.show(fragment.childFragmentManager, "SuccessDialogFragment")
                val solvaTraUpdater = SolvaTraUpdater.instance
                // Every widget id is passed, so all widgets are updated.
                solvaTraUpdater.updateWidgets(solvaTraUpdater.getAllWidgetIds())
                var eventHub = EventHub.instance
                // When no hub exists yet, one is created and stored as the shared instance, so the
                // sync event is always posted.
                if (eventHub == null) {
                    eventHub = EventHub()
                    EventHub.instance = eventHub
                }
                eventHub.post(AppEvent.AppWidgetSyncRequested)
            }

            else -> Unit
        }
    }
}
