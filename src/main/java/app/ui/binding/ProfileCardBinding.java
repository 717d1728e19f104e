/*
 * Holds a ShapeableConstraintLayout card with a Group, two images and seven text views. Each of
 * these ten views is stored twice: once under a generic field and once under a second name, both
 * assigned from the same constructor parameter. That gives twenty view fields besides rootView,
 * and a change made through one name shows under the other. getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull public final ShapeableConstraintLayout rootView;

  @NonNull public final CircleImageView avatarView;

  @NonNull public final TextView captionText;

  @NonNull public final AppCompatTextView actionText;

  @NonNull public final TextView subtitleText;

  @NonNull public final ShapeableImageView photoView;

  @NonNull public final Group group;

  @NonNull public final AppCompatTextView balanceText;

  @NonNull public final AppCompatTextView statusText;

  @NonNull public final AppCompatTextView nameText;

  @NonNull public final AppCompatTextView dateText;

  /** The same views under the names the mini app info sheet uses, taken by constructor position. */
  @NonNull public final Group groupAddress;

  @NonNull public final ShapeableImageView imgService;

  @NonNull public final CircleImageView imgServiceLogo;

  @NonNull public final AppCompatTextView txtAddress;

  @NonNull public final TextView txtDescription;

  @NonNull public final AppCompatTextView txtMail;

  @NonNull public final AppCompatTextView txtOpenTime;

  @NonNull public final AppCompatTextView txtPhoneNumber;

  @NonNull public final TextView txtTitle;

  @NonNull public final AppCompatTextView txtWebsite;

  /**
   * Seven parameters are text views of two types, TextView and AppCompatTextView. They are matched
   * by position only, so a swap between compatible types compiles and moves both the generic field
   * and its alias.
   */
  public ProfileCardBinding(@NonNull ShapeableConstraintLayout rootView,
      @NonNull Group group, @NonNull ShapeableImageView photoView,
      @NonNull CircleImageView avatarView, @NonNull AppCompatTextView actionText,
      @NonNull TextView captionText, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView nameText,
      @NonNull TextView subtitleText, @NonNull AppCompatTextView dateText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.captionText = captionText;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.photoView = photoView;
    this.group = group;
    this.balanceText = balanceText;
    this.statusText = statusText;
    this.nameText = nameText;
    this.dateText = dateText;
    // Mapping: group to groupAddress, photoView to imgService, avatarView to imgServiceLogo,
    // actionText to txtAddress, captionText to txtDescription, balanceText to txtMail, statusText
    // to txtOpenTime, nameText to txtPhoneNumber, subtitleText to txtTitle, and dateText to
    // txtWebsite. Reordering the constructor parameters changes both names at once.
    this.groupAddress = group;
    this.imgService = photoView;
    this.imgServiceLogo = avatarView;
    this.txtAddress = actionText;
    this.txtDescription = captionText;
    this.txtMail = balanceText;
    this.txtOpenTime = statusText;
    this.txtPhoneNumber = nameText;
    this.txtTitle = subtitleText;
    this.txtWebsite = dateText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
