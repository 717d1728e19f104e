/*
 * Binds the outlet card's five views by id from a root that may be any View type, not only a
 * ViewGroup subclass. bind checks the views in a fixed order, icons before texts, and fails at the
 * first absent one with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

/**
 * Binding for the outlet info card included in TelegramBotBinding (layout view_outlet_info_section):
 * the outlet's name, id and category with an info icon and an edit icon.
 */
public final class ListSectionBinding implements ViewBinding {
    /**
     * Unlike the other bindings, rootView is public, so callers can reach it as a field as well as
     * through getRoot.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView imgEditOutlet;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final TextView tCategory;

    @NonNull
    public final TextView tId;

    @NonNull
    public final TextView tName;

    public ListSectionBinding(@NonNull View rootView, @NonNull ImageView imgEditOutlet,
                              @NonNull ImageView imgInfo, @NonNull TextView tCategory,
                              @NonNull TextView tId, @NonNull TextView tName) {
        this.rootView = rootView;
        this.imgEditOutlet = imgEditOutlet;
        this.imgInfo = imgInfo;
        this.tCategory = tCategory;
        this.tId = tId;
        this.tName = tName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSectionBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the throw after the nested checks names the view that
        // was absent.
        int id = R.id.imgEditOutlet;
        ImageView imgEditOutlet = ViewBindings.findChildViewById(rootView, id);
        if (imgEditOutlet != null) {
            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo != null) {
                id = R.id.tCategory;
                TextView tCategory = ViewBindings.findChildViewById(rootView, id);
                if (tCategory != null) {
                    id = R.id.tId;
                    TextView tId = ViewBindings.findChildViewById(rootView, id);
                    if (tId != null) {
                        id = R.id.tName;
                        TextView tName = ViewBindings.findChildViewById(rootView, id);
                        if (tName != null) {
                            // Reached only when all five views were found; every other path falls
                            // through to the throw.
                            return new ListSectionBinding(rootView, imgEditOutlet, imgInfo, tCategory, tId, tName);
                        }
                    }
                }
            }
        }
        // The message carries the missing view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
