/*
 * Each call begins its own transaction and commits it with commit(), so the change is applied
 * later, and committing after the host's state is saved throws.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Removes the fragment from this manager in a transaction of its own. */
fun FragmentManager.removeFragment(fragment: Fragment) {
    beginTransaction().remove(fragment).commit()
}

/** Adds the fragment to the container under the tag, in a transaction of its own. */
fun FragmentManager.addFragment(containerId: Int, fragment: Fragment, tag: String?) {
    beginTransaction().add(containerId, fragment, tag).commit()
}
