/*
 * Holds the views of a profile or payment card under a ConstraintLayout root. It holds a circular
 * avatar, a badge, name, label, amount and date texts, a payment category view, a cashback QR
 * widget, a spacer and a nested ImageOnlyBinding. The class only stores what its constructor
 * receives and exposes it through public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.ui.widget.CashbackQrView;
import com.daltabex.payway.ui.widget.PaymentCategoryView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PaymentCategoryView navigationCategory;

  /**
   * A Space takes up layout room without drawing, so it serves as a spacing anchor for constraints
   * rather than something to populate.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final MaterialTextView txtLabel;

  @NonNull
  public final MaterialTextView txtLabelStatic;

  @NonNull
  public final AppCompatTextView txvAmount;

  @NonNull
  public final MaterialTextView txvDate;

  /**
   * Despite the name, txvQrCode is a CashbackQrView, not a text view, so it offers only the
   * methods of that widget.
   */
  @NonNull
  public final CashbackQrView txvQrCode;

  /**
   * view holds another binding, not a View. The actual root of that part is reached through its
   * getRoot.
   */
  @NonNull
  public final ImageOnlyBinding view;

  /**
   * The twelve arguments are assigned one to one to the fields in declaration order, with no
   * lookups or checks.
   */
  public ProfileCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull AppCompatImageView badge,
      @NonNull TextView nameText, @NonNull PaymentCategoryView navigationCategory,
      @NonNull Space space, @NonNull MaterialTextView txtLabel,
      @NonNull MaterialTextView txtLabelStatic, @NonNull AppCompatTextView txvAmount,
      @NonNull MaterialTextView txvDate, @NonNull CashbackQrView txvQrCode,
      @NonNull ImageOnlyBinding view) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badge = badge;
    this.nameText = nameText;
    this.navigationCategory = navigationCategory;
    this.space = space;
    this.txtLabel = txtLabel;
    this.txtLabelStatic = txtLabelStatic;
    this.txvAmount = txvAmount;
    this.txvDate = txvDate;
    this.txvQrCode = txvQrCode;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
