/*
 * Inflates a confirmation sheet layout, attaches it to a parent and collects its two buttons, its
 * icon, its amount text and a nested title binding. The inflate method looks the views up one by
 * one and stops at the first one missing, throwing a NullPointerException that names its resource
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.R;

import views.ViewFinder;

public final class ButtonsSheetBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TitleTextBinding contentBinding;

  @NonNull
  public final TextView amountText;

  /**
   * The root is taken as a NestedScrollView but stored as a plain View, so callers reach it only
   * as a View through getRoot or rootView.
   */
  public ButtonsSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
      @NonNull AppCompatImageView iconView, @NonNull TitleTextBinding contentBinding,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.iconView = iconView;
    this.contentBinding = contentBinding;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.view_offline_qr_confirmation_sheet and adds it to parent. */
  @NonNull
  public static ButtonsSheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating with attachToRoot false and then adding by hand puts the view in parent before any
    // lookup, so it stays attached even when a later lookup throws.
    View root = inflater.inflate(R.layout.view_offline_qr_confirmation_sheet, parent, false);
    parent.addView(root);
    // id always holds the id looked up last, which lets the single throw at the end name the view
    // that was missing.
    int id = R.id.positiveButton;
    MaterialButton positiveButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
    if (positiveButton != null) {
      id = R.id.negativeButton;
      MaterialButton negativeButton = (MaterialButton) ViewFinder.findChildViewById(root, id);
      if (negativeButton != null) {
        id = R.id.iconView;
        AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
        if (iconView != null) {
          id = R.id.contentLayout;
          View content = ViewFinder.findChildViewById(root, id);
          if (content != null) {
            // TitleTextBinding.bind does its own lookup inside content and throws its own
            // exception when the title text is missing.
            TitleTextBinding contentBinding = TitleTextBinding.bind(content);
            id = R.id.amountText;
            TextView amountText = (TextView) ViewFinder.findChildViewById(root, id);
            if (amountText != null) {
              // The layout root must be a NestedScrollView, or this cast fails after every lookup
              // has succeeded.
              return new ButtonsSheetBinding((NestedScrollView) root, positiveButton, negativeButton,
                  iconView, contentBinding, amountText);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
