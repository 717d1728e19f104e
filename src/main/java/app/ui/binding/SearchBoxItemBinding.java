package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.daltabex.payway.R;
import com.daltabex.payway.ui.widget.SearchBoxView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

/**
 * Layout Resource:
 * <pre><code>
 * -layout
 *     |-view_list_item_search_box.xml
 * </code></pre>
 */
public final class SearchBoxItemBinding implements ViewBinding {
    /**
     * Root view
     */
    @NonNull
    public final FrameLayout root;

    // Named view(s)
    @NonNull
    public final SearchBoxView searchBox;

    @NonNull
    public final View overlay;

    public SearchBoxItemBinding(
        @NonNull FrameLayout root, @NonNull SearchBoxView searchBox, @NonNull View overlay) {
        this.root = root;
        this.searchBox = searchBox;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates <code>R.layout.view_list_item_search_box</code> without attaching it to the <code>parent</code>
     * and binds its named views to a new {@link SearchBoxItemBinding}.
     *
     * @param inflater      The {@link LayoutInflater} to inflate the layout
     * @param parent        The optional parent passed to the inflater
     * @return A new {@link SearchBoxItemBinding} for R.layout.view_list_item_search_box
     *
     * @throws NullPointerException if a required view is not found in the inflated layout.
     */
    @NonNull
    public static SearchBoxItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller decides when the row is added; parent, which may be
        // null, only supplies layout parameters for the root.
        View view = inflater.inflate(R.layout.view_list_item_search_box, parent, false);
        // id always names the lookup in progress, so the exception reports the first missing view:
        // searchBox before overlay.
        int id = R.id.vSearchBox;
        SearchBoxView searchBox = (SearchBoxView) ViewFinder.findChildViewById(view, R.id.vSearchBox);
        if (searchBox != null) {
            id = R.id.viewOverlay;
            View overlay = ViewFinder.findChildViewById(view, R.id.viewOverlay);
            if (overlay != null) {
                // The cast throws ClassCastException if the layout's root is no longer a
                // FrameLayout.
                return new SearchBoxItemBinding((FrameLayout) view, searchBox, overlay);
            }
        }
        // Reached only when one of the two lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
