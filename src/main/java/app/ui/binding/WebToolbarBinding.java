/*
 * Holds a shapeable constraint-layout root with a toolbar and a bridge web view, built by direct
 * construction; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.daltabex.payway.core.webview.BridgeWebView;

import androidx.viewbinding.ViewBinding;

public final class WebToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final BridgeWebView webView;

    @NonNull
    public final ShapeableConstraintLayout root;

    /**
     * The toolbar and web view are stored as given; nothing here loads content or wires the
     * toolbar to the page.
     */
    public WebToolbarBinding(
            @NonNull ShapeableConstraintLayout root,
            @NonNull Toolbar toolbar,
            @NonNull BridgeWebView webView
    ) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
