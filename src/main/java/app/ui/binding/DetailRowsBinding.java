/*
 * Binds a row layout of amount details with a ConstraintLayout root. It holds an amount and a
 * currency text, two labels, and three rows that are each an IconTextBinding. Callers set text on
 * the direct views and reach each row's icon and text through that row's own binding, so the three
 * rows share one structure defined in IconTextBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.google.android.material.textview.MaterialTextView;

public final class DetailRowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoHideTextView amountText;

  @NonNull
  public final MaterialTextView currencyText;

  /**
   * feeItem, totalItem and waveCash are sub-bindings rather than views; their getRoot gives the
   * row's ConstraintLayout, and their icon and txtContent give the parts.
   */
  @NonNull
  public final IconTextBinding feeItem;

  @NonNull
  public final AppCompatTextView labelBelow;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final IconTextBinding totalItem;

  @NonNull
  public final IconTextBinding waveCash;

  /**
   * Callers that build the rows with IconTextBinding.bind must do so first, since that call throws
   * if a row lacks its icon or text.
   */
  public DetailRowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoHideTextView amountText, @NonNull MaterialTextView currencyText,
      @NonNull IconTextBinding feeItem, @NonNull AppCompatTextView labelBelow,
      @NonNull MaterialTextView labelText, @NonNull IconTextBinding totalItem,
      @NonNull IconTextBinding waveCash) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.currencyText = currencyText;
    this.feeItem = feeItem;
    this.labelBelow = labelBelow;
    this.labelText = labelText;
    this.totalItem = totalItem;
    this.waveCash = waveCash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
