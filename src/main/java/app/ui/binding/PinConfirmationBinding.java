/*
 * Holds a PIN confirmation screen: a ConstraintLayout root with a submit button, a PIN entry
 * field, a keypad, a PIN content view, a message text, two guidelines and a nested progress
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.PinEntryEditText;
import com.daltabex.payway.ui.widget.PinContentView;
import com.daltabex.payway.ui.widget.keypad.ConfirmPinKeyPad;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class PinConfirmationBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;

        @NonNull
        public final MaterialButton submitButton;

        @NonNull
        public final PinEntryEditText pinInput;

        /**
         * Guidelines are invisible anchors in ConstraintLayout; other children are positioned
         * against them, and they draw nothing themselves.
         */
        @NonNull
        public final Guideline startGuideline;

        @NonNull
        public final Guideline endGuideline;

        /**
         * keypad, pinInput and pinContent are independent references, and this class wires no
         * input from the keypad into the field.
         */
        @NonNull
        public final ConfirmPinKeyPad keypad;

        @NonNull
        public final PinContentView pinContent;

        @NonNull
        public final MaterialTextView messageText;

        /**
         * A nested ProgressBinding, typed as a binding rather than a view.
         */
        @NonNull
        public final ProgressBinding toolbarInclude;

        /**
         * All nine references are stored as passed; the constructor creates no views and sets no
         * listeners.
         */
        public PinConfirmationBinding(@NonNull ConstraintLayout root,
                        @NonNull MaterialButton submitButton, @NonNull PinEntryEditText pinInput,
                        @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
                        @NonNull ConfirmPinKeyPad keypad, @NonNull PinContentView pinContent,
                        @NonNull MaterialTextView messageText,
                        @NonNull ProgressBinding toolbarInclude) {
                this.root = root;
                this.submitButton = submitButton;
                this.pinInput = pinInput;
                this.startGuideline = startGuideline;
                this.endGuideline = endGuideline;
                this.keypad = keypad;
                this.pinContent = pinContent;
                this.messageText = messageText;
                this.toolbarInclude = toolbarInclude;
        }

        @Override
        @NonNull
        public final View getRoot() {
                return root;
        }

}
