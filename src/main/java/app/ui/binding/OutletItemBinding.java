/*
 * Binds the outlet cashback set-up sheet by id. bind looks up twenty-two required views in a fixed
 * order, and the constructor stores them along with three alias fields that the set-up listeners
 * use. A labelled block lets any failed lookup break out to one shared throw that names the
 * missing id. The percentage field's layout is found by the constructor itself, outside bind's
 * checks. The getters hand back existing fields under other names, so every alias and its original
 * refer to one view object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.cashback.widget.BusinessUnverifiedInfo;
import com.daltabex.payway.ui.widget.CashbackImageChooserView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the cashback set-up sheet of an outlet (layout dialog_bottom_sheet_join_cashback_setup):
 * percentage and maximum amount inputs, period, start and effective date drop-downs, the two
 * cashback images, the summary lines and the unverified-business notice.
 */
public final class OutletItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * The period drop-down's text; getValueText returns this same view.
   */
  @NonNull
  public final TextView ddCashbackPeriod;

  @NonNull
  public final TextView ddEffectiveDate;

  @NonNull
  public final TextView ddStartDate;

  /**
   * The percentage input; getEdtCashbackPercentage returns this same view.
   */
  @NonNull
  public final TextInputEditText edtEnterCashback;

  /**
   * The maximum amount input, also reached as edtMaxAmount and through getEdtMaxCashbackAmount.
   */
  @NonNull
  public final TextInputEditText edtEnterMaxAmount;

  /**
   * A ConstraintLayout Group, so one visibility change shows or hides every view it references.
   */
  @NonNull
  public final Group groupEffective;

  /**
   * Another Group, whose member views also share one visibility setting.
   */
  @NonNull
  public final Group groupSetupNew;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * The two image choosers are bound as the custom chooser view type, not as plain ImageViews.
   */
  @NonNull
  public final CashbackImageChooserView imgLarge;

  @NonNull
  public final CashbackImageChooserView imgSmall;

  @NonNull
  public final BusinessUnverifiedInfo layoutBizUnverified;

  /**
   * getSwitchEnterMaxAmount returns this same switch.
   */
  @NonNull
  public final SwitchMaterial switchSetMaxAmount;

  @NonNull
  public final TextView txtCashbackPercentInfo;

  @NonNull
  public final TextView txtCashbackStartDateInfo;

  /**
   * The maximum amount's input layout, stored a second time as textInputCashbackAmount.
   */
  @NonNull
  public final TextInputLayout txtEnterMaxAmount;

  @NonNull
  public final TextView txtTitleStart;

  @NonNull
  public final TextView txtValueCashbackSummary;

  @NonNull
  public final TextView txtValueEffectiveDate;

  @NonNull
  public final TextView txtValueMaxAmountSummary;

  @NonNull
  public final LinearLayout viewInfoCashbackPercentInfo;

  @NonNull
  public final View viewOverlay;

  /* The names the cashback set-up listeners use: the maximum amount field and its layout, and the
   * percentage field's layout. */
  @NonNull
  public final TextInputLayout textInputCashbackAmount;

  /**
   * The same object as edtEnterMaxAmount, assigned in the constructor from the same argument.
   */
  @NonNull
  public final TextInputEditText edtMaxAmount;

  /**
   * Found with findViewById on the root when the binding is built, not passed in or checked by
   * bind.
   */
  @NonNull
  public final TextInputLayout textInputCashbackPercentage;

  /**
   * The parameters follow the order in which bind looks the views up; any other caller must keep
   * that order.
   */
  public OutletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext,
      @NonNull TextView ddCashbackPeriod,
      @NonNull TextView ddEffectiveDate,
      @NonNull TextView ddStartDate,
      @NonNull TextInputEditText edtEnterCashback,
      @NonNull TextInputEditText edtEnterMaxAmount,
      @NonNull Group groupEffective,
      @NonNull Group groupSetupNew,
      @NonNull AppCompatImageView imgClose,
      @NonNull CashbackImageChooserView imgLarge,
      @NonNull CashbackImageChooserView imgSmall,
      @NonNull BusinessUnverifiedInfo layoutBizUnverified,
      @NonNull SwitchMaterial switchSetMaxAmount,
      @NonNull TextView txtCashbackPercentInfo,
      @NonNull TextView txtCashbackStartDateInfo,
      @NonNull TextInputLayout txtEnterMaxAmount,
      @NonNull TextView txtTitleStart,
      @NonNull TextView txtValueCashbackSummary,
      @NonNull TextView txtValueEffectiveDate,
      @NonNull TextView txtValueMaxAmountSummary,
      @NonNull LinearLayout viewInfoCashbackPercentInfo,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ddCashbackPeriod = ddCashbackPeriod;
    this.ddEffectiveDate = ddEffectiveDate;
    this.ddStartDate = ddStartDate;
    this.edtEnterCashback = edtEnterCashback;
    this.edtEnterMaxAmount = edtEnterMaxAmount;
    this.groupEffective = groupEffective;
    this.groupSetupNew = groupSetupNew;
    this.imgClose = imgClose;
    this.imgLarge = imgLarge;
    this.imgSmall = imgSmall;
    this.layoutBizUnverified = layoutBizUnverified;
    this.switchSetMaxAmount = switchSetMaxAmount;
    this.txtCashbackPercentInfo = txtCashbackPercentInfo;
    this.txtCashbackStartDateInfo = txtCashbackStartDateInfo;
    this.txtEnterMaxAmount = txtEnterMaxAmount;
    this.txtTitleStart = txtTitleStart;
    this.txtValueCashbackSummary = txtValueCashbackSummary;
    this.txtValueEffectiveDate = txtValueEffectiveDate;
    this.txtValueMaxAmountSummary = txtValueMaxAmountSummary;
    this.viewInfoCashbackPercentInfo = viewInfoCashbackPercentInfo;
    this.viewOverlay = viewOverlay;
    // The aliases are assigned from the same arguments as their originals, so each pair refers to
    // one view.
    this.textInputCashbackAmount = txtEnterMaxAmount;
    this.edtMaxAmount = edtEnterMaxAmount;
    // findViewById searches the whole tree under rootView and returns null when the layout has no
    // txtCashbackPercentLayout.
    this.textInputCashbackPercentage = rootView.findViewById(R.id.txtCashbackPercentLayout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /* The names the cashback set-up event handler (OutletEventHandler3) uses for some of these views. */
  @NonNull
  public TextInputEditText getEdtCashbackPercentage() {
    // This returns the field itself, so changes made through either name affect the same input.
    return edtEnterCashback;
  }

  @NonNull
  public TextInputEditText getEdtMaxCashbackAmount() {
    return edtEnterMaxAmount;
  }

  @NonNull
  public SwitchMaterial getSwitchEnterMaxAmount() {
    return switchSetMaxAmount;
  }

  @NonNull
  public TextView getTxtStartDate() {
    return ddStartDate;
  }

  /** The period drop-down's text, as the period picker's listener names it. */
  @NonNull
  public TextView getValueText() {
    return ddCashbackPeriod;
  }

  @NonNull
  public static OutletItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the throw after the block names the view that was
    // missing.
    int id;
    // break missingId jumps past the return to the shared throw, which replaces the nested ifs
    // used by the other bindings.
    missingId: {
      // The lookups stop at the first absent view, so only that view is reported, even when
      // several are missing.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ddCashbackPeriod;
      TextView ddCashbackPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ddCashbackPeriod == null) {
        break missingId;
      }

      id = R.id.ddEffectiveDate;
      TextView ddEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (ddEffectiveDate == null) {
        break missingId;
      }

      id = R.id.ddStartDate;
      TextView ddStartDate = ViewBindings.findChildViewById(rootView, id);
      if (ddStartDate == null) {
        break missingId;
      }

      id = R.id.edtEnterCashback;
      TextInputEditText edtEnterCashback = ViewBindings.findChildViewById(rootView, id);
      if (edtEnterCashback == null) {
        break missingId;
      }

      id = R.id.edtEnterMaxAmount;
      TextInputEditText edtEnterMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtEnterMaxAmount == null) {
        break missingId;
      }

      id = R.id.groupEffective;
      Group groupEffective = ViewBindings.findChildViewById(rootView, id);
      if (groupEffective == null) {
        break missingId;
      }

      id = R.id.groupSetupNew;
      Group groupSetupNew = ViewBindings.findChildViewById(rootView, id);
      if (groupSetupNew == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLarge;
      CashbackImageChooserView imgLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgLarge == null) {
        break missingId;
      }

      id = R.id.imgSmall;
      CashbackImageChooserView imgSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall == null) {
        break missingId;
      }

      // The unverified-business notice is required like the rest, so a layout without it makes
      // bind throw.
      id = R.id.layoutBizUnverified;
      BusinessUnverifiedInfo layoutBizUnverified = ViewBindings.findChildViewById(rootView, id);
      if (layoutBizUnverified == null) {
        break missingId;
      }

      id = R.id.switchSetMaxAmount;
      SwitchMaterial switchSetMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (switchSetMaxAmount == null) {
        break missingId;
      }

      id = R.id.txtCashbackPercentInfo;
      TextView txtCashbackPercentInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackPercentInfo == null) {
        break missingId;
      }

      id = R.id.txtCashbackStartDateInfo;
      TextView txtCashbackStartDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackStartDateInfo == null) {
        break missingId;
      }

      id = R.id.txtEnterMaxAmount;
      TextInputLayout txtEnterMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterMaxAmount == null) {
        break missingId;
      }

      id = R.id.txtTitleStart;
      TextView txtTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleStart == null) {
        break missingId;
      }

      id = R.id.txtValueCashbackSummary;
      TextView txtValueCashbackSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtValueCashbackSummary == null) {
        break missingId;
      }

      id = R.id.txtValueEffectiveDate;
      TextView txtValueEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (txtValueEffectiveDate == null) {
        break missingId;
      }

      id = R.id.txtValueMaxAmountSummary;
      TextView txtValueMaxAmountSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtValueMaxAmountSummary == null) {
        break missingId;
      }

      id = R.id.viewInfoCashbackPercentInfo;
      LinearLayout viewInfoCashbackPercentInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoCashbackPercentInfo == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The root is cast to ConstraintLayout, so
      // a root of another type fails here with ClassCastException.
      return new OutletItemBinding((ConstraintLayout) rootView, btnNext, ddCashbackPeriod, ddEffectiveDate, ddStartDate, edtEnterCashback, edtEnterMaxAmount, groupEffective, groupSetupNew, imgClose, imgLarge, imgSmall, layoutBizUnverified, switchSetMaxAmount, txtCashbackPercentInfo, txtCashbackStartDateInfo, txtEnterMaxAmount, txtTitleStart, txtValueCashbackSummary, txtValueEffectiveDate, txtValueMaxAmountSummary, viewInfoCashbackPercentInfo, viewOverlay);
    }
    // getResourceName gives the missing view's full resource name, which the message appends.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
