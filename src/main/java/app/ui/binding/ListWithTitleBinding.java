/*
 * Binds a list together with its header. bind first finds the RecyclerView and the title text,
 * which are required, and then looks up three optional header views that may be absent. The list
 * and the title are also published under second field names that point at the same objects. A
 * missing required view throws a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.widget.TextSwitcher;
import com.daltabex.payway.core.ui.view.AutoHideTextView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

public final class ListWithTitleBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView itemList;

    public final AppCompatTextView titleText;

    /** itemList under the name the top ranking outlets sheet uses. */
    public final RecyclerView recyclerView;

    /** titleText under the name the filter sheets use. */
    public final AppCompatTextView txtTitle;

    /**
     * The header's optional actions beside the title: a text switcher and two texts that hide
     * while empty. Set by bind; null when the layout lacks them.
     */
    public TextSwitcher textSwitcher;

    public AutoHideTextView autoHideTextOne;

    public AutoHideTextView autoHideTextTwo;

    public ListWithTitleBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.titleText = titleText;
        // The alias fields are assigned from the same arguments and are final, so itemList and
        // recyclerView are always the same object, as are titleText and txtTitle.
        this.recyclerView = itemList;
        this.txtTitle = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithTitleBinding bind(@NonNull View rootView) {
        // id tracks the view currently being looked up, so the failure path can name it.
        int id = R.id.recyclerView;
        RecyclerView itemList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
        if (itemList != null) {
            id = R.id.textTitle;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                // The cast requires a LinearLayout root; any other root type throws
                // ClassCastException before the optional lookups run.
                ListWithTitleBinding binding = new ListWithTitleBinding((LinearLayout) rootView, itemList, titleText);
                // These three fields are not final and are filled here after construction, because
                // the constructor takes only the two required views.
                binding.textSwitcher = (TextSwitcher) ViewFinder.findChildViewById(rootView, R.id.textSwitcher);
                binding.autoHideTextOne = (AutoHideTextView) ViewFinder.findChildViewById(rootView, R.id.autoHideTextOne);
                binding.autoHideTextTwo = (AutoHideTextView) ViewFinder.findChildViewById(rootView, R.id.autoHideTextTwo);
                return binding;
            }
        }
        // Reached when either required lookup fails; at that point id holds recyclerView or
        // textTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
