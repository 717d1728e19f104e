package app.solmelin

import androidx.fragment.app.Fragment
import app.photo.SavedQrView
import app.ui.BaseFragment

/**
 * Pairs a fragment with a SavedQrView. The view is built from the fragment's activity on first
 * access.
 */
class FragmentHolder(fragment: BaseFragment<*>) {
    val fragment: Fragment = fragment
    // created lazily so the activity is only required on first use
    val helper: Lazy<SavedQrView> = lazy { SavedQrView(fragment.requireActivity()) }
}
