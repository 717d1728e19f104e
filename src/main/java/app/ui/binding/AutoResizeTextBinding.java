/*
 * Holds typed references to a ConstraintLayout root and three of its child views, and builds them
 * from a view that is already inflated, through bind. bind resolves the children one at a time by
 * resource id and stores them in final fields through the constructor. getRoot hands the root back
 * to whoever attaches the layout. Instances do not change after construction.
 */
package app.ui.binding;

import views.ViewFinder;

import com.daltabex.payway.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.core.ui.view.AutoResizeTextView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class AutoResizeTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AutoResizeTextView title;

  @NonNull
  public final TextView version;

  public AutoResizeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull AutoResizeTextView title,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.version = version;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    /**
     * Looks up each required child in order; the first missing one is reported by its resource
     * name in a NullPointerException. The root must be a ConstraintLayout.
     */
    @NonNull
    public static AutoResizeTextBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so after a break it names the
        // view that came back null.
        int id;
        missingId: {
            // Field names differ from the layout ids: description comes from txtCurrency, title
            // from txtAmount and version from txtAmountHint.
            id = R.id.txtCurrency;
            MaterialTextView description = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.txtAmount;
            AutoResizeTextView title = (AutoResizeTextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.txtAmountHint;
            TextView version = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }
            // Reached only when all three lookups returned non-null. A root of another type fails
            // here with ClassCastException rather than with the missing-view message.
            return new AutoResizeTextBinding((ConstraintLayout) rootView, description, title, version);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
