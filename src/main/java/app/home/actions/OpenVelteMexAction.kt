package app.home.actions

import android.content.Intent
import com.daltabex.payway.feature.home.HomeFragment
import com.daltabex.payway.feature.home.qr.veltemex.activity.VelteMexActivity

/**
 * Opens VelteMexActivity. requireContext throws if the fragment is not attached.
 */
class OpenVelteMexAction(private val homeFragment: HomeFragment) : () -> Unit {

    override fun invoke() {

        homeFragment.startActivity(Intent(homeFragment.requireContext(), VelteMexActivity::class.java))

    }
}
