/*
 * Covers the invite-friends screen for a signed-in shop. A @Before step resets the stored
 * preferences before each test. One test drives the share button on an activity held before layout
 * and records its view-model events. The other test starts the activity normally, so the referrals
 * page's first-page request fails with NoSuchAlgorithmException.
 */
package app.invitefriends

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.preferences.ContentView
import app.ui3.ListState
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.invitefriends.InviteFriendsActivity
import com.google.android.gms.common.api.ApiException
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import java.security.NoSuchAlgorithmException

class InviteFriendsJobsTest : ProgramTest() {


    /** Stored preferences outlive a test here (Robolectric keeps the shared-preferences cache): start signed out, without a push token. */
    @Before
    fun signedOutDevice() = GlobalContext.get().get<ContentView>().run { pause(); setTitle("") }

    /** J89: the share button asks Firebase Dynamic Links for the short link; without Play services here it answers with an error dialog. */
    @Test
    fun shareReferralLinkAsksDynamicLinksForTheShortLink() {
        signInShop()
        // Created and resumed, not laid out: the "My referrals" page would load at first layout (see below).
        val invite = Robolectric.buildActivity(InviteFriendsActivity::class.java).create().start().resume().get()
        idle()
        // The cast reaches supportFragmentManager, and single fails unless exactly one
        // InviteFriendsFragment was added.
        val fragment = (invite as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<InviteFriendsFragment>().single()
        val states = mutableListOf<ListState>()
        // observeForever records every emitted state, including the Loading state sent before the
        // link call.
        fragment.viewModel.events.observeForever { states += it }
        invite.findViewById<View>(R.id.btnInviteFriends).performClick()
        idle(2)
        assertTrue(states.first() is ListState.Loading)
        // Exactly one Error must arrive, and its cause must be the ApiException from the link
        // request.
        assertTrue((states.filterIsInstance<ListState.Error>().single().e.cause) is ApiException)
        // The dialog text confirms that the failure reached the screen.
        assertTrue("Something went wrong. Please try again." in visibleTexts())
    }

    /** J90: the "My referrals" page requests its first page at once; the request's signature needs the hidden algorithm name. */
    @Test
    fun myReferralsPageRequestsTheFirstPage() {
        signInShop()
        // A plain start lays the activity out, so the referrals page loads and throws during
        // start.
        val error = runCatching { start(InviteFriendsActivity::class.java) }.exceptionOrNull()
        assertTrue(error is NoSuchAlgorithmException)
        assertTrue(error!!.stackTrace.any { it.className == MyReferralsFragment::class.java.name })
        assertTrue(error.stackTrace.any { it.className.startsWith("app.referral.ReferralViewModel") })
    }
}
