/*
 * Shows an InformUserDialogFragment on first creation. When that dialog is dismissed, it opens the
 * Play Store listing for the app's package. The dismiss action is attached from an attach
 * listener, so a dialog that the fragment manager restores after recreation gets the action too.
 */
package com.daltabex.payway.feature.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.dialog.InformUserDialogFragment
import app.intent2.openPlayStore
import outlet.switcher.BaseDialogFragment

class ForceUpdateActivity : AppCompatActivity(),
    FragmentOnAttachListener {

    override fun onCreate(savedInstanceState: Bundle?) {

        // Registered before super.onCreate because restored fragments are attached during that
        // call. Registering later would leave a restored dialog without its dismiss action.
        supportFragmentManager.addFragmentOnAttachListener(this)

        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing dialog, so it is shown only on
        // a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            val forceUpdateDialogFragment: BaseDialogFragment = InformUserDialogFragment()
            forceUpdateDialogFragment.show(
                supportFragmentManager,
                "ForceUpdateDialogFragment"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeFragmentOnAttachListener(this)
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is InformUserDialogFragment) {
            fragment.onDismissListener = {
                openPlayStore(this, "com.daltabex.payway")
            }
        }
    }
}
