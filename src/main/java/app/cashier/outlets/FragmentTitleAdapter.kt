package app.cashier.outlets

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

/**
 * Pages and titles are paired by index, so titles needs an entry for every fragment or
 * getPageTitle throws.
 */
class FragmentTitleAdapter(
    fm: FragmentManager,
    private val fragments: ArrayList<Fragment>,
    private val titles: ArrayList<String>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragmentManager = mFragmentManager
        if (mCurTransaction == null) {
            mCurTransaction = androidx.activity.e.d(fragmentManager, fragmentManager)
        }

        val id = position.toLong()

        // Do we already have this fragment?
        val name = ("android:switcher:" + container.getId()) + ":" + id
        var fragment = fragmentManager.findFragmentByTag(name)
        if (fragment != null) {
            mCurTransaction.addOp(FragmentTransaction.a_2(fragment, 7))
        } else {
            fragment = getFragment(position)
            mCurTransaction.doAddOp(
                container.getId(), fragment,
                "android:switcher:" + container.getId() + ":" + id,
                1
            )
        }
        // Pages other than the primary one start hidden. When mBehavior is 1 they are capped at
        // STARTED, otherwise they are marked not visible.
        if (fragment !== mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            if (mBehavior == 1) {
                mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            } else {
                fragment.setUserVisibleHint(false)
            }
        }
        // Keeps the list on the instance actually shown, so getFragment returns the reused
        // fragment.
        if (fragment != fragments[position]) {
            fragments[position] = fragment
        }
        return fragment
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

}
