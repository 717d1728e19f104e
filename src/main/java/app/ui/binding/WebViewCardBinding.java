package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A web view inside a card, with progress bar, image and scroll view, under a ConstraintLayout
 * root.
 */
public final class WebViewCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed DrawerViewController rather than a View; it is passed in, not created here.
   */
  @NonNull
  public final DrawerViewController includedWeb;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MaterialCardView webViewLayout;

  /**
   * MaterialCardView is a FrameLayout, so webViewLayout could be passed in the frameLayout slot
   * without a compile error; keep this order.
   */
  public WebViewCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProgressBar progress, @NonNull final FrameLayout frameLayout,
      @NonNull final AppCompatImageView image, @NonNull final NestedScrollView scrollView,
      @NonNull final DrawerViewController includedWeb,
      @NonNull final WebView webView, @NonNull final MaterialCardView webViewLayout) {
    this.rootView = rootView;
    this.progress = progress;
    this.frameLayout = frameLayout;
    this.image = image;
    this.scrollView = scrollView;
    this.includedWeb = includedWeb;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
