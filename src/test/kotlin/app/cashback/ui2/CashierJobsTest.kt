/*
 * Exercises the cashier screens: the Management cashiers tab, the cashier search and the
 * add-cashier form. Each start is wrapped in hiddenValueFailure. Its returned stack text shows
 * which view-model call made the request and which lifecycle method started it. The built activity
 * stays usable for view checks afterwards. business is the one shared summary handed to the search
 * and form intents.
 */
package app.cashback.ui2

import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.intent.AddCashierIntent
import app.intent.ManagementIntent
import app.intent.SearchIntent
import app.management.ManagementSection
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.OutletSummary
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.cashier.activity.AddCashierActivity
import com.daltabex.payway.feature.management.outlet.activity.ManagementActivity
import com.daltabex.payway.feature.management.outlet.activity.SearchActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Jobs J50-J58: the cashier screens. No request passes the hidden HMAC name here. */
class CashierJobsTest : ProgramTest() {
    /**
     * Only the id, name and default flag are given; the constructor's defaults fill the rest.
     */
    private val business = BusinessProfileSummary("bp1", businessName = "Noodle House", isDefault = true)

    @Test // J50
    fun cashierListOpensOnTheCashiersTabThenStopsAtTheSignedBusinessRequest() {
        // Built with Robolectric's controller, so the failure from setup can be caught while the
        // activity stays reachable through get().
        val screen = Robolectric.buildActivity(ManagementActivity::class.java, ManagementIntent(app, ManagementSection.MANAGE_CASHIERS))
        val stack = hiddenValueFailure { screen.setup() }
        assertTrue(stack.contains("CashierDetailViewModel.fetchCashiers"))
        val tabs = screen.get().findViewById<TabLayout>(R.id.tabLayout)
        // Pager index 1 and the selected tab's text together confirm the cashiers page.
        assertEquals(1, screen.get().findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals("Cashiers", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
    }

    @Test // J51
    fun cashierSearchStopsAtTheSignedCashierRequest() {
        // Cashier search mode for the business. Its first page is fetched from
        // SearchListFragment.onViewCreated.
        val stack = hiddenValueFailure { start(SearchActivity::class.java, SearchIntent(app, SearchIntent.SearchScreen.CASHIER, business)) }
        assertTrue(stack.contains("CashierSearchViewModel.fetchPage"))
        assertTrue(stack.contains("SearchListFragment.onViewCreated"))
    }

    @Test // J52: the form waits for the business's outlets; Save needs a linked outlet
    fun addCashierAsksTheBusinessOutletsAndSaveWaitsForALinkedOutlet() {
        // Outlet o1, named Riverside.
        val outlet = OutletSummary("o1", "Riverside", "1")
        // Source EDIT_OUTLET, with both the outlet and the business. The form's onViewCreated
        // searches the business's outlets by name.
        val screen = Robolectric.buildActivity(AddCashierActivity::class.java,
            AddCashierIntent(app, AddCashierIntent.CashierTriggerSource.EDIT_OUTLET, outlet, business))
        val stack = hiddenValueFailure { screen.setup() }
        assertTrue(stack.contains("OutletSearchHolder.searchByOutletName"))
        assertTrue(stack.contains("AddCashierFragment.onViewCreated"))
        val form = screen.get()
        // The name and phone are filled, but no outlet is linked, because the outlet search never
        // answered.
        form.findViewById<EditText>(R.id.editTextFirstName).setText("Dara")
        form.findViewById<EditText>(R.id.editTextLastName).setText("Sok")
        form.findViewById<EditText>(R.id.editTextCashierPhone).setText("012345678")
        // Save stays disabled without a linked outlet, even with every other field set.
        assertFalse(form.findViewById<View>(R.id.buttonSave).isEnabled)
    }
}
