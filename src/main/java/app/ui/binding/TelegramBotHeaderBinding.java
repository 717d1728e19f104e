/*
 * Binds the outlet header layout, either through the constructor or through bind, which looks up
 * the banner, collapsing toolbar, status text and outlet toolbar under a given root. bind checks
 * each required view in a fixed order and fails on the first absent one, naming its resource.
 * Because bind casts the root itself to AppBarLayout, rootView and secondaryAppBar are the same
 * object when the binding is built that way. getBtnExpand searches again on each call instead of
 * caching a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding for the outlet detail header included in TelegramBotBinding (layout
 * view_outlet_detail_header): an app bar whose collapsing toolbar holds the banner, the status
 * strip and the outlet toolbar. The app bar is the included root itself.
 */
public final class TelegramBotHeaderBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppBarLayout secondaryAppBar;

    @NonNull
    public final TextView status;

    @NonNull
    public final Toolbar toolbarOutlet;

    public TelegramBotHeaderBinding(@NonNull View rootView, @NonNull ImageView banner,
                                    @NonNull CollapsingToolbarLayout collapsingToolbar,
                                    @NonNull AppBarLayout secondaryAppBar, @NonNull TextView status,
                                    @NonNull Toolbar toolbarOutlet) {
        this.rootView = rootView;
        this.banner = banner;
        this.collapsingToolbar = collapsingToolbar;
        this.secondaryAppBar = secondaryAppBar;
        this.status = status;
        this.toolbarOutlet = toolbarOutlet;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TelegramBotHeaderBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one returns null control drops out of the
        // nested ifs with id still naming that view. For example, a layout without status leaves
        // id at R.id.status.
        int id = R.id.banner;
        ImageView banner = ViewBindings.findChildViewById(rootView, id);
        if (banner != null) {
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar != null) {
                id = R.id.status;
                TextView status = ViewBindings.findChildViewById(rootView, id);
                if (status != null) {
                    id = R.id.toolbarOutlet;
                    Toolbar toolbarOutlet = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarOutlet != null) {
                        // If the root is not an AppBarLayout, this cast throws ClassCastException
                        // rather than the NullPointerException below.
                        return new TelegramBotHeaderBinding(rootView, banner, collapsingToolbar,
                                (AppBarLayout) rootView, status, toolbarOutlet);
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/name form, which goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The header's expand button, when the header layout has one (the outlet tip is anchored there). */
    @androidx.annotation.Nullable
    public View getBtnExpand() {
        // Searched from the root on every call and never stored. findViewById gives null when no
        // view has this id.
        return rootView.findViewById(R.id.btnExpand);
    }
}
