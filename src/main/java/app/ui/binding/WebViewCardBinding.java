/*
 * Looks up a web content card under a ConstraintLayout root: a progress bar, a frame, an image, a
 * scroll view, an included toolbar, a WebView and the MaterialCardView around it. bind tries the
 * seven ids in order through ViewFinder and wraps the included toolbar with ToolbarBinding.bind as
 * soon as it is found. It throws with the resource name of the first id that is absent.
 */
package app.ui.binding;

import views.ViewFinder;
import com.daltabex.payway.R;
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
   * The included toolbar layout, held as its own binding.
   */
  @NonNull
  public final ToolbarBinding includedWeb;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MaterialCardView webViewLayout;

  public WebViewCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProgressBar progress, @NonNull final FrameLayout frameLayout,
      @NonNull final AppCompatImageView image, @NonNull final NestedScrollView scrollView,
      @NonNull final ToolbarBinding includedWeb,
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

  @NonNull
  public static WebViewCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it on the failed id. With webViewLayout absent,
    // id equals R.id.webViewLayout at the throw.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewFinder.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.image;
      AppCompatImageView image = ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.includedWeb;
      View includedWebView = ViewFinder.findChildViewById(rootView, id);
      if (includedWebView == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, so any exception from
      // ToolbarBinding.bind surfaces even when webView or webViewLayout is also missing.
      ToolbarBinding includedWeb = ToolbarBinding.bind(includedWebView);
      id = R.id.webView;
      WebView webView = ViewFinder.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.webViewLayout;
      MaterialCardView webViewLayout = ViewFinder.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so the view given to bind must be that layout
      // itself.
      return new WebViewCardBinding((ConstraintLayout) rootView, progress, frameLayout, image, scrollView, includedWeb, webView, webViewLayout);
    }
    // getResourceName turns the failed id into its full resource name, so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
