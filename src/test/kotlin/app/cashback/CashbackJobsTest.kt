/*
 * Opens the Management screen on its cashback section and checks the tab and fragment arguments it
 * chose. The screen is built with Robolectric's controller, so setup can run inside
 * hiddenValueFailure while the activity stays reachable through get() for the later view checks.
 */
package app.cashback

import androidx.viewpager.widget.ViewPager
import app.intent.ManagementIntent
import app.management.ManagementSection
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.activity.ManagementActivity
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Jobs J59-J63: cashback, all on the Management screen's cashback tab. No request passes the hidden HMAC name here. */
class CashbackJobsTest : ProgramTest() {

    /** Starts Management with [intent]; the business-profile request stops at the hidden HMAC name. */
    private fun startManagement(intent: ManagementIntent): ManagementActivity {
        val screen = Robolectric.buildActivity(ManagementActivity::class.java, intent)
        // Even for the cashback section, the failing request is the cashier fetch, so the stack
        // text from setup must name it.
        assertTrue(hiddenValueFailure { screen.setup() }.contains("CashierDetailViewModel.fetchCashiers"))
        return screen.get()
    }

    @Test // J61
    fun cashbackCampaignsOpenOnTheCashbackTabThenStopAtTheSignedBusinessRequest() {
        val screen = startManagement(ManagementIntent(app, ManagementSection.MANAGE_CASHBACK))
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        // Pager index 2 is the cashback page.
        assertEquals(2, screen.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals("Cashback", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
    }

    @Test // J59: "join now" asks Management to offer joining cashback once the business has loaded
    fun joinCashbackRequestReachesTheCashbackTabOfThatBusiness() {
        // bp1 is passed through and reappears below as the business profile id argument.
        val screen = startManagement(ManagementIntent(app, ManagementSection.MANAGE_CASHBACK, "bp1", false))
        val management = screen.supportFragmentManager.fragments.filterIsInstance<MerchantManagementFragment>().single()
        // The arguments are read from the fragment itself, so this checks what Management hands
        // on, not only what the intent carried.
        assertTrue(management.requireArguments().getBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK"))
        assertEquals("bp1", management.requireArguments().getString("ARG_BUSINESS_PROFILE_ID"))
        // selectedTab 2 matches the pager index checked in J61.
        assertEquals(2, management.selectedTab)
    }
}
