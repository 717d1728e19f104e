package app.ui.binding;

import android.view.View;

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

  public ToggleButtonsBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButton mailButton, @NonNull MaterialButton phoneButton,
      @NonNull MaterialButton webButton) {
    this.rootView = rootView;
    this.mailButton = mailButton;
    this.phoneButton = phoneButton;
    this.webButton = webButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
