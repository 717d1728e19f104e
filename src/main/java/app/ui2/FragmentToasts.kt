@file:JvmName("FragmentToasts")

package app.ui2

import androidx.fragment.app.Fragment

/**
 * fragment.showFragmentToast(message = message): a toast without an icon, for callers that pass
 * the fragment as an argument.
 */
fun showFragmentToast(fragment: Fragment, message: String?) = fragment.showFragmentToast(message = message)
