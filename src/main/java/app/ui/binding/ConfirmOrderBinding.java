/*
 * Wraps an order-confirmation layout whose root is a ConstraintLayout. It holds the custom confirm
 * and warning widgets, an icon, a title, a text switcher, five auto-hiding text fields for amount,
 * fee, total, discount and note, and two constraint helpers. Like the other plain bindings here,
 * it is filled only through the constructor and exposes its views as public final fields for the
 * screen code to populate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.AutoHideTextView;
import com.daltabex.payway.ui.widget.ConfirmOrderView;
import com.daltabex.payway.ui.widget.WarningView;
import com.google.android.material.textview.MaterialTextView;

public final class ConfirmOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConfirmOrderView confirmOrder;

  /**
   * A ConstraintLayout Flow lays out the views it references as a chain or wrapped rows, so moving
   * one of those views means editing the Flow's references, not just this field.
   */
  @NonNull
  public final Flow flow;

  /**
   * A ConstraintLayout Group applies visibility and elevation to all views it references at once,
   * so showing or hiding it affects several children together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A TextSwitcher holds two TextViews and animates from one to the other when its text is set, so
   * it must have both children before setText is called.
   */
  @NonNull
  public final TextSwitcher switcher;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AutoHideTextView txtAmount;

  @NonNull
  public final AutoHideTextView txtFee;

  @NonNull
  public final AutoHideTextView txtTotal;

  @NonNull
  public final AutoHideTextView txvDiscount;

  @NonNull
  public final AutoHideTextView txvNote;

  @NonNull
  public final WarningView warning;

  /**
   * The constructor takes thirteen arguments in the order of the fields. It stores each one
   * without checks, so a swapped pair of same-typed text views would go unnoticed.
   */
  public ConfirmOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfirmOrderView confirmOrder, @NonNull Flow flow, @NonNull Group group,
      @NonNull AppCompatImageView icon, @NonNull TextSwitcher switcher,
      @NonNull MaterialTextView titleText, @NonNull AutoHideTextView txtAmount,
      @NonNull AutoHideTextView txtFee, @NonNull AutoHideTextView txtTotal,
      @NonNull AutoHideTextView txvDiscount, @NonNull AutoHideTextView txvNote,
      @NonNull WarningView warning) {
    this.rootView = rootView;
    this.confirmOrder = confirmOrder;
    this.flow = flow;
    this.group = group;
    this.icon = icon;
    this.switcher = switcher;
    this.titleText = titleText;
    this.txtAmount = txtAmount;
    this.txtFee = txtFee;
    this.txtTotal = txtTotal;
    this.txvDiscount = txvDiscount;
    this.txvNote = txvNote;
    this.warning = warning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
