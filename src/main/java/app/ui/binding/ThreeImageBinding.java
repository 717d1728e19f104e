/*
 * Holds three images in a LinearLayout root, reachable both as fields and through getters named
 * after their layout ids. Each getter returns the matching final field, so both routes give the
 * same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ThreeImageBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * firstImage, secondImage and thirdImage map in that order to imgMissingCity,
     * imgMuteNotification and imgPrimary, as the getters below show.
     */
    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final AppCompatImageView thirdImage;

    public ThreeImageBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage,
            @NonNull AppCompatImageView thirdImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The imgMissingCity view (layout id imgMissingCity). */
    @NonNull
    public AppCompatImageView getImgMissingCity() {
      return firstImage;
    }

    /** The imgMuteNotification view (layout id imgMuteNotification). */
    @NonNull
    public AppCompatImageView getImgMuteNotification() {
      return secondImage;
    }

    /** The imgPrimary view (layout id imgPrimary). */
    @NonNull
    public AppCompatImageView getImgPrimary() {
      return thirdImage;
    }
}
