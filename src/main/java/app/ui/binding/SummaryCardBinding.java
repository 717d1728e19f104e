/*
 * Binds a cashier detail card under a ConstraintLayout root. It holds a Group, an edit icon and
 * three text views. bind looks up five ids and throws on the first that is absent. The fields
 * carry generic names, while the getters give each the name of the id it was found by, so the
 * mapping below is the one place where the two sets of names meet.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

import com.google.android.material.textview.MaterialTextView;

public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Group toggles visibility of the views it references together, so hiding it hides those
   * views as one unit.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialTextView txvSubtitle;

  @NonNull
  public final MaterialTextView txvTitle;

  @NonNull
  public final MaterialTextView txvValue;

  /**
   * The constructor takes iconView before group, while bind finds group first and the fields list
   * group first.
   */
  public SummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull Group group,
      @NonNull MaterialTextView txvSubtitle, @NonNull MaterialTextView txvTitle,
      @NonNull MaterialTextView txvValue) {
    this.rootView = rootView;
    this.group = group;
    this.iconView = iconView;
    this.txvSubtitle = txvSubtitle;
    this.txvTitle = txvTitle;
    this.txvValue = txvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /*
   * The names the cashier detail card's callers (CashierDetailFragment) use for these views
   * (layout view_cashier_detail_card).
   */
  @NonNull
  public Group getNationalGroup() {
    // getNationalGroup returns the view found by id nationalGroup.
    return group;
  }

  @NonNull
  public AppCompatImageView getImgEditCashier() {
    // The edit-cashier icon is iconView.
    return iconView;
  }

  @NonNull
  public MaterialTextView getTxtNationalId() {
    // The national id text is stored as txvSubtitle.
    return txvSubtitle;
  }

  @NonNull
  public MaterialTextView getTxtPhone() {
    // The phone text is stored as txvTitle.
    return txvTitle;
  }

  @NonNull
  public MaterialTextView getTxtUsername() {
    // The username text is stored as txvValue. Setting it through either name changes the same
    // view.
    return txvValue;
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    // Lookups run in this fixed order, so when several ids are absent the first missing one in
    // this order is reported.
    int id = R.id.nationalGroup;
    Group group = ViewBindings.findChildViewById(rootView, id);
    if (group != null) {
      id = R.id.imgEditCashier;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView != null) {
        id = R.id.txtNationalId;
        MaterialTextView txvSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (txvSubtitle != null) {
          id = R.id.txtPhone;
          MaterialTextView txvTitle = ViewBindings.findChildViewById(rootView, id);
          if (txvTitle != null) {
            id = R.id.txtUsername;
            MaterialTextView txvValue = ViewBindings.findChildViewById(rootView, id);
            if (txvValue != null) {
              // The arguments are reordered here to match the constructor, with iconView before
              // group.
              return new SummaryCardBinding((ConstraintLayout) rootView, iconView, group,
                  txvSubtitle, txvTitle, txvValue);
            }
          }
        }
      }
    }
    // This line is reached only after a null lookup, with id set to that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
