/*
 * Binds a DrawerLayout that holds the main content include and a NavigationMenuView. bind first
 * finds homeContent and builds a MainScreenBinding2 from it, which runs that screen's own
 * required-view checks, and then finds navigationMenu. A missing view at either level throws a
 * NullPointerException naming that view.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.NavigationMenuView;

public final class NavigationDrawerBinding implements ViewBinding {
    public final DrawerLayout rootView;

    /**
     * The content screen's views are reached through this nested binding, for example
     * contentInclude.amountKeyPad.
     */
    public final MainScreenBinding2 contentInclude;

    public final DrawerLayout drawerLayout;

    public final NavigationMenuView navigationMenu;

    public NavigationDrawerBinding(@NonNull DrawerLayout rootView,
            @NonNull MainScreenBinding2 contentInclude,
            @NonNull DrawerLayout drawerLayout,
            @NonNull NavigationMenuView navigationMenu) {
        this.rootView = rootView;
        this.contentInclude = contentInclude;
        this.drawerLayout = drawerLayout;
        this.navigationMenu = navigationMenu;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root is the DrawerLayout itself and fills both rootView and drawerLayout.
     */
    @NonNull
    public static NavigationDrawerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends each failed check to one error path, with id still naming the
        // view that was missing.
        missingId: {
            id = R.id.homeContent;
            View contentIncludeView = ViewFinder.findChildViewById(rootView, id);
            if (contentIncludeView == null) {
                break missingId;
            }
            // If one of homeContent's own children is missing, MainScreenBinding2.bind throws here
            // with that child's name, and navigationMenu is never looked up.
            MainScreenBinding2 contentInclude = MainScreenBinding2.bind(contentIncludeView);
            id = R.id.navigationMenu;
            NavigationMenuView navigationMenu = (NavigationMenuView) ViewFinder.findChildViewById(rootView, id);
            if (navigationMenu == null) {
                break missingId;
            }
            // Both casts require the root to be a DrawerLayout.
            return new NavigationDrawerBinding((DrawerLayout) rootView, contentInclude, (DrawerLayout) rootView, navigationMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
