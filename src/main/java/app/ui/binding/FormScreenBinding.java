package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.HapticSwitchMaterial;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Form screen with two text inputs, three input layouts, a switch and two included bindings.
 */
public final class FormScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputLayout layout1;

  @NonNull
  public final TextInputLayout layout2;

  @NonNull
  public final TextInputLayout layout3;

  /**
   * includedToolbar is typed ProgressBinding and includedHeader AppBarIconsBinding; both are nested
   * bindings, not Views.
   */
  @NonNull
  public final ProgressBinding includedToolbar;

  @NonNull
  public final AppBarIconsBinding includedHeader;

  @NonNull
  public final HapticSwitchMaterial toggle;

  @NonNull
  public final ShapeableNestedScrollView scrollView;

  /**
   * frameLayout precedes button and the layouts come last. rootView and frameLayout are both
   * FrameLayout, so swapping them compiles but changes getRoot; layout1 to layout3 likewise depend
   * on position.
   */
  public FormScreenBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout frameLayout, @NonNull final Button button,
      @NonNull final TextInputEditText input1,
      @NonNull final TextInputEditText input2,
      @NonNull final ProgressBinding includedToolbar,
      @NonNull final AppBarIconsBinding includedHeader,
      @NonNull final ShapeableNestedScrollView scrollView,
      @NonNull final HapticSwitchMaterial toggle,
      @NonNull final TextInputLayout layout1, @NonNull final TextInputLayout layout2,
      @NonNull final TextInputLayout layout3) {
    this.rootView = rootView;
    this.button = button;
    this.frameLayout = frameLayout;
    this.input1 = input1;
    this.input2 = input2;
    this.includedToolbar = includedToolbar;
    this.includedHeader = includedHeader;
    this.scrollView = scrollView;
    this.toggle = toggle;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
