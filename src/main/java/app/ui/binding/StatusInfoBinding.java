package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltabex.payway.ui.widget.StatusInfoView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class StatusInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusInfoView statusInfo;

  @NonNull
  public final ImageView imageMain;

  /**
   * The badge is typed as CircleImageView, unlike imageMain, which is a plain ImageView.
   */
  @NonNull
  public final CircleImageView imageStatusBadge;

  @NonNull
  public final MaterialTextView textDescription;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * textDescription and textTitle share a type and come last in the argument list; swapping them
   * compiles unnoticed.
   */
  public StatusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusInfoView statusInfo, @NonNull ImageView imageMain,
      @NonNull CircleImageView imageStatusBadge, @NonNull MaterialTextView textDescription,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.statusInfo = statusInfo;
    this.imageMain = imageMain;
    this.imageStatusBadge = imageStatusBadge;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
