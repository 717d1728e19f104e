/*
 * Pages a fixed list of fragments with matching titles, keeping FragmentPagerAdapter's tag scheme
 * but managing its own transaction. instantiateItem looks each page up by an
 * android:switcher:<container id>:<position> tag, reattaches a fragment the manager already holds
 * or adds the list's one, and writes whichever it used back into the list. All instantiateItem
 * calls in a pass share one lazily begun transaction, which finishUpdate commits immediately.
 * setPrimaryItem records the visible page so instantiateItem leaves it visible.
 */
package app.cashier.outlets

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

class FragmentTitleAdapter(
    fm: FragmentManager,
    private val fragments: ArrayList<Fragment>,
    private val titles: ArrayList<String>
) : FragmentPagerAdapter(fm) {

    // FragmentPagerAdapter keeps its manager, transaction, primary item and behavior private:
    // instantiateItem below works on these copies.
    private val mFragmentManager: FragmentManager = fm

    /**
     * Null between update passes; finishUpdate commits it and clears it.
     */
    private var pendingTransaction: FragmentTransaction? = null

    /** This update pass's transaction: begun on first use, committed in finishUpdate. */
    private var mCurTransaction: FragmentTransaction
        get() = pendingTransaction ?: mFragmentManager.beginTransaction().also { pendingTransaction = it }
        set(value) {
            pendingTransaction = value
        }

    private var mCurrentPrimaryItem: Fragment? = null

    /**
     * BEHAVIOR_SET_USER_VISIBLE_HINT is 0, so instantiateItem takes the user-visible-hint branch.
     */
    private val mBehavior = BEHAVIOR_SET_USER_VISIBLE_HINT

    override fun getItem(position: Int): Fragment = getFragment(position)

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        mCurrentPrimaryItem = `object` as Fragment
    }

    override fun finishUpdate(container: ViewGroup) {
        pendingTransaction?.commitNowAllowingStateLoss()
        pendingTransaction = null
        super.finishUpdate(container)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * titles needs at least as many entries as fragments, or this throws
     * IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragmentManager = mFragmentManager
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }

        val id = position.toLong()

        // Do we already have this fragment?
        val name = ("android:switcher:" + container.getId()) + ":" + id
        // If the manager already holds a fragment with this tag, it is reattached instead of a
        // second copy being added.
        var fragment = fragmentManager.findFragmentByTag(name)
        if (fragment != null) {
            mCurTransaction.attach(fragment)
        } else {
            fragment = getFragment(position)
            mCurTransaction.add(
                container.getId(), fragment,
                "android:switcher:" + container.getId() + ":" + id,

            )
        }
        // Pages other than the recorded primary start with their menu hidden and are marked not
        // user-visible.
        if (fragment !== mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            if (mBehavior == 1) {
                mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            } else {
                fragment.setUserVisibleHint(false)
            }
        }
        // Writing back keeps getItem and getFragment returning the instance the manager actually
        // holds.
        if (fragment != fragments[position]) {
            fragments[position] = fragment
        }
        return fragment
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

}
