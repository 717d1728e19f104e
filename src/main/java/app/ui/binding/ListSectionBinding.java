package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout included in TelegramBotBinding; only its root is held.
 */
public final class ListSectionBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ListSectionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
