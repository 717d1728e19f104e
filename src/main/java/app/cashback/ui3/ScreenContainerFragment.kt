/*
 * Hosts one management screen chosen by the SCREEN argument. On first creation it reads the
 * section, an optional transaction filter, the business id and two flags from its arguments. It
 * then builds the matching fragment, logging an analytics event for the outlet and cashier
 * sections. The result is added to the activity's fragment container, tagged with its screen name.
 */
package app.cashback.ui3

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.analytics.config.AnalyticsLogger
import app.transaction.TransactionFilter
import app.transaction2.TransactionHistoryFragment
import app.ui.BaseFragment
import app.viewmodel.BaseViewModel
import com.daltabex.payway.R
import androidx.core.os.bundleOf
import app.management.ManagementSection
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

class ScreenContainerFragment : BaseFragment<BaseViewModel>(BaseViewModel::class,R.layout.fragment_container) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // it already added, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            val fragmentManager = requireActivity().supportFragmentManager
            // A hard cast: a missing or null SCREEN argument throws here, before any fragment is
            // built.
            val managementSection = requireArguments().getSerializable("SCREEN") as ManagementSection
            // The safe cast yields null when the filter is absent or of another Parcelable type,
            // and a null filter is then not passed on.
            val transactionFilter = requireArguments().getParcelable<Parcelable>("TRANSACTION_FILTER") as? TransactionFilter
            val businessId = requireArguments().getString("BUSINESS_ID")
            val isRequiredToShowJoinCashback = requireArguments().getBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK")
            val openFromNotification = requireArguments().getBoolean("OPEN_FROM_NOTIFICATION")
            // Each ManagementSection branch yields a BaseFragment. For example, MANAGE_CASHIERS
            // gives a MerchantManagementFragment opened on tab 1.
            val screenFragment: BaseFragment<*> = when (managementSection) {
                ManagementSection.TRANSACTION_HISTORY -> {
                    TransactionHistoryFragment().apply {
                        // Both branches write the same keys, whether the new fragment has no
                        // arguments yet or an existing bundle.
                        if (arguments == null) {
                            arguments = bundleOf("ARG_BUSINESS_ID" to businessId).apply {
                                transactionFilter?.let { putParcelable("ARG_TRANSACTION_FILTER", it) }

                            }
                        } else {
                            arguments?.apply {
                                putString("ARG_BUSINESS_ID", businessId)
                                transactionFilter?.let { putParcelable("ARG_TRANSACTION_FILTER", it) }
                            }
                        }
                    }
                }
                ManagementSection.MANAGE_OUTLET -> {
                    AnalyticsLogger.instance.firebaseAnalytics?.logEvent("menu_manage_sales_point", null)
                    // Opens tab 0 and passes the notification flag so the notification tab can be
                    // opened.
                    MerchantManagementFragment.newInstance(
                        tab = 0,
                        shouldOpenNotificationTab = openFromNotification,
                    )
                }
                ManagementSection.MANAGE_CASHIERS -> {
                    AnalyticsLogger.instance.firebaseAnalytics?.logEvent("menu_manage_cashiers", null)
                    MerchantManagementFragment.newInstance(
                        tab = 1,
                    )
                }
                ManagementSection.MANAGE_CASHBACK -> {
                    // Tab 2 is set directly in the arguments, together with the notification flag,
                    // the join-cashback flag and the business id as ARG_BUSINESS_PROFILE_ID.
                    MerchantManagementFragment().apply {
                        if (arguments == null) {
                            arguments = Bundle().apply {
                                putInt("TAB", 2)//Cashback tab
                                putBoolean("OPEN_FROM_NOTIFICATION",openFromNotification)
                                putBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK", isRequiredToShowJoinCashback)
                                putString("ARG_BUSINESS_PROFILE_ID", businessId)
                            }
                        } else {
                            arguments?.apply {
                                putInt("TAB", 2)//Cashback tab
                                putBoolean("OPEN_FROM_NOTIFICATION",openFromNotification)
                                putBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK", isRequiredToShowJoinCashback)
                                putString("ARG_BUSINESS_PROFILE_ID", businessId)
                            }
                        }
                    }
                }
            }

            // Uses the activity's fragment manager, so the screen fragment belongs to the activity
            // rather than to this fragment's children.
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.fragmentContainer, screenFragment, screenFragment.screenName)
            transaction.commit()
        }
    }
}
