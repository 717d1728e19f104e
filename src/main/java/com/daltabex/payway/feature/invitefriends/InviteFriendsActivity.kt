/*
 * Hosts a new InviteFriendsFragment and reports through requiresAuthentication that the screen
 * needs no authentication.
 */
package com.daltabex.payway.feature.invitefriends

import app.invitefriends.InviteFriendsFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class InviteFriendsActivity : FragmentHostActivity() {

    override fun createFragment(): BaseFragment<*> = InviteFriendsFragment()

    override fun requiresAuthentication(): Boolean = false
}
