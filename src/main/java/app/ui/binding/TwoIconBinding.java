/*
 * Binds a ConstraintLayout with two image children, either found by id in bind or supplied
 * directly to the constructor. bind checks imgClose first, then imgPreview, and throws naming the
 * first id it cannot find. A binding it returns therefore always holds both icons.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltabex.payway.R;

public final class TwoIconBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView firstIcon;

  @NonNull public final AppCompatImageView secondIcon;

  public TwoIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds fragment_preview_image: the close icon and the previewed image. */
  @NonNull
  public static TwoIconBinding bind(@NonNull View rootView) {
    // id lives outside the lookups so the error path below reports the id that failed. If imgClose
    // is found but imgPreview is not, the message carries imgPreview's resource name.
    int id = R.id.imgClose;
    AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
    if (firstIcon != null) {
      id = R.id.imgPreview;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon != null) {
        // Throws ClassCastException when the given root is not a ConstraintLayout, even after both
        // lookups succeeded.
        return new TwoIconBinding((ConstraintLayout) rootView, firstIcon, secondIcon);
      }
    }
    // Reached only after a null lookup; getResourceName maps the int id to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
