/*
 * Base for widget configuration screens. A subclass supplies the fragment and may block back
 * navigation.
 */
package widget

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.commit
import app.ui.BaseActivity
import app.ui.BaseFragment
import com.daltabex.payway.R

/**
 * Configuration screen that a launcher opens when a widget is placed: it hosts the fragment from
 * createFragment. The result stays RESULT_CANCELED until the fragment sets RESULT_OK, so leaving
 * the screen early drops the new widget.
 */
abstract class AppWidgetConfigActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else, so that any finish before the fragment reports success counts
        // as a cancel.
        setResult(Activity.RESULT_CANCELED)
        setContentView(R.layout.fragment_container)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            createFragment()?.let {
                // Tagged with screenName so the restored fragment can be found by that tag. A null
                // from createFragment leaves the container empty.
                supportFragmentManager.commit { replace(R.id.fragmentContainer, it, it.screenName) }
            }
        }
    }

    /**
     * Called only on a fresh start, not after recreation, so a subclass should return a new
     * fragment each time.
     */
    abstract fun createFragment(): BaseFragment<*>?

    /**
     * When false, the system back press does not leave the configuration screen.
     */
    open fun supportsBackNavigation(): Boolean = true

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When this returns false, back is a no-op. Only super's handling leaves the screen.
        if (supportsBackNavigation()) {
            super.onBackPressed()
        }
    }
}
