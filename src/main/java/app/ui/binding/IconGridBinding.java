/*
 * Holds six image views inside a ConstraintLayout. The constructor takes them in a fixed order
 * into fields named by position, first to sixth. Six getters then expose each one again under its
 * layout-id name, and each getter returns the field in the matching position.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final AppCompatImageView fifthIcon;

    @NonNull
    public final AppCompatImageView sixthIcon;

    /**
     * Which layout id sits in which position is fixed only by the callers' argument order; passing
     * the icons in a different order silently changes the image each named getter returns.
     */
    public IconGridBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
                           @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon,
                           @NonNull AppCompatImageView fifthIcon, @NonNull AppCompatImageView sixthIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /** The imgItemBusinessProfileAlipay view (layout id imgItemBusinessProfileAlipay). */
  @NonNull
  public AppCompatImageView getImgItemBusinessProfileAlipay() {
    // The getters return the positional fields unchanged, so for example
    // getImgItemBusinessProfileBakong and secondIcon give back the same object.
    return firstIcon;
  }

  /** The imgItemBusinessProfileBakong view (layout id imgItemBusinessProfileBakong). */
  @NonNull
  public AppCompatImageView getImgItemBusinessProfileBakong() {
    return secondIcon;
  }

  /** The imgItemBusinessProfileMasterCard view (layout id imgItemBusinessProfileMasterCard). */
  @NonNull
  public AppCompatImageView getImgItemBusinessProfileMasterCard() {
    return thirdIcon;
  }

  /** The imgItemBusinessProfileUnionPay view (layout id imgItemBusinessProfileUnionPay). */
  @NonNull
  public AppCompatImageView getImgItemBusinessProfileUnionPay() {
    return fourthIcon;
  }

  /** The imgItemBusinessProfileVisa view (layout id imgItemBusinessProfileVisa). */
  @NonNull
  public AppCompatImageView getImgItemBusinessProfileVisa() {
    return fifthIcon;
  }

  /** The imgItemBusinessProfileWechat view (layout id imgItemBusinessProfileWechat). */
  @NonNull
  public AppCompatImageView getImgItemBusinessProfileWechat() {
    // The sixth and last position; the six icon arguments map one-to-one onto the six getters.
    return sixthIcon;
  }
}
