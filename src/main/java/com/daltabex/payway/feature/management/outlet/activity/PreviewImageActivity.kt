/*
 * Hosts an image preview. The image extra goes to an ImagePreviewFragment, the screen reports
 * itself as non-interactive, and orientation is left unlocked.
 */
package com.daltabex.payway.feature.management.outlet.activity

import android.os.Bundle
import app.ui.BaseFragment
import app.notifications.host.FragmentHostActivity
import app.intent.MiniAppDetailIntent
import app.cashback.ui3.ImagePreviewFragment

class PreviewImageActivity : FragmentHostActivity() {

    override fun isInteractive(): Boolean = false

    /**
     * Left empty so that no orientation lock is applied for this screen.
     */
    override fun lockOrientation() {
        // no lock orientation
    }

    override fun createFragment(): BaseFragment<*> {
        val intent = MiniAppDetailIntent(intent)
        // When the extra is absent, -1 is passed on unchanged as ARG_IMAGE.
        val image = intent.getIntExtra("KEY_IMAGE", -1)
        val fragment = ImagePreviewFragment()
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putInt("ARG_IMAGE", image)
            }
        } else {
            fragment.arguments?.putInt("ARG_IMAGE", image)
        }
        return fragment
    }
}
