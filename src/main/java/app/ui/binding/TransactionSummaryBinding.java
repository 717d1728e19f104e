/*
 * Binds a transaction summary layout: a constraint-layout root with top and bottom info
 * containers, a checked text view named chkArrowDown, and two image views. It also holds four
 * numbered label and value text pairs, a cashback label and value, and a total label and value.
 * The static bind method checks each required id in a fixed order through nested null checks and,
 * when every one is found, builds the binding in constructor order. The first id whose lookup
 * returns null ends the chain, and bind throws a NullPointerException carrying that id's resource
 * name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class TransactionSummaryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * bottomInfoContainer and topInfoContainer are separate ConstraintLayouts found by ids of the
     * same names; bind needs both to succeed.
     */
    @NonNull
    public final ConstraintLayout bottomInfoContainer;

    /**
     * An AppCompatCheckedTextView, so it keeps a checked state besides its text; the cast in bind
     * throws ClassCastException if the view with id chkArrowDown has another type.
     */
    @NonNull
    public final AppCompatCheckedTextView chkArrowDown;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView imgInfo;

    @NonNull
    public final ConstraintLayout topInfoContainer;

    /**
     * txtLabel1 to txtLabel4 and txtValue1 to txtValue4 are looked up by ids of the same names,
     * and bind casts each to MaterialTextView.
     */
    @NonNull
    public final MaterialTextView txtLabel1;

    @NonNull
    public final MaterialTextView txtLabel2;

    @NonNull
    public final MaterialTextView txtLabel3;

    @NonNull
    public final MaterialTextView txtLabel4;

    @NonNull
    public final MaterialTextView txtLabelCashback;

    /**
     * Unlike the numbered labels this is an AppCompatCheckedTextView, while its paired
     * txtTotalValue is an AppCompatTextView; the casts in bind follow these types.
     */
    @NonNull
    public final AppCompatCheckedTextView txtTotalLabel;

    @NonNull
    public final AppCompatTextView txtTotalValue;

    @NonNull
    public final MaterialTextView txtValue1;

    @NonNull
    public final MaterialTextView txtValue2;

    @NonNull
    public final MaterialTextView txtValue3;

    @NonNull
    public final MaterialTextView txtValue4;

    @NonNull
    public final MaterialTextView txtValueCashback;

    /**
     * Eighteen arguments are stored by position. The ten MaterialTextView parameters share a type,
     * as do the three ConstraintLayout and two AppCompatImageView parameters, so misordered
     * arguments of one type compile and swap fields.
     */
    public TransactionSummaryBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout bottomInfoContainer,
            @NonNull AppCompatCheckedTextView chkArrowDown, @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView imgInfo,
            @NonNull ConstraintLayout topInfoContainer, @NonNull MaterialTextView txtLabel1,
            @NonNull MaterialTextView txtLabel2, @NonNull MaterialTextView txtLabel3,
            @NonNull MaterialTextView txtLabel4, @NonNull MaterialTextView txtLabelCashback,
            @NonNull AppCompatCheckedTextView txtTotalLabel,
            @NonNull AppCompatTextView txtTotalValue, @NonNull MaterialTextView txtValue1,
            @NonNull MaterialTextView txtValue2, @NonNull MaterialTextView txtValue3,
            @NonNull MaterialTextView txtValue4,
            @NonNull MaterialTextView txtValueCashback) {
        this.rootLayout = rootLayout;
        this.bottomInfoContainer = bottomInfoContainer;
        this.chkArrowDown = chkArrowDown;
        this.icon = icon;
        this.imgInfo = imgInfo;
        this.topInfoContainer = topInfoContainer;
        this.txtLabel1 = txtLabel1;
        this.txtLabel2 = txtLabel2;
        this.txtLabel3 = txtLabel3;
        this.txtLabel4 = txtLabel4;
        this.txtLabelCashback = txtLabelCashback;
        this.txtTotalLabel = txtTotalLabel;
        this.txtTotalValue = txtTotalValue;
        this.txtValue1 = txtValue1;
        this.txtValue2 = txtValue2;
        this.txtValue3 = txtValue3;
        this.txtValue4 = txtValue4;
        this.txtValueCashback = txtValueCashback;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TransactionSummaryBinding bind(@NonNull View view) {
        int id;
        // Each step assigns id first and then looks up the view, so id names the check in progress
        // at every point.
        id = com.daltabex.payway.R.id.bottomInfoContainer;
        ConstraintLayout bottomInfoContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (bottomInfoContainer != null) {
            id = com.daltabex.payway.R.id.chkArrowDown;
            AppCompatCheckedTextView chkArrowDown = (AppCompatCheckedTextView) ViewFinder.findChildViewById(view, id);
            if (chkArrowDown != null) {
                id = com.daltabex.payway.R.id.divider;
                View divider2 = ViewFinder.findChildViewById(view, id);
                if (divider2 != null) {
                    id = com.appsflyer.R.id.icon;
                    AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                    if (icon != null) {
                        id = com.daltabex.payway.R.id.imgInfo;
                        AppCompatImageView imgInfo = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                        if (imgInfo != null) {
                            id = com.daltabex.payway.R.id.topInfoContainer;
                            ConstraintLayout topInfoContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                            if (topInfoContainer != null) {
                                // The four labels are checked 1 to 4, then the cashback label,
                                // then the total pair, then the values 1 to 4 and cashback; this
                                // order sets which id is reported when several are missing.
                                id = com.daltabex.payway.R.id.txtLabel1;
                                MaterialTextView txtLabel1 = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                if (txtLabel1 != null) {
                                    id = com.daltabex.payway.R.id.txtLabel2;
                                    MaterialTextView txtLabel2 = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                    if (txtLabel2 != null) {
                                        id = com.daltabex.payway.R.id.txtLabel3;
                                        MaterialTextView txtLabel3 = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                        if (txtLabel3 != null) {
                                            id = com.daltabex.payway.R.id.txtLabel4;
                                            MaterialTextView txtLabel4 = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                            if (txtLabel4 != null) {
                                                id = com.daltabex.payway.R.id.txtLabelCashback;
                                                MaterialTextView txtLabelCashback = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                                if (txtLabelCashback != null) {
                                                    id = com.daltabex.payway.R.id.txtTotalLabel;
                                                    AppCompatCheckedTextView txtTotalLabel = (AppCompatCheckedTextView) ViewFinder.findChildViewById(view, id);
                                                    if (txtTotalLabel != null) {
                                                        id = com.daltabex.payway.R.id.txtTotalValue;
                                                        AppCompatTextView txtTotalValue = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
                                                        if (txtTotalValue != null) {
                                                            id = com.daltabex.payway.R.id.txtValue1;
                                                            MaterialTextView txtValue1 = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                                            if (txtValue1 != null) {
                                                                id = com.daltabex.payway.R.id.txtValue2;
                                                                MaterialTextView txtValue2 = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                                                if (txtValue2 != null) {
                                                                    id = com.daltabex.payway.R.id.txtValue3;
                                                                    MaterialTextView txtValue3 = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                                                    if (txtValue3 != null) {
                                                                        id = com.daltabex.payway.R.id.txtValue4;
                                                                        MaterialTextView txtValue4 = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                                                        if (txtValue4 != null) {
                                                                            id = com.daltabex.payway.R.id.txtValueCashback;
                                                                            MaterialTextView txtValueCashback = (MaterialTextView) ViewFinder.findChildViewById(view, id);
                                                                            if (txtValueCashback != null) {
                                                                                // The root is cast to ConstraintLayout only here,
                                                                                // after all lookups succeeded, so a wrong root type
                                                                                // shows as ClassCastException only when every child
                                                                                // exists.
                                                                                return new TransactionSummaryBinding((ConstraintLayout) view, bottomInfoContainer, chkArrowDown, icon, imgInfo, topInfoContainer, txtLabel1, txtLabel2, txtLabel3, txtLabel4, txtLabelCashback, txtTotalLabel, txtTotalValue, txtValue1, txtValue2, txtValue3, txtValue4, txtValueCashback);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this point only by falling out of the nesting. Example: if txtValue3 is
        // absent, the checks for txtValue1 and txtValue2 pass, id is set to R.id.txtValue3, its
        // lookup returns null, and the message ends with that id's package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
