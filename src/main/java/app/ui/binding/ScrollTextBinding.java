/*
 * Binds a ScrollView root that holds a button, three AppCompat text views and an auto-hiding text
 * view. bind looks up five ids with the androidx ViewBindings helper and passes the views to the
 * constructor, or throws a NullPointerException naming the first missing id. Getters return the
 * same field references under the names of the layout ids; for example, getTextViewShareCode
 * returns appCompatTextView2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.daltabex.payway.core.ui.view.AutoHideTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltabex.payway.R;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView textViewRise;

  @NonNull
  public final AutoHideTextView txtValue;

  public ScrollTextBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull AppCompatTextView textViewRise, @NonNull AutoHideTextView txtValue) {
    this.rootView = rootView;
    this.button = button;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.textViewRise = textViewRise;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The registration code (id textViewCode). */
  @NonNull
  public AutoHideTextView getTextViewCode() {
    return txtValue;
  }

  /** The explanation under the title (id textViewSubTitle). */
  @NonNull
  public AppCompatTextView getTextViewSubTitle() {
    return appCompatTextView;
  }

  /** When the code expires (id textViewExpired). */
  @NonNull
  public AppCompatTextView getTextViewExpired() {
    return textViewRise;
  }

  /** The share action (id textViewShareCode). */
  @NonNull
  public AppCompatTextView getTextViewShareCode() {
    return appCompatTextView2;
  }

  /** The close button (id buttonCancel). */
  @NonNull
  public Button getButtonCancel() {
    return button;
  }

  /** Binds dialog_share_cashier_code: its root is the ScrollView. */
  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so at the throw it holds the id whose lookup returned
    // null.
    int id = R.id.buttonCancel;
    // ViewBindings.findChildViewById searches the children of rootView and returns null when no
    // view carries the id; the nested checks test for that null.
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = R.id.textViewSubTitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle != null) {
        id = R.id.textViewShareCode;
        AppCompatTextView share = ViewBindings.findChildViewById(rootView, id);
        if (share != null) {
          id = R.id.textViewExpired;
          AppCompatTextView expired = ViewBindings.findChildViewById(rootView, id);
          if (expired != null) {
            id = R.id.textViewCode;
            AutoHideTextView code = ViewBindings.findChildViewById(rootView, id);
            if (code != null) {
              // The fields receive the views in constructor order: button, then subtitle as
              // appCompatTextView, share as appCompatTextView2, expired as textViewRise and code
              // as txtValue.
              return new ScrollTextBinding((ScrollView) rootView, button, subtitle, share, expired, code);
            }
          }
        }
      }
    }
    // Reached when any lookup is null. For example, if only textViewExpired is absent, the first
    // three lookups succeed and the message resolves textViewExpired. The ScrollView cast in the
    // return above throws ClassCastException for other root types.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
