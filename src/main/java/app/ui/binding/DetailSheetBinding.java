/*
 * Keeps typed references to a detail sheet's root coordinator layout and sixteen of its views: two
 * buttons, seven text views, two check boxes, three images, a ConstraintLayout group and an info
 * panel. There is no lookup code; whoever creates it must pass every view, already found, to the
 * constructor, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableLinearLayout;
import com.daltabex.payway.ui.widget.NestedCoordinatorLayout;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DetailSheetBinding implements ViewBinding {
  @NonNull
  public final NestedCoordinatorLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button secondaryButton;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it
   * shows or hides those views together rather than one at a time.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableLinearLayout infoPanel;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final CheckBox agreeCheckBox;

  public DetailSheetBinding(@NonNull final NestedCoordinatorLayout rootView,
      @NonNull final Button primaryButton, @NonNull final TextView nameText,
      @NonNull final TextView subtitleText, @NonNull final Button secondaryButton,
      @NonNull final Group detailsGroup, @NonNull final ShapeableImageView coverImage,
      @NonNull final CircleImageView avatar, @NonNull final ImageView icon,
      @NonNull final ShapeableLinearLayout infoPanel, @NonNull final TextView amountText,
      @NonNull final TextView dateText, @NonNull final CheckBox rememberCheckBox,
      @NonNull final TextView statusText, @NonNull final TextView feeText,
      @NonNull final TextView totalText, @NonNull final CheckBox agreeCheckBox) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.detailsGroup = detailsGroup;
    this.coverImage = coverImage;
    this.avatar = avatar;
    this.icon = icon;
    this.infoPanel = infoPanel;
    this.amountText = amountText;
    this.dateText = dateText;
    this.rememberCheckBox = rememberCheckBox;
    this.statusText = statusText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.agreeCheckBox = agreeCheckBox;
  }

  /**
   * Returns the NestedCoordinatorLayout root under the general View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
