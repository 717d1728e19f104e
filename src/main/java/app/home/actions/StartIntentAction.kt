/*
 * Starts any intent it receives from the fragment. HomeEventHandler passes it to shareText as the
 * launcher for the share intent.
 */
package app.home.actions

import android.content.Intent
import com.daltabex.payway.feature.home.HomeFragment

class StartIntentAction(private val homeFragment: HomeFragment) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {

        homeFragment.startActivity(intent)

    }

}
