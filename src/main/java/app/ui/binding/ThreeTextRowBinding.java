/*
 * Binds a receiving-QR option row: an icon, an overlay and three text views under a
 * ConstraintLayout root. inflate builds the row from view_list_item_receiving_qr_option and hands
 * it to bind. bind looks the ids up in nested checks and throws with the resource name of the
 * first id it could not find. The fields carry generic names, and the getters return them under
 * the layout-id names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;

public final class ThreeTextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconAccount;

  /**
   * Holds the view found under overlay; getOverlay returns this same field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * The fourth parameter, named txtLabelLastName, is stored as textView1. bind passes the title
   * view there, then the description and subtitle.
   */
  public ThreeTextRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView iconAccount, @NonNull final View line,
      @NonNull final AppCompatTextView txtLabelLastName,
      @NonNull final AppCompatTextView textView2, @NonNull final AppCompatTextView textView3) {
    this.rootView = rootView;
    this.iconAccount = iconAccount;
    this.line = line;
    this.textView1 = txtLabelLastName;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The option's icon (id imgReceivingQrOption). */
  @NonNull
  public AppCompatImageView getImgReceivingQrOption() {
    return iconAccount;
  }

  /** The option's title (id txtReceivingQrOptionTitle). */
  @NonNull
  public AppCompatTextView getTxtReceivingQrOptionTitle() {
    return textView1;
  }

  /** The option's description (id txtReceivingQrOptionDesc). */
  @NonNull
  public AppCompatTextView getTxtReceivingQrOptionDesc() {
    return textView2;
  }

  /** The option's subtitle (id txtReceivingQrOptionSubTitle). */
  @NonNull
  public AppCompatTextView getTxtReceivingQrOptionSubTitle() {
    return textView3;
  }

  /** The overlay that covers a blocked option (id overlay). */
  @NonNull
  public View getOverlay() {
    return line;
  }

  @NonNull
  public static ThreeTextRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the row itself, not the parent,
    // because bind needs the row as its root.
    View root = inflater.inflate(R.layout.view_list_item_receiving_qr_option, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextRowBinding bind(@NonNull View rootView) {
    // Nested ifs do the job of the labeled block used in the other bind methods. Each level sets
    // id before its lookup, so falling out at any level leaves id on the missing view; for
    // example, a row without txtReceivingQrOptionDesc reports that id.
    int id = R.id.imgReceivingQrOption;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay != null) {
        id = R.id.txtReceivingQrOptionTitle;
        AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          id = R.id.txtReceivingQrOptionDesc;
          AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
          if (desc != null) {
            id = R.id.txtReceivingQrOptionSubTitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
              // Constructor order is icon, overlay, title, description, subtitle, which makes
              // textView2 the description and textView3 the subtitle.
              return new ThreeTextRowBinding((ConstraintLayout) rootView, icon, overlay, title, desc, subtitle);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
