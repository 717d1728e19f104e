/*
 * Binds a two-line total block, a number and a title, under a ConstraintLayout root. bind finds
 * both texts by id and throws with the missing one's resource name. The constructor fills two
 * parallel sets of fields, one generic and one used by the business profile card sections, each
 * pointing at the same three objects. Either set can be used, since they cannot diverge.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class TotalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView totalNumber;

  @NonNull
  public final MaterialTextView totalTitle;

  /** The same views under the names the business profile card sections use. */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * totalNumberText is the same MaterialTextView as totalNumber.
   */
  @NonNull
  public final MaterialTextView totalNumberText;

  @NonNull
  public final MaterialTextView totalTitleText;

  public TotalBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView totalNumber,
      @NonNull MaterialTextView totalTitle) {
    this.rootView = rootView;
    this.totalNumber = totalNumber;
    this.totalTitle = totalTitle;
    // The alias fields get the same references as the main fields, so there is still only one root
    // and one of each text view.
    this.rootLayout = rootView;
    this.totalNumberText = totalNumber;
    this.totalTitleText = totalTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one is reported by its resource name.
    int id;
    // A break leaves id on the lookup that failed, and the code after the block reports it.
    missingId: {
      id = R.id.totalNumber;
      MaterialTextView totalNumber = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (totalNumber == null) {
        break missingId;
      }

      id = R.id.totalTitle;
      MaterialTextView totalTitle = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      // This runs only once both texts are found. The cast requires the root to be a
      // ConstraintLayout.
      return new TotalBinding((ConstraintLayout) rootView, totalNumber, totalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
