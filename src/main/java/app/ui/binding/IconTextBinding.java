/*
 * Binds a small row made of an icon and a content text inside a ConstraintLayout. The static bind
 * looks up both children by id under a given root and throws if either is absent. The instance
 * then gives typed access to them, and other bindings such as DetailRowsBinding reuse it for each
 * of their rows.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView txtContent;

  public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView txtContent) {
    this.rootView = rootView;
    this.icon = icon;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump straight to the throw below. Because id is
    // set just before each lookup, it always names the view that was missing. For example, if the
    // icon is found but txtContent is not, id still holds txtContent's id when the break happens.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.daltabex.payway.R.id.txtContent;
      MaterialTextView txtContent = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a ConstraintLayout
      // fails here with a ClassCastException, not the missing-view error.
      return new IconTextBinding((ConstraintLayout) rootView, icon, txtContent);
    }
    // getResourceName turns the int id into its "package:type/entry" name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
