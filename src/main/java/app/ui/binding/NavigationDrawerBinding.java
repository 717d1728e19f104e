package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.NavigationMenuView;

/**
 * A drawer screen. The main content comes from the nested MainScreenBinding2, and the side menu is
 * navigationMenu.
 */
public final class NavigationDrawerBinding implements ViewBinding {
    public final DrawerLayout rootView;

    public final MainScreenBinding2 contentInclude;

    public final DrawerLayout drawerLayout;

    public final NavigationMenuView navigationMenu;

    /**
     * rootView and drawerLayout are both DrawerLayout. Nothing here requires them to be the same
     * instance.
     */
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
}
