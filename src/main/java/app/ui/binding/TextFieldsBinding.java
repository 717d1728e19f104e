/*
 * Holds five text views under a shapeable constraint-layout root and exposes each under two names:
 * one generic set and one set for another screen. The constructor writes every argument into both
 * of its fields, so either name reaches the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextFieldsBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final ShapeableConstraintLayout root;

    /** The same views under the names the help and feedback screen uses, by constructor position. */
    @NonNull
    public final AppCompatTextView txtAgreement;

    @NonNull
    public final AppCompatTextView txtCallHotLine;

    @NonNull
    public final AppCompatTextView txtConnectMessenger;

    @NonNull
    public final AppCompatTextView txtSendFeedback;

    @NonNull
    public final AppCompatTextView txtTermCondition;

    public TextFieldsBinding(
            @NonNull ShapeableConstraintLayout root,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView amountText,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView statusText,
            @NonNull AppCompatTextView detailText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.detailText = detailText;
        // The mapping is by position: titleText is txtAgreement, amountText is txtCallHotLine,
        // dateText is txtConnectMessenger, statusText is txtSendFeedback and detailText is
        // txtTermCondition. Changing the parameter order changes both name sets at once.
        this.txtAgreement = titleText;
        this.txtCallHotLine = amountText;
        this.txtConnectMessenger = dateText;
        this.txtSendFeedback = statusText;
        this.txtTermCondition = detailText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the shapeable root, not any of the text views.
        return root;
    }
}
