package app.location

import androidx.fragment.app.Fragment

/**
 * Receives the fragment once it is attached.
 */
interface FragmentCallback {
        fun onFragmentAttached(fragment: Fragment)
    }
