/*
 * Each helper commits its own transaction with commit(). The change is applied later on the main
 * thread, and committing after the state is saved throws. replace removes every fragment already
 * in the container.
 */
package app.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows the fragment in the container under the tag, in place of what the container held. */
fun FragmentManager.showFragment(containerId: Int, fragment: Fragment, tag: String?) {
    beginTransaction().replace(containerId, fragment, tag).commit()
}

/** Takes the fragment off the screen: removes it from this manager in a transaction of its own. */
fun FragmentManager.detachCurrentFragment(fragment: Fragment) {
    beginTransaction().remove(fragment).commit()
}
