/*
 * Holds a CoordinatorLayout header's root with two buttons, a circular avatar image and three text
 * views for name, location and membership, all handed in through the constructor. The constructor
 * then publishes the avatar and the three texts again under aliases. So avatarImage and
 * circleImageView are the same object, and so are textView1 and txtName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ProfileHeader viewBinding
 */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final MaterialTextView location;

  @NonNull
  public final MaterialTextView membership;

  @NonNull
  public final MaterialTextView txtName;

  /** The same views under the names the mini-app usage agreement screen uses, by position. */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView textView3;

  /**
   * Arguments are positional: txtName comes before location and membership, which is the order
   * that textView1 to textView3 follow.
   */
  public ProfileHeaderBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final Button button1, @NonNull final Button button2,
      @NonNull final CoordinatorLayout coordinator
      ,
      @NonNull final CircleImageView circleImageView,
      @NonNull final MaterialTextView txtName, @NonNull final MaterialTextView location,
      @NonNull final MaterialTextView membership
      ) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.circleImageView = circleImageView;
    this.location = location;
    this.membership = membership;
    this.txtName = txtName;
    this.avatarImage = circleImageView;
    // textView1 to textView3 follow constructor order, so textView2 is location and textView3 is
    // membership.
    this.textView1 = txtName;
    this.textView2 = location;
    this.textView3 = membership;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
