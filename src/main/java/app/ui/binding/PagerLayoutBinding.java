/*
 * Wraps an intro pager layout whose root is a ConstraintLayout holding a container, a title and a
 * ViewPager2. inflate creates the layout and hands the new root to bind, which finds the three
 * children by id through ViewFinder and fails with an exception naming the first id it cannot
 * find.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import views.ViewFinder;
import com.daltabex.payway.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 pager;

  public PagerLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout container, @NonNull final AppCompatTextView title,
      @NonNull final ViewPager2 pager) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break to the single throw below; id holds the id
    // being looked up when the break happened, so a missing title leaves id at R.id.title and the
    // message names title.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewFinder.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      return new PagerLayoutBinding((ConstraintLayout) rootView, container, title, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the parent build the root's layout params
    // without adding it; attaching is then done by hand only when attachToParent is true, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_intro_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
