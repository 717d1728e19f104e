/*
 * Holds a phone entry screen: a FrameLayout root with an inner frame, a scroll view, a continue
 * button, a TextInputLayout, a TextInputEditText, an EditTextPhoneNumber and a nested progress
 * binding. Only storage happens here; there is no lookup and no listener setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView;
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneEntryBinding implements ViewBinding {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final FrameLayout contentFrame;

        @NonNull
        public final Button continueButton;

        /**
         * phoneInput and phoneNumberInput are separate fields with separate types, so code must
         * pick the one that matches the view it needs.
         */
        @NonNull
        public final TextInputEditText phoneInput;

        @NonNull
        public final EditTextPhoneNumber phoneNumberInput;

        /**
         * A nested ProgressBinding; its views are reached through that binding's own fields.
         */
        @NonNull
        public final ProgressBinding toolbarInclude;

        @NonNull
        public final ShapeableNestedScrollView scrollView;

        @NonNull
        public final TextInputLayout phoneInputLayout;

        /**
         * The eight references are stored unchanged, in the same order as the fields.
         */
        public PhoneEntryBinding(@NonNull FrameLayout root,
                        @NonNull FrameLayout contentFrame, @NonNull Button continueButton,
                        @NonNull TextInputEditText phoneInput,
                        @NonNull EditTextPhoneNumber phoneNumberInput,
                        @NonNull ProgressBinding toolbarInclude,
                        @NonNull ShapeableNestedScrollView scrollView,
                        @NonNull TextInputLayout phoneInputLayout) {
                this.root = root;
                this.contentFrame = contentFrame;
                this.continueButton = continueButton;
                this.phoneInput = phoneInput;
                this.phoneNumberInput = phoneNumberInput;
                this.toolbarInclude = toolbarInclude;
                this.scrollView = scrollView;
                this.phoneInputLayout = phoneInputLayout;
        }

        @Override
        @NonNull
        public final View getRoot() {
                // Returns the outer frame, not contentFrame.
                return root;
        }

}
