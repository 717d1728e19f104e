/*
 * Keeps typed references to a transaction list section: a ShapeableConstraintLayout root, an
 * action button, a RecyclerView, an empty-state Group with its text, and a ViewStub. The
 * constructor receives the views already found and has no lookup code of its own.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;
import com.google.android.material.button.MaterialButton;

public final class TransactionListBinding implements ViewBinding {
  @NonNull
  public final ShapeableConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView emptyText;

  /**
   * Inflating a ViewStub replaces it in the hierarchy, so after that this field still points at
   * the detached stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub stub;

  public TransactionListBinding(@NonNull final ShapeableConstraintLayout rootView,
      @NonNull final MaterialButton actionButton, @NonNull final AppCompatImageView buttonIcon,
      @NonNull final RecyclerView list, @NonNull final Group emptyGroup,
      @NonNull final TextView emptyText, @NonNull final TextView buttonText,
      @NonNull final ViewStub stub) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.list = list;
    this.emptyGroup = emptyGroup;
    this.emptyText = emptyText;
    this.stub = stub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
