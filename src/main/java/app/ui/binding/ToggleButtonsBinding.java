package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * The root is the MaterialButtonToggleGroup itself, so checked state is read from rootView. The
 * three buttons are told apart only by position: mail, phone, web.
 */
public final class ToggleButtonsBinding implements ViewBinding {
  @NonNull
  public final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButton mailButton;

  @NonNull
  public final MaterialButton phoneButton;

  @NonNull
  public final MaterialButton webButton;

  /** The same three buttons by position (the quantity stepper's minus, plus and count). */
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  public ToggleButtonsBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButton mailButton, @NonNull MaterialButton phoneButton,
      @NonNull MaterialButton webButton) {
    this.rootView = rootView;
    this.mailButton = mailButton;
    this.phoneButton = phoneButton;
    this.webButton = webButton;
    this.firstButton = mailButton;
    this.secondButton = phoneButton;
    this.thirdButton = webButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The stepper's minus button (first position, id btnMinus). */
  @NonNull
  public MaterialButton getBtnMinus() {
    return firstButton;
  }

  /** The stepper's plus button (second position, id btnPlus). */
  @NonNull
  public MaterialButton getBtnPlus() {
    return secondButton;
  }

  /** The stepper's count button (third position, id btnQty). */
  @NonNull
  public MaterialButton getBtnQty() {
    return thirdButton;
  }

  /** Binds a quantity stepper group: btnMinus, btnPlus and btnQty under a MaterialButtonToggleGroup. */
  @NonNull
  public static ToggleButtonsBinding bind(@NonNull View rootView) {
    int id = R.id.btnMinus;
    MaterialButton minus = ViewBindings.findChildViewById(rootView, id);
    if (minus != null) {
      id = R.id.btnPlus;
      MaterialButton plus = ViewBindings.findChildViewById(rootView, id);
      if (plus != null) {
        id = R.id.btnQty;
        MaterialButton qty = ViewBindings.findChildViewById(rootView, id);
        if (qty != null) {
          return new ToggleButtonsBinding((MaterialButtonToggleGroup) rootView, minus, plus, qty);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
