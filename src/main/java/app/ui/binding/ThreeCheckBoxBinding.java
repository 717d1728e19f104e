package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.DefaultCheckBox;
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

/**
 * Three checkboxes and a button share one shapeable root.
 */
public final class ThreeCheckBoxBinding implements ViewBinding {
  @NonNull
  public final ShapeableConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final DefaultCheckBox checkBox1;

  @NonNull
  public final DefaultCheckBox checkBox2;

  @NonNull
  public final DefaultCheckBox checkBox3;

  /**
   * checkBox1 to checkBox3 are all DefaultCheckBox, so argument position is the only thing tying
   * each field to its view; swapping them still compiles.
   */
  public ThreeCheckBoxBinding(@NonNull final ShapeableConstraintLayout rootView,
      @NonNull final Button button, @NonNull final DefaultCheckBox checkBox1,
      @NonNull final DefaultCheckBox checkBox2, @NonNull final DefaultCheckBox checkBox3) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
