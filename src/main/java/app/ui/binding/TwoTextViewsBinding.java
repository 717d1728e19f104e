/*
 * Inflates view_transaction_section_header and binds its root, a single TextView. inflate hands
 * the new view to bind, and bind passes that same TextView as both constructor arguments, so
 * rootView and firstText are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Root is itself a TextView, held apart from firstText; getRoot returns the root, not firstText.
 * Layout Resource: view_transaction_section_header.xml (the root TextView is firstText).
 */
public final class TwoTextViewsBinding implements ViewBinding {
  @NonNull public final TextView rootView;

  @NonNull public final TextView firstText;

  public TwoTextViewsBinding(@NonNull TextView rootView, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextViewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent;
    // attaching, when asked, is done separately below.
    View root = inflater.inflate(com.daltabex.payway.R.layout.view_transaction_section_header,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextViewsBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this runtime check fails at once with a named exception
    // instead of building a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a TextView; the same reference then
    // fills both constructor arguments.
    TextView firstText = (TextView) rootView;
    return new TwoTextViewsBinding(firstText, firstText);
  }
}
