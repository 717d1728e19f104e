/*
 * Pairs a CoordinatorLayout root with a TabLayout and a ViewPager. A caller usually links the tabs
 * to the pager's pages after binding. The class stores the three views it is given and does
 * nothing else.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding2 implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final CoordinatorLayout root;

    // Named view(s)
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public TabPagerBinding2(
        @NonNull CoordinatorLayout root, @NonNull TabLayout tabLayout,
        @NonNull ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
