/*
 * Inflates the two-button dialog layout and finds both buttons by id, failing at once if either is
 * absent. Both inflate overloads end in bind, so every path makes the same lookups and raises the
 * same error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltabex.payway.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout dialog_choose_request_qr_option.
 */
public final class DialogChooseRequestQrOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadAbaKhqr;

  @NonNull
  public final MaterialButton btnPickUpNearestBranch;

  public DialogChooseRequestQrOptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDownloadAbaKhqr, @NonNull MaterialButton btnPickUpNearestBranch) {
    this.rootView = rootView;
    this.btnDownloadAbaKhqr = btnDownloadAbaKhqr;
    this.btnPickUpNearestBranch = btnPickUpNearestBranch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRequestQrOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRequestQrOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so inflate returns the layout's own root
    // rather than parent; bind needs that root. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_choose_request_qr_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRequestQrOptionBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up, so the error below can name the one that is
    // missing.
    int id;
    // A missing view breaks out of this block to the shared error below; the block returns only
    // when both buttons are found.
    missingId: {
      id = R.id.btnDownloadAbaKhqr;
      MaterialButton btnDownloadAbaKhqr = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAbaKhqr == null) {
        break missingId;
      }
      id = R.id.btnPickUpNearestBranch;
      MaterialButton btnPickUpNearestBranch = ViewBindings.findChildViewById(rootView, id);
      if (btnPickUpNearestBranch == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogChooseRequestQrOptionBinding((LinearLayout) rootView, btnDownloadAbaKhqr, btnPickUpNearestBranch);
    }
    // Turns the id into its full resource name, such as
    // com.daltabex.payway:id/btnPickUpNearestBranch, for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
