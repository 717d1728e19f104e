/*
 * Inflates a transaction list row, checks that its required views exist, and returns a binding
 * holding the row's views. inflate is the only factory here and does the lookups itself in a fixed
 * order, first under the row root and then under the info view. The first missing id stops it with
 * a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a transaction list row. It includes a nested TitleSubtitleBinding built from the
 * viewTransactionInfo subtree.
 */
public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView amountText;

  @NonNull
  public final TitleSubtitleBinding infoBinding;

  public TransactionItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View divider, @NonNull final AppCompatImageView image,
      @NonNull final MaterialTextView amountText,
      @NonNull final TitleSubtitleBinding infoBinding) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.amountText = amountText;
    this.infoBinding = infoBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is used only to build layout params: the row is inflated with attachToRoot false and
   * never added here, so the caller places it; a null parent drops those params.
   */
  @NonNull
  public static TransactionItemBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.view_list_item_transaction, parent, false);
    int id;
    // Every lookup breaks to the same throw; id is set before each one, so a missing
    // txtTransactionAmount, for instance, leaves id at R.id.txtTransactionAmount for the message.
    missingId: {
      id = com.appsflyer.R.id.content;
      final ConstraintLayout rootBinding = ViewBindings.findChildViewById(root, id);
      if (rootBinding == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      final AppCompatImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtTransactionAmount;
      final MaterialTextView amountText = ViewBindings.findChildViewById(root, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.viewTransactionInfo;
      final View viewTransactionInfo = ViewBindings.findChildViewById(root, id);
      if (viewTransactionInfo == null) {
        break missingId;
      }

      // Views missing inside the transaction info are reported against that view
      int childId;
      // Searching viewTransactionInfo rather than root means a txtPayer or txtTransactionId
      // elsewhere in the row cannot satisfy the check.
      missingChildId: {
        childId = R.id.txtPayer;
        final AppCompatTextView payer = ViewBindings.findChildViewById(viewTransactionInfo, childId);
        if (payer == null) {
          break missingChildId;
        }

        childId = R.id.txtTransactionId;
        final AppCompatTextView transactionId =
            ViewBindings.findChildViewById(viewTransactionInfo, childId);
        if (transactionId == null) {
          break missingChildId;
        }

        // Both this cast and the one on root below require ConstraintLayouts; otherwise
        // ClassCastException is thrown after all lookups succeeded.
        final ConstraintLayout viewTransactionInfoBinding = (ConstraintLayout) viewTransactionInfo;
        // TitleSubtitleBinding is built directly from the found views in the order root, payer,
        // transaction id, rather than through a lookup of its own.
        final TitleSubtitleBinding infoBinding = new TitleSubtitleBinding(
            viewTransactionInfoBinding, payer, transactionId);
        return new TransactionItemBinding((ConstraintLayout) root, divider, image, amountText,
            infoBinding);
      }

      final String missingChildId = viewTransactionInfo.getResources().getResourceName(childId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingChildId));
    }

    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
