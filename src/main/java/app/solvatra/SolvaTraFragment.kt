/*
 * Configuration screen for a QR widget. Without a signed-in user it closes at once and switches
 * widgets to their sign-in layout; otherwise it shows the outlet chooser, whose listener saves the
 * choice. The widget store and updater are resolved lazily, and the widget id is reread from the
 * fragment arguments on each access.
 */
package app.solvatra

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.elnedor.ChooseOutletDialog
import app.elnedor.SetBusinessOutletArgs
import app.preferences.WidgetStore
import app.ui.BaseViewModelFragment
import app.ui.binding.FrameProgressBinding
import app.viewmodel.BaseViewModel
import org.koin.android.ext.android.getKoin
import com.daltabex.payway.R

class SolvaTraFragment :
    BaseViewModelFragment<BaseViewModel>(BaseViewModel::class, R.layout.fragment_appwidget_qr) {
    companion object {
        const val REQUEST_CODE = 0
    }

    /** View binding */
    lateinit var binding: FrameProgressBinding

    /** Widget store */
    val widgetStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<WidgetStore>() }

    /** Get widget id */
    val widgetId: Int get() = requireArguments().getInt("ARG_WIDGET_ID")

    /** Widget provider */
    val widgetProvider: SolvaTraUpdater by lazy { SolvaTraUpdater.instance }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound before branching because the chooser listener's loading callbacks use this
        // binding.
        binding = FrameProgressBinding.bind(view)

        // With no signed-in user, it returns RESULT_OK so the host keeps the widget, closes, and
        // posts an update that puts widgets into their sign-in layout.
        if (null == session.state?.user) {
            requireActivity().run {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            widgetProvider.postAppUpdate(ShowLoginWidgetsAction(widgetProvider))
        } else {
            val id = widgetId
            // Reuses a chooser already attached under this tag, or creates one preselecting the
            // widget's stored business profile and outlet. Both are null when nothing is saved for
            // this id.
            val chooseOutletDialog = childFragmentManager
                .findFragmentByTag("ChooseOutletBottomSheetDialog") as? ChooseOutletDialog
                ?: widgetStore.getWidgetData(id)?.data.let { businessData ->
                    ChooseOutletDialog().apply {
                        setArgs(
                            SetBusinessOutletArgs(
                                businessId = businessData?.businessProfile?.businessProfileId,
                                outletId = businessData?.outlet?.outletId
                            )
                        )
                    }
                }

            chooseOutletDialog.show(
                childFragmentManager,
                "ChooseOutletBottomSheetDialog"
            )
        }
    }

    /**
     * Runs on each child attach, including a chooser restored by the framework, so a restored
     * dialog also gets this fragment's listener.
     */
    override fun onAttachFragment(childFragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(childFragmentManager, fragment)

        if (fragment is ChooseOutletDialog) {
            fragment.listener = ChooseOutletListener(this)
        }
    }
}
