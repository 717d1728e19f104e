package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of a pager layout. The constructor stores each argument unchanged and does no
 * lookups of its own.
 */
public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 pager;

  public PagerLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout container, @NonNull final AppCompatTextView title,
      @NonNull final ViewPager2 pager) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
