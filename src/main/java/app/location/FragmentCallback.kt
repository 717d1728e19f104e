package app.location

import androidx.fragment.app.Fragment

/**
 * Receives the fragment once it is attached.
 */
interface FragmentCallback {
        fun onFragmentAttached(fragment: Fragment)

        /** A fragment's action (a tap on its action view) reported with the fragment, as [onFragmentAttached]. */
        fun onFragmentAction(fragment: Fragment) = onFragmentAttached(fragment)
    }
