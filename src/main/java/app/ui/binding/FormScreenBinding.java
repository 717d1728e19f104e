/*
 * Looks up the views of an outlet entry form under a FrameLayout root and holds them as final
 * fields, including two nested bindings built from included layouts. bind checks each required id
 * in turn and records the id being tried. It either constructs the binding or turns the last tried
 * id into a readable resource name for the exception. The constructor then publishes four of the
 * views a second time under their layout-id names, so two fields can point at one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltabex.payway.R;

import com.daltabex.payway.core.ui.view.HapticSwitchMaterial;
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * input1 holds the view found under editTextOutletAddress, and input2 holds the one under
   * editTextOutletCity.
   */
  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final TextInputEditText input2;

  /**
   * layout1, layout2 and layout3 hold the address, city and name TextInputLayouts in that order,
   * because bind fetches them alphabetically by id.
   */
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

  /** The same views under their layout ids, as the outlet form's PIN callback reads them. */
  @NonNull
  public final TextInputLayout textInputOutletName;

  @NonNull
  public final TextInputLayout textInputOutletAddress;

  @NonNull
  public final TextInputLayout textInputOutletCity;

  @NonNull
  public final HapticSwitchMaterial switchActive;

  /**
   * Parameter order is not field order: frameLayout precedes button, and the included bindings
   * come before scrollView and toggle. bind passes its arguments in exactly this order.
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
    // These are aliases by reference, not copies. textInputOutletName is layout3, so setting an
    // error through either field changes the same TextInputLayout on screen.
    this.textInputOutletName = layout3;
    this.textInputOutletAddress = layout1;
    this.textInputOutletCity = layout2;
    // switchActive is the same object as toggle, the view found under switchDefaultOutlet.
    this.switchActive = toggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds fragment_add_outlet; a missing id throws naming that id. */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the throw below, with id still
    // holding the id that failed. For example, if scrollView is absent, id equals R.id.scrollView
    // when the block exits.
    missingId: {
      id = R.id.btnContainer;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) break missingId;
      id = R.id.buttonSave;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) break missingId;
      id = R.id.editTextOutletAddress;
      TextInputEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) break missingId;
      id = R.id.editTextOutletCity;
      TextInputEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) break missingId;
      id = R.id.layoutLoading;
      // Included layouts are fetched here as plain Views. ProgressBinding.bind and
      // AppBarIconsBinding.bind wrap them only in the constructor call, after every lookup has
      // passed.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) break missingId;
      id = R.id.layoutOutletBanner;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) break missingId;
      id = R.id.scrollView;
      ShapeableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      id = R.id.switchDefaultOutlet;
      HapticSwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) break missingId;
      id = R.id.textInputOutletAddress;
      TextInputLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) break missingId;
      id = R.id.textInputOutletCity;
      TextInputLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) break missingId;
      id = R.id.textInputOutletName;
      TextInputLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) break missingId;
      // The cast assumes the view passed in is the root FrameLayout itself; any other root type
      // throws ClassCastException instead of the missing-id error.
      return new FormScreenBinding((FrameLayout) rootView, frameLayout, button, input1, input2,
          ProgressBinding.bind(loading), AppBarIconsBinding.bind(header), scrollView, toggle,
          layout1, layout2, layout3);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the message names
    // the exact view that was absent.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
